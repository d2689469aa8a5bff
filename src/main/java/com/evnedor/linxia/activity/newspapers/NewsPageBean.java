/*
 * An ORMLite entity whose only column is the ID primary key, which is also the only value it
 * exposes.
 */
package com.evnedor.linxia.activity.newspapers;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 电子报版面 cache table, keyed by ID.
 */
@DatabaseTable(tableName = "NewsPageBean")
public class NewsPageBean {
	@DatabaseField(id = true)
	private String ID;

	public String getID() {
		return ID;
	}
}
