/*
 * An ORMLite table of contact entries, one row per ID. Each row holds the owner's UserGUID, name,
 * phone, email, area, address and postcode, along with several flag and status columns. Every
 * column is a string, and the getters and setters only copy values. The class is Serializable as
 * well as mapped, so the same object can be stored as a row or written as a Java-serialized value.
 */
package com.evnedor.linxia.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 收货地址 of the user, keyed by ID.
 */
@DatabaseTable(tableName = "RegisterUserContacts")
public class RegisterUserContacts implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The primary key is not generated, so ID must be set before the row is created. Two entries
	 * with the same ID cannot both be inserted.
	 */
	@DatabaseField(id = true)
	private String ID;
	/**
	 * A plain column, not a foreign key, so ORMLite does not check that a matching user exists.
	 */
	@DatabaseField
	private String UserGUID;
	/**
	 * Stored as the text given. Nothing here parses it or orders entries by time.
	 */
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String ContactsName;
	@DatabaseField
	private String ContactsPhone;
	@DatabaseField
	private String ContactsEmail;
	@DatabaseField
	private String ContactsArea;
	@DatabaseField
	private String ContactsAddress;
	/**
	 * Kept as text, so a postcode with leading zeros keeps them.
	 */
	@DatabaseField
	private String ContactsZippost;
	/**
	 * IsHide and IsDefault are strings rather than booleans, so readers compare them as text.
	 * Nothing in this class keeps a user down to one default entry.
	 */
	@DatabaseField
	private String IsHide;
	@DatabaseField
	private String IsDefault;
	/**
	 * ContactsStatus and Status are separate columns. Setting one leaves the other unchanged.
	 */
	@DatabaseField
	private String ContactsStatus;
	@DatabaseField
	private String StID;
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

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getContactsName() {
		return ContactsName;
	}

	public void setContactsName(String contactsName) {
		ContactsName = contactsName;
	}

	public String getContactsPhone() {
		return ContactsPhone;
	}

	public void setContactsPhone(String contactsPhone) {
		ContactsPhone = contactsPhone;
	}

	public String getContactsEmail() {
		return ContactsEmail;
	}

	public void setContactsEmail(String contactsEmail) {
		ContactsEmail = contactsEmail;
	}

	public String getContactsArea() {
		return ContactsArea;
	}

	public void setContactsArea(String contactsArea) {
		ContactsArea = contactsArea;
	}

	public String getContactsAddress() {
		return ContactsAddress;
	}

	public void setContactsAddress(String contactsAddress) {
		ContactsAddress = contactsAddress;
	}

	public String getContactsZippost() {
		return ContactsZippost;
	}

	public void setContactsZippost(String contactsZippost) {
		ContactsZippost = contactsZippost;
	}

	public String getIsHide() {
		return IsHide;
	}

	public void setIsHide(String isHide) {
		IsHide = isHide;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	public String getContactsStatus() {
		return ContactsStatus;
	}

	public void setContactsStatus(String contactsStatus) {
		ContactsStatus = contactsStatus;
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
