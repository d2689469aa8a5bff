/*
 * ORMLite maps this class to the GoodsIndexListModel table, with ID as the primary key and each of
 * its nineteen fields stored as a column. Its fields match GoodsListModel's, plus LinkMan. Unlike
 * in GoodsListModel, AreaName and PayOrders are persisted here, and Serializable is not
 * implemented. Values are raw strings passed in and out unchanged by the accessors.
 */
package com.evnedor.linxia.db.goods;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**首页用于缓存使用*/
@DatabaseTable(tableName = "GoodsIndexListModel")
public class GoodsIndexListModel {
	/**
	 * ID is the primary key, so it must be set before saving, and two rows with the same ID cannot
	 * coexist in the table.
	 */
	@DatabaseField(id = true)
	private String ID; 
	/**
	 * Stored here as a column, whereas GoodsListModel keeps AreaName only in memory.
	 */
	@DatabaseField
	private String AreaName;
	@DatabaseField
	private String Address;
	@DatabaseField
	private String LinkMan;
	@DatabaseField
	private String BeginDate;
	@DatabaseField
	private String EndDate;
	/**
	 * Prices are kept as text exactly as received, so ordering or summing them needs parsing
	 * first.
	 */
	@DatabaseField
	private String GoodsFakePrice;
	@DatabaseField
	private String GoodsFlag;
	@DatabaseField
	private String GoodsName;
	@DatabaseField
	private String GoodsNo;
	@DatabaseField
	private String GoodsTag;
	@DatabaseField
	private String GoodsType;
	/**
	 * Latitude and Longitude are strings, and a null or empty value is stored as it is.
	 */
	@DatabaseField
	private String Latitude;
	@DatabaseField
	private String Longitude;
	@DatabaseField
	private String ProducterName;
	@DatabaseField
	private String SellPrice;
	@DatabaseField
	private String SmallPicUrl;
	/**
	 * Persisted here, unlike the matching field in GoodsListModel, so a cached row keeps this
	 * value after reloading.
	 */
	@DatabaseField
	private String PayOrders;
	@DatabaseField
	private String Summary;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getLinkMan() {
		return LinkMan;
	}
	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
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
	public String getGoodsFakePrice() {
		return GoodsFakePrice;
	}
	public void setGoodsFakePrice(String goodsFakePrice) {
		GoodsFakePrice = goodsFakePrice;
	}
	public String getGoodsFlag() {
		return GoodsFlag;
	}
	public void setGoodsFlag(String goodsFlag) {
		GoodsFlag = goodsFlag;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public String getGoodsNo() {
		return GoodsNo;
	}
	public void setGoodsNo(String goodsNo) {
		GoodsNo = goodsNo;
	}
	public String getGoodsTag() {
		return GoodsTag;
	}
	public void setGoodsTag(String goodsTag) {
		GoodsTag = goodsTag;
	}
	public String getGoodsType() {
		return GoodsType;
	}
	public void setGoodsType(String goodsType) {
		GoodsType = goodsType;
	}
	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public String getProducterName() {
		return ProducterName;
	}
	public void setProducterName(String producterName) {
		ProducterName = producterName;
	}
	public String getSellPrice() {
		return SellPrice;
	}
	public void setSellPrice(String sellPrice) {
		SellPrice = sellPrice;
	}
	public String getSmallPicUrl() {
		return SmallPicUrl;
	}
	public void setSmallPicUrl(String smallPicUrl) {
		SmallPicUrl = smallPicUrl;
	}
	public String getPayOrders() {
		return PayOrders;
	}
	public void setPayOrders(String payOrders) {
		PayOrders = payOrders;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	
}
