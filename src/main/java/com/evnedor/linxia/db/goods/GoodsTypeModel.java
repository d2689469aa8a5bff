/*
 * ORMLite maps goods categories to the GoodsTypeModel table, with ID as the primary key.
 * IsTopToIndex and ChildType are not annotated, so they exist only in memory. A category tree
 * built through ChildType is not saved; the stored ParentID column is the only parent link a
 * reloaded row keeps.
 */
package com.evnedor.linxia.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GoodsTypeModel")
public class GoodsTypeModel {
	
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String GoodsTypeName;
	@DatabaseField
	private String IsRec;
	/**
	 * Not annotated, so this value is lost when the row is saved and read back.
	 */
	private String IsTopToIndex;
	@DatabaseField
	private String TypeIcon;
	/**
	 * ShowOrder is a string, so any ordering by it compares text, which puts "10" before "2".
	 */
	@DatabaseField
	private String ShowOrder;
	@DatabaseField
	private String ParentID;
	@DatabaseField
	private String TypeStatus;
	
	/**
	 * Child categories of this node. It may be null, and the getter returns the stored array
	 * itself.
	 */
	private GoodsTypeModel[] ChildType;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getGoodsTypeName() {
		return GoodsTypeName;
	}
	public void setGoodsTypeName(String goodsTypeName) {
		GoodsTypeName = goodsTypeName;
	}
	public String getIsRec() {
		return IsRec;
	}
	public void setIsRec(String isRec) {
		IsRec = isRec;
	}
	public String getIsTopToIndex() {
		return IsTopToIndex;
	}
	public void setIsTopToIndex(String isTopToIndex) {
		IsTopToIndex = isTopToIndex;
	}
	public String getTypeIcon() {
		return TypeIcon;
	}
	public void setTypeIcon(String typeIcon) {
		TypeIcon = typeIcon;
	}
	public String getShowOrder() {
		return ShowOrder;
	}
	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}
	public String getTypeStatus() {
		return TypeStatus;
	}
	public void setTypeStatus(String typeStatus) {
		TypeStatus = typeStatus;
	}
	public GoodsTypeModel[] getChildType() {
		return ChildType;
	}
	public void setChildType(GoodsTypeModel[] childType) {
		ChildType = childType;
	}
	/**
	 * Empty public override, so no cleanup runs on collection.
	 */
	@Override
	public void finalize() throws Throwable {

	}
	
	
}
