/*
 * Holds the request URL, int code and message name for each of three index news feeds, and the int
 * and string that share a name stem belong together.
 */
package com.evnedor.linxia.base;

/**
 * The explicit public static final modifiers only restate what every interface field already is.
 */
public interface IndexAPI extends API {
    //首页列表(上拉)
    public static final String API_INDEX_LIST_URL = "http://gd.portal.example/interface/IndexAPI.ashx?action=GetIndexListShangla";

    public static final int INDEX_LIST_API = 100;
    public static final String INDEX_LIST_MESSAGE = "com.evnedor.linxia.index.list.message";

    //子新闻列表(上拉)
    public static final String API_INDEX_NEWS_LIST_URL = "http://gd.portal.example/interface/NewsChildAPI.ashx?action=GetNewsChildUpList";

    public static final int INDEX_NEWS_LIST_API = 101;
    public static final String INDEX_NEWS_LIST_MESSAGE = "com.evnedor.linxia.index.news.list.message";

    //首页新闻列表
    public static final String CJ_API_INDEX_NEWS_LIST_URL = "http://gd.portal.example//interface/AppCSIndexAPI.ashx?action=GetChangjiangAPI";

    public static final int CJ_INDEX_NEWS_LIST_API = 10001;
    public static final String CJ_INDEX_NEWS_LIST_MESSAGE = "com.evnedor.linxia.index.new.news.list.message";
}
