/*
 * ORMLite row for a subscription entry keyed by ID. It holds channel data much like the channel
 * models, plus parent, status, subscribe, media and remark columns, all as private Strings behind
 * plain getters and setters. It has no equals or hashCode override, so two instances are equal
 * only if they are the same object. Unlike the channel models it does not implement Serializable.
 * With no constructor declared, the implicit no-argument one lets ORMLite build rows.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "MySubscribeList")
public class MySubscribeList {
    /**
     * ID is the only key; no column is declared NOT NULL, so any other field may be stored as
     * null.
     */
    @DatabaseField(id = true)
    private String ID;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String ChannelName;
    @DatabaseField
    private String ImageUrl;
    /**
     * ParentID holds another entry's ID as text; no foreign key is declared, so the database does
     * not check that it points to an existing row.
     */
    @DatabaseField
    private String ParentID;
    @DatabaseField
    private String IsHide;
    @DatabaseField
    private String IsTopic;
    @DatabaseField
    private String IsAD;
    @DatabaseField
    private String StID;
    /**
     * ShowOrder is text, so ordering by this column in SQL is lexical: "10" sorts before "9"
     * unless callers parse it as a number first.
     */
    @DatabaseField
    private String ShowOrder;
    @DatabaseField
    private String IsShowHome;
    @DatabaseField
    private String PicPath;
    @DatabaseField
    private String VideoUrl;
    @DatabaseField
    private String NewsRandomNum;
    @DatabaseField
    private String NativeRandomNum;
    @DatabaseField
    private String Status;
    @DatabaseField
    private String ReMark;
    @DatabaseField
    private String IsDel;
    /**
     * Ishtml differs in case from IsHtml in the channel models; ORMLite takes the field name as
     * the column name by default, so this column is named Ishtml.
     */
    @DatabaseField
    private String Ishtml;
    @DatabaseField
    private String ChannelUrl;
    /**
     * IsSubscribe is a String, not a boolean, so checks must compare text and allow for null.
     */
    @DatabaseField
    private String IsSubscribe;
    /**
     * Getters return the stored reference and setters assign it without checks, so null and empty
     * strings pass straight through.
     */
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
    public String getChannelName() {
        return ChannelName;
    }
    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }
    public String getImageUrl() {
        return ImageUrl;
    }
    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
    public String getParentID() {
        return ParentID;
    }
    public void setParentID(String parentID) {
        ParentID = parentID;
    }
    public String getIsHide() {
        return IsHide;
    }
    public void setIsHide(String isHide) {
        IsHide = isHide;
    }
    public String getIsTopic() {
        return IsTopic;
    }
    public void setIsTopic(String isTopic) {
        IsTopic = isTopic;
    }
    public String getIsAD() {
        return IsAD;
    }
    public void setIsAD(String isAD) {
        IsAD = isAD;
    }
    public String getStID() {
        return StID;
    }
    public void setStID(String stID) {
        StID = stID;
    }
    public String getShowOrder() {
        return ShowOrder;
    }
    public void setShowOrder(String showOrder) {
        ShowOrder = showOrder;
    }
    public String getIsShowHome() {
        return IsShowHome;
    }
    public void setIsShowHome(String isShowHome) {
        IsShowHome = isShowHome;
    }
    public String getPicPath() {
        return PicPath;
    }
    public void setPicPath(String picPath) {
        PicPath = picPath;
    }
    public String getVideoUrl() {
        return VideoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
    public String getNewsRandomNum() {
        return NewsRandomNum;
    }
    public void setNewsRandomNum(String newsRandomNum) {
        NewsRandomNum = newsRandomNum;
    }
    public String getNativeRandomNum() {
        return NativeRandomNum;
    }
    public void setNativeRandomNum(String nativeRandomNum) {
        NativeRandomNum = nativeRandomNum;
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
    public String getIsDel() {
        return IsDel;
    }
    public void setIsDel(String isDel) {
        IsDel = isDel;
    }
    public String getIshtml() {
        return Ishtml;
    }
    public void setIshtml(String ishtml) {
        Ishtml = ishtml;
    }
    public String getChannelUrl() {
        return ChannelUrl;
    }
    public void setChannelUrl(String channelUrl) {
        ChannelUrl = channelUrl;
    }
    public String getIsSubscribe() {
        return IsSubscribe;
    }
    public void setIsSubscribe(String isSubscribe) {
        IsSubscribe = isSubscribe;
    }
}
