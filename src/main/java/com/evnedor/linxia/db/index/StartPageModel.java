/*
 * Maps a start-page setting to the ORMLite table StartPageModel: ID is the primary key and isShow
 * a plain text column. The class is Serializable.
 */
package com.evnedor.linxia.db.index;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 启动页设置model
 */
@DatabaseTable(tableName = "StartPageModel")
public class StartPageModel implements Serializable {

    @DatabaseField(id = true)
    private String ID; // --启动页ID
    /**
     * Stored and read as a String with no conversion.
     */
    @DatabaseField
    private String isShow;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }
}
