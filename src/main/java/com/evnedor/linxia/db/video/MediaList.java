/*
 * ORMLite table caching video list entries, one row per video keyed by ID. ChannelID groups rows
 * by channel, and ID2 carries a second identifier for the same video. Flags and counts are
 * Strings, so callers compare text values and parse numbers.
 */
package com.evnedor.linxia.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 视频列表 row, keyed by ID and cached per channel (queried by ChannelID). ID2 is the video's GUID;
 * UserTop, IsBest, IsApproved are "True"/"False".
 */
@DatabaseTable(tableName = "MediaList")
public class MediaList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * ID is the only key, so one video listed under two channels keeps only the ChannelID of
	 * whichever copy was saved last.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ID2;
	/**
	 * ChannelID is an ordinary indexed-by-nothing column; queries filter on its exact text.
	 */
	@DatabaseField
	private String ChannelID;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String Detail;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String MediaUrl;
	@DatabaseField
	private String CommentNum;
	@DatabaseField
	private String UploadDate;
	@DatabaseField
	private String IsBest;
	@DatabaseField
	private String UserTop;
	@DatabaseField
	private String IsApproved;
	@DatabaseField
	private String IsConverted;

	public String getID() {
		return ID;
	}

	public String getID2() {
		return ID2;
	}

	public String getName() {
		return Name;
	}

	public String getDetail() {
		return Detail;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getMediaUrl() {
		return MediaUrl;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public String getUploadDate() {
		return UploadDate;
	}

	public String getIsBest() {
		return IsBest;
	}

	public String getUserTop() {
		return UserTop;
	}

	public String getIsApproved() {
		return IsApproved;
	}

	public String getIsConverted() {
		return IsConverted;
	}
}
