/*
 * ORMLite row for one photo keyed by ID, holding its URL, title, description and creation time,
 * plus RID, which refers to another record as plain text. Fields are private Strings with getters
 * and setters, and the class is Serializable.
 */
package com.evnedor.linxia.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "NewsPhotoModel")
public class NewsPhotoModel implements Serializable {
    /**
     * ID is the primary key, so two stored photos cannot share it.
     */
    @DatabaseField(id = true)
    private String ID;
    @DatabaseField
    private String PhotoUrl;
    /**
     * RID is not declared as a foreign key, so the database does not check that it matches an
     * existing record.
     */
    @DatabaseField
    private String RID;
    @DatabaseField
    private String PhotoTitle;
    @DatabaseField
    private String PhotoDescription;
    /**
     * CreateTime is text, so sorting by it is lexical and gives time order only if every value
     * uses the same fixed-width format.
     */
    @DatabaseField
    private String CreateTime;

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.PhotoUrl = photoUrl;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String rID) {
        this.RID = rID;
    }

    public String getPhotoTitle() {
        return PhotoTitle;
    }

    public void setPhotoTitle(String photoTitle) {
        this.PhotoTitle = photoTitle;
    }

    public String getPhotoDescription() {
        return PhotoDescription;
    }

    public void setPhotoDescription(String photoDescription) {
        this.PhotoDescription = photoDescription;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    @Override
    public void finalize() throws Throwable {

    }
}
