package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻评论 cache table. DataHelper keys its DAO by Integer, so the id is generated.
 */
@DatabaseTable(tableName = "NewsCommentModel")
public class NewsCommentModel {
	/**
	 * Generated by the database on create; leave it at 0 for new rows.
	 */
	@DatabaseField(generatedId = true)
	private int id;
}
