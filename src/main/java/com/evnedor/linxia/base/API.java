/*
 * Shared constants: server base addresses, endpoint URLs formed by appending a handler path and
 * action query to COMMON_URL, message-name strings paired with int codes, and common result flags.
 * Subinterfaces extend API and inherit everything here. All fields except the two upload settings
 * are compile-time constants, so the compiler copies their values into each class that uses them,
 * and a change here takes effect only after those classes are recompiled. The upload host and port
 * are read from system properties when the interface is initialized.
 */
package com.evnedor.linxia.base;

public interface API {
	/**
	 * Most URLs in this file are this value plus a handler path and action, e.g. VIDEO_DING_URL is
	 * COMMON_URL + "interface/MediaAPI.ashx?action=DingMedia".
	 */
	public  String COMMON_URL = "http://gd.media.example/";
	/**
	 * Holds the same address as COMMON_URL; among these interfaces only ADAPI's compare URL is
	 * built from it, so changing it moves that endpoint alone.
	 */
	public  String COMMON_URL_ = "http://gd.media.example/";
	
	/**
	 * The TUIJIAN and version-check URLs write StID=0 directly into their query text, so changing
	 * STID does not alter them.
	 */
	public  String STID = "0";

	/*
	 * 常用返回标识
	 */
	public static final int EXCEPTION = 0;
	public static final int SUCCESS = 1;
	public static final int RESPONSE_SUCCESS = 2;
	public static final int SUCCESS_1 = 11;
	public static final int SUCCESS_2 = 111;
	public static final int UNSUCCESS = -1;
	public static final int NODATA = 5;

	/**
	 * ARG0 and ARG1 take 3 and 4, between RESPONSE_SUCCESS (2) and NODATA (5), which keeps every
	 * flag in this group distinct.
	 */
	public static final int ARG0 = 3;
	public static final int ARG1 = 4;

	public static final String sign = "1";
	public static final String DOWN = "DOWN";
	public static final String UP = "UP";

	/**
	 * From here on, each MESSENGER or MESSAGE name is paired with the int code next to it, and the
	 * codes are assigned out of order (GET_WEATHER is 32, SHAKE_GOLD is 29), so the next free
	 * number can't be read off the last entry.
	 */
	public static final String GET_WEATHER_MESSENGER = "com.evnedor.chenzhou.weather.GETWEATHER.message";
	public static final int GET_WEATHER = 32;
	public static final String GET_TEL_PHONE_MESSENGER = "com.evnedor.chenzhou.GET_TEL_PHONE_MESSENGER.message";
	public static final int GET_TEL_PHONE = 50;
	/**
	 * 10000 is above every message code declared in these interfaces; the largest of those is 1003
	 * in ADAPI.
	 */
	public static final int HANDLER_GETDATA_SUCCESS = 10000;
	public static final int HANDLER_GETDATA_ERROR = 0;
	public static final String SHARE_API_MESSENGER = "com.evnedor.chenzhou.SHARE_API_MESSENGER.message";
	public static final int SHARE_API = 62;

	public static final String GET_TEL_INDEXPHONE_MESSENGER = "com.evnedor.chenzhou.GET_TEL_INDEXPHONE_MESSENGER.message";
	public static final int GET_TEL_INDEXPHONE = 51;

	public static final String GET_TELDETAIL_PHONE_MESSENGER = "com.evnedor.chenzhou.GET_TELDETAIL_PHONE_MESSENGER.message";
	public static final int GET_TELDETAIL_PHONE = 52;
	public static final String GET_CHANNEL_MESSENGER = "com.evnedor.chenzhou.GET_CHANNEL_MESSENGER.message";
	public static final int GET_CHANNEL = 53;

