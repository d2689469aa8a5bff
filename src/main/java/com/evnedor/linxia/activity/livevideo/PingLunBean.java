/*
 * A plain record of one comment, which ORMLite maps to the table PingLunBean with each public
 * string field as its own column.
 */
package com.evnedor.linxia.activity.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "PingLunBean")
public class PingLunBean implements Serializable {
	/**
	 * A fixed value keeps serialized instances readable across builds.
	 */
	private static final long serialVersionUID = 2066043677599518007L;
	@DatabaseField
	public String ID;
	@DatabaseField
	public String CommentTime;
	@DatabaseField
	public String UserName;
	@DatabaseField
	public String CommentContent;
	@DatabaseField
	public String UserIcon;
	@DatabaseField
	public String UserGUID;
	@DatabaseField
	public String GetGoodPoint;

}
