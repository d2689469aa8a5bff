package com.evnedor.linxia.db.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 首页资讯 row, keyed by ID.
 */
@DatabaseTable(tableName = "CJIndexNewsListModel")
public class CJIndexNewsListModel implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String SmallPicUrl;
	@DatabaseField
	private String UploadPicNames;
	@DatabaseField
	private String ResourceCSS;
	@DatabaseField
	private String ResourceFlag;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String NewsGetGoodPoint;
	@DatabaseField
	private String FakeReadNo;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceUrl;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	public String getUploadPicNames() {
		return UploadPicNames;
	}

	public void setUploadPicNames(String uploadPicNames) {
		UploadPicNames = uploadPicNames;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public void setResourceCSS(String resourceCSS) {
		ResourceCSS = resourceCSS;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public void setResourceFlag(String resourceFlag) {
		ResourceFlag = resourceFlag;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getNewsGetGoodPoint() {
		return NewsGetGoodPoint;
	}

	public void setNewsGetGoodPoint(String newsGetGoodPoint) {
		NewsGetGoodPoint = newsGetGoodPoint;
	}

	public String getFakeReadNo() {
		return FakeReadNo;
	}

	public void setFakeReadNo(String fakeReadNo) {
		FakeReadNo = fakeReadNo;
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
}
