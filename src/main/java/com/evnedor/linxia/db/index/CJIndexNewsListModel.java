/*
 * Maps fifteen string columns with ORMLite, keyed by ID. It has getters for twelve of them and no
 * setters at all, so values arrive only by reflection, as when ORMLite reads a row. Every count
 * and flag is text and must be parsed by the code that displays it.
 */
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
	/**
	 * ID, ChID and RPID have no getters. They are stored and loaded but cannot be read through
	 * this class.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String Title;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String SmallPicUrl;
	/**
	 * Kept as one string. This class does not split it into separate names.
	 */
	@DatabaseField
	private String UploadPicNames;
	@DatabaseField
	private String ResourceCSS;
	@DatabaseField
	private String ResourceFlag;
	@DatabaseField
	private String CreateTime;
	/**
	 * NewsGetGoodPoint and FakeReadNo are text, so parse them before counting or comparing. Either
	 * may be null if the row left it empty.
	 */
	@DatabaseField
	private String NewsGetGoodPoint;
	@DatabaseField
	private String FakeReadNo;
	@DatabaseField
	private String ChID;
	@DatabaseField
	private String RPID;
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String ResourceType;
	@DatabaseField
	private String ResourceUrl;

	public String getTitle() {
		return Title;
	}

	public String getSummary() {
		return Summary;
	}

	public String getSmallPicUrl() {
		return SmallPicUrl;
	}

	public String getUploadPicNames() {
		return UploadPicNames;
	}

	public String getResourceCSS() {
		return ResourceCSS;
	}

	public String getResourceFlag() {
		return ResourceFlag;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getNewsGetGoodPoint() {
		return NewsGetGoodPoint;
	}

	public String getFakeReadNo() {
		return FakeReadNo;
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
