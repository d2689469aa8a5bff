/*
 * Holds the URL, int code and message name for fetching splash images and for comparing them,
 * under codes 100 and 101.
 */
package com.evnedor.linxia.base;

public interface StartPageAPI extends API {
    // 闪屏图
    public String OPENPIC_LIST_API_URL = "http://gd.portal.example/Interface/OpenPicAPI.ashx?action=GetOpenPicByStID";

    int OPENPIC_LIST_API = 100;
    String OPENPIC_LIST_MESSAGE = "com.evnedor.linxia.openpic.list.message";

    // 比较闪屏图
    public String OPENPIC_COMPARE_API_URL = "http://gd.portal.example/interface/CompareAPI.ashx?action=CompareOpenPicData";

    int OPENPIC_COMPARE_API = 101;
    String OPENPIC_COMPARE_MESSAGE = "com.evnedor.linxia.openpic.compare.message";
}
