package com.evnedor.linxia.db.video;

import android.text.TextUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 视频频道
 * 
 * 
 */
@DatabaseTable(tableName = "CZVideoChannelModel")
public class CZVideoChannelModel implements Serializable {
	public String getEnChName() {
		return EnChName;
	}
	public void setEnChName(String enChName) {
		EnChName = enChName;
	}
	public String getIsHtml() {
		return IsHtml;
	}
	public void setIsHtml(String isHtml) {
		IsHtml = isHtml;
	}
	public String getChannelUrl() {
		return ChannelUrl;
	}
	public void setChannelUrl(String channelUrl) {
		ChannelUrl = channelUrl;
	}
	public String getIsDel() {
		return IsDel;
	}
	public void setIsDel(String isDel) {
		IsDel = isDel;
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
	/**
	 * Unlike the other channel models, ChannelName here has no canBeNull constraint, so a null
	 * name can be stored.
	 */
	@DatabaseField
	private String EnChName;             //频道英文简称
	@DatabaseField
	private String IsHtml;        //是否生成静态页面

	@DatabaseField
	private String ChannelUrl;
	@DatabaseField
	private String IsDel;
	@DatabaseField
	private String IsShowHome;
	@DatabaseField
	private String IsTopic; // 是否专题
	/**
	 * ID is the ORMLite primary key, so saving a record with an existing ID targets the same row.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ChannelName;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String IsAd;
	@DatabaseField
	private String ShowOrder;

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

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	/**
	 * The finalize override has an empty body and adds no cleanup.
	 */
	@Override
	public void finalize() throws Throwable {
	};
	
	
	/**
	 * equals returns false for null or another type, and compares ID, ChannelName, IsAd,
	 * ImageUrl and ShowOrder allowing nulls. Fields outside those five are ignored, and hashCode is not overridden,
	 * so hash-based collections will not treat equal objects as duplicates.
	 */
	@Override
	public boolean equals(Object o) {

		if (!(o instanceof CZVideoChannelModel)) {
			return false;
		}
		CZVideoChannelModel n = (CZVideoChannelModel) o;

		return TextUtils.equals(ID, n.ID) && TextUtils.equals(ChannelName, n.ChannelName) && TextUtils.equals(IsAd, n.IsAd) && TextUtils.equals(ImageUrl, n.ImageUrl) && TextUtils.equals(ShowOrder, n.ShowOrder);
	}
}
