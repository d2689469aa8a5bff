/*
 * Maps one row of the ProvinceAreaModel table through ORMLite and also acts as a sortable,
 * serializable value. Besides text columns keyed by ID, it defines compareTo so that sorting a
 * list puts areas in descending ShowOrder string order.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ProvinceAreaModel")
public class ProvinceAreaModel implements Serializable, Comparable<Object> {
    @DatabaseField(id = true)
    private String ID;
    /**
     * Non-key columns here default to a single space in the schema, not the empty string used by
     * PoliticsInfoModel and PoliticsNewsModel, so a blank check must trim first.
     */
    @DatabaseField(defaultValue = " ")
    private String IsChoose;
    @DatabaseField(defaultValue = " ")
    private String PoliticsAreaName;
    @DatabaseField(defaultValue = " ")
    private String ParentID;
    @DatabaseField(defaultValue = " ")
    private String EnName;
    @DatabaseField(defaultValue = " ")
    private String ShowOrder;
    @DatabaseField(defaultValue = " ")
    private String Status;
    @DatabaseField(defaultValue = " ")
    private String ReMark;


    @Override
    public void finalize() throws Throwable {

    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getIsChoose() {
        return IsChoose;
    }

    public void setIsChoose(String isChoose) {
        IsChoose = isChoose;
    }

    public String getPoliticsAreaName() {
        return PoliticsAreaName;
    }

    public void setPoliticsAreaName(String politicsAreaName) {
        PoliticsAreaName = politicsAreaName;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getEnName() {
        return EnName;
    }

    public void setEnName(String enName) {
        EnName = enName;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String showOrder) {
        ShowOrder = showOrder;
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

    /**
     * Casts its argument, so comparing with anything other than a ProvinceAreaModel throws
     * ClassCastException, and a null ShowOrder on either side throws NullPointerException.
     */
    @Override
    public int compareTo(Object arg0) {
        ProvinceAreaModel p = (ProvinceAreaModel) arg0;
        // Compares the argument's ShowOrder with this one's, which reverses the natural order, and
        // compares text, not numbers: with "2" and "10", "2" is greater by characters, so
        // Collections.sort puts the "2" area first.
        return p.getShowOrder().compareTo(this.getShowOrder());
    }
}
