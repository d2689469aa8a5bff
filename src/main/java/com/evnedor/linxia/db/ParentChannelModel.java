/*
 * Maps one row of the ParentChannelModel table, with the same columns as ChannelModel minus
 * ParentID and plus an isDingYue column. ORMLite names each column after its field, so the
 * isDingYue column starts with a lower-case letter, unlike its neighbours. Unlike ChannelModel, a
 * new instance starts with isDingYue and IsDel set to the string "false" rather than null, so a
 * row created without setting them stores "false". All values are text, and the caller must set ID
 * as the primary key.
 */
package com.evnedor.linxia.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ParentChannelModel")
public class ParentChannelModel {
	@DatabaseField(id=true)
	String ID;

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
	 * Because the order is stored as text, sorting on it goes by characters, so "10" comes before
	 * "9".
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
	/**
	 * This flag is stored apart from Issubscribe; each is read and written on its own, and nothing
	 * here keeps the two in step.
	 */
	@DatabaseField
	String isDingYue = "false";//是否订阅，用于显示已订阅 
	@DatabaseField
	String IsDel="false";//是否已删除

	@Override
	public void finalize() throws Throwable {}

	public String getIsDel() {
		return IsDel;
	}
	public void setIsDel(String isDel) {
		IsDel = isDel;
	}
	public String getIsDingYue() {
		return isDingYue;
	}

	public void setIsDingYue(String isDingYue) {
		// The this. qualifier is needed because the parameter has the same name as the field;
		// without it, the parameter would be assigned to itself.
		this.isDingYue = isDingYue;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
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

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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
