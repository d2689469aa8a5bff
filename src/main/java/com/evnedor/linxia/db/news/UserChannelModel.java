/*
 * Maps a channel row of the UserChannelModel table, keyed by ID, with ChannelName declared NOT
 * NULL, and defines equality over a chosen subset of columns. It is Serializable, so instances can
 * be passed whole through Java serialization.
 */
package com.evnedor.linxia.db.news;

import android.text.TextUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "UserChannelModel")
public class UserChannelModel implements Serializable {

	@DatabaseField(id = true)
	private String ID;
	/**
	 * canBeNull = false makes ORMLite create this column as NOT NULL, so storing a model with a
	 * null ChannelName fails; equals below also depends on this field being set.
	 */
	@DatabaseField(canBeNull = false)
	private String ChannelName;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String IsAd;
	@DatabaseField
	private String ShowOrder;

	@DatabaseField
	private String IsTopic;

	@DatabaseField
	private String IsShowHome;

	@DatabaseField
	private String IsDel;

	@DatabaseField
	private String ChannelUrl;
	
	@DatabaseField
	private String IsHtml;
	
	@DatabaseField
    private String EnChName;
	
	

	
	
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

	@Override
	public void finalize() throws Throwable {
	}

	/**
	 * Two models are equal when ID and ChannelName match by String.equals and IsAd, ImageUrl and
	 * ShowOrder match by TextUtils.equals, which also counts two nulls as equal. IsTopic,
	 * IsShowHome, IsDel, ChannelUrl, IsHtml and EnChName are ignored, so models that differ only
	 * there compare equal, for example in List.contains or List.remove. The argument must be a
	 * non-null UserChannelModel, and this object's ID and ChannelName must be set.
	 */
	@Override
	public boolean equals(Object o) {
		UserChannelModel n = (UserChannelModel) o;

		if (this.ID.equals(n.ID) && this.ChannelName.equals(n.ChannelName)
				&& TextUtils.equals(this.IsAd, n.IsAd) && TextUtils.equals(this.ImageUrl, n.ImageUrl)
				&& TextUtils.equals(this.ShowOrder, n.ShowOrder)) {
			return true;
		} else {
			return false;
		}
	}
}
