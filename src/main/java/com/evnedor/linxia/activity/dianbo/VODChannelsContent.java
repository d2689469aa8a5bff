/*
 * Maps one row of the ORMLite table VODChannelsContent, keyed by ID, with public String fields and
 * no accessors; being Serializable, instances can be put in Intent extras or Bundles.
 */
package com.evnedor.linxia.activity.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "VODChannelsContent")
public class VODChannelsContent implements Serializable {
	private static final long serialVersionUID = 749636524336775402L;
	@DatabaseField(id = true)
	public String ID;
	@DatabaseField
	public String ProgramContentName;
	@DatabaseField
	public String ProgramContentUrl;
	@DatabaseField
	public String ProgramContentLogo;
	@DatabaseField
	public String VODCPID;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String Status;
	@DatabaseField
	public String ReMark;
	@DatabaseField
	public String ProgramDate;
	@DatabaseField
	public String CommentNum;
}
