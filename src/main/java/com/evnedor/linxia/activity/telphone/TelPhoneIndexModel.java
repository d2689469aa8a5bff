/*
 * Holds one phone-directory entry. The same class is stored by ORMLite in the table
 * "TelPhoneIndexModel" and passed around as Serializable. Every field is a String, including the
 * time, order, flags and ids, so no parsing happens here. The accessors only read and write
 * fields. The list and detail screens read the name, number, logo, web address and content, and
 * pass ID between screens.
 */
package com.evnedor.linxia.activity.telphone;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "TelPhoneIndexModel")
public class TelPhoneIndexModel implements Serializable{

	/**
	 * ID is the primary key and comes from the data rather than being generated, so two entries
	 * with the same ID map to the same row.
	 */
	@DatabaseField(id = true)
	private String ID;

	/**
	 * The database default for each remaining column is a single space, not an empty value.
	 */
	@DatabaseField(defaultValue = " ")
	private String CreateTime;

	@DatabaseField(defaultValue = " ")
	private String ClassID;

	@DatabaseField(defaultValue = " ")
	private String TelephoneNumber;
	
	@DatabaseField(defaultValue = " ")
	private String TelephoneNumberName;
	
	@DatabaseField(defaultValue = " ")
	private String TelephoneNumberContent;
	
	@DatabaseField(defaultValue = " ")
	private String TelephoneNumberLogo;
	
	/**
	 * Read by the detail screen, which shows the web-address row for any non-empty value,
	 * including a lone space.
	 */
	@DatabaseField(defaultValue = " ")
	private String TelephoneNumberWeb;
	
	@DatabaseField(defaultValue = " ")
	private String IsHide;
	
	/**
	 * Stored as text, so any comparison is by string: "10" comes before "9".
	 */
	@DatabaseField(defaultValue = " ")
	private String ShowOrder;
	
	@DatabaseField(defaultValue = " ")
	private String StID;
	
	@DatabaseField(defaultValue = " ")
	private String Status;
	
	@DatabaseField(defaultValue = " ")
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


	public String getClassID() {
		return ClassID;
	}


	public void setClassID(String classID) {
		ClassID = classID;
	}


	public String getTelephoneNumber() {
		return TelephoneNumber;
	}


	public void setTelephoneNumber(String telephoneNumber) {
		TelephoneNumber = telephoneNumber;
	}


	public String getTelephoneNumberName() {
		return TelephoneNumberName;
	}


	public void setTelephoneNumberName(String telephoneNumberName) {
		TelephoneNumberName = telephoneNumberName;
	}


	public String getTelephoneNumberContent() {
		return TelephoneNumberContent;
	}


	public void setTelephoneNumberContent(String telephoneNumberContent) {
		TelephoneNumberContent = telephoneNumberContent;
	}


	public String getTelephoneNumberLogo() {
		return TelephoneNumberLogo;
	}


	public void setTelephoneNumberLogo(String telephoneNumberLogo) {
		TelephoneNumberLogo = telephoneNumberLogo;
	}


	public String getTelephoneNumberWeb() {
		return TelephoneNumberWeb;
	}


	public void setTelephoneNumberWeb(String telephoneNumberWeb) {
		TelephoneNumberWeb = telephoneNumberWeb;
	}


	public String getIsHide() {
		return IsHide;
	}


	public void setIsHide(String isHide) {
		IsHide = isHide;
	}


	public String getShowOrder() {
		return ShowOrder;
	}


	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}


	public String getStID() {
		return StID;
	}


	public void setStID(String stID) {
		StID = stID;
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
