package com.evnedor.linxia.db.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页广告 cache table, keyed by ID.
 */
@DatabaseTable(tableName = "IndexAD")
public class IndexAD {
	/**
	 * The table holds only its key, one row per ID. ORMLite builds rows through the implicit
	 * no-arg constructor.
	 */
	@DatabaseField(id = true)
	private String ID;
}
