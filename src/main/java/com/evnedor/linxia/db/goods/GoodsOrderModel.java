/*
 * Holds one goods order as text fields. These cover the goods it refers to, quantity and prices,
 * order and payment state, delivery details, buyer and contact information, and display fields
 * such as picture, summary, comment count and star total. It implements Serializable and has no
 * persistence annotations. No field is computed from another, and each accessor simply reads or
 * writes its own field. Keeping the fields consistent is up to whoever fills the object.
 */
package com.evnedor.linxia.db.goods;

import java.io.Serializable;

public class GoodsOrderModel implements Serializable{
	private String ID;
	private String CreateTime;
	private String OrderID;
	private String GoodsID;
	private String GoodsName;
	/**
	 * BuyNum, SinglePrice and TotalPrice are independent strings. For example, setting BuyNum to
	 * "3" and SinglePrice to "10" leaves TotalPrice as whatever was last set, not "30".
	 */
	private String BuyNum;
	private String SinglePrice;
	private String TotalPrice;
	/**
	 * Order state and payment state are separate strings, and changing one never updates the
	 * other.
	 */
	private String OrderStatus;
	private String PayStatus;
	private String UserGUID;
	/**
	 * Kept as text rather than a boolean, so any check against it is a string comparison.
	 */
	private String IsRealObject;
	/**
	 * Delivery address and time are free text with no format checks.
	 */
	private String DispatchingAddress;
	private String DispatchingTime;
	private String ContactsPhone;
	private String ContactsPerson;
	private String ReMark;
	private String UserName;
	/**
	 * These goods display fields are held on the order itself, and nothing here keeps them in step
	 * with the goods item's own values.
	 */
	private String GoodsFakePrice;
	private String SmallPicUrl;
	private String Summary;
	/**
	 * CommentCount and TotalStar are stored as strings with no parsing, so a null or non-numeric
	 * value only surfaces where a caller converts it.
	 */
	private String CommentCount;
	private String TotalStar;
	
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
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getGoodsID() {
		return GoodsID;
	}
	public void setGoodsID(String goodsID) {
		GoodsID = goodsID;
	}
	
	public String ContactsPerson() {
		return GoodsName;
	}
	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}
	public String getGoodsName() {
		return GoodsName;
	}
	public String getBuyNum() {
		return BuyNum;
	}
	public void setBuyNum(String buyNum) {
		BuyNum = buyNum;
	}
	public String getSinglePrice() {
		return SinglePrice;
	}
	public void setSinglePrice(String singlePrice) {
		SinglePrice = singlePrice;
	}
	public String getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
	public String getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	public String getPayStatus() {
		return PayStatus;
	}
	public void setPayStatus(String payStatus) {
		PayStatus = payStatus;
	}
	public String getUserGUID() {
		return UserGUID;
	}
	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}
	public String getIsRealObject() {
		return IsRealObject;
	}
	public void setIsRealObject(String isRealObject) {
		IsRealObject = isRealObject;
	}
	public String getDispatchingAddress() {
		return DispatchingAddress;
	}
	public void setDispatchingAddress(String dispatchingAddress) {
		DispatchingAddress = dispatchingAddress;
	}
	public String getDispatchingTime() {
		return DispatchingTime;
	}
	public void setDispatchingTime(String dispatchingTime) {
		DispatchingTime = dispatchingTime;
	}
	public String getContactsPhone() {
		return ContactsPhone;
	}
	public void setContactsPhone(String contactsPhone) {
		ContactsPhone = contactsPhone;
	}
	public String getContactsPerson() {
		return ContactsPerson;
	}
	public void setContactsPerson(String contactsPerson) {
		ContactsPerson = contactsPerson;
	}
	public String getReMark() {
		return ReMark;
	}
	public void setReMark(String reMark) {
		ReMark = reMark;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getGoodsFakePrice() {
		return GoodsFakePrice;
	}
	public void setGoodsFakePrice(String goodsFakePrice) {
		GoodsFakePrice = goodsFakePrice;
	}
	/**
	 * Empty public override, so collecting an instance runs no cleanup.
	 */
	@Override
	public void finalize() throws Throwable {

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
	public String getCommentCount() {
		return CommentCount;
	}
	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}
	public String getTotalStar() {
		return TotalStar;
	}
	public void setTotalStar(String totalStar) {
		TotalStar = totalStar;
	}

	
}
