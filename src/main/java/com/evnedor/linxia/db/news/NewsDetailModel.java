/*
 * Maps nineteen string columns, keyed by ID. CommentNum has the only setter, so all other values
 * arrive by reflection, as when ORMLite reads a row. ResourceFlag is the one column without a
 * getter.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 新闻详情, keyed by ID.
 */
@DatabaseTable(tableName = "NewsDetailModel")
public class NewsDetailModel implements Serializable {
	private static final long serialVersionUID = 1L;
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
	/**
	 * Stored and loaded, but it has no getter here.
	 */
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
	@DatabaseField
	private String CreateTime;
	/**
	 * Kept apart from CreateTime as the text given. Nothing here compares the two.
	 */
	@DatabaseField
	private String UpdateTime;
	@DatabaseField
	private String SubTitle;
	@DatabaseField
	private String Content;
	@DatabaseField
	private String CommentNum;
	/**
	 * A string flag, so readers compare its value as text.
	 */
	@DatabaseField
	private String IsComment;
	@DatabaseField
	private String NewsGetGoodPoint;
	/**
	 * A plain column, not a foreign key, so no theme row is checked or loaded with it.
	 */
	@DatabaseField
	private String ThemeID;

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

	public String getSubTitle() {
		return SubTitle;
	}

	public String getContent() {
		return Content;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	/**
	 * Changes the comment count only in memory. The stored row changes only if the object is then
	 * saved through its DAO.
	 */
	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public String getIsComment() {
		return IsComment;
	}

	public String getNewsGetGoodPoint() {
		return NewsGetGoodPoint;
	}

	public String getThemeID() {
		return ThemeID;
	}
}
