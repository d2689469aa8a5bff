package com.evnedor.linxia.db.reporter;

import java.io.Serializable;

/**
 * An article of a journalist.
 */
public class JournalistArticleListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ID;
	private String ChID;
	private String RPID;
	private String ResourceGUID;
	private String ResourceType;
	private String ResourceFlag;
	private String ResourceUrl;
	private String Title;
	private String Summary;
	private String SmallPicUrl;
	private String SourceForm;
	private String CreateTime;
	private String UpdateTime;
	private String CommentNum;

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

	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}

	public String getResourceUrl() {
		return ResourceUrl;
	}

	public void setResourceUrl(String resourceUrl) {
		ResourceUrl = resourceUrl;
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

	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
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
}
