/*
 * Maps one row of the WenZhengModel table through ORMLite and is also Serializable and Comparable
 * on ShowOrder. Every column, including times, counts and flags, is stored as text with a
 * single-space schema default, and only the key ID has no default. The class has no logic beyond
 * its accessors and compareTo, so parsing counts, flags or times is left to callers.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, and all of them here are Strings; adding a
 * field of a non-serializable type would make writing an instance throw NotSerializableException.
 */
@DatabaseTable(tableName = "WenZhengModel")
public class WenZhengModel implements Serializable, Comparable<WenZhengModel>{
    /**
     * ID is the primary key that ORMLite uses for id-based lookups, updates and deletes; it has no
     * default and must be unique in the table.
     */
    @DatabaseField(id = true)
    private String ID;
    /**
     * CreateTime is text, so ordering by it follows character order and matches time order only
     * when all values share one fixed-width format.
     */
    @DatabaseField(defaultValue = " ")
    private String CreateTime;
    @DatabaseField(defaultValue = " ")
    private String PoliticsTitle;
    @DatabaseField(defaultValue = " ")
    private String PoliticsContent;
    /**
     * IsPublic, IsReply, IsNoName and IsComment are flags held as strings, and nothing in this
     * class restricts which strings they may hold.
     */
    @DatabaseField(defaultValue = " ")
    private String IsPublic;
    @DatabaseField(defaultValue = " ")
    private String IsReply;
    /**
     * Reply, ReplyTime and ReplyDepartment are separate columns, and setting one does not change
     * the others, so a caller that records a reply must set each one.
     */
    @DatabaseField(defaultValue = " ")
    private String Reply;
    @DatabaseField(defaultValue = " ")
    private String ReplyTime;
    @DatabaseField(defaultValue = " ")
    private String ReplyDepartment;
    @DatabaseField(defaultValue = " ")
    private String Progress;
    /**
     * PoliticsAreaCode and PoliticsAreaName sit side by side with no link enforced here, so
     * changing one leaves the other as it was.
     */
    @DatabaseField(defaultValue = " ")
    private String PoliticsAreaCode;
    @DatabaseField(defaultValue = " ")
    private String PoliticsAreaName;
    // 是否匿名提交
    @DatabaseField(defaultValue = " ")
    private String IsNoName;
    // 用户Guid
    @DatabaseField(defaultValue = " ")
    private String UserGUID;
    // 用户真实姓名
    @DatabaseField(defaultValue = " ")
    private String UserRealName;
    // 用户手机号
    @DatabaseField(defaultValue = " ")
    private String UserPhone;
    // 审核时间
    @DatabaseField(defaultValue = " ")
    private String AuditTime;
    // 审核人ID
    @DatabaseField(defaultValue = " ")
    private String AuditAdminID;
    // CommentCount留言的评论数量
    @DatabaseField(defaultValue = " ")
    private String CommentCount;
    /**
     * IsComment and CommentCount are independent columns, and neither setter updates the other.
     */
    @DatabaseField(defaultValue = " ")
    private String IsComment;
    // 图片Url
    @DatabaseField(defaultValue = " ")
    private String PicUrl;
    // 视频Url
    @DatabaseField(defaultValue = " ")
    private String VideoUrl;
    // 阅读量
    @DatabaseField(defaultValue = " ")
    private String ReadNo;
    /**
     * ShowOrder is the key for compareTo below, and because it is text the resulting order is by
     * characters, not numbers.
     */
    @DatabaseField(defaultValue = " ")
    private String ShowOrder;
    @DatabaseField(defaultValue = " ")
    private String StID;
    @DatabaseField(defaultValue = " ")
    private String Status;
    @DatabaseField(defaultValue = " ")
    private String ReMark;
    /**
     * PoliticsType and PoliticsTypeCombine are stored independently, and nothing here derives the
     * combined value from the type.
     */
    @DatabaseField(defaultValue = " ")
    private String PoliticsType;
    @DatabaseField(defaultValue = " ")
    private String PoliticsTypeCombine;
    // 图片集url
    @DatabaseField(defaultValue = " ")
    private String PicMidUrl;
    // 小图片集url
    @DatabaseField(defaultValue = " ")
    private String PicSmallUrl;
    // 图片数量
    @DatabaseField(defaultValue = " ")
    private String PicCount;
    // 视频数量
    @DatabaseField(defaultValue = " ")
    private String VideoCount;
    /**
     * VideoImageUrl and UploadType, like the count columns above them, are free text; nothing here
     * checks their format or whether they agree with PicCount and VideoCount.
     */
    @DatabaseField(defaultValue = " ")
    private String VideoImageUrl;
    @DatabaseField(defaultValue = " ")
    private String UploadType;
    /**
     * PoliticsType's accessors come before finalize while the rest follow it; the placement does
     * not affect ORMLite, which by default maps the annotated fields rather than the methods.
     */
    public String getPoliticsType() {
        return PoliticsType;
    }

    public void setPoliticsType(String politicsType) {
        PoliticsType = politicsType;
    }

    /**
     * Empty override of Object.finalize that does not call super.finalize, so collecting an
     * instance runs no cleanup.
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

    public String getIsNoName() {
        return IsNoName;
    }

    public void setIsNoName(String isNoName) {
        IsNoName = isNoName;
    }

    public String getUserGUID() {
        return UserGUID;
    }

    public void setUserGUID(String userGUID) {
        UserGUID = userGUID;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String userRealName) {
        UserRealName = userRealName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getAuditAdminID() {
        return AuditAdminID;
    }

    public void setAuditAdminID(String auditAdminID) {
        AuditAdminID = auditAdminID;
    }

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String isComment) {
        IsComment = isComment;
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

    public String getReadNo() {
        return ReadNo;
    }

    public void setReadNo(String readNo) {
        ReadNo = readNo;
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

    public String getPoliticsTypeCombine() {
        return PoliticsTypeCombine;
    }

    public void setPoliticsTypeCombine(String politicsTypeCombine) {
        PoliticsTypeCombine = politicsTypeCombine;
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

    public String getPoliticsAreaName() {
        return PoliticsAreaName;
    }

    public void setPoliticsAreaName(String politicsAreaName) {
        PoliticsAreaName = politicsAreaName;
    }

    public String getUploadType() {
        return UploadType;
    }

    public void setUploadType(String uploadType) {
        UploadType = uploadType;
    }

    /**
     * Returns the raw string, so a caller that needs a number must parse it, and Integer.parseInt
     * throws NumberFormatException on the single-space default.
     */
    public String getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    /**
     * Sorts ascending by ShowOrder text, the opposite direction to ProvinceAreaModel.compareTo.
     */
    @Override
    public int compareTo(WenZhengModel arg0) {
        // Compares by characters, not numbers: "10".compareTo("9") is negative because '1' comes
        // before '9', so the "10" record sorts before the "9" one. A null ShowOrder on either side
        // throws NullPointerException.
        return (this.getShowOrder()).compareTo(arg0.getShowOrder());
    }
}
