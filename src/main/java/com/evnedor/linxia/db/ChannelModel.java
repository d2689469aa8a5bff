/*
 * Maps one row of the ChannelModel table through ORMLite, which reads and writes the annotated
 * fields and takes each column's name from its field's name. Every column, including the flags and
 * the display order, is held as text. ID is the primary key and must be filled in by the caller
 * before a create. A new instance starts with every field null, and the getters and setters only
 * copy values in and out.
 */
package com.evnedor.linxia.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ChannelModel")
public class ChannelModel {
	/**
	 * ORMLite uses this key for update, delete and lookup by id, so two channels given the same ID
	 * map to one row.
	 */
	@DatabaseField(id=true)
	String ID;
	@DatabaseField
	String ParentID;
	@DatabaseField
	String ChannelName;
	@DatabaseField
	String ImageUrl;
	@DatabaseField
	String IsAd;
	@DatabaseField
	String IsShowHome;
	@DatabaseField
	String IsTopic;
	/**
	 * Because the order is stored as text, any comparison on it goes by characters, which puts
	 * "10" before "9".
	 */
	@DatabaseField
	String ShowOrder;
	@DatabaseField
	String ChannelUrl;
	@DatabaseField
	String IsHtml;
	@DatabaseField
	String ReMark;
	@DatabaseField
	String HadChild;
	@DatabaseField
	String Issubscribe;// 是否已订阅
	@DatabaseField
	String IsDel;//是否已删除

	/**
	 * This is an empty public override of Object's finalizer and does no cleanup.
	 */
	@Override
	public void finalize() throws Throwable {}

	public String getIsDel() {
		return IsDel;
	}

	public void setIsDel(String isDel) {
		IsDel = isDel;
	}

	public String getChannelUrl() {
		return ChannelUrl;
	}

	public void setChannelUrl(String channelUrl) {
		ChannelUrl = channelUrl;
	}

	public String getIsHtml() {
		return IsHtml;
	}

	public void setIsHtml(String isHtml) {
		IsHtml = isHtml;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public String getChannelName() {
		return ChannelName;
	}

	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getIsAd() {
		return IsAd;
	}

	public void setIsAd(String isAd) {
		IsAd = isAd;
	}

	public String getIsShowHome() {
		return IsShowHome;
	}

	public void setIsShowHome(String isShowHome) {
		IsShowHome = isShowHome;
	}

	public String getIsTopic() {
		return IsTopic;
	}

	public void setIsTopic(String isTopic) {
		IsTopic = isTopic;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public String getHadChild() {
		return HadChild;
	}

	public void setHadChild(String hadChild) {
		HadChild = hadChild;
	}
	public String getIssubscribe() {
		return Issubscribe;
	}

	public void setIssubscribe(String issubscribe) {
		Issubscribe = issubscribe;
	}

}
