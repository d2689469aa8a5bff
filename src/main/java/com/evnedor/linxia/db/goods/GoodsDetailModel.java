/*
 * Carries the full detail of one goods item as text fields plus two nested arrays: the comments on
 * it, and other goods held as GoodsListModel summaries. It implements Serializable and has no
 * ORMLite annotations, so it is not mapped to a table. All prices, dates and coordinates are plain
 * strings with no parsing or range checks. Every accessor reads or writes its field directly, with
 * no copying or defaults.
 */
package com.evnedor.linxia.db.goods;

import java.io.Serializable;

public class GoodsDetailModel implements Serializable{
	/**
	 * The fixed serialVersionUID keeps earlier serialized forms readable after compatible changes
	 * to the class. Changing it makes those forms fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2235487060059217315L;
	private String ID;
	private String GoodsName;
	private String Summary;
	private String SmallPicUrl;
	/**
	 * GoodsFakePrice and SellPrice are independent strings, and nothing here compares them or
	 * derives one from the other.
	 */
	private String GoodsFakePrice;
	private String SellPrice;
	private String GoodsType;
	private String GoodsNo;
	private String ProducterName;
	private String GoodsFlag;
	private String GoodsTag;
	private String BeginDate;
	private String EndDate;
	/**
	 * Coordinates are stored as text, so an empty or malformed value only fails at the point where
	 * a caller parses it.
	 */
	private String Longitude;
	private String Latitude;
	private String Address;
	private String Phone;
	/**
	 * Pictures is a single string rather than an array, and this class does no splitting of it.
	 */
	private String Pictures;
	private String Notes;
	private String GoodsDetails;
	private String PayOrders;
	private String IsObject;
	private String ReMark;
	private String ProducterSmallPicUrl;
	private String BannerPicUrl;
	private String LinkMan;
	/**
	 * Both arrays stay null until set. Their getters hand back the stored array itself, so
	 * changing an element through a getter's result changes this model.
	 */
	private GoodsCommentModel[] Comments;
	/**
	 * The elements are GoodsListModel, which is itself Serializable, so the other-goods list
	 * travels with this object when it is serialized.
	 */
	private GoodsListModel[] OtherGoods;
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
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getPictures() {
		return Pictures;
	}
	public void setPictures(String pictures) {
		Pictures = pictures;
	}
	public String getNotes() {
		return Notes;
	}
	public void setNotes(String notes) {
		Notes = notes;
	}
	public String getGoodsDetails() {
		return GoodsDetails;
	}
	public void setGoodsDetails(String goodsDetails) {
		GoodsDetails = goodsDetails;
	}
	public GoodsCommentModel[] getComments() {
		return Comments;
	}
	public void setComments(GoodsCommentModel[] comments) {
		Comments = comments;
	}
	public GoodsListModel[] getOtherGoods() {
		return OtherGoods;
	}
	public void setOtherGoods(GoodsListModel[] otherGoods) {
		OtherGoods = otherGoods;
	}

	/**
	 * Public override with an empty body, so garbage collection of an instance runs no cleanup.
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
	public String getIsObject() {
		return IsObject;
	}
	public void setIsObject(String isObject) {
		IsObject = isObject;
	}
	public String getReMark() {
		return ReMark;
	}
	public void setReMark(String reMark) {
		ReMark = reMark;
	}
	public String getProducterSmallPicUrl() {
		return ProducterSmallPicUrl;
	}
	public void setProducterSmallPicUrl(String producterSmallPicUrl) {
		ProducterSmallPicUrl = producterSmallPicUrl;
	}
	public String getBannerPicUrl() {
		return BannerPicUrl;
	}
	public void setBannerPicUrl(String bannerPicUrl) {
		BannerPicUrl = bannerPicUrl;
	}
	public String getLinkMan() {
		return LinkMan;
	}
	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}
	
}
