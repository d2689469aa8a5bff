/*
 * Stores one row per collected item, with text columns for titles, type, summary, time and media
 * details. The generated _id is the only key, and it has neither a getter nor a setter.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 收藏: a collected news item or video as the collection screens list it. DataHelper keys its DAO by
 * Integer, so the row key is generated; Id is the collected item's own ID.
 */
@DatabaseTable(tableName = "Collects")
public class Collects {
	/**
	 * The database assigns this key on insert, and ORMLite writes it back into the object. It is 0
	 * in a new object.
	 */
	@DatabaseField(generatedId = true)
	private int _id;
	/**
	 * Id, ID2 and GUID are plain columns with no index or uniqueness, so nothing here stops two
	 * rows for the same item. A duplicate check has to query by Id first.
	 */
	@DatabaseField
	private String Id;
	@DatabaseField
	private String ID2;
	@DatabaseField
	private String GUID;
	/**
	 * The column names follow the field names as written, Collect_tile included. Renaming a field
	 * renames its column, so existing rows lose that value unless the table is migrated.
	 */
	@DatabaseField
	private String Collect_tile;
	@DatabaseField
	private String Collect_type;
	@DatabaseField
	private String Name;
	@DatabaseField
	private String ResourceFlag;
	/**
	 * ResourceType, Type and Collect_type are three separate columns. Setting one leaves the
	 * others unchanged.
	 */
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String Time;
	@DatabaseField
	private String Type;
	@DatabaseField
	private String MediaID;
	/**
	 * MediaID and MediaChannelName are ordinary text columns and may be null when the collected
	 * item set none.
	 */
	@DatabaseField
	private String MediaChannelName;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getID2() {
		return ID2;
	}

	public void setID2(String iD2) {
		ID2 = iD2;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}

	public String getCollect_tile() {
		return Collect_tile;
	}

	public void setCollect_tile(String collect_tile) {
		Collect_tile = collect_tile;
	}

	public String getCollect_type() {
		return Collect_type;
	}

	public void setCollect_type(String collect_type) {
		Collect_type = collect_type;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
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
}
