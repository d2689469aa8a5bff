/*
 * ORMLite maps this class to the ZhanDianInfo table, one row per station with its uid, collect
 * flag and names.
 */
package com.evnedor.linxia.db.bus;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用于本地存储站点收藏
 * */
@DatabaseTable(tableName = "ZhanDianInfo")
public class ZhanDianInfo {
	@DatabaseField
	private String uid;
	/**
	 * A new instance starts with false until setCollect is called.
	 */
	@DatabaseField
	private boolean isCollect;
	/**
	 * As the id column, station must be set before a save, and it identifies the row for id-based
	 * queries, updates and deletes, so one station value has at most one row.
	 */
	@DatabaseField(id = true)
	private String station;//编号
	@DatabaseField
	private String names;
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public boolean isCollect() {
		return isCollect;
	}
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
	public String getStation() {
		return station;
	}
	public void setStation(String station) {
		this.station = station;
	}
	public String getNames() {
		return names;
	}
	public void setNames(String names) {
		this.names = names;
	}
	
	
}
