/*
 * Holds one live channel as an ORMLite-mapped row of the LiveChannelModel table, with every column
 * a String and a plain getter and setter. LiveChannelListAdapter reads the channel name, programme
 * name, programme date, live type and image URL from it to fill a list row.
 */
package com.evnedor.linxia.activity.livevideo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite creates instances through the implicit no-argument constructor and fills the fields by
 * reflection, so the class must keep a constructor with no parameters.
 */
@DatabaseTable(tableName ="LiveChannelModel")
public class LiveChannelModel {
	@DatabaseField private String Week;
	public String getWeek() {
		return Week;
	}
	public void setWeek(String week) {
		Week = week;
	}
	@DatabaseField private String CommentsNum;
	public String getCommentsNum() {
		return CommentsNum;
	}
	public void setCommentsNum(String commentsNum) {
		CommentsNum = commentsNum;
	}
	/**
	 * LiveChannelListAdapter compares this value with the literal "1" to choose the row icon; the
	 * value is kept as text and never parsed.
	 */
	@DatabaseField private String LiveType;
	public String getLiveType() {
		return LiveType;
	}
	public void setLiveType(String liveType) {
	    LiveType=liveType;
	}
	/**
	 * The id flag makes ID the primary key, so DAO lookups and updates by id use this value, and
	 * two channels with the same ID map to one row.
	 */
	@DatabaseField(id = true) private String ID;
	@DatabaseField private String CreateTime;
	@DatabaseField private String LiveChannelName;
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
	public String getLiveChannelName() {
		return LiveChannelName;
	}
	public void setLiveChannelName(String liveChannelName) {
		LiveChannelName = liveChannelName;
	}
	public String getLiveImageUrl() {
		return LiveImageUrl;
	}
	public void setLiveImageUrl(String liveImageUrl) {
		LiveImageUrl = liveImageUrl;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public String getIsHide() {
		return IsHide;
	}
	public void setIsHide(String isHide) {
		IsHide = isHide;
	}
	public String getIsAD() {
		return IsAD;
	}
	public void setIsAD(String isAD) {
		IsAD = isAD;
	}
	public String getIsShowHome() {
		return IsShowHome;
	}
	public void setIsShowHome(String isShowHome) {
		IsShowHome = isShowHome;
	}
	public String getIsDel() {
		return IsDel;
	}
	public void setIsDel(String isDel) {
		IsDel = isDel;
	}
	public String getStID() {
		return StID;
	}
	public void setStID(String stID) {
		StID = stID;
	}
	public String getShowOrder() {
		return ShowOrder;
	}
	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}
	public String getPicPath() {
		return PicPath;
	}
	public void setPicPath(String picPath) {
		PicPath = picPath;
	}
	public String getVideoUrl() {
		return VideoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}
	public String getLiveRandomNum() {
		return  LiveRandomNum;
	}
	public void setLiveRandomNum(String liveRandomNum) {
		LiveRandomNum = liveRandomNum;
	}
	public String getLiveNativeRandomNum() {
		return LiveNativeRandomNum;
	}
	public void setLiveNativeRandomNum(String liveNativeRandomNum) {
		LiveNativeRandomNum = liveNativeRandomNum;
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
	public String getLiveRTMPUrl() {
		return LiveRTMPUrl;
	}
	public void setLiveRTMPUrl(String liveRTMPUrl) {
		LiveRTMPUrl = liveRTMPUrl;
	}
	/**
	 * This value is passed as the URI to ImageLoader.displayImage and serves as the key in the
	 * adapter's displayedImages list.
	 */
	@DatabaseField private String LiveImageUrl;
	@DatabaseField private String ParentID;
	@DatabaseField private String IsHide;
	@DatabaseField private String IsAD;
	@DatabaseField private String IsShowHome;
	@DatabaseField private String IsDel;
	@DatabaseField private String StID;
	@DatabaseField private String ShowOrder;
	@DatabaseField private String PicPath;
	@DatabaseField private String VideoUrl;
	@DatabaseField private String LiveRandomNum;
	@DatabaseField private String LiveNativeRandomNum;
	@DatabaseField private String Status;
	@DatabaseField private String ReMark;
	@DatabaseField private String LiveRTMPUrl;
	/**
	 * LiveProgramName fills the row's tv_live_jiaobiao text, and LiveProgramDate fills
	 * tv_live_time.
	 */
	@DatabaseField private String LiveProgramName;
	@DatabaseField private String LiveProgramDate;
	public String getLiveProgramName() {
		return LiveProgramName;
	}
	public void setLiveProgramName(String liveProgramName) {
		LiveProgramName = liveProgramName;
	}
	public String getLiveProgramDate() {
		return LiveProgramDate;
	}
	public void setLiveProgramDate(String liveProgramDate) {
		LiveProgramDate = liveProgramDate;
	}
	/**
	 * This is an empty override that runs nothing at collection and does not call super.finalize,
	 * whose Object version does nothing either.
	 */
	@Override
	public void finalize() throws Throwable {
	}


}
