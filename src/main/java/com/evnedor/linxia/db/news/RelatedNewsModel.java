package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 相关阅读: a news item (RelatedResourceGUID) related to the news ResourceGUID; keyed by ID.
 */
@DatabaseTable(tableName = "RelatedNewsModel")
public class RelatedNewsModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * ID is the primary key. ResourceGUID is the news item being read and RelatedResourceGUID the
	 * one to open.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String RelatedResourceGUID;
	@DatabaseField
	private String Title;

	public String getRelatedResourceGUID() {
		return RelatedResourceGUID;
	}

	public String getTitle() {
		return Title;
	}
}
