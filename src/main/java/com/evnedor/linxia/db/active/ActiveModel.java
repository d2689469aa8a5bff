/*
 * Maps one row of the ActiveModel table through ORMLite, with identifying, content, scheduling and
 * audit columns, all held as text. Every column except ID is declared with a default of a single
 * space, which goes into the table definition ORMLite generates. The Java fields still start as
 * null in a new instance. ID is the primary key supplied by the caller, and the getters and
 * setters copy values without checking them.
 */
package com.evnedor.linxia.db.active;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ActiveModel")
public class ActiveModel {
	/**
	 * Because generatedId is false, the caller assigns the primary key. A second create with an ID
	 * that is already stored runs into the existing row's key.
	 */
	@DatabaseField(generatedId = false, id = true)
	private String ID;
	/**
	 * The default is one space, not an empty string, so a value that came from this default reads
	 * back as " ", and String.isEmpty() returns false for it.
	 */
	@DatabaseField(defaultValue=" ")
	private String CreateTime;
	@DatabaseField(defaultValue=" ")
	private String ActiveName;
	@DatabaseField(defaultValue=" ")
	private String ActiveType;
	@DatabaseField(defaultValue=" ")
	private String ActiveUrl;
	@DatabaseField(defaultValue=" ")
	private String ActiveContent;
	@DatabaseField(defaultValue=" ")
	private String ActiveLogo;
	/**
	 * The order is stored as text, so comparisons on it go by characters and "10" sorts before
	 * "9".
	 */
	@DatabaseField(defaultValue=" ")
	private String ShowOrder;
	@DatabaseField(defaultValue=" ")
	private String ActiveMasterPageID;
	/**
	 * BeginDate and EndDate are plain text, so a range check on them compares characters. Such a
	 * check only gives the expected result when both dates use the same fixed-width format.
	 */
	@DatabaseField(defaultValue=" ")
	private String BeginDate;
	@DatabaseField(defaultValue=" ")
	private String EndDate;
	@DatabaseField(defaultValue=" ")
	private String AuditTime;
	@DatabaseField(defaultValue=" ")
	private String AuditStatus;
	@DatabaseField(defaultValue=" ")
	private String AuditAdminID;
	@DatabaseField(defaultValue=" ")
	private String StID;
	@DatabaseField(defaultValue=" ")
	private String ActiveStatus;
	/**
	 * Status, ActiveStatus and AuditStatus are three separate columns; setting one leaves the
	 * other two unchanged.
	 */
	@DatabaseField(defaultValue=" ")
	private String Status;
	@DatabaseField(defaultValue=" ")
	private String ReMark;

	/**
	 * This is an empty public finalizer and does no cleanup.
	 */
	@Override
	public void finalize() throws Throwable {}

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
	public String getActiveName() {
		return ActiveName;
	}
	public void setActiveName(String activeName) {
		ActiveName = activeName;
	}
	public String getActiveType() {
		return ActiveType;
	}
	public void setActiveType(String activeType) {
		ActiveType = activeType;
	}
	public String getActiveUrl() {
		return ActiveUrl;
	}
	public void setActiveUrl(String activeUrl) {
		ActiveUrl = activeUrl;
	}
	public String getActiveContent() {
		return ActiveContent;
	}
	public void setActiveContent(String activeContent) {
		ActiveContent = activeContent;
	}
	public String getActiveLogo() {
		return ActiveLogo;
	}
	public void setActiveLogo(String activeLogo) {
		ActiveLogo = activeLogo;
	}
	public String getShowOrder() {
		return ShowOrder;
	}
	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}
	public String getActiveMasterPageID() {
		return ActiveMasterPageID;
	}
	public void setActiveMasterPageID(String activeMasterPageID) {
		ActiveMasterPageID = activeMasterPageID;
	}
	public String getBeginDate() {
		return BeginDate;
	}
	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getAuditTime() {
		return AuditTime;
	}
	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}
	public String getAuditStatus() {
		return AuditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		AuditStatus = auditStatus;
	}
	public String getAuditAdminID() {
		return AuditAdminID;
	}
	public void setAuditAdminID(String auditAdminID) {
		AuditAdminID = auditAdminID;
	}
	public String getStID() {
		return StID;
	}
	public void setStID(String stID) {
		StID = stID;
	}
	public String getActiveStatus() {
		return ActiveStatus;
	}
	public void setActiveStatus(String activeStatus) {
		ActiveStatus = activeStatus;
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
