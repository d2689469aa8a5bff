/*
 * Maps one channel row per ID to the VideoChannelModel table through ORMLite, with just five
 * string fields, fewer than the CZVideo channel models carry. Getters and setters pass values
 * through unchanged.
 */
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
@DatabaseTable(tableName = "VideoChannelModel")
public class VideoChannelModel implements Serializable {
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

	/**
	 * Caller-set primary key; this class has no generated id.
	 */
	@DatabaseField(id=true)
	private String ID;
	/**
	 * NOT NULL in the created table, so an object must have a ChannelName before it is saved.
	 */
	@DatabaseField(canBeNull = false)
	private String ChannelName;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String IsAd;
	@DatabaseField
	private String ShowOrder;


	@Override
	public void finalize() throws Throwable {
	};
	
	
	/**
	 * equals compares all five fields, treating two nulls as equal; null input or another
	 * type returns false. hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(Object o) {

		if (!(o instanceof VideoChannelModel)) return false;
		VideoChannelModel n = (VideoChannelModel) o;

		// Example: ShowOrder "1" against "01" makes the objects unequal, since the values are
		// compared as text, not as numbers.
		return TextUtils.equals(ID, n.ID) && TextUtils.equals(ChannelName, n.ChannelName) && TextUtils.equals(IsAd, n.IsAd) && TextUtils.equals(ImageUrl, n.ImageUrl) && TextUtils.equals(ShowOrder, n.ShowOrder);
	}

}
