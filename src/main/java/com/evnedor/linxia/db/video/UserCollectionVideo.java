package com.evnedor.linxia.db.video;

import java.io.Serializable;

/**
 * A video the user collected: ID is the collection record, ID2 the video's GUID.
 */
public class UserCollectionVideo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;
	private String ID2;
	private String MediaID;
	private String MediaChannelName;
	private String Name;
	private String UploadDate;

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

	public String getMediaID() {
		return MediaID;
	}

	public void setMediaID(String mediaID) {
		MediaID = mediaID;
	}

	public String getMediaChannelName() {
		return MediaChannelName;
	}

	public void setMediaChannelName(String mediaChannelName) {
		MediaChannelName = mediaChannelName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getUploadDate() {
		return UploadDate;
	}

	public void setUploadDate(String uploadDate) {
		UploadDate = uploadDate;
	}
}
