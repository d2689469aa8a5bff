package com.evnedor.linxia.activity.zhibo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 直播间详情 cache table, keyed by ID.
 */
@DatabaseTable(tableName = "ModelZhiboDetail")
public class ModelZhiboDetail {
	/**
	 * Primary key: the table holds at most one cached row per ID.
	 */
	@DatabaseField(id = true)
	private String ID;
}
