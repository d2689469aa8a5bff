/*
 * Carries sixteen string fields, each with a getter that returns the field and a setter that
 * stores the argument as given. No method validates, trims or converts anything, so null, empty or
 * malformed values pass straight through to whatever reads the object. There is no constructor of
 * its own, so a new instance starts with every field null until its setter is called.
 */
package com.evnedor.linxia.db.wenzheng;

/**
 * 添加问政的Model
 * 
 *
 */

public class AddWenzhengModel {

	private String StID;

	private String PoliticsTitle;

	private String PoliticsContent;

	private String UserGUID;

	private String UserPhone;

	private String PoliticsType;

	private String PoliticsTypeOne;

	private String PoliticsTypeTwo;

	/**
	 * Kept as a String rather than a boolean, so the flag holds whatever text the caller sets and
	 * has to be compared as text.
	 */
	private String IsNoName;

	private String PoliticsAreaCode;

	private String UserRealName;

	private String PicUrl;

	private String VideoUrl;

	private String UploadType;

	/**
	 * The date stays in whatever text form the caller supplies; nothing here parses it or checks
	 * its format.
	 */
	private String FileDate;

	private String sign;

	/**
	 * Empty override: when the collector finalizes an instance nothing extra runs, and the
	 * Throwable declared on the signature is never thrown from this body.
	 */
	@Override
	public void finalize() throws Throwable {

	}

	public String getStID() {
		return StID;
	}

	/**
	 * The parameter has exactly the field's name, so the this. prefix is what sends the assignment
	 * to the field; without it the parameter would be assigned to itself and StID would stay
	 * unchanged.
	 */
	public void setStID(String StID) {
		this.StID = StID;
	}

	public String getPoliticsTitle() {
		return PoliticsTitle;
	}

	public void setPoliticsTitle(String politicsTitle) {
		PoliticsTitle = politicsTitle;
	}

	public String getPoliticsContent() {
		return PoliticsContent;
	}

	public void setPoliticsContent(String politicsContent) {
		PoliticsContent = politicsContent;
	}

	public String getUserGUID() {
		return UserGUID;
	}

	public void setUserGUID(String userGUID) {
		UserGUID = userGUID;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getPoliticsType() {
		return PoliticsType;
	}

	public void setPoliticsType(String politicsType) {
		PoliticsType = politicsType;
	}

	public String getPoliticsTypeOne() {
		return PoliticsTypeOne;
	}

	public void setPoliticsTypeOne(String politicsTypeOne) {
		PoliticsTypeOne = politicsTypeOne;
	}

	public String getPoliticsTypeTwo() {
		return PoliticsTypeTwo;
	}

	public void setPoliticsTypeTwo(String politicsTypeTwo) {
		PoliticsTypeTwo = politicsTypeTwo;
	}

	public String getIsNoName() {
		return IsNoName;
	}

	public void setIsNoName(String isNoName) {
		IsNoName = isNoName;
	}

	public String getPoliticsAreaCode() {
		return PoliticsAreaCode;
	}

	public void setPoliticsAreaCode(String politicsAreaCode) {
		PoliticsAreaCode = politicsAreaCode;
	}

	public String getUserRealName() {
		return UserRealName;
	}

	public void setUserRealName(String userRealName) {
		UserRealName = userRealName;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getUploadType() {
		return UploadType;
	}

	public void setUploadType(String uploadType) {
		UploadType = uploadType;
	}

	public String getFileDate() {
		return FileDate;
	}

	public void setFileDate(String fileDate) {
		FileDate = fileDate;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Same shadowing as setStID: this.sign is needed because the parameter is also named sign.
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

}