	public static final String GET_WEEK_STEP_MESSENGER = "com.evnedor.chenzhou.GET_WEEK_STEP_MESSENGER.message";
	public static final int GET_WEEK_STEP = 49;
	public static final String JOIN_ACTIVITY_MESSENGER = "com.evnedor.chenzhou.JOIN_ACTIVITY_MESSENGER.message";
	public static final int JOIN_ACTIVITY = 48;
	public static final String GET_ACTIVITY_DETAIL_MESSENGER = "com.evnedor.chenzhou.GET_ACTIVITY_DETAIL_MESSENGER.message";
	public static final int GET_ACTIVITY_DETAIL = 47;
	public static final String GET_ACTIVITY_PEDOMETER_MESSENGER = "com.evnedor.chenzhou.GET_ACTIVITY_PEDOMETER_MESSENGER.message";
	public static final int GET_ACTIVITY_PEDOMETER = 46;
	public static final String INSERT_STEP_MESSENGER = "com.evnedor.chenzhou.INSERT_STEP_MESSENGER.message";
	public static final int INSERT_STEP = 45;
	public static final String BIKE_STATION_SEARCH_MESSENGER = "com.evnedor.chenzhou.BIKE_STATION_SEARCH_MESSENGER.message";
	public static final int BIKE_STATION_SEARCH = 54;
	public static final String INSERT_PRAISE_MESSENGER = "com.evnedor.chenzhou.INSERT_PRAISE_MESSENGER.message";
	public static final int INSERT_PRAISE = 44;
	public static final String GET_SEP_RANK_MESSENGER = "com.evnedor.chenzhou.GET_SEP_RANK_MESSENGER.message";
	public static final int GET_SEP_RANK = 43;
	public static final String GET_INDEX_NEWS_MESSENGER = "com.evnedor.chenzhou.GET_INDEX_NEWS_MESSENGER.message";
	public static final int GET_INDEX_NEWS = 42;
	public static final String INSERT_COMMENT_MESSENGER = "com.evnedor.chenzhou.INSERT_COMMENT_MESSENGER.message";
	public static final int INSERT_COMMENT = 41;
	public static final String GET_LIVECOMMENT_MESSENGER = "com.evnedor.chenzhou.GET_LIVECOMMENT_MESSENGER.message";
	public static final int GET_LIVECOMMENT_LIST = 40;
	public static final String GET_ACTIVE_LIST_MESSENGER = "com.evnedor.chenzhou.GET_ACTIVE_LIST_MESSENGER.message";
	public static final int GET_ACTIVE_LIST = 39;
	public static final String GET_LEADER_YEAR_BOOK_MESSENGER = "com.evnedor.chenzhou.GET.LEADER.YEAR.BOOK.MESSENGER.message";
	public static final int GET_LEADER_YEAR_BOOK = 38;
	public static final String GET_LEADER_MESSENGER = "com.evnedor.chenzhou.GET.LEADER.MESSENGER.message";
	public static final int GET_LEADER = 37;
	public static final String GET_POLITICSAREA_MESSENGER = "com.evnedor.chenzhou.GET.POLITICSAREA.MESSENGER.message";
	public static final int GET_POLITICSAREA = 36;
	public static final String GET_INDEX_MESSENGER = "com.evnedor.chenzhou.GET.INDEX.message";
	public static final int GET_INDEX = 35;
	public static final String GET_INDEX_MOKUAI_MESSENGER = "com.evnedor.chenzhou.GET.INDEX_MOKUAI.message";
	public static final int GET_INDEX_MOKUAI = 34;
	public static final String SHAKE_RULE_MESSAGE = "com.evnedor.chenzhou.weather.SHAKERULE.message";
	public static final int SHAKE_RULE = 33;
	public static final String SHAKE_GOLD_MESSAGE = "com.evnedor.chenzhou.yaoyaole.SHAKEGOLD.message";
	public static final int SHAKE_GOLD = 29;
	public static final String SHAKE_PRIZE_MESSAGE = "com.evnedor.chenzhou.yaoyaole.SHAKEPRIZE.message";
	public static final int SHAKE_PRIZE = 30;
	public static final String SEARCH_VIDEO_MESSENGER = "com.evnedor.chenzhou.SEARCH_VIDEO_MESSENGER.message";
	public static final int SEARCH_VIDEO = 60;
	public static final String SEARCH_BUS_STATION_BYNAME_MESSENGER = "com.evnedor.chenzhou.SEARCH_BUS_STATION_BYNAME_MESSENGER.message";
	public static final int SEARCH_BUS_STATION_BYNAME = 59;
	public static final String SEARCH_BUS_STATION_MESSENGER = "com.evnedor.chenzhou.SEARCH_BUS_STATION_MESSENGER.message";
	public static final int SEARCH_BUS_STATION = 58;
	public static final String SEARCH_LINE_DETAIL_MESSENGER = "com.evnedor.chenzhou.SEARCH_LINE_DETAIL_MESSENGER.message";
	public static final int SEARCH_LINE_DETAIL = 57;
	public static final String SEARCH_BUSTICKET_MESSENGER = "com.evnedor.chenzhou.SEARCH_BUSTICKET_MESSENGER.message";
	public static final int SEARCH_BUSTICKET = 61;
	public static final String SEARCH_BUS_LINEMESSENGER = "com.evnedor.chenzhou.SEARCH_BUS_LINEMESSENGER.message";
	public static final int SEARCH_BUS_LINE = 55;
	public static final String SEND_EXCHANGE_MESSENGER = "com.evnedor.chenzhou.yaoyaole.SENDEXCHANGE.message";
	public static final int SEND_EXCHANGE = 31;

