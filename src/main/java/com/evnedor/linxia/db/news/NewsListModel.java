/*
 * Maps sixteen string columns and one array column, keyed by ID. Photos is the array, stored as a
 * single serialized value. Most columns have setters, but ResourceFlag, ResourceUrl, SmallPicUrl,
 * GetGoodPoint and Photos have getters only. Those values arrive by reflection, as when ORMLite
 * reads a row.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 新闻列表 row, keyed by ID and cached per channel (queried by ChID). Photos holds the pictures of a
 * picture set and is stored serialized.
 */
@DatabaseTable(tableName = "NewsListModel")
public class NewsListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The primary key. Creating a second row with an ID already in the table fails, so re-saving
	 * an entry has to update or create-or-update it.
	 */
	@DatabaseField(id = true)
	private String ID;
	/**
	 * Has a setter, so a caller can tag an entry with a channel before saving it.
	 */
	@DatabaseField
	private String ChID;
	@DatabaseField
	private String RPID;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	/**
	 * Along with ResourceUrl, SmallPicUrl, GetGoodPoint and Photos, this field has no setter.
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
	@DatabaseField
	private String UpdateTime;
	@DatabaseField
	private String CommentNum;
	@DatabaseField
	private String GetGoodPoint;
	@DatabaseField
	private String IsComment;
	/**
	 * DataType.SERIALIZABLE makes ORMLite store the whole array as Java-serialized bytes in one
	 * column. The array's elements must therefore be Serializable, and incompatible changes to
	 * NewsPhotoModel can leave old rows unreadable. The column cannot be searched by photo
	 * content.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private NewsPhotoModel[] Photos;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getChID() {
		return ChID;
	}

	public void setChID(String chID) {
		ChID = chID;
	}

	public String getRPID() {
		return RPID;
	}

	public void setRPID(String rPID) {
		RPID = rPID;
	}

	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getResourceType() {
		return ResourceType;
	}

	public void setResourceType(String resourceType) {
		ResourceType = resourceType;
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

	public void setTitle(String title) {
		Title = title;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public String getSourceForm() {
		return SourceForm;
	}

	public void setSourceForm(String sourceForm) {
		SourceForm = sourceForm;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public String getIsComment() {
		return IsComment;
	}

	public void setIsComment(String isComment) {
		IsComment = isComment;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show in this entry. It is null
	 * when no photos were set.
	 */
	public NewsPhotoModel[] getPhotos() {
		return Photos;
	}
}
