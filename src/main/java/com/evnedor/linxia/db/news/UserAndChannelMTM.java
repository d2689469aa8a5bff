/*
 * Maps one row of the UserAndChannelMTM table through ORMLite annotations: every column is a
 * String field with a matching getter and setter, and ID is the primary key. The class has no
 * logic of its own. Callers fill it through the setters, or ORMLite fills it by reflection after
 * creating it through the implicit no-argument constructor. UserAndChannelMTMs declares the same
 * columns and holds lists of these objects.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite reads this annotation to bind the class to the named table. No field gives a columnName,
 * so each column takes its field's exact name. Renaming a field here therefore changes the column
 * it maps to, and existing databases would no longer match.
 */
@DatabaseTable(tableName = "UserAndChannelMTM")
public class UserAndChannelMTM {
    /**
     * Primary key: ORMLite uses it for id lookups and updates, so two objects with the same ID
     * address the same row.
     */
    @DatabaseField(id = true)
    private String ID;
    @DatabaseField
    private String CreateTime;
    @DatabaseField
    private String ChannelName;
    @DatabaseField
    private String ImageUrl;
    @DatabaseField
    private String ParentID;
    /**
     * Flag columns such as this one are kept as strings, not booleans. The class neither checks
     * nor converts their values, so whatever text the source supplies is stored as is.
     */
    @DatabaseField
    private String IsHide;
    @DatabaseField
    private String IsTopic;
    @DatabaseField
    private String IsAD;
    @DatabaseField
    private String StID;
    /**
     * Held as text like every other column, so any numeric ordering must parse it first; compared
     * as strings, "10" sorts before "9".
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
    @DatabaseField
    private String Ishtml;

    @DatabaseField
    private String ChannelUrl;
    @DatabaseField
    private String IsSubscribe;
    
    
    
    /**
     * Getters and setters pass the field through unchanged; none trims, validates or defaults a
     * value, so null stays null.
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
