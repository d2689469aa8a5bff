package com.evnedor.linxia.activity.dianbo;

import java.io.Serializable;

/**
 * 点播评论: one comment on a VOD program.
 */
public class CommentModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;
	private String VodID;
	private String UserGUID;
	private String UserName;
	private String UserNickName;
	private String UserLOGO;
	private String CommentContent;
	private String CommentTime;
	private String GetGoodPoint;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getVodID() {
		return VodID;
	}

	public void setVodID(String vodID) {
		VodID = vodID;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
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

	public String getUserLOGO() {
		return UserLOGO;
	}

	public void setUserLOGO(String userLOGO) {
		UserLOGO = userLOGO;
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

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}
}
