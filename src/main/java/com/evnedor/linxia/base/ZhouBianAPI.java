/*
 * Holds two triples of request code, URL and message string: 1000 with action
 * GetSurroundChannelsInfo and 1001 with action GetSurroundInfoBySCID, both on the same SurroundAPI
 * handler path.
 */
package com.evnedor.linxia.base;

public interface ZhouBianAPI extends API{
	 /**
     * 获取周边首页滚动数据
     */
    public static final int ZHOUBIAN_LIST_API = 1000;
    public static final String ZHOUBIAN_LIST_URL = "http://api.newsapp.example/Interface/SurroundAPI.ashx.ashx?action=GetSurroundChannelsInfo";
    public static final String ZHOUBIAN_LIST_MESSAGE = "com.evnedor.linxia.zhoubian.list.message";

    /**
     * 根据SCID获取页面数据
     */
    public static final int ZHOUBIAN_INFO_API = 1001;
    public static final String ZHOUBIAN_INFO_URL = "http://api.newsapp.example/Interface/SurroundAPI.ashx.ashx?action=GetSurroundInfoBySCID";
    public static final String ZHOUBIAN_INFO_MESSAGE = "com.evnedor.linxia.zhoubian.info.message";



}
