/*
 * Holds one live-video activity record as plain String fields, each with a getter and setter.
 * Nothing is parsed or checked, so times, order, counts and statuses stay in whatever text form
 * they were set, and every field is null until set. PlaybackUrl and LiveResourceUrl keep the
 * replay and live addresses apart, so one record can carry both.
 */
package com.evnedor.linxia.db.livevideo;

/**
 * Description:直播视频页面数据Model
 */
public class LiveActive {


    private String ID; //--主键ID
    private String CreateTime; //--创建时间
    private String ActiveName; //--名称
    private String ActiveType; //--类型
    /**
     * ActiveUrl is stored apart from the two video addresses and is never derived from them.
     */
    private String ActiveUrl; //--转向地址
    private String ActiveContent; //--内容
    private String ActiveLogo; //--显示图标
    /**
     * Held as text: sorting it as strings puts "10" before "9", so order numerically only after
     * parsing.
     */
    private String ShowOrder; //--显示顺序
    private String ActiveMasterPageID; //--默认页面
    /**
     * BeginDate and EndDate are neither compared nor validated here; an EndDate earlier than
     * BeginDate is kept as given.
     */
    private String BeginDate; //--开始时间
    private String EndDate; //--结束时间
    private String AuditTime; //--审核时间
    /**
     * AuditStatus, AuditTime and AuditAdminID are set independently, so nothing here keeps them
     * consistent with each other.
     */
    private String AuditStatus; //--审核状态
    private String AuditAdminID; //--审核人
    private String StID; //--站点Id
    /**
     * ActiveStatus and Status are separate fields with independent setters; setting one leaves the
     * other unchanged.
     */
    private String ActiveStatus; //--状态
    private String Status; //--状态
    private String ReMark; //--备注
    private String AdminID; //--管理员编号
    /**
     * The browse count is a String, so an increment means parsing, adding and writing the text
     * back through setBrowseNum.
     */
    private String BrowseNum; //浏览量
    private String PlaybackUrl;//回看视频地址
    private String LiveResourceUrl;//直播视频地址

    public String getPlaybackUrl() {
        return PlaybackUrl;
    }

    /**
     * These setters name their parameters exactly like the fields, so each assigns through this;
     * without it the parameter would just be assigned to itself.
     */
    public void setPlaybackUrl(String PlaybackUrl) {
        this.PlaybackUrl = PlaybackUrl;
    }

    /**
     * ID is not checked for null or uniqueness; two records may share it.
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

    public String getActiveName() {
        return ActiveName;
    }

    public void setActiveName(String ActiveName) {
        this.ActiveName = ActiveName;
    }

    public String getActiveType() {
        return ActiveType;
    }

    public void setActiveType(String ActiveType) {
        this.ActiveType = ActiveType;
    }

    public String getActiveUrl() {
        return ActiveUrl;
    }

    public void setActiveUrl(String ActiveUrl) {
        this.ActiveUrl = ActiveUrl;
    }

    public String getActiveContent() {
        return ActiveContent;
    }

    public void setActiveContent(String ActiveContent) {
        this.ActiveContent = ActiveContent;
    }

    public String getActiveLogo() {
        return ActiveLogo;
    }

    public void setActiveLogo(String ActiveLogo) {
        this.ActiveLogo = ActiveLogo;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String ShowOrder) {
        this.ShowOrder = ShowOrder;
    }

    public String getActiveMasterPageID() {
        return ActiveMasterPageID;
    }

    public void setActiveMasterPageID(String ActiveMasterPageID) {
        this.ActiveMasterPageID = ActiveMasterPageID;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getAuditStatus() {
        return AuditStatus;
    }

    public void setAuditStatus(String AuditStatus) {
        this.AuditStatus = AuditStatus;
    }

    public String getAuditAdminID() {
        return AuditAdminID;
    }

    public void setAuditAdminID(String AuditAdminID) {
        this.AuditAdminID = AuditAdminID;
    }

    public String getStID() {
        return StID;
    }

    public void setStID(String StID) {
        this.StID = StID;
    }

    public String getActiveStatus() {
        return ActiveStatus;
    }

    public void setActiveStatus(String ActiveStatus) {
        this.ActiveStatus = ActiveStatus;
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

    public String getAdminID() {
        return AdminID;
    }

    public void setAdminID(String AdminID) {
        this.AdminID = AdminID;
    }

    public String getBrowseNum() {
        return BrowseNum;
    }

    public void setBrowseNum(String BrowseNum) {
        this.BrowseNum = BrowseNum;
    }

    public String getLiveResourceUrl() {
        return LiveResourceUrl;
    }

    public void setLiveResourceUrl(String LiveResourceUrl) {
        this.LiveResourceUrl = LiveResourceUrl;
    }
}
