package com.evnedor.linxia.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 顶/踩 record: the liked item's ID (the key), the user, "1" for a like, and what was liked.
 */
@DatabaseTable(tableName = "DigPai")
public class DigPai {
	/**
	 * Keyed by the item's ID alone, so there is one record per item whatever UserGuid holds. A
	 * second user's record has the same key.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String UserGuid;
	@DatabaseField
	private String DigOrPai;
	@DatabaseField
	private String Type;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getUserGuid() {
		return UserGuid;
	}

	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}

	public void setDigOrPai(String digOrPai) {
		DigOrPai = digOrPai;
	}

	public void setType(String type) {
		Type = type;
	}
}
