/*
 * Maps one row of the UpdateVersionModel table through ORMLite, holding version, download, force,
 * notes and status columns as text. The fields are private, so ORMLite sets them by reflection,
 * and other code goes through the getters and setters. ID is the primary key and is never
 * generated.
 */
package com.evnedor.linxia.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UpdateVersionModel")
public class UpdateVersionModel {
	/**
	 * Setting generatedId to false with id set to true means the database assigns nothing. The
	 * caller's ID is the key, so it has to be set before a create.
	 */
	@DatabaseField(generatedId = false, id = true)
	private String ID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String VersionType;
	/**
	 * The version number is held as text, so any comparison on it goes by characters, which ranks
	 * "1.10" below "1.9".
	 */
	@DatabaseField
	private String VersionNo;
	@DatabaseField
	private String DownLoadUrl;
	/**
	 * The force flag is kept as the exact string given; nothing here turns it into a boolean.
	 */
	@DatabaseField
	private String IsForce;
	@DatabaseField
	private String WhatsNew;
	@DatabaseField
	private String Status;
	@DatabaseField
	private String ReMark;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getVersionType() {
		return VersionType;
	}
	public void setVersionType(String versionType) {
		VersionType = versionType;
	}
	public String getVersionNo() {
		return VersionNo;
	}
	public void setVersionNo(String versionNo) {
		VersionNo = versionNo;
	}
	public String getDownLoadUrl() {
		return DownLoadUrl;
	}
	public void setDownLoadUrl(String downLoadUrl) {
		DownLoadUrl = downLoadUrl;
	}
	public String getIsForce() {
		return IsForce;
	}
	public void setIsForce(String isForce) {
		IsForce = isForce;
	}
	public String getWhatsNew() {
		return WhatsNew;
	}
	public void setWhatsNew(String whatsNew) {
		WhatsNew = whatsNew;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getReMark() {
		return ReMark;
	}
	public void setReMark(String reMark) {
		ReMark = reMark;
	}

}
