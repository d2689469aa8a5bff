/*
 * Maps one row of the ORMLite table AreaModel, with ID as the primary key and the other six
 * columns created with a single-space default. With no columnName given, each column takes its
 * field's name. Getters and setters store and return values unchanged, and nothing here checks the
 * parent link or the status codes.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地区实体类
 * 
 */
@DatabaseTable(tableName = "AreaModel")
public class AreaModel {

	/**
	 * As the ORMLite id field, ID is what lookups and updates by id use; it is not generated, so
	 * it must be set before a row is created, and a create with an ID already stored fails on the
	 * key.
	 */
	@DatabaseField(id = true)
	private String ID;

	/**
	 * 地区名称
	 */
	@DatabaseField(defaultValue = " ")
	private String PoliticsAreaName;

	/**
	 * 上级标识符(顶级为：0）
	 */
	@DatabaseField(defaultValue = " ")
	private String ParentID;

	/**
	 * 英文缩写 
	 */
	@DatabaseField(defaultValue = " ")
	private String EnName;

	/**
	 * 排序号
	 */
	@DatabaseField(defaultValue = " ")
	private String ShowOrder;

	/**
	 * 状态(0使用 1不使用)
	 */
	@DatabaseField(defaultValue = " ")
	private String Status;

	/**
	 * 备注
	 */
	@DatabaseField(defaultValue = " ")
	private String ReMark;

	/**
	 * Empty override: finalizing an instance runs no cleanup of its own and never throws.
	 */
	@Override
	public void finalize() throws Throwable {

	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getPoliticsAreaName() {
		return PoliticsAreaName;
	}

	public void setPoliticsAreaName(String politicsAreaName) {
		PoliticsAreaName = politicsAreaName;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public String getEnName() {
		return EnName;
	}

	public void setEnName(String enName) {
		EnName = enName;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getReMark() {
		return ReMark;
	}

	public void setReMark(String reMark) {
		ReMark = reMark;
	}

}
