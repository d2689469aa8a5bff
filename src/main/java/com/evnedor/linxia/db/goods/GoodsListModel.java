/*
 * Summarises one goods item both as an ORMLite row of the GoodsListModel table and as a
 * Serializable object, which lets it sit inside GoodsDetailModel's other-goods array. ID is the
 * primary key. AreaName and PayOrders have no DatabaseField annotation, so they are never written
 * to the table and come back null on rows read from it. The remaining fields are annotated
 * columns, and every accessor reads or writes its field directly.
 */
package com.evnedor.linxia.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "GoodsListModel")
public class GoodsListModel implements Serializable{
	/**
	 * Serialized instances stay readable only while this value is unchanged.
	 */
	private static final long serialVersionUID = 1736138233065871179L;
	/**
	 * This is the primary key column, so it must be set before a save, and it identifies the row
	 * for updates and deletes.
	 */
	@DatabaseField(id = true)
	private String ID;
	/**
	 * Not annotated, so AreaName lives only in memory or in serialized copies.
	 */
	private String AreaName;
	@DatabaseField
	private String GoodsName;
	@DatabaseField
	private String Summary;
	@DatabaseField
	private String SmallPicUrl;
	@DatabaseField
	private String GoodsFakePrice;
	@DatabaseField
	private String SellPrice;
	@DatabaseField
	private String GoodsType;
	@DatabaseField
	private String GoodsNo;
	@DatabaseField
	private String ProducterName;
	@DatabaseField
	private String GoodsFlag;
	@DatabaseField
	private String GoodsTag;
	@DatabaseField
	private String BeginDate;
	@DatabaseField
	private String EndDate;
	@DatabaseField
	private String Latitude;
	@DatabaseField
	private String Longitude;
	@DatabaseField
	private String Address;
	/**
	 * Also unannotated, so this value is kept when the object is serialized but dropped when it is
	 * saved to the table.
	 */
	private String PayOrders;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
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
	public String getGoodsFakePrice() {
		return GoodsFakePrice;
	}
	public void setGoodsFakePrice(String goodsFakePrice) {
		GoodsFakePrice = goodsFakePrice;
	}
	public String getSellPrice() {
		return SellPrice;
	}
	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}
	public String getGoodsType() {
		return GoodsType;
	}
	public void setGoodsType(String goodsType) {
		GoodsType = goodsType;
	}
	public String getGoodsNo() {
		return GoodsNo;
	}
	public void setGoodsNo(String goodsNo) {
		GoodsNo = goodsNo;
	}
	public String getProducterName() {
		return ProducterName;
	}
	public void setProducterName(String producterName) {
		ProducterName = producterName;
	}
	public String getGoodsFlag() {
		return GoodsFlag;
	}
	public void setGoodsFlag(String goodsFlag) {
		GoodsFlag = goodsFlag;
	}
	public String getGoodsTag() {
		return GoodsTag;
	}
	public void setGoodsTag(String goodsTag) {
		GoodsTag = goodsTag;
	}
	public String getBeginDate() {
		return BeginDate;
	}
	public void setBeginDate(String beginDate) {
		BeginDate = beginDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * Empty public override, so no cleanup runs when an instance is collected.
	 */
	@Override
	public void finalize() throws Throwable {

	}
	public String getPayOrders() {
		return PayOrders;
	}
	public void setPayOrders(String payOrders) {
		PayOrders = payOrders;
	}
	/**
	 * Static accessor for the serialVersionUID constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	
}
