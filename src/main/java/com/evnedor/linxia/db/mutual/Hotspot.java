/*
 * Holds one hotspot post as String fields, each with a getter and setter: its text, type and
 * status, picture and video addresses, audit details, location, counters, yes-or-no flags, user
 * and expert details and a reply. Nothing is parsed, validated or derived, so every value, numeric
 * or not, stays text and is null until set. Fields are independent, and no setter touches another
 * field.
 */
package com.evnedor.linxia.db.mutual;

/**
 * Description:热点数据Model
 */
public class Hotspot {

    private String ID;// 主键ID
    private String CreateTime;// 创建时间
    private String CooperationTitle;// 协作标题
    private String CooperationContent;// 协作内容
    private String CooperationType;// 协作类型
    /**
     * PicUrl, PicMidUrl and PicSmallUrl are three separate addresses; the mid and small ones are
     * not computed from PicUrl, so each must be set on its own or it stays null.
     */
    private String PicUrl;// 图片地址
    private String PicMidUrl;// 缩略图地址（中）
    private String PicSmallUrl;// 缩略图地址（小）
    /**
     * VideoUrl and VideoImageUrl are separate; the image address is not derived from the video.
     */
    private String VideoUrl;// 视频地址
    private String CooperationStatus;// 协作状态
    /**
     * AuditStatus, AuditTime and AuditAdminID are set one by one, so nothing keeps them in step.
     */
    private String AuditStatus;// 审核状态
    /**
     * The Is* flags (IsRec, IsTop, IsComment, IsAnswer, IsConcern) are Strings, so a check needs a
     * string comparison; a constant-first equals call treats a null flag as not matching.
     */
    private String IsRec;// 是否推荐
    private String IsTop;// 是否置顶
    /**
     * ReadNo, CommentNum, ConcernNum and VideoCount are counts kept as text; to change one, parse
     * it, adjust it and set the new text, handling null and non-numeric values first.
     */
    private String ReadNo;// 阅读数
    private String AuditTime;// 审核时间
    private String AuditAdminID;// 审核人
    /**
     * Longitude and Latitude are kept as text in separate fields; parse both before use and expect
     * either to be null on its own.
     */
    private String Longitude;// 经度
    private String Latitude;// 纬度
    /**
     * UserPhone is held as given, with no format check.
     */
    private String UserPhone;// 手机号
    private String IsComment;// 是否可以评论
    /**
     * ShowOrder is text, so string sorting puts "10" before "9"; parse it before ordering.
     */
    private String ShowOrder;// 显示顺序
    private String IsAnswer;// 是否可以问答
    private String AdminID;// 管理员编号
    private String StID;//  站点Id
    private String Status;// 状态
    private String ReMark;// 备注
    private String CommentNum;// 评论数
    /**
     * ProfessionerID and ProfessionerName are set separately and never checked against each other.
     */
    private String ProfessionerID;// 专家ID
    private String UserName;// 用户名称
    private String UserNickName;// 用户昵称
    private String UserLogo;// 用户头像
    /**
     * Reply is free text stored beside CooperationContent; setting one never changes the other.
     */
    private String Reply;// 回复内容
    private String ConcernNum;// 关注数量
    /**
     * VideoCount sits beside VideoUrl, which holds a single address; nothing here ties the count
     * to that address.
     */
    private String VideoCount;
    private String VideoImageUrl;// 视频截图
    private String ProfessionerName;// 专家名称
    private String IsConcern;// 是否已关注

    /**
     * No field is checked for null, uniqueness or format; ID is passed through as given.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCooperationTitle() {
        return CooperationTitle;
    }

    public void setCooperationTitle(String CooperationTitle) {
        this.CooperationTitle = CooperationTitle;
    }

    public String getCooperationContent() {
        return CooperationContent;
    }

    public void setCooperationContent(String CooperationContent) {
        this.CooperationContent = CooperationContent;
    }

    public String getCooperationType() {
        return CooperationType;
    }

    public void setCooperationType(String CooperationType) {
        this.CooperationType = CooperationType;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getPicMidUrl() {
        return PicMidUrl;
    }

    public void setPicMidUrl(String PicMidUrl) {
        this.PicMidUrl = PicMidUrl;
    }

    public String getPicSmallUrl() {
        return PicSmallUrl;
    }

    public void setPicSmallUrl(String PicSmallUrl) {
        this.PicSmallUrl = PicSmallUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public String getCooperationStatus() {
        return CooperationStatus;
    }

    public void setCooperationStatus(String CooperationStatus) {
        this.CooperationStatus = CooperationStatus;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    /**
     * Returns the flag text exactly as set, or null; there is no default value.
     */
    public String getIsRec() {
        return IsRec;
    }

    public void setIsRec(String IsRec) {
        this.IsRec = IsRec;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String IsTop) {
        this.IsTop = IsTop;
    }

    public String getReadNo() {
        return ReadNo;
    }

    public void setReadNo(String ReadNo) {
        this.ReadNo = ReadNo;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getAuditAdminID() {
        return AuditAdminID;
    }

    public void setAuditAdminID(String AuditAdminID) {
        this.AuditAdminID = AuditAdminID;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String IsComment) {
        this.IsComment = IsComment;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String ShowOrder) {
        this.ShowOrder = ShowOrder;
    }

    public String getAdminID() {
        return AdminID;
    }

    public void setAdminID(String AdminID) {
        this.AdminID = AdminID;
    }

    public String getIsAnswer() {
        return IsAnswer;
    }

    public void setIsAnswer(String IsAnswer) {
        this.IsAnswer = IsAnswer;
    }

    public String getStID() {
        return StID;
    }

    public void setStID(String StID) {
        this.StID = StID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getReMark() {
        return ReMark;
    }

    public void setReMark(String ReMark) {
        this.ReMark = ReMark;
    }

    public String getProfessionerID() {
        return ProfessionerID;
    }

    public void setProfessionerID(String ProfessionerID) {
        this.ProfessionerID = ProfessionerID;
    }

    public String getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(String CommentNum) {
        this.CommentNum = CommentNum;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String UserNickName) {
        this.UserNickName = UserNickName;
    }

    public String getUserLogo() {
        return UserLogo;
    }

    public void setUserLogo(String UserLogo) {
        this.UserLogo = UserLogo;
    }

    public String getReply() {
        return Reply;
    }

    public void setReply(String Reply) {
        this.Reply = Reply;
    }

    public String getConcernNum() {
        return ConcernNum;
    }

    public void setConcernNum(String ConcernNum) {
        this.ConcernNum = ConcernNum;
    }

    public String getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(String VideoCount) {
        this.VideoCount = VideoCount;
    }

    public String getVideoImageUrl() {
        return VideoImageUrl;
    }

    /**
     * The last three setters take lowercase parameters, so the bare field name already refers to
     * the field and no this is needed; the earlier setters, whose parameters share the field
     * names, need this.
     */
    public void setVideoImageUrl(String videoImageUrl) {
        VideoImageUrl = videoImageUrl;
    }

    public String getProfessionerName() {
        return ProfessionerName;
    }

    public void setProfessionerName(String professionerName) {
        ProfessionerName = professionerName;
    }

    public String getIsConcern() {
        return IsConcern;
    }

    public void setIsConcern(String isConcern) {
        IsConcern = isConcern;
    }
}
