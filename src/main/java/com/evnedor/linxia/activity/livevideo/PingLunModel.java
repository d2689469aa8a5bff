/*
 * Holds one live comment or reply as plain string fields, filled in through setters and read by
 * CommAdater1. Only the ID, content, comment time, like count, avatar URL, user name and nickname
 * have getters. The other fields are stored but cannot be read through this class.
 */
package com.evnedor.linxia.activity.livevideo;

import java.io.Serializable;

/**
 * 直播评论: a comment or one of its replies, as LivesService decodes them.
 */
public class PingLunModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;
	private String LID;
	private String CreateTime;
	private String CommentContent;
	private String CommentTime;
	private String CommentAuditStatus;
	/**
	 * The like count is kept as text. CommAdater1 parses it, treats null or non-numeric values as
	 * 0, and writes back the incremented value as a string.
	 */
	private String GetGoodPoint;
	private String ReMark;
	private String Status;
	private String StID;
	private String UserGUID;
	private String UserIP;
	private String UserLOGO;
	/**
	 * UserName is displayed only when UserNickName is empty, and then cut to four characters
	 * followed by asterisks.
	 */
	private String UserName;
	private String UserNickName;
	private String UserSubNickName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setLID(String lID) {
		LID = lID;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public void setCommentAuditStatus(String commentAuditStatus) {
		CommentAuditStatus = commentAuditStatus;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setStID(String stID) {
		StID = stID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public void setUserIP(String userIP) {
		UserIP = userIP;
	}

	public String getUserLOGO() {
		return UserLOGO;
	}

	public void setUserLOGO(String userLOGO) {
		UserLOGO = userLOGO;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public void setUserSubNickName(String userSubNickName) {
		UserSubNickName = userSubNickName;
	}
}
