/*
 * ORMLite row for a news channel keyed by ID. It has the same fields, accessors and equality rules
 * as MoreChannelModel, but lives in its own table and allows a null ChannelName. All values are
 * private Strings, so flag and order fields carry raw text that callers must interpret. Equality
 * and hashing use five columns, so copies of a channel with different URLs or flags are treated as
 * the same entry in collections.
 */
package com.evnedor.linxia.db.news;

import android.text.TextUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Arrays;

@DatabaseTable(tableName = "NewsChannelModel")
public class NewsChannelModel implements Serializable {

    @DatabaseField(id = true)
    private String ID;
    /**
     * Unlike MoreChannelModel, ChannelName has no canBeNull = false, so a channel with a null name
     * is stored without error.
     */
    @DatabaseField
    private String ChannelName;
    @DatabaseField
    private String ImageUrl;
    @DatabaseField
    private String IsAd;
    @DatabaseField
    private String IsShowHome;
    @DatabaseField
    private String IsTopic;
    @DatabaseField
    private String ChannelUrl;
    @DatabaseField
    private String IsHtml;
    @DatabaseField
    private String IsDel;
    /**
     * ShowOrder is text, so comparing two values directly is lexical: "10" comes before "9" unless
     * callers parse it first.
     */
    @DatabaseField
    private String ShowOrder;
    @DatabaseField
    private String EnChName;


    public String getEnChName() {
        return EnChName;
    }

    public void setEnChName(String enChName) {
        this.EnChName = enChName;
    }

    public String getIsHtml() {
        return IsHtml;
    }

    public void setIsHtml(String isHtml) {
        this.IsHtml = isHtml;
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.ChannelUrl = channelUrl;
    }


    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String isDel) {
        this.IsDel = isDel;
    }


    public String getIsShowHome() {
        return IsShowHome;
    }

    public void setIsShowHome(String isShowHome) {
        this.IsShowHome = isShowHome;
    }

    public String getIsTopic() {
        return IsTopic;
    }

    public void setIsTopic(String isTopic) {
        this.IsTopic = isTopic;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        this.ChannelName = channelName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getIsAd() {
        return IsAd;
    }

    public void setIsAd(String isAd) {
        this.IsAd = isAd;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String showOrder) {
        this.ShowOrder = showOrder;
    }

    /**
     * ORMLite needs a no-argument constructor to build rows from query results.
     */
    public NewsChannelModel() {

    }

    @Override
    public void finalize() throws Throwable {

    }

    /**
     * Equality compares only ID, ChannelName, IsAd, ImageUrl and ShowOrder. It returns false for
     * other types and treats null fields as equal only to null. hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewsChannelModel)) return false;
        NewsChannelModel n = (NewsChannelModel) o;
        // All five fields must match: the same ID with ShowOrder "1" against "2" is unequal, while
        // two channels that differ only in ChannelUrl are equal.
        return TextUtils.equals(this.ID, n.ID) && TextUtils.equals(this.ChannelName, n.ChannelName) && TextUtils.equals(this.IsAd, n.IsAd) && TextUtils.equals(this.ImageUrl, n.ImageUrl) && TextUtils.equals(this.ShowOrder, n.ShowOrder);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal channels always hash alike
        // and HashSet or HashMap lookups stay consistent.
        return Arrays.hashCode(new Object[]{ID, ChannelName, IsAd, ImageUrl, ShowOrder});
    }
}
