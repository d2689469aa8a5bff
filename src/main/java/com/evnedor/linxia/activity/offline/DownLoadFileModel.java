/*
 * An ORMLite entity with plain getters and setters. Every column is a String, so the defaults are
 * the texts "0" and "false", and callers must parse them.
 */
package com.evnedor.linxia.activity.offline;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 离线下载任务. Keyed by name (the threads look rows up with queryForId(name)); FragmentFinish
 * queries the column isFinish. Size and offset are byte counts as text, "0" until known.
 */
@DatabaseTable(tableName = "DownLoadFileModel")
public class DownLoadFileModel {
	/**
	 * Being the primary key, a name identifies one row; two tasks with the same name cannot be
	 * stored as separate rows.
	 */
	@DatabaseField(id = true)
	private String name;
	@DatabaseField
	private String url;
	@DatabaseField
	private String imgUrl;
	@DatabaseField
	private String path;
	/**
	 * DownLoadFinishAdapter reads this with Double.parseDouble; text that is not a number shows an
	 * empty size there.
	 */
	@DatabaseField
	private String size = "0";
	@DatabaseField
	private String interrupt = "0";
	/**
	 * Stored as text, so queries must compare against the string "true" or "false" rather than a
	 * boolean.
	 */
	@DatabaseField
	private String isFinish = "false";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getInterrupt() {
		return interrupt;
	}

	public void setInterrupt(String interrupt) {
		this.interrupt = interrupt;
	}

	public String getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}
}
