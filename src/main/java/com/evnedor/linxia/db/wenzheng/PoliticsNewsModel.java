/*
 * Maps one row of the PoliticsNewsModel table through ORMLite, with the text key NewsID and six
 * text columns that declare an empty-string schema default. Apart from an empty finalize, the
 * class has only plain getters and setters.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PoliticsNewsModel")
public class PoliticsNewsModel {
    /**
     * NewsID is the primary key: ORMLite's id-based calls such as queryForId and deleteById select
     * the row by it, and it must be unique in the table.
     */
    @DatabaseField(id = true)
    private String NewsID;
    @DatabaseField(defaultValue = "")
    private String NewsResourceGUID;
    @DatabaseField(defaultValue = "")
    private String NewsCreateTime;
    @DatabaseField(defaultValue = "")
    private String NewsTitle;
    @DatabaseField(defaultValue = "")
    private String NewsSummary;
    /**
     * The URL is stored exactly as set; nothing here checks that it is well formed or non-null.
     */
    @DatabaseField(defaultValue = "")
    private String NewsSmallPicUrl;
    @DatabaseField(defaultValue = "")
    private String NewsChID;

    @Override
    public void finalize() throws Throwable {

    }

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getNewsResourceGUID() {
        return NewsResourceGUID;
    }

    public void setNewsResourceGUID(String newsResourceGUID) {
        NewsResourceGUID = newsResourceGUID;
    }

    public String getNewsCreateTime() {
        return NewsCreateTime;
    }

    public void setNewsCreateTime(String newsCreateTime) {
        NewsCreateTime = newsCreateTime;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsSummary() {
        return NewsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        NewsSummary = newsSummary;
    }

    public String getNewsSmallPicUrl() {
        return NewsSmallPicUrl;
    }

    public void setNewsSmallPicUrl(String newsSmallPicUrl) {
        NewsSmallPicUrl = newsSmallPicUrl;
    }

    public String getNewsChID() {
        return NewsChID;
    }

    public void setNewsChID(String newsChID) {
        NewsChID = newsChID;
    }
}
