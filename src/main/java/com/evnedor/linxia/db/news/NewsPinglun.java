/*
 * ORMLite row for a comment keyed by ID, with text columns for author, time, body, avatar and
 * several markers, plus a boolean isShow. Two constructors fill subsets of the fields for building
 * objects in memory, and the no-argument constructor lets ORMLite build rows from queries.
 * toString prints most fields for logging.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "NewsPinglun")
public class NewsPinglun implements Serializable {
    @DatabaseField(id = true)
    private String ID;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String addTime;
    @DatabaseField
    private String content;
    @DatabaseField
    private String headImgUrl;
    @DatabaseField
    private String foolr;
    @DatabaseField
    private String Pf;
    @DatabaseField
    private String Top;
    @DatabaseField
    private String zhiding;
    @DatabaseField
    private String UserNickName;

    public String getZhiding() {
        return zhiding;
    }

    @Override
    public String toString() {
        // Omits UserNickName; every other field appears, with unset ones printed as null, e.g.
        // "Pf=null".
        return "NewsPinglun [ID=" + ID + ", userName=" + userName
                + ", addTime=" + addTime + ", content=" + content
                + ", headImgUrl=" + headImgUrl + ", foolr=" + foolr + ", Pf="
                + Pf + ", Top=" + Top + ", zhiding=" + zhiding + ", zjrz="
                + zjrz + ", isShow=" + isShow + "]";
    }

    public void setZhiding(String zhiding) {
        this.zhiding = zhiding;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String userNickName) {
        UserNickName = userNickName;
    }

    public String getZjrz() {
        return zjrz;
    }

    public void setZjrz(String zjrz) {
        this.zjrz = zjrz;
    }

    /**
     * zjrz is still a column even though it is declared among the methods; ORMLite finds annotated
     * fields wherever they sit in the class.
     */
    @DatabaseField
    private String zjrz;

    /**
     * Leaves foolr, Pf, zhiding, zjrz and UserNickName null; Top and isShow are set here but not
     * by the four-argument constructor.
     */
    public NewsPinglun(String id, String userName, String addTime,
                       String content, String headImgUrl, String Top, boolean isShow) {
        super();
        ID = id;
        this.userName = userName;
        this.addTime = addTime;
        this.content = content;
        this.headImgUrl = headImgUrl;
        this.Top = Top;
        this.isShow = isShow;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * isShow is the only primitive column, so it is never null; objects built by the no-argument
     * or four-argument constructor start with false.
     */
    @DatabaseField
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getFoolr() {
        return foolr;
    }

    public void setFoolr(String foolr) {
        this.foolr = foolr;
    }

    public String getPf() {
        return Pf;
    }

    public void setPf(String pf) {
        Pf = pf;
    }

    public String getTop() {
        return Top;
    }

    public void setTop(String top) {
        Top = top;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * ORMLite builds rows from query results through this no-argument constructor, so it must
     * stay.
     */
    public NewsPinglun() {

    }

    /**
     * Fills only ID, userName, addTime and content; every other String stays null and isShow stays
     * false.
     */
    public NewsPinglun(String ID, String userName, String addTime,
                       String content) {
        super();
        this.ID = ID;
        this.userName = userName;
        this.addTime = addTime;
        this.content = content;
    }

}
