/*
 * A Serializable bean for one theme news item. It has fifteen string fields, each with a getter
 * and none with a setter, so values arrive only by reflection or deserialization.
 */
package com.evnedor.linxia.db.news;

import java.io.Serializable;

/**
 * One news item of a followed theme (element of NewsThemeAndUserMTM.ThemeContent).
 */
public class NewsThemeListModel implements Serializable {
	/**
	 * Fixed at 1. Keep it when adding fields so that earlier serialized instances still load.
	 */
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
	/**
	 * A third time string beside CreateTime and UpdateTime, kept as the text given.
	 */
	private String AuditTime;
	private String ChannelName;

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

	public String getAuditTime() {
		return AuditTime;
	}

	public String getChannelName() {
		return ChannelName;
	}
}
