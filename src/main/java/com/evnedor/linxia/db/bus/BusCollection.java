/*
 * Holds one bus-related record as fifteen String fields, each with a plain getter and setter and
 * no validation, conversion or defaults. Nothing here carries persistence annotations, so unlike
 * the station class in this package it is not mapped to a table by ORMLite. Every getter returns
 * null until its setter has been called. Setters accept any value, including null or empty text.
 */
package com.evnedor.linxia.db.bus;

public class BusCollection {
	private String BusChangeStep;	//换乘点
	private String BusStationAfter;
	/**
	 * Begin and end times are kept as raw text. Nothing here parses them or checks that the begin
	 * time comes before the end time.
	 */
	private String BusBeginTime;
	private String BusEndTime;
	/**
	 * ID and UID are separate fields with separate accessors, and setting one never changes the
	 * other.
	 */
	private String ID;
	private String CreateTime;
	private String userGUID;
	private String BusType;		//公交类型
	private String BusLineName;
	private String BusStationName;
	/**
	 * The two change fields are independent of BusChangeStep, and the class keeps no link between
	 * them.
	 */
	private String BusChangeOne;
	private String BusChangeTwo;
	private String UID;
	private String Status;	//公交车状态
	private String Remark;
	public String getBusStationAfter() {
		return BusStationAfter;
	}
	public void setBusStationAfter(String busStationAfter) {
		BusStationAfter = busStationAfter;
	}
	public String getBusBeginTime() {
		return BusBeginTime;
	}
	public void setBusBeginTime(String busBeginTime) {
		BusBeginTime = busBeginTime;
	}
	public String getBusEndTime() {
		return BusEndTime;
	}
	public void setBusEndTime(String busEndTime) {
		BusEndTime = busEndTime;
	}
	public String getBusChangeStep() {
		return BusChangeStep;
	}
	public void setBusChangeStep(String busChangeStep) {
		BusChangeStep = busChangeStep;
	}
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
	public String getUserGUID() {
		return userGUID;
	}
	public void setUserGUID(String userGUID) {
		this.userGUID = userGUID;
	}
	public String getBusType() {
		return BusType;
	}
	public void setBusType(String busType) {
		BusType = busType;
	}
	public String getBusLineName() {
		return BusLineName;
	}
	public void setBusLineName(String busLineName) {
		BusLineName = busLineName;
	}
	public String getBusStationName() {
		return BusStationName;
	}
	public void setBusStationName(String busStationName) {
		BusStationName = busStationName;
	}
	
	public String getBusChangeOne() {
		return BusChangeOne;
	}
	public void setBusChangeOne(String busChangeOne) {
		BusChangeOne = busChangeOne;
	}
	public String getBusChangeTwo() {
		return BusChangeTwo;
	}
	public void setBusChangeTwo(String busChangeTwo) {
		BusChangeTwo = busChangeTwo;
	}
	public String getUID() {
		return UID;
	}
	public void setUID(String uID) {
		UID = uID;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
