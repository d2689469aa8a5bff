/*
 * ORMLite table of video channels, keyed by ID, with full getters and setters so callers can build
 * rows by hand. It has the same columns as VideoMoreChannelModel and VideoUserChannelModel, but
 * each class is its own table, so moving a channel between them means copying fields across.
 */
package com.evnedor.linxia.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 视频频道, keyed by ID.
 */
@DatabaseTable(tableName = "MediaChanne")
public class MediaChanne implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The channel ID is the primary key, so saving a channel with an existing ID refers to the
	 * same row.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String ImageUrl;
	@DatabaseField
	private String AdID;
	@DatabaseField
	private String NewCount;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getAdID() {
		return AdID;
	}

	public void setAdID(String adID) {
		AdID = adID;
	}

	public String getNewCount() {
		return NewCount;
	}

	public void setNewCount(String newCount) {
		NewCount = newCount;
	}
}
