package com.evnedor.linxia.db.video;

import java.io.Serializable;

/**
 * A video the user collected: ID is the collection record, ID2 the video's GUID.
 */
public class UserCollectionVideo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Not a table. ID is the collection record and ID2 the video, so swapping them looks up the
	 * wrong thing.
	 */
	private String ID;
	private String ID2;
	private String MediaID;
	private String MediaChannelName;
	private String Name;
	private String UploadDate;

	public String getID() {
		return ID;
	}

	public String getID2() {
		return ID2;
	}

	public String getMediaID() {
		return MediaID;
	}

	public String getMediaChannelName() {
		return MediaChannelName;
	}

	public String getName() {
		return Name;
	}

	public String getUploadDate() {
		return UploadDate;
	}
}
