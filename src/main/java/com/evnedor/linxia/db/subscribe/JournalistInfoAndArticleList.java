/*
 * ORMLite table caching articles from the journalists the user follows, with one row per article.
 * Its columns match JournalistArticleListModel field for field, but this copy is persisted and
 * read only through getters. ORMLite sets the fields by reflection, so there are no setters.
 */
package com.evnedor.linxia.db.subscribe;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An article of a journalist the user follows (我的订阅), keyed by ID.
 */
@DatabaseTable(tableName = "JournalistInfoAndArticleList")
public class JournalistInfoAndArticleList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The article ID is the primary key, so storing the same article twice targets one row, and a
	 * plain create with a stored ID fails.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String ChID;
	@DatabaseField
	private String RPID;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceFlag;
	@DatabaseField
	private String ResourceUrl;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String SmallPicUrl;
	@DatabaseField
	private String SourceForm;
	/**
	 * The times are stored as text columns, so any SQL ordering on CreateTime or UpdateTime
	 * compares strings, not timestamps; it only sorts by time if the server format is fixed-width.
	 */
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String UpdateTime;

	public String getID() {
		return ID;
	}

	public String getChID() {
		return ChID;
	}

	public String getRPID() {
		return RPID;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public String getTitle() {
		return Title;
	}

	public String getSummary() {
		return Summary;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public String getSourceForm() {
		return SourceForm;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}
}
