/*
 * Maps a per-user summary row of the UserCenterModel table, keyed by UserGUID, with counts such as
 * CollectNum and OrderNum kept as strings. It is Serializable, so a whole instance can be passed
 * wherever Java serialization is used.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "UserCenterModel")
public class UserCenterModel implements Serializable {

	/**
	 * Fixed serialization version: keeping it at 1L lets instances written earlier still be read
	 * after compatible field changes, whereas a computed value would change whenever a field is
	 * added.
	 */
	private static final long serialVersionUID = 1L;
	@DatabaseField
	private String CollectNum;
	@DatabaseField
	private String OrderNum;

	/**
	 * The primary key is the user's GUID rather than a separate ID column, so one row is stored
	 * per user.
	 */
	@DatabaseField(id = true)
	private String UserGUID;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String UserIcon;

	@DatabaseField
	private String UserRealName;
	@DatabaseField
	private String UserNickName;
	@DatabaseField
	private String UserScore;
	
	

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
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

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getUserRealName() {
		return UserRealName;
	}

	public void setUserRealName(String userRealName) {
		UserRealName = userRealName;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getUserScore() {
		return UserScore;
	}

	public void setUserScore(String userScore) {
		UserScore = userScore;
	}
	
	
	
}
