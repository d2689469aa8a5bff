package com.evnedor.linxia.db.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 首页新闻列表 cache table, keyed by ID.
 */
@DatabaseTable(tableName = "IndexNewsListModel")
public class IndexNewsListModel {
	/**
	 * The table holds only its key, one row per ID. ORMLite builds rows through the implicit
	 * no-arg constructor.
	 */
	@DatabaseField(id = true)
	private String ID;
}
