/*
 * An ORMLite table mapping with a single string primary-key column, ID, and no other columns.
 */
package com.evnedor.linxia.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 点赞记录 table, keyed by ID.
 */
@DatabaseTable(tableName = "GoodPointModel")
public class GoodPointModel {
	@DatabaseField(id = true)
	private String ID;
}
