package com.evnedor.linxia.db.subscribe;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A news channel of the subscription editor, keyed by ID. IsDingYue is "true" when the user took it.
 */
@DatabaseTable(tableName = "SubcribeModel")
public class SubcribeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String IsDel;
	/**
	 * IsDingYue is text. The setter changes it only in memory; the change reaches the table only
	 * when the row is saved again.
	 */
	@DatabaseField
	private String IsDingYue;
	@DatabaseField
	private String ReMark;

	public String getID() {
		return ID;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public String getIsDel() {
		return IsDel;
	}

	public String getIsDingYue() {
		return IsDingYue;
	}

	public void setIsDingYue(String isDingYue) {
		IsDingYue = isDingYue;
	}

	public String getReMark() {
		return ReMark;
	}
}
