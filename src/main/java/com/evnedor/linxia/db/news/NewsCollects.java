/*
 * Plain holder for a collected news item with no ORMLite annotations, so ORMLite never maps it to
 * a table. It mirrors most GoupItem fields as private Strings with getters and setters. Values are
 * kept as text exactly as set, with no parsing or validation. With no equals or hashCode override,
 * two instances count as equal only if they are the same object.
 */
package com.evnedor.linxia.db.news;

public class NewsCollects {
    /**
     * ID is an ordinary field here, not a key, so nothing prevents two instances from sharing the
     * same value.
     */
    private String ID;
    private String ChID;
    private String ResourceFlag;
    private String UploadPicNames;
    private String IsComment;
    private String ResourceType;
    /**
     * Update, audit and create times stay as raw strings, so any ordering or date arithmetic needs
     * the caller to parse them first.
     */
    private String UpdateTime;
    /**
     * ReadNo is a count held as text; a caller adding to it must parse it and handle null or
     * non-numeric values.
     */
    private String ReadNo;
    /**
     * Latitude and Longitude are strings, so they must be parsed, with null checked, before use as
     * coordinates.
     */
    private String Latitude;
    private String Longitude;
    private String Summary;
    private String ShowOrder;
    private String SmallPicUrl;
    private String AuditTime;
    private String CreateTime;
    private String Title;
    private String ResourceGUID;

    public String getResourceFlag() {
        return ResourceFlag;
    }

    public void setResourceFlag(String resourceFlag) {
        ResourceFlag = resourceFlag;
    }

    public String getUploadPicNames() {
        return UploadPicNames;
    }

    public void setUploadPicNames(String uploadPicNames) {
        UploadPicNames = uploadPicNames;
    }

    public String getChID() {
        return ChID;
    }

    public void setChID(String chID) {
        ChID = chID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String isComment) {
        IsComment = isComment;
    }

    public String getResourceGUID() {
        return ResourceGUID;
    }

    public void setResourceGUID(String resourceGUID) {
        ResourceGUID = resourceGUID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String showOrder) {
        ShowOrder = showOrder;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getReadNo() {
        return ReadNo;
    }

    public void setReadNo(String readNo) {
        ReadNo = readNo;
    }

    public String getSmallPicUrl() {
        return SmallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        SmallPicUrl = smallPicUrl;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String resourceType) {
        ResourceType = resourceType;
    }

    public String getRPID() {
        return RPID;
    }

    public void setRPID(String rPID) {
        RPID = rPID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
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

    /**
     * RPID is declared after the accessors, but field order has no effect: it starts as null like
     * the others, and getRPID and setRPID use it normally.
     */
    private String RPID;
}
