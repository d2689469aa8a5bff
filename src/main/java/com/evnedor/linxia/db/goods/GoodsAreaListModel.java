/*
 * Four string columns mapped by ORMLite, with ID as the primary key. A second row with an ID that
 * is already stored cannot be inserted; it has to be an update.
 */
package com.evnedor.linxia.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 商城地区, keyed by ID; GoodsHttpService replaces all rows on each load.
 */
@DatabaseTable(tableName = "GoodsAreaListModel")
public class GoodsAreaListModel implements Serializable {
	/**
	 * Fixed at 1 so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	@DatabaseField(id = true)
	private String ID;
	/**
	 * No column names are given in the annotations, so each column takes its field's name.
	 * Renaming a field renames its column.
	 */
	@DatabaseField
	private String AreaCode;
	@DatabaseField
	private String AreaName;
	@DatabaseField
	private String ParentCode;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getParentCode() {
		return ParentCode;
	}

	public void setParentCode(String parentCode) {
		ParentCode = parentCode;
	}
}
