/*
 * Mutable holder for one history row. Its fields mirror the PackID, ImgUrl, Title and Time columns
 * without the _id key, and Time is kept as plain text.
 */
package com.evnedor.linxia.activity.video;

/**
 * One watched item of the history table t_history_detail (see HistoryDetailDao).
 */
public class HistoryDetailBeen {
	private String PackID;
	private String ImgUrl;
	private String Title;
	private String Time;

	public String getPackID() {
		return PackID;
	}

	public void setPackID(String packID) {
		PackID = packID;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}
}
