/*
 * Groups a theme's ID and title with its list of NewsThemeListModel entries. It is not an ORMLite
 * table. The fields are public and the getter returns the stored list itself, so changes through
 * the field or the getter affect the same list.
 */
package com.evnedor.linxia.db.news;

import java.util.ArrayList;

public class NewsThemeAndUserMTM {
    public String getThemeID() {
        return ThemeID;
    }

    public void setThemeID(String themeID) {
        ThemeID = themeID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getThemeTitle() {
        return ThemeTitle;
    }

    public void setThemeTitle(String themeTitle) {
        ThemeTitle = themeTitle;
    }

    public ArrayList<NewsThemeListModel> getThemeContent() {
        return ThemeContent;
    }

    public void setThemeContent(ArrayList<NewsThemeListModel> themeContent) {
        ThemeContent = themeContent;
    }

    public String ThemeID;
    public String ID;
    public String ThemeTitle;
    public ArrayList<NewsThemeListModel> ThemeContent;
}