	/**
	 * Setting a new password and requesting the code use two different handlers, PhoneRegisterAPI
	 * and PhoneRegisterNewAPI, so moving the registration backend means updating both.
	 */
	public static final String FORGET_PASSWORD_SETNEW = COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneUserUpdateWjPSW";
	public static final String FORGET_GET_TEL_CODE = COMMON_URL
			+ "Interface/PhoneRegisterNewAPI.ashx?action=PhoneRegisterWdAd";

	/*
	 * 注册码
	 */
	public static final String GET_TEL_CODE = COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";

	/*
	 * 提交注册 修改用户信息。
	 */
	public static final String SEND_REGISTER = COMMON_URL
			+ "Interface/PhoneRegisterAPI.ashx?action=PhoneInsertRegister";

	/*
	 * icon地址
	 */
	public static final String ICON_URL = COMMON_URL;
	/*
	 * 获取基本资源的公共地址
	 */
	public static final String COUNT_URL = "http://203.0.113.10:82/BIReport/appimpldb/";

	/*
	 * 日报公共地址
	 */
	public static final String TEMP_URL = COMMON_URL;
	/*
	 * 推荐APP下载地址
	 */
	public static final String TUIJIAN = COMMON_URL
			+ "/interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=5&sign=1";

	public static final String YUE_LI_URL = COMMON_URL
			+ "Interface/ReadAndUserMTMAPI.ashx?action=GetDownList";

	/**
	 * PRTOCOL_URL, SHARE_URL_PR, ICON_URL, TEMP_URL and THEME_URL all hold the bare COMMON_URL, so
	 * callers append their own path.
	 */
	public static final String PRTOCOL_URL = COMMON_URL;
	public static final String SHARE_URL_PR = COMMON_URL;
	/**
	 * Callers append the guid, e.g. abc123 gives COMMON_URL + "Share/Shares.aspx?guid=abc123";
	 * nothing here encodes it, so the value must already be valid in a query string.
	 */
	public static final String SHARE_URL_GUID = COMMON_URL + "Share/Shares.aspx?guid=";

	/*
	 * 主题apk
	 */
	public static final String THEME_URL = COMMON_URL;

	public static final String VIDEO_INSERT_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=InsertMediaInfo";
	/*
	 * 视频频道url
	 */
	public static final String VIDEO_CHANNE_URL = COMMON_URL
			+ "interface/MediaChannels.ashx?action=GetMediaChannelsList";

