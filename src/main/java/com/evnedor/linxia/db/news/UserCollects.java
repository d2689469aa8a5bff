/*
 * Maps one collected item in the UserCollects table, linking a user (UserGUID, userName) to a
 * resource through plain String columns.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserCollects")
public class UserCollects {

	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String MediaID;
	/**
	 * Lowercase field names such as this one and userName become column names exactly as written,
	 * so queries must spell them that way, unlike StID in the channel tables.
	 */
	@DatabaseField
	private String stid;

	/**
	 * CollectID, not ID, is the primary key; ID below is an ordinary column with no uniqueness of
	 * its own.
	 */
	@DatabaseField(id = true)
	private String CollectID;
	@DatabaseField
	private String UserGUID;
	@DatabaseField
	private String userName;
	@DatabaseField
	private String CollectType;
	@DatabaseField
	private String ID;

	
	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getMediaID() {
		return MediaID;
	}

	public void setMediaID(String mediaID) {
		MediaID = mediaID;
	}


	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCollectType() {
		return CollectType;
	}

	public void setCollectType(String collectType) {
		CollectType = collectType;
	}

	public String getStid() {
		return stid;
	}

	public void setStid(String stid) {
		this.stid = stid;
	}

	public String getCollectID() {
		return CollectID;
	}

	public void setCollectID(String collectID) {
		CollectID = collectID;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
