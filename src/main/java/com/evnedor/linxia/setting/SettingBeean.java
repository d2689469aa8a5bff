/*
 * Serializable holder for a user's profile values as public strings, plus two more string fields.
 * The fixed serialVersionUID means Java serialization does not derive one from the class shape.
 */
package com.evnedor.linxia.setting;

import java.io.Serializable;

public class SettingBeean implements Serializable {

	private static final long serialVersionUID = -4463866270680708579L;
	/**
	 * 用户guid
	 */
	public String UserGUID;
	/**
	 * 用户名
	 */
	public String UserName;
	/**
	 * 用户真实姓名
	 */
	public String UserRealName;
	/**
	 * 用户头像路径
	 */
	public String UserIcon;
	/**
	 * 用户昵称
	 */
	public String UserNickName;
	/**
	 * 用户积分
	 */
	public String UserScore;

	public String OrderNum;
	public String CollectNum;

}
