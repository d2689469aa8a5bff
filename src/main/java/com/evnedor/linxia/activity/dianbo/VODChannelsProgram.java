/*
 * Maps one row of the ORMLite table VODChannelsProgram, keyed by ID, with public String fields and
 * Serializable like its content rows.
 */
package com.evnedor.linxia.activity.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "VODChannelsProgram")
public class VODChannelsProgram implements Serializable {
	private static final long serialVersionUID = 2619988595018731361L;
	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String ProgramName;
	@DatabaseField
	public String ProgramLogo;
	@DatabaseField
	public String IsRec;
	@DatabaseField
	public String VODChID;
	@DatabaseField
	public String VODType;
	@DatabaseField
	public String Status;
	@DatabaseField
	public String ReMark;
	public List<VODChannelsContent> VODChannelsContent;
}
