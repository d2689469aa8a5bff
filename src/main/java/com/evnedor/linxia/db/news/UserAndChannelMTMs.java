/*
 * Maps the UserAndChannelMTMs table with the same String columns as UserAndChannelMTM, keyed by
 * ID, and adds three list fields that let one object carry nested records: further
 * UserAndChannelMTMs objects, UserAndChannelMTM rows and MySubscribeList entries. Because one list
 * holds this same type, objects can nest to any depth, so code that walks them recursively must
 * stop at null or empty lists. All accessors pass values straight through, and the list getters
 * hand back the very list stored, not a copy.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * Bound to its own table name, separate from UserAndChannelMTM, so the two classes keep separate
 * rows even though their scalar columns match.
 */
@DatabaseTable(tableName = "UserAndChannelMTMs")
public class UserAndChannelMTMs {
    /**
     * Primary key of this table; objects sharing an ID refer to the same stored row.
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
    @DatabaseField
    private String IsHide;
    @DatabaseField
    private String IsTopic;
    @DatabaseField
    private String IsAD;
    @DatabaseField
    private String StID;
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
     * Holds children of the same type, and each child may hold its own list, so the structure is a
     * tree whose depth is set by the data. A null field means no children were set, which differs
     * from an empty list.
     */
    @DatabaseField
    private ArrayList<UserAndChannelMTMs> UserAndChannelMTMList;
    
    /**
     * The field shares its name with the class UserAndChannelMTM, and Java tells them apart by
     * context. Inside this class the bare name in an expression means this field, while in a type
     * position it means the class.
     */
    @DatabaseField
    private ArrayList<UserAndChannelMTM> UserAndChannelMTM;
    
    /**
     * Follows the same pattern as the field above: the name matches the MySubscribeList type, and
     * the field stays null until a setter assigns a list.
     */
    @DatabaseField
    private ArrayList<MySubscribeList> MySubscribeList;
    
    
    
    
    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list.
     */
    public ArrayList<MySubscribeList> getMySubscribeList() {
        return MySubscribeList;
    }

    public void setMySubscribeList(ArrayList<MySubscribeList> mySubscribeList) {
        MySubscribeList = mySubscribeList;
    }

    public ArrayList<UserAndChannelMTMs> getUserAndChannelMTMList() {
        return UserAndChannelMTMList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setUserAndChannelMTMList(
            ArrayList<UserAndChannelMTMs> userAndChannelMTMList) {
        UserAndChannelMTMList = userAndChannelMTMList;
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

    public ArrayList<UserAndChannelMTM> getUserAndChannelMTM() {
        return UserAndChannelMTM;
    }

    public void setUserAndChannelMTM(
            ArrayList<UserAndChannelMTM> userAndChannelMTM) {
        UserAndChannelMTM = userAndChannelMTM;
    }
    



    
}
