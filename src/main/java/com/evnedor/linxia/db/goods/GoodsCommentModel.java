/*
 * A Serializable bean for one goods comment or reply. Every value is a string, counts and star
 * ratings included, and the getters and setters only copy.
 */
package com.evnedor.linxia.db.goods;

import java.io.Serializable;

/**
 * 商品评论: a comment or one of its replies.
 */
public class GoodsCommentModel implements Serializable {
	/**
	 * Fixed at 1. Keep it when adding fields so that earlier serialized instances still load.
	 */
	private static final long serialVersionUID = 1L;
	private String ID;
	private String GID;
	private String CommentContent;
	/**
	 * An opaque string. This class gives its values no meaning and checks none.
	 */
	private String CommentStatus;
	private String CommentTime;
	/**
	 * GetGoodPoint, StarLevel and TotalStar are strings. Any code that counts or draws stars must
	 * parse them and handle null or non-numeric text.
	 */
	private String GetGoodPoint;
	private String StarLevel;
	private String TotalStar;
	/**
	 * Unlike in BaoLiaoCommModel, UserGUID here has both a getter and a setter.
	 */
	private String UserGUID;
	private String UserIcon;
	private String UserName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getGID() {
		return GID;
	}

	public void setGID(String gID) {
		GID = gID;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public String getCommentStatus() {
		return CommentStatus;
	}

	public void setCommentStatus(String commentStatus) {
		CommentStatus = commentStatus;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public String getStarLevel() {
		return StarLevel;
	}

	public void setStarLevel(String starLevel) {
		StarLevel = starLevel;
	}

	public String getTotalStar() {
		return TotalStar;
	}

	public void setTotalStar(String totalStar) {
		TotalStar = totalStar;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}
