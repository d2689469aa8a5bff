/*
 * Holds one leader record as eleven string fields, several of which point to other data only by
 * identifier, such as the department and site fields. Each getter returns its field and each
 * setter stores the argument unchanged, with no checks or conversions. Every field starts null
 * until set.
 */
package com.evnedor.linxia.db.wenzheng;

public class AreaByLeader {

	private String LeaderID;
	/**
	 * The creation time is kept in whatever text form the caller sets; nothing in this class
	 * parses it.
	 */
	private String LeaderCreateTime;
	private String LeaderGUID;// 市领导标识符(平台标识符)
	private String LeaderName;// 领导姓名
	/**
	 * The sort number is text, so string order would put "10" before "9"; any numeric ordering has
	 * to parse it first.
	 */
	private String LeaderLV;// 排序号
	private String LeaderOffice;// 领导职务
	private String LeaderIcon;// 头像地址
	private String LeaderDepartmentID;// 所属部门标识符
	private String LeaderStID;// 站点标识符
	/**
	 * Status and remark have no noted meaning here; both are stored and returned exactly as given.
	 */
	private String LeaderStatus;
	private String LeaderReMark;

	public String getLeaderLV() {
		return LeaderLV;
	}

	public void setLeaderLV(String leaderLV) {
		LeaderLV = leaderLV;
	}

	public String getLeaderID() {
		return LeaderID;
	}

	public void setLeaderID(String leaderID) {
		LeaderID = leaderID;
	}

	public String getLeaderCreateTime() {
		return LeaderCreateTime;
	}

	public void setLeaderCreateTime(String leaderCreateTime) {
		LeaderCreateTime = leaderCreateTime;
	}

	public String getLeaderGUID() {
		return LeaderGUID;
	}

	public void setLeaderGUID(String leaderGUID) {
		LeaderGUID = leaderGUID;
	}

	public String getLeaderName() {
		return LeaderName;
	}

	public void setLeaderName(String leaderName) {
		LeaderName = leaderName;
	}

	public String getLeaderOffice() {
		return LeaderOffice;
	}

	public void setLeaderOffice(String leaderOffice) {
		LeaderOffice = leaderOffice;
	}

	public String getLeaderIcon() {
		return LeaderIcon;
	}

	public void setLeaderIcon(String leaderIcon) {
		LeaderIcon = leaderIcon;
	}

	public String getLeaderDepartmentID() {
		return LeaderDepartmentID;
	}

	public void setLeaderDepartmentID(String leaderDepartmentID) {
		LeaderDepartmentID = leaderDepartmentID;
	}

	public String getLeaderStID() {
		return LeaderStID;
	}

	public void setLeaderStID(String leaderStID) {
		LeaderStID = leaderStID;
	}

	public String getLeaderStatus() {
		return LeaderStatus;
	}

	public void setLeaderStatus(String leaderStatus) {
		LeaderStatus = leaderStatus;
	}

	public String getLeaderReMark() {
		return LeaderReMark;
	}

	public void setLeaderReMark(String leaderReMark) {
		LeaderReMark = leaderReMark;
	}

}
