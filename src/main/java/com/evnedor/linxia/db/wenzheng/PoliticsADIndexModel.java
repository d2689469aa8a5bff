package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 问政首页广告 cache table, keyed by ID.
 */
@DatabaseTable(tableName = "PoliticsADIndexModel")
public class PoliticsADIndexModel {
	/**
	 * Only the key column is mapped, so rows hold nothing but IDs.
	 */
	@DatabaseField(id = true)
	private String ID;
}
