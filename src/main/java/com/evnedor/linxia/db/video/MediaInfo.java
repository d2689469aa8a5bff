package com.evnedor.linxia.db.video;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 视频详情 cache table, keyed by ID.
 */
@DatabaseTable(tableName = "MediaInfo")
public class MediaInfo {
	/**
	 * Only the key column is mapped, so rows hold nothing but IDs.
	 */
	@DatabaseField(id = true)
	private String ID;
}
