/*
 * Maps one row of the PoliticsInfoModel table through ORMLite: the table annotation names the
 * table, each annotated field becomes a text column, and the getters and setters let the DAO and
 * callers fill and read a record. All columns except the key declare an empty-string schema
 * default.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PoliticsInfoModel")
public class PoliticsInfoModel {
    @DatabaseField(defaultValue = "")
    private String PoliticsIsReply;
    /**
     * The count is held as text, so a caller that needs a number must parse it, and
     * Integer.parseInt throws NumberFormatException on any value that is not all digits.
     */
    @DatabaseField(defaultValue = "")
    private String PoliticsCommentNum;
    /**
     * Primary key: ORMLite's id-based calls such as queryForId and deleteById find the row by this
     * string, it must be unique in the table, and unlike the other columns it has no default.
     */
    @DatabaseField(id = true)
    private String PoliticsID;
    @DatabaseField(defaultValue = "")
    private String PoliticsCreateTime;
    @DatabaseField(defaultValue = "")
    private String PoliticsTitle;
    @DatabaseField(defaultValue = "")
    private String PoliticsType;
    @DatabaseField(defaultValue = "")
    private String PoliticsTypeOne;
    @DatabaseField(defaultValue = "")
    private String PoliticsTypeTwo;
    @DatabaseField(defaultValue = "")
    private String PoliticsAreaCode;

    /**
     * Empty override of Object.finalize, so collecting an instance does no extra work.
     */
    @Override
    public void finalize() throws Throwable {

    }

    public String getPoliticsIsReply() {
        return PoliticsIsReply;
    }

    public void setPoliticsIsReply(String politicsIsReply) {
        PoliticsIsReply = politicsIsReply;
    }

    public String getPoliticsCommentNum() {
        return PoliticsCommentNum;
    }

    public void setPoliticsCommentNum(String politicsCommentNum) {
        PoliticsCommentNum = politicsCommentNum;
    }

    public String getPoliticsID() {
        return PoliticsID;
    }

    public void setPoliticsID(String politicsID) {
        PoliticsID = politicsID;
    }

    public String getPoliticsCreateTime() {
        return PoliticsCreateTime;
    }

    public void setPoliticsCreateTime(String politicsCreateTime) {
        PoliticsCreateTime = politicsCreateTime;
    }

    public String getPoliticsTitle() {
        return PoliticsTitle;
    }

    public void setPoliticsTitle(String politicsTitle) {
        PoliticsTitle = politicsTitle;
    }

    public String getPoliticsType() {
        return PoliticsType;
    }

    public void setPoliticsType(String politicsType) {
        PoliticsType = politicsType;
    }

    public String getPoliticsTypeOne() {
        return PoliticsTypeOne;
    }

    public void setPoliticsTypeOne(String politicsTypeOne) {
        PoliticsTypeOne = politicsTypeOne;
    }

    public String getPoliticsTypeTwo() {
        return PoliticsTypeTwo;
    }

    public void setPoliticsTypeTwo(String politicsTypeTwo) {
        PoliticsTypeTwo = politicsTypeTwo;
    }

    public String getPoliticsAreaCode() {
        return PoliticsAreaCode;
    }

    public void setPoliticsAreaCode(String politicsAreaCode) {
        PoliticsAreaCode = politicsAreaCode;
    }

}
