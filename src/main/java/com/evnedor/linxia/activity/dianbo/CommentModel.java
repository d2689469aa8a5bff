/*
 * Data holder for one VOD comment. Being Serializable, it can travel in an Intent or a Bundle.
 * Only the like count has a setter, which the comment adapter uses after a successful like.
 */
package com.evnedor.linxia.activity.dianbo;

import java.io.Serializable;

/**
 * 点播评论: one comment on a VOD program.
 */
public class CommentModel implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable as long as the field set stays the same.
	 */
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

	public String getUserName() {
		return UserName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getUserLOGO() {
		return UserLOGO;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}
}
