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
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ID2;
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

	public void setID(String iD) {
		ID = iD;
	}

	public String getID2() {
		return ID2;
	}

	public void setID2(String iD2) {
		ID2 = iD2;
	}

	public String getChannelID() {
		return ChannelID;
	}

	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getMediaUrl() {
		return MediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		MediaUrl = mediaUrl;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public String getUploadDate() {
		return UploadDate;
	}

	public void setUploadDate(String uploadDate) {
		UploadDate = uploadDate;
	}

	public String getIsBest() {
		return IsBest;
	}

	public void setIsBest(String isBest) {
		IsBest = isBest;
	}

	public String getUserTop() {
		return UserTop;
	}

	public void setUserTop(String userTop) {
		UserTop = userTop;
	}

	public String getIsApproved() {
		return IsApproved;
	}

	public void setIsApproved(String isApproved) {
		IsApproved = isApproved;
	}

	public String getIsConverted() {
		return IsConverted;
	}

	public void setIsConverted(String isConverted) {
		IsConverted = isConverted;
	}
}
