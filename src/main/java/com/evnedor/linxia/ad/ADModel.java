/*
 * Holds one ad as a row of the ORMLite table ADModel. Every column is a String and the class has
 * only plain getters and setters, so values, null included, are stored and returned exactly as
 * given. ID is the primary key, so two ads with the same ID map to the same row.
 */
package com.evnedor.linxia.ad;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 广告. Keyed by ID; ADHttpService stores one row per ad and queries by ADTypeID (the start page, "4")
 * or by ChID (a channel's ads).
 */
@DatabaseTable(tableName = "ADModel")
public class ADModel {
	/**
	 * ORMLite finds and replaces rows by this value, so it is what identifies one ad across reads
	 * and writes.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ADTypeID;
	@DatabaseField
	private String ChID;
	@DatabaseField
	private String StID;
	@DatabaseField
	private String ADName;
	@DatabaseField
	private String ADType;
	@DatabaseField
	private String ADFor;
	@DatabaseField
	private String ImgUrl;
	@DatabaseField
	private String LinkUrl;
	@DatabaseField
	private String LinkTo;
	/**
	 * Kept as the text received, not parsed into a date, so sorting on this column compares
	 * strings.
	 */
	@DatabaseField
	private String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setADTypeID(String aDTypeID) {
		ADTypeID = aDTypeID;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public String getADName() {
		return ADName;
	}

	public void setADName(String aDName) {
		ADName = aDName;
	}

	public String getADType() {
		return ADType;
	}

	public void setADType(String aDType) {
		ADType = aDType;
	}

	public String getADFor() {
		return ADFor;
	}

	public void setADFor(String aDFor) {
		ADFor = aDFor;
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

	public String getLinkTo() {
		return LinkTo;
	}

	public void setLinkTo(String linkTo) {
		LinkTo = linkTo;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
