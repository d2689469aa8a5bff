/*
 * Stores one row per ID in the OpenPicModel table through ORMLite, exposing each string field
 * through a plain getter and setter that assign with no checks. ID is the only field without a
 * declared default; every other column gets a one-space default in the table definition ORMLite
 * creates. Unlike the reporter and video channel models, the class does not implement
 * Serializable.
 */
package com.evnedor.linxia.db.startpage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "OpenPicModel")
public class OpenPicModel {
	/**
	 * The default is part of the schema only when ORMLite creates the table, so changing it later
	 * does not alter a table that already exists.
	 */
	@DatabaseField(defaultValue=" ")
	private String ADFor;
	@DatabaseField(defaultValue=" ")
	private String ADContent;
	@DatabaseField(defaultValue=" ")
	private String CreateTime;
	@DatabaseField(defaultValue=" ")
	private String OpenPicName;
	@DatabaseField(defaultValue=" ")
	private String ImgUrl;
	@DatabaseField(defaultValue=" ")
	private String LinkUrl;
	@DatabaseField(defaultValue=" ")
	private String LinkTo;
	/**
	 * Primary key with no default and no generation, so each row needs a caller-set ID, and
	 * objects that share an ID map to the same row.
	 */
	@DatabaseField(id=true)
	private String ID;
	@DatabaseField(defaultValue=" ")
	private String StID;
	@DatabaseField(defaultValue=" ")
	private String ChID;
	@DatabaseField(defaultValue=" ")
	private String RandomNum;
	@DatabaseField(defaultValue=" ")
	private String ForApp;
	@DatabaseField(defaultValue=" ")
	private String Status;
	@DatabaseField(defaultValue=" ")
	private String ReMark;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getADFor() {
		return ADFor;
	}

	public void setADFor(String aDFor) {
		ADFor = aDFor;
	}

	public String getADContent() {
		return ADContent;
	}

	public void setADContent(String aDContent) {
		ADContent = aDContent;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getOpenPicName() {
		return OpenPicName;
	}

	public void setOpenPicName(String openPicName) {
		OpenPicName = openPicName;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public String getForApp() {
		return ForApp;
	}

	public void setForApp(String forApp) {
		ForApp = forApp;
	}

	public String getLinkTo() {
		return LinkTo;
	}

	public void setLinkTo(String linkTo) {
		LinkTo = linkTo;
	}

	public String getRandomNum() {
		return RandomNum;
	}

	public void setRandomNum(String randomNum) {
		RandomNum = randomNum;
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

	/**
	 * Empty public override of Object.finalize, so collecting an instance triggers no cleanup.
	 */
	@Override
	public void finalize() throws Throwable {

	}
}
