/*
 * Maps one record to a row of the ORMLite table MyWenzhengModel, with ID as the primary key and
 * every other field a plain column. All values are strings, so any number they hold must be parsed
 * by the reader, as compareTo does for ShowOrder. It is Serializable, so an instance can travel
 * whole through Java serialization, and Comparable, so sorting a list of these goes through
 * compareTo on ShowOrder. Getters and setters store and return values unchanged; ShowOrder is the
 * only field any method reads for its own logic.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 我的问政的实体类
 * 
 * 
 */
@DatabaseTable(tableName = "MyWenzhengModel")
public class MyWenzhengModel implements Serializable,
		Comparable<MyWenzhengModel> {

	@DatabaseField
	private String IsCommentNoName;

	/**
	 * Primary key: ORMLite uses ID for lookups and updates by id. It is not generated, so it must
	 * be set before a row is created, and a create with an ID that is already stored fails on the
	 * key.
	 */
	@DatabaseField(id = true)
	private String ID;

	@DatabaseField
	private String CreateTime;

	@DatabaseField
	private String PoliticsTitle;

	@DatabaseField
	private String PoliticsContent;

	@DatabaseField
	private String PoliticsType;

	@DatabaseField
	private String PoliticsTypeCombine;

	@DatabaseField
	private String PicUrl;

	@DatabaseField
	private String PicMidUrl;

	@DatabaseField
	private String PicSmallUrl;

	/**
	 * Counts are text columns like everything else; a reader that needs a number must parse them,
	 * and nothing here guarantees the text is numeric.
	 */
	@DatabaseField
	private String PicCount;

	@DatabaseField
	private String VideoUrl;

	@DatabaseField
	private String VideoCount;

	@DatabaseField
	private String VideoImageUrl;

	@DatabaseField
	private String IsPublic;

	@DatabaseField
	private String IsReply;

	@DatabaseField
	private String Reply;

	@DatabaseField
	private String ReplyTime;

	@DatabaseField
	private String ReplyDepartment;

	@DatabaseField
	private String Progress;

	@DatabaseField
	private String PoliticsAreaCode;

	@DatabaseField
	private String PoliticsAreaName;

	@DatabaseField
	private String IsNoName;

	@DatabaseField
	private String AuditAdminID;

	@DatabaseField
	private String AuditTime;

	@DatabaseField
	private String IsComment;

	@DatabaseField
	private String UploadType;

	@DatabaseField
	private String ReadNo;

	@DatabaseField
	private String UserGUID;

	@DatabaseField
	private String UserPhone;

	@DatabaseField
	private String CommentCount;

	@DatabaseField
	private String UserRealName;

	/**
	 * The only field compareTo reads, so its content decides the sort order of any list of these
	 * records.
	 */
	@DatabaseField
	private String ShowOrder;

	@DatabaseField
	private String StID;

	@DatabaseField
	private String Status;

	@DatabaseField
	private String ReMark;

	/**
	 * Empty override: finalizing an instance runs no cleanup of its own and never throws.
	 */
	@Override
	public void finalize() throws Throwable {

	}

	public String getIsCommentNoName() {
		return IsCommentNoName;
	}

	public void setIsCommentNoName(String isCommentNoName) {
		IsCommentNoName = isCommentNoName;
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

	public String getPoliticsType() {
		return PoliticsType;
	}

	public void setPoliticsType(String politicsType) {
		PoliticsType = politicsType;
	}

	public String getPoliticsTypeCombine() {
		return PoliticsTypeCombine;
	}

	public void setPoliticsTypeCombine(String politicsTypeCombine) {
		PoliticsTypeCombine = politicsTypeCombine;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getPicMidUrl() {
		return PicMidUrl;
	}

	public void setPicMidUrl(String picMidUrl) {
		PicMidUrl = picMidUrl;
	}

	public String getPicSmallUrl() {
		return PicSmallUrl;
	}

	public void setPicSmallUrl(String picSmallUrl) {
		PicSmallUrl = picSmallUrl;
	}

	public String getPicCount() {
		return PicCount;
	}

	public void setPicCount(String picCount) {
		PicCount = picCount;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getVideoCount() {
		return VideoCount;
	}

	public void setVideoCount(String videoCount) {
		VideoCount = videoCount;
	}

	public String getVideoImageUrl() {
		return VideoImageUrl;
	}

	public void setVideoImageUrl(String videoImageUrl) {
		VideoImageUrl = videoImageUrl;
	}

	public String getIsPublic() {
		return IsPublic;
	}

	public void setIsPublic(String isPublic) {
		IsPublic = isPublic;
	}

	public String getIsReply() {
		return IsReply;
	}

	public void setIsReply(String isReply) {
		IsReply = isReply;
	}

	public String getReply() {
		return Reply;
	}

	public void setReply(String reply) {
		Reply = reply;
	}

	public String getReplyTime() {
		return ReplyTime;
	}

	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}

	public String getReplyDepartment() {
		return ReplyDepartment;
	}

	public void setReplyDepartment(String replyDepartment) {
		ReplyDepartment = replyDepartment;
	}

	public String getProgress() {
		return Progress;
	}

	public void setProgress(String progress) {
		Progress = progress;
	}

	public String getPoliticsAreaCode() {
		return PoliticsAreaCode;
	}

	public void setPoliticsAreaCode(String politicsAreaCode) {
		PoliticsAreaCode = politicsAreaCode;
	}

	public String getPoliticsAreaName() {
		return PoliticsAreaName;
	}

	public void setPoliticsAreaName(String politicsAreaName) {
		PoliticsAreaName = politicsAreaName;
	}

	public String getIsNoName() {
		return IsNoName;
	}

	public void setIsNoName(String isNoName) {
		IsNoName = isNoName;
	}

	public String getAuditAdminID() {
		return AuditAdminID;
	}

	public void setAuditAdminID(String auditAdminID) {
		AuditAdminID = auditAdminID;
	}

	public String getAuditTime() {
		return AuditTime;
	}

	public void setAuditTime(String auditTime) {
		AuditTime = auditTime;
	}

	public String getIsComment() {
		return IsComment;
	}

	public void setIsComment(String isComment) {
		IsComment = isComment;
	}

	public String getUploadType() {
		return UploadType;
	}

	public void setUploadType(String uploadType) {
		UploadType = uploadType;
	}

	public String getReadNo() {
		return ReadNo;
	}

	public void setReadNo(String readNo) {
		ReadNo = readNo;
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

	public String getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(String commentCount) {
		CommentCount = commentCount;
	}

	public String getUserRealName() {
		return UserRealName;
	}

	public void setUserRealName(String userRealName) {
		UserRealName = userRealName;
	}

	public String getShowOrder() {
		return ShowOrder;
	}

	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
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
	 * Natural order is by ShowOrder as a number: "9" sorts before "10", so "1","9","10"
	 * comes out in that order. Values that are not numbers fall back to text order.
	 */
	@Override
	public int compareTo(MyWenzhengModel arg0) {
		// Parses both ShowOrder values directly, so a null on either side throws.
		try {
			// Double.compare orders by value: "1.0" against "1" gives 0, and "2" against "10"
			// gives a negative result. parseDouble also accepts surrounding whitespace and forms
			// such as "1e1" (10) and "NaN", which Double.compare ranks above every other number.
			return Double.compare(Double.parseDouble(ShowOrder),
					Double.parseDouble(arg0.getShowOrder()));
		} catch (NumberFormatException e) {
			// Reached when either side fails to parse, so a single non-numeric value switches that
			// whole comparison to String.compareTo. For example, "2" against "x" compares
			// character codes and is negative, and "10" against "9x" puts "10" first because '1'
			// comes before '9'.
			return ShowOrder.compareTo(arg0.getShowOrder());
		}
	}

}
