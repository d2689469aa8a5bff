/*
 * Maps one row of the BaoliaoModel table through ORMLite, holding a record's content, its media,
 * the submitter's details, its location, its audit state and its counters, all as text. Each media
 * kind has a count column next to a URL column, and pictures also have small and mid-sized URL
 * columns. Nothing here ties a count to its URL value. ID is the primary key supplied by the
 * caller. The getters and setters copy values as given, and a new instance starts with every field
 * null.
 */
package com.evnedor.linxia.db.biaoliao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BaoliaoModel")
public class BaoliaoModel {
	/**
	 * Because generatedId is false, ORMLite writes the caller's ID as the primary key and does not
	 * create one.
	 */
	@DatabaseField(generatedId = false, id = true)
	private String ID;
	@DatabaseField
	private String UserGUID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String StID;
	@DatabaseField
	private String RevelationContent;
	@DatabaseField
	private String RevelationStatus;
	@DatabaseField
	private String RevelationType;
	@DatabaseField
	private String IsAccept;
	@DatabaseField
	private String IsComment;
	/**
	 * Counts are stored as text, so any arithmetic means parsing them first; Integer.parseInt
	 * throws on a null or non-numeric value.
	 */
	@DatabaseField
	private String PicCount;
	/**
	 * Each media kind has a single text column, whatever number the matching count column reports.
	 */
	@DatabaseField
	private String PicUrl;
	@DatabaseField
	private String VideoCount;
	@DatabaseField
	private String VideoUrl;
	@DatabaseField
	private String AudioCount;
	@DatabaseField
	private String AudioUrl;
	/**
	 * Like the other counters, CommentCount is text. Raising it by one means parsing it, adding
	 * one and setting the new string back.
	 */
	@DatabaseField
	private String CommentCount;
	@DatabaseField
	private String AuditTime;
	@DatabaseField
	private String AuditStatus;
	@DatabaseField
	private String AuditAdminID;
	@DatabaseField
	private String Status;
	@DatabaseField
	private String ReMark;
	/**
	 * Coordinates are stored as text, so no numeric range is enforced, and a caller must parse
	 * them before doing any distance calculation.
	 */
	@DatabaseField
	private String Longitude;
	@DatabaseField
	private String Latitude;
	/**
	 * The submitter's phone, name, nickname and icon are copied into this row as plain columns, so
	 * they keep the values they had when the row was stored.
	 */
	@DatabaseField
	private String UserPhone;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String UserNickName;
	@DatabaseField
	private String UserIcon;
	@DatabaseField
	private String VideoImageUrl;
	/**
	 * PicSmallUrl and PicMidUrl are separate from PicUrl; each one is set on its own and none is
	 * derived from the others.
	 */
	@DatabaseField
	private String PicSmallUrl;
	@DatabaseField
	private String PicMidUrl;
	/**
	 * This column is stored independently of IsComment, and nothing here links the two values.
	 */
	@DatabaseField
	private String IsCommentNoName;
	@DatabaseField
	private String ClassName;
	/**
	 * ReadNo is text like the other counters and follows the same parse, add and set-back steps
	 * when it changes.
	 */
	@DatabaseField
	private String ReadNo;
	/**
	 * The accessors below come in a different order from the fields, but each one reads or writes
	 * exactly the field it names.
	 */
	public String getAudioUrl() {
		return AudioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		AudioUrl = audioUrl;
	}
	public String getAudioCount() {
		return AudioCount;
	}
	public void setAudioCount(String audioCount) {
		AudioCount = audioCount;
	}
	public String getIsComment() {
		return IsComment;
	}
	public void setIsComment(String isComment) {
		IsComment = isComment;
	}
	public String getIsCommentNoName() {
		return IsCommentNoName;
	}
	public void setIsCommentNoName(String isCommentNoName) {
		IsCommentNoName = isCommentNoName;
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
	public String getRevelationContent() {
		return RevelationContent;
	}
	public void setRevelationContent(String revelationContent) {
		RevelationContent = revelationContent;
	}
	public String getRevelationType() {
		return RevelationType;
	}
	public void setRevelationType(String revelationType) {
		RevelationType = revelationType;
	}
	
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getPicCount() {
		return PicCount;
	}
	public void setPicCount(String picCount) {
		PicCount = picCount;
	}
	public String getVideoUrl() {
		return VideoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}
	public String getVideoCount() {
		return VideoCount;
	}
	public void setVideoCount(String videoCount) {
		VideoCount = videoCount;
	}
	public String getRevelationStatus() {
		return RevelationStatus;
	}
	public void setRevelationStatus(String revelationStatus) {
		RevelationStatus = revelationStatus;
	}
	public String getAuditStatus() {
		return AuditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		AuditStatus = auditStatus;
	}
	public String getAuditTime() {
		return AuditTime;
	}
	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}
	public String getAuditAdminID() {
		return AuditAdminID;
	}
	public void setAuditAdminID(String auditAdminID) {
		AuditAdminID = auditAdminID;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getUserGUID() {
		return UserGUID;
	}
	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}
	public String getUserPhone() {
		return UserPhone;
	}
	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}
	public String getCommentCount() {
		return CommentCount;
	}
	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserIcon() {
		return UserIcon;
	}
	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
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
	public String getUserNickName() {
		return UserNickName;
	}
	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}
	public String getVideoImageUrl() {
		return VideoImageUrl;
	}
	public void setVideoImageUrl(String videoImageUrl) {
		VideoImageUrl = videoImageUrl;
	}
	public String getPicMidUrl() {
		return PicMidUrl;
	}
	public void setPicMidUrl(String picMidUrl) {
		PicMidUrl = picMidUrl;
	}
	
	public String getPicSmallUrl() {
		return PicSmallUrl;
	}
	public void setPicSmallUrl(String picSmallUrl) {
		PicSmallUrl = picSmallUrl;
	}
	public String getIsAccept() {
		return IsAccept;
	}
	public void setIsAccept(String isAccept) {
		IsAccept = isAccept;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	public String getReadNo() {
		return ReadNo;
	}
	public void setReadNo(String readNo) {
		ReadNo = readNo;
	}
}
