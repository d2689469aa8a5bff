/*
 * Holds one database row of string fields, mapped by ORMLite to the JournalistInfoModel table and
 * keyed by ID. Every persisted field has a plain getter and setter with no validation or
 * conversion, so whatever string a caller sets is what gets written. ORMLite builds instances
 * through the implicit no-argument constructor and fills the fields directly, so adding a
 * constructor with parameters means keeping a no-argument one beside it. Implementing Serializable
 * lets a whole record travel as one object, and every field is a String, so nothing extra is
 * needed to serialize it.
 */
package com.evnedor.linxia.db.reporter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 记者采编信息表
 * 
 * 
 */
@DatabaseTable(tableName = "JournalistInfoModel")
public class JournalistInfoModel implements Serializable {

	/**
	 * Column names follow the field names exactly, so renaming any annotated field points it at a
	 * different column, and values stored under the old name are no longer read.
	 */
	@DatabaseField
	private String ResourceGUID;
	@DatabaseField
	private String NewsNum;
	@DatabaseField
	private String SubscribeNum;
	@DatabaseField
	private String JournalistCommentNum;
	@DatabaseField
	private String JournalistGUID;
	@DatabaseField
	private String IsMySubscribe;
	/**
	 * Primary key: saves and lookups by ID reach the same row. It is not a generated id, so the
	 * caller must set it before storing.
	 */
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private String RealName;//真实姓名
	@DatabaseField
	private String NickName;//昵称
	@DatabaseField
	private String NewspaperOffice;//所属报社
	@DatabaseField
	private String JournalistIcon;//头像
	@DatabaseField
	private String JournalistPhone;//电话
	@DatabaseField
	private String JournalistEmail;//邮箱
	@DatabaseField
	private String JournalistAddress;//地址
	@DatabaseField
	private String JournalistWeiXin;//微信
	@DatabaseField
	private String JournalistQQ;//QQ
	/**
	 * Stored as text like every field here, so a caller that needs a number must parse it and
	 * handle a null or non-numeric value.
	 */
	@DatabaseField
	private String GetGoodPoint;//点赞数
	@DatabaseField
	private String StID;
	@DatabaseField
	private String Status;//状态
	@DatabaseField
	private String ReMark;//备注
	
	
	public String getResourceGUID() {
		return ResourceGUID;
	}

	public void setResourceGUID(String resourceGUID) {
		ResourceGUID = resourceGUID;
	}

	public String getNewsNum() {
		return NewsNum;
	}

	public void setNewsNum(String newsNum) {
		NewsNum = newsNum;
	}

	public String getSubscribeNum() {
		return SubscribeNum;
	}

	public void setSubscribeNum(String subscribeNum) {
		SubscribeNum = subscribeNum;
	}

	public String getJournalistCommentNum() {
		return JournalistCommentNum;
	}

	public void setJournalistCommentNum(String journalistCommentNum) {
		JournalistCommentNum = journalistCommentNum;
	}

	public String getJournalistGUID() {
		return JournalistGUID;
	}

	public void setJournalistGUID(String journalistGUID) {
		JournalistGUID = journalistGUID;
	}

	

	public String getIsMySubscribe() {
		return IsMySubscribe;
	}

	/**
	 * The parameter has the same name as the field, so the this. prefix is what makes the
	 * assignment reach the field. Without it the field would silently stay unchanged.
	 */
	public void setIsMySubscribe(String IsMySubscribe) {
		this.IsMySubscribe = IsMySubscribe;
	}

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

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getNewspaperOffice() {
		return NewspaperOffice;
	}

	public void setNewspaperOffice(String newspaperOffice) {
		NewspaperOffice = newspaperOffice;
	}

	public String getJournalistIcon() {
		return JournalistIcon;
	}

	public void setJournalistIcon(String journalistIcon) {
		JournalistIcon = journalistIcon;
	}

	public String getJournalistPhone() {
		return JournalistPhone;
	}

	public void setJournalistPhone(String journalistPhone) {
		JournalistPhone = journalistPhone;
	}

	public String getJournalistEmail() {
		return JournalistEmail;
	}

	public void setJournalistEmail(String journalistEmail) {
		JournalistEmail = journalistEmail;
	}

	public String getJournalistAddress() {
		return JournalistAddress;
	}

	public void setJournalistAddress(String journalistAddress) {
		JournalistAddress = journalistAddress;
	}

	public String getJournalistWeiXin() {
		return JournalistWeiXin;
	}

	public void setJournalistWeiXin(String journalistWeiXin) {
		JournalistWeiXin = journalistWeiXin;
	}

	public String getJournalistQQ() {
		return JournalistQQ;
	}

	public void setJournalistQQ(String journalistQQ) {
		JournalistQQ = journalistQQ;
	}

	public String getGetGoodPoint() {
		return GetGoodPoint;
	}

	public void setGetGoodPoint(String getGoodPoint) {
		GetGoodPoint = getGoodPoint;
	}

	public String getStID() {
		return StID;
	}

	public void setStID(String stID) {
		StID = stID;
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

	/**
	 * Empty public override of Object.finalize, so garbage collection runs no cleanup for this
	 * object.
	 */
	@Override
	public void finalize() throws Throwable {
	}

}
