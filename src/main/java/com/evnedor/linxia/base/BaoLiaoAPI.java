/*
 * Endpoints for the Revelation handlers, each built from COMMON_URL, with a parallel set of
 * message names and int codes that receivers match on. URLs, messages and codes sit in separate
 * blocks, so adding an operation means adding an entry to each block. The URLs use the Interface/
 * and interface/ prefixes as written.
 */
package com.evnedor.linxia.base;

public interface BaoLiaoAPI extends API {
	String API_BAOLIAO_INSERT_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationManagementAPI.ashx?action=InsertRevelation";
	String API_BAOLIAO_GOODTOP_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationCommentAPI.ashx?action=DingRevelationComment";
	String API_BAOLIAO_MY_BAOLIAO_URL = COMMON_URL
			+ "Interface/RevelationManagementAPI.ashx?action=GetRevelationListByUserGUID";
	String API_BAOLIAO_DEL_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationManagementAPI.ashx?action=DelRevelation";
	String API_BAOLIAO_COMM_BAOLIAO_URL_DOWN = COMMON_URL
			+ "interface/RevelationCommentAPI.ashx?action=GetUp";
	/**
	 * The two whole-list URLs differ only in action, GetRevelationListShangLa versus
	 * GetRevelationListXiaLa; callers append paging parameters.
	 */
	String API_BAOLIAO_ALL_BAOLIAO_UP_URL = COMMON_URL
			+ "Interface/RevelationManagementAPI.ashx?action=GetRevelationListShangLa";
	String API_BAOLIAO_ALL_BAOLIAO_DOWN_URL = COMMON_URL
			+ "Interface/RevelationManagementAPI.ashx?action=GetRevelationListXiaLa";
	String API_BAOLIAO_DETAIL_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID";
	String API_BAOLIAO_ADDCOMM_BAOLIAO_URL = COMMON_URL
			+ "interface/RevelationCommentAPI.ashx?action=InsertContent";

	String BAOLIAO_COMM_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.comm_baoliao.message";
	String BAOLIAO_ALL_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.all_baoliao.message";
	String BAOLIAO_MY_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.my_baoliao.message";
	String BAOLIAO_DEL_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.del_baoliao.message";
	String BAOLIAO_DETAIL_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.detail_baoliao.message";
	String BAOLIAO_GOODTOP_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.goodstop_baoliao.message";
	String BAOLIAO_INSERT_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.insert_baoliao.message";
	String BAOLIAO_ADDCOMM_BAOLIAO_MESSAGE = "com.evnedor.linxia.baoliao.addcomm_baoliao.message";
	String BAOLIAO_ALL_BAOLIAO_DOWN_MESSAGE = "com.evnedor.linxia.baoliao.all_baoliao_down.message";
	String BAOLIAO_CLASS_MESSAGE = "com.evnedor.linxia.baoliao.class.message";

	/**
	 * Codes run from 201 to 210 but skip 207, which is AppUploadAPI's UPDATE_VERSION__API, so this
	 * block and AppUploadAPI don't collide.
	 */
	int BAOLIAO_COMM_BAOLIAO__API = 205;
	int BAOLIAO_ALL_BAOLIAO__API = 201;
	int BAOLIAO_MY_BAOLIAO__API = 202;
	int BAOLIAO_DEL_BAOLIAO__API = 203;
	int BAOLIAO_DETAIL_BAOLIAO__API = 204;
	int BAOLIAO_GOODTOP_BAOLIAO__API = 209;
	int BAOLIAO_INSERT_BAOLIAO__API = 208;
	int BAOLIAO_ADDCOMM_BAOLIAO__API = 206;
	int BAOLIAO_ALL_BAOLIAO_DOWN_API = 210;

	/**
	 * 311 stands apart from the 201 to 210 block, and neither this code nor its message has a URL
	 * in this interface.
	 */
	int BAOLIAO_CLASS_API = 311;

}
