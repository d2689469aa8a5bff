/*
 * Maps one row of the RevelationClass table through ORMLite, with name, image, parent, visibility,
 * order and status columns, all held as text. ID is the primary key supplied by the caller. Each
 * getter and setter reads or writes only the field it names, and a new instance starts with every
 * field null.
 */
package com.evnedor.linxia.db.biaoliao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "RevelationClass")
public class RevelationClass {
	/**
	 * Because generatedId is false, the stored key is whatever setID last put here.
	 */
	@DatabaseField(generatedId = false, id = true)
	private String ID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String ClassName;
	@DatabaseField
	private String EnClassName;
	@DatabaseField
	private String ImageUrl;
	/**
	 * ParentID is a plain text column, not an ORMLite foreign field, so saving or loading a row
	 * does not look up or check the parent row.
	 */
	@DatabaseField
	private String ParentID;
	/**
	 * IsHide is kept as the exact string given; nothing here maps it to true or false.
	 */
	@DatabaseField
	private String IsHide;
	@DatabaseField
	private String IsTopic;
	@DatabaseField
	private String StID;
	/**
	 * The order is text, so comparing values of this column puts "10" before "9".
	 */
	@DatabaseField
	private String ShowOrder;
	@DatabaseField
	private String PicPath;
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
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	public String getEnClassName() {
		return EnClassName;
	}
	public void setEnClassName(String enClassName) {
		EnClassName = enClassName;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public String getIsHide() {
		return IsHide;
	}
	public void setIsHide(String isHide) {
		IsHide = isHide;
	}
	public String getIsTopic() {
		return IsTopic;
	}
	public void setIsTopic(String isTopic) {
		IsTopic = isTopic;
	}
	public String getStID() {
		return StID;
	}
	public void setStID(String stID) {
		StID = stID;
	}
	public String getShowOrder() {
		return ShowOrder;
	}
	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}
	public String getPicPath() {
		return PicPath;
	}
	public void setPicPath(String picPath) {
		PicPath = picPath;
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
