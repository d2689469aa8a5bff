/*
 * Holds one comment's data in string fields whose getters and setters only copy values. show is
 * the one boolean, and it starts false.
 */
package com.evnedor.linxia.db.biaoliao;

/**
 * 爆料评论: a comment or a reply. show tells whether a long reply floor is expanded.
 */
public class BaoLiaoCommModel {
	private String ID;
	private String CommentContent;
	private String CommentTime;
	/**
	 * GetGoodPoint is kept as a string. Code that needs a number must parse it and handle null.
	 */
	private String GetGoodPoint;
	private String UserGUID;
	private String UserIcon;
	private String UserName;
	private String UserNickName;
	/**
	 * False when the object is created, so an entry is not expanded until setShow(true) is called.
	 */
	private boolean show;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	/**
	 * UserGUID has only a setter here, so it can be stored but not read back through this class.
	 */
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

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
