/*
 * Maps one row of the ORMLite table PoliticsAreaModel, keyed by AreaID, with ten further string
 * columns each created with a single-space default. With no columnName set, each column takes its
 * field's name, so the table's columns carry the Area prefix. Those columns line up one for one
 * with PoliticsChild's fields, with Area in place of Child. Getters and setters store and return
 * values unchanged.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 子地区实体类
 * 
 */
@DatabaseTable(tableName = "PoliticsAreaModel")
public class PoliticsAreaModel {

	/**
	 * The only primary key column: ORMLite uses AreaID for id lookups and updates. It is not
	 * generated, so it has to be filled in before a row is created, and two rows cannot share it.
	 */
	@DatabaseField(id = true)
	private String AreaID;

	/**
	 * 创建时间
	 */
	@DatabaseField(defaultValue = " ")
	private String AreaCreateTime;

	/**
	 * 地区名称
	 */
	@DatabaseField(defaultValue = " ")
	private String AreaPoliticsAreaName;

	/**
	 * 上级标识符(顶级为：0）
	 */
	@DatabaseField(defaultValue = " ")
	private String AreaParentID;

	/**
	 * 英文缩写
	 */
	@DatabaseField(defaultValue = " ")
	private String AreaEnName;

	/**
	 * 选中开关（0否 1是） 是否选中隶属区域标识
	 */
	@DatabaseField(defaultValue = " ")
	private String AreaIsChoose;

	/**
	 * 排序号
	 */
	@DatabaseField(defaultValue = " ")
	private String AreaShowOrder;

	/** 状态(0使用 1不使用) **/
	@DatabaseField(defaultValue = " ")
	private String AreaStatus;

	/** 站点标识符 **/
	@DatabaseField(defaultValue = " ")
	private String AreaStID;

	/** 备注**/
	@DatabaseField(defaultValue = " ")
	private String AreaReMark;

	/** 小图标**/
	@DatabaseField(defaultValue = " ")
	private String AreaSmallPicUrl;

	/**
	 * Empty override: finalizing an instance runs no cleanup of its own and never throws.
	 */
	@Override
	public void finalize() throws Throwable {

	}

	public String getAreaSmallPicUrl() {
		return AreaSmallPicUrl;
	}

	public void setAreaSmallPicUrl(String areaSmallPicUrl) {
		AreaSmallPicUrl = areaSmallPicUrl;
	}

	public String getAreaID() {
		return AreaID;
	}

	public void setAreaID(String areaID) {
		AreaID = areaID;
	}

	public String getAreaCreateTime() {
		return AreaCreateTime;
	}

	public void setAreaCreateTime(String areaCreateTime) {
		AreaCreateTime = areaCreateTime;
	}

	public String getAreaPoliticsAreaName() {
		return AreaPoliticsAreaName;
	}

	public void setAreaPoliticsAreaName(String areaPoliticsAreaName) {
		AreaPoliticsAreaName = areaPoliticsAreaName;
	}

	public String getAreaParentID() {
		return AreaParentID;
	}

	public void setAreaParentID(String areaParentID) {
		AreaParentID = areaParentID;
	}

	public String getAreaEnName() {
		return AreaEnName;
	}

	public void setAreaEnName(String areaEnName) {
		AreaEnName = areaEnName;
	}

	public String getAreaIsChoose() {
		return AreaIsChoose;
	}

	/**
	 * Stored as given: the 0/1 codes noted on the field are not enforced, so any string, including
	 * null, can be saved.
	 */
	public void setAreaIsChoose(String areaIsChoose) {
		AreaIsChoose = areaIsChoose;
	}

	public String getAreaShowOrder() {
		return AreaShowOrder;
	}

	public void setAreaShowOrder(String areaShowOrder) {
		AreaShowOrder = areaShowOrder;
	}

	public String getAreaStatus() {
		return AreaStatus;
	}

	/**
	 * As with the choose flag, the status codes noted on the field are not checked here; any text
	 * is stored.
	 */
	public void setAreaStatus(String areaStatus) {
		AreaStatus = areaStatus;
	}

	public String getAreaStID() {
		return AreaStID;
	}

	public void setAreaStID(String areaStID) {
		AreaStID = areaStID;
	}

	public String getAreaReMark() {
		return AreaReMark;
	}

	public void setAreaReMark(String areaReMark) {
		AreaReMark = areaReMark;
	}

}
