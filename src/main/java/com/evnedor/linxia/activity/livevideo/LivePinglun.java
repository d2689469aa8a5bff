/*
 * Carries one comment as a Serializable ORMLite row of the LivePinglun table. It has public fields
 * and a fixed serialVersionUID, so serialized copies stay readable while the field layout stays
 * unchanged.
 */
package com.evnedor.linxia.activity.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "LivePinglun")
public class LivePinglun implements Serializable {
	private static final long serialVersionUID = 6307766398564496549L;
	@DatabaseField
	public String ID;
	@DatabaseField
	public String UserGUID;
	@DatabaseField
	public String UserName;
	@DatabaseField
	public String UserNickName;
	@DatabaseField
	public String UserIP;
	@DatabaseField
	public String UserIcon;
	@DatabaseField
	public String CommentTime;
	@DatabaseField
	public String CommentContent;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String GetGoodPoint;
	/**
	 * This field has no annotation, so ORMLite neither stores nor loads it.
	 */
	public List<PingLunBean> SubCommentList;

}
