/*
 * Holds one child area as eleven string fields in plain getter and setter pairs, with no ORMLite
 * mapping and no logic. Its fields match PoliticsAreaModel's one for one under a Child prefix.
 * PoliticsArea keeps a list of these as its children.
 */
package com.evnedor.linxia.db.wenzheng;

/**
 * 子地区实体类
 * 
 */

public class PoliticsChild {

	/**
	 * ChildID is an ordinary field here; nothing marks it as a key or keeps it unique. Like every
	 * field in this class, it starts null.
	 */
	private String ChildID;

	/**
	 * 创建时间
	 */
	private String ChildCreateTime;

	/**
	 * 地区名称
	 */
	private String ChildPoliticsAreaName;

	/**
	 * 上级标识符(顶级为：0）
	 */
	private String ChildParentID;

	/**
	 * 英文缩写
	 */
	private String ChildEnName;

	/**
	 * 选中开关（0否 1是） 是否选中隶属区域标识
	 */
	private String ChildIsChoose;

	/**
	 * 排序号
	 */
	private String ChildShowOrder;

	/** 状态(0使用 1不使用) **/
	private String ChildStatus;

	/** 站点标识符 **/
	private String ChildStID;

	/** 备注**/
	private String ChildReMark;

	/** 小图标**/
	private String ChildSmallPicUrl;

	public String getChildSmallPicUrl() {
		return ChildSmallPicUrl;
	}

	public void setChildSmallPicUrl(String childSmallPicUrl) {
		ChildSmallPicUrl = childSmallPicUrl;
	}

	public String getChildID() {
		return ChildID;
	}

	public void setChildID(String childID) {
		ChildID = childID;
	}

	public String getChildCreateTime() {
		return ChildCreateTime;
	}

	public void setChildCreateTime(String childCreateTime) {
		ChildCreateTime = childCreateTime;
	}

	public String getChildPoliticsAreaName() {
		return ChildPoliticsAreaName;
	}

	public void setChildPoliticsAreaName(String childPoliticsAreaName) {
		ChildPoliticsAreaName = childPoliticsAreaName;
	}

	public String getChildParentID() {
		return ChildParentID;
	}

	/**
	 * The parent link is only a stored string; nothing checks that it names an existing area.
	 */
	public void setChildParentID(String childParentID) {
		ChildParentID = childParentID;
	}

	public String getChildEnName() {
		return ChildEnName;
	}

	public void setChildEnName(String childEnName) {
		ChildEnName = childEnName;
	}

	public String getChildIsChoose() {
		return ChildIsChoose;
	}

	/**
	 * Any string is accepted; nothing restricts the value to the two codes noted on the field.
	 */
	public void setChildIsChoose(String childIsChoose) {
		ChildIsChoose = childIsChoose;
	}

	public String getChildShowOrder() {
		return ChildShowOrder;
	}

	/**
	 * The sort number stays text, so sorting children by it as strings would put "10" before "9".
	 */
	public void setChildShowOrder(String childShowOrder) {
		ChildShowOrder = childShowOrder;
	}

	public String getChildStatus() {
		return ChildStatus;
	}

	public void setChildStatus(String childStatus) {
		ChildStatus = childStatus;
	}

	public String getChildStID() {
		return ChildStID;
	}

	public void setChildStID(String childStID) {
		ChildStID = childStID;
	}

	public String getChildReMark() {
		return ChildReMark;
	}

	public void setChildReMark(String childReMark) {
		ChildReMark = childReMark;
	}

}