	/**
	 * These two list URLs differ only in their action value; callers append any channel or paging
	 * parameters.
	 */
	public static final String VIDEO_LIST_XIALA_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetDataByChannelIDXiaLa";
	public static final String VIDEO_LIST_SHANGLA_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetDataByChannelIDShangLa";
	public static final String VIDEO_DING_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=DingMedia";
	public static final String VIDEO_CAI_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=CaiMedia";
	public static final String VIDEO_COMMENTS_XIALA_URL = COMMON_URL
			+ "interface/MediaCommentAPI.ashx?action=GetMediaCommentList";
	public static final String VIDEO_COMMENTS_SHANGLA_URL = COMMON_URL
			+ "interface/MediaCommentAPI.ashx?action=GetMediaCommentListShangla";
	public static final String VIDEO_COMMENTS_INSERT_URL = COMMON_URL
			+ "interface/MediaCommentAPI.ashx?action=InsertMediaComment";
	public static final String VIDEO_DELETE_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=DelMedia";
	public static final String VIDEO_MY_UPLOAD_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetVideoListbyUserGUID";
	public static final String VIDEO_SEARCH_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetVideoListbySearch";
	public static final String VIDEO_DETAIL_URL = COMMON_URL
			+ "interface/MediaAPI.ashx?action=GetVideoInfobyId";

	/**
	 * Video message names share the chenzhou.setting prefix and use codes 9 to 28 with gaps; a new
	 * code must avoid every value already used in API and its subinterfaces.
	 */
	public static final String VIDEO_LIST_MESSAGE = "com.evnedor.chenzhou.setting.VideoList.message";
	public static final int VIDEO_LIST_API = 10;

	public static final String VIDEO_DETAIL_MESSAGE = "com.evnedor.chenzhou.setting.VideoDetail.message";
	public static final int VIDEO_DETAIL_API = 11;

	public static final String VIDEO_CHANNE_MESSAGE = "com.evnedor.chenzhou.setting.VideoChanne.message";
	public static final int VIDEO_CHANNE_API = 9;

	public static final String VIDEO_INSERT_MESSAGE = "com.evnedor.chenzhou.setting.VIDEOINSERT.message";
	public static final int VIDEO_INSERT_API = 26;
	public static final String VIDEO_SEARCH_MESSAGE = "com.evnedor.chenzhou.setting.VIDEOSEARCH.message";
	public static final int VIDEO_SEARCH_API = 28;

	public static final String VIDEO_DING_MESSAGE = "com.evnedor.chenzhou.setting.VideoDing.message";
	public static final int VIDEO_DING_API = 17;

	/**
	 * Message names are compared as exact strings, case included, so receivers should reference
	 * the constant rather than retype it.
	 */
	public static final String VIDEO_CAI_MESSAGE = "com.evnedor.chenzhou.setting.VideocCai.message";
	public static final int VIDEO_CAI_API = 16;

	public static final String VIDEO_COMMENTS_SHANGLA_MESSAGE = "com.evnedor.chenzhou.setting.VideoCommentsShangLa.message";
	public static final int VIDEO_COMMENTS_SHANGLA_API = 18;

	public static final String VIDEO_COMMENTS_XIALA_MESSAGE = "com.evnedor.chenzhou.setting.VideoCommentsXiaLa.message";
	public static final int VIDEO_COMMENTS_XIALA_API = 19;

	public static final String VIDEO_INSERT_COMMENTS_MESSAGE = "com.evnedor.chenzhou.setting.VideoiNSERTComments.message";
	public static final int VIDEO_INSERT_COMMENTS_API = 20;

	public static final String VIDEO_MY_UPLOAD_MESSAGE = "com.evnedor.chenzhou.setting.MYUPLOADVIDEO.message";
	public static final int VIDEO_MY_UPLOAD_API = 21;

	/**
	 * Uploads use this host and port directly instead of COMMON_URL, so moving the web server does
	 * not move uploads. The settings linxia.upload.host and linxia.upload.port point them elsewhere
	 * (tests and the start: at the backend replacement on this machine).
	 */
	public static final String UPLOAD_FILE_IP_ADDRESS = System.getProperty("linxia.upload.host", "203.0.113.20");
	/**
	 * Integer.getInteger falls back to 8888 when the property is missing or is not a valid
	 * integer; both values are read once at interface initialization, so setting the properties
	 * later has no effect.
	 */
	public static final int UPLOAD_FILE_PORT = Integer.getInteger("linxia.upload.port", 8888);
}
