/*
 * Holds, as compile-time constants, the identifiers for the user-center network calls. Most
 * features get an int request code and a dotted message string, and some also get an HTTP URL
 * whose action query parameter picks the server-side operation. Nothing here runs, and because the
 * interface extends API, a class implementing it sees API's members unqualified as well. Int and
 * String constants declared this way are inlined into the classes that use them, so a changed
 * value only takes effect in code that is recompiled. The int codes are all distinct within this
 * interface, so any of them can share one switch as case labels.
 */
package com.evnedor.linxia.base;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers change
 * nothing; callers reach the values as UsercenterAPI.NAME or, inside an implementing class, by
 * bare name.
 */
public interface UsercenterAPI extends API{
    //=======================我的用户中心======================================
    /**
     * 用户广播reciver对应的intentFilter
     */
    public static final String REPORT_BROADCAST = "report_broadcast";
    /**
     * 记录广播
     */
    public static final String ADD_BROADCAST = "add_dingyue";
    /**
     * 取消记录的广播
     */
    public static final String DEL_BROADCAST = "del_dingyue";
    /**
     * 用户留存的用户分组信息
     */
    public static final String USER_GROUPS = "com.evnedor.linxia.service.UserReadTimeService";

    /**
     * 判断用户是否关注的消息
     */
    public static final String IS_USER_SUB_MESSAGE = "com.evnedor.linxia.activity.ReporterDetailsInfoActivity.message";
    //=======================系统中代码后的id=====================================
    public static final String SYSTEM_ID_API = "1";
    //=======================邀请注册的网络请求===================================
    public static final int USER_REGIST_API = 4;
    /**
     * Code 4 and this message string belong together; this interface declares no URL constant for
     * registration, nor for codes 5 and 6 below.
     */
    public static final String USER_REGIST_MESSAGE = "com.evnedor.linxia.setting.RegisterActivity.message";
    //=======================用户中心icon的点击处理代码==========================
    public static final int USER_CENTER_API = 5;
    public static final String USER_CENTER_MESSAGE = "com.evnedor.linxia.setting.UserCenterModel.message";
    //=======================修改用户头像昵称性别的代码==========================
    public static final int USER_MODIFY_API = 6;
    public static final String USER_MODIFY_MESSAGE = "com.evnedor.linxia.setting.UserModify.message";
    // =======================用户登录后记录今日登录及任务信息=========================
    public static final int USER_LOGIN_API = 7;
    /**
     * Codes 7 and 8 add a URL constant to the code and message pair.
     */
    public static final String USER_LOGIN_MESSAGE = "com.evnedor.linxia.setting.UserLogin.message";
    /**
     * The endpoint is an .ashx handler, and the action query parameter names the operation,
     * RegisterUserLoginFunction here; under standard query syntax any further parameters follow
     * it, separated by an ampersand.
     */
    public static final String USER_LOGIN_URL = "http://api.newsapp.example/Interface/RegisterUserLoginAPI.ashx?action=RegisterUserLoginFunction";
    // =======================修改用户密码===========================================
    public static final int USER_MODIFY_PWD_API = 8;
    public static final String USER_MODIFY_PWD_MESSAGE = "com.evnedor.linxia.setting.UserModifyPwd.message";
    /**
     * Password change uses another handler file, RegisterUserupdateAPI.ashx, so an operation is
     * identified by the path and the action value together.
     */
    public static final String USER_MODIFY_PWD_URL = "http://api.newsapp.example/Interface/RegisterUserupdateAPI.ashx?action=RegisterUserUpdatePSW";
    // ======================我的积分=======================================
    public static final int USER_SCORE_API = 22;
    /**
     * Code 22 opens the score group; add, history and count take 23, 24 and 25, but they are
     * declared in the order 24, 25, 23, so numeric order cannot be read from position.
     */
    public static final String USER_SCORE_MESSAGE = "com.evnedor.linxia.setting.USERSCORE.message";
    /**
     * The history, count and add URLs below use this same RegisterUserScoreAPI.ashx path and
     * differ only in the action value.
     */
    public static final String USER_SCORE_URL = "http://api.newsapp.example/Interface/RegisterUserScoreAPI.ashx?action=GetScoreTaskList";
    // ======================积分明细===============================================
    public static final int USER_SCORE_HISTORY = 24;
    public static final String USER_SCORE_HISTORY_MESSAGE = "com.evnedor.linxia.setting.USERSCOREHISTORY.message";
    public static final String USER_SCORE_HISTORY_URL = "http://api.newsapp.example/Interface/RegisterUserScoreAPI.ashx?action=GetScoreHistoryByUserGUID";
    // =======================累计积分===============================================
    public static final int USER_SCORE_COUNT = 25;
    public static final String USER_SCORE_COUNT_MESSAGE = "com.evnedor.linxia.setting.USERSCORECOUNT.message";
    /**
     * GetTaskNumByUserGUID is the count action on the shared score handler.
     */
    public static final String USER_SCORE_COUNT_URL = "http://api.newsapp.example/Interface/RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID";
    // ======================积分增加===============================================
    public static final int USER_SCORE_ADD = 23;
    public static final String USER_SCORE_ADD_MESSAGE = "com.evnedor.linxia.setting.USERSCOREADD.message";
    /**
     * InsertUserScore is the only one of the four score actions that does not begin with Get.
     */
    public static final String USER_SCORE_ADD_URL = "http://api.newsapp.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
    // ======================第三方账户登陆===========================================
    public static final int USER_THREAD_LOGIN_API = 27;
    public static final String USER_THREAD_LOGIN_MESSAGE = "com.evnedor.linxia.setting.USERTHREADMESSAGE.message";
    /**
     * Third-party login goes to RegisterAPI.ashx with action InsertThirdRegister, a handler that
     * no other constant in this interface uses.
     */
    public static final String USER_THERAD_LOGIN_URL = "http://api.newsapp.example/interface/RegisterAPI.ashx?action=InsertThirdRegister";
    // ======================用户意见反馈===========================================
    public static final String USER_SUGRESS_URL = "http://api.newsapp.example/Interface/RegisterFeedBackAPI.ashx?action=InsertUserFeedBack";
    // ======================ReporterDetailsInfoActivity中的接口================================
    // =======================获取用户留存的用户分组===========================================
    public static final int GET_MYTHEME_API = 31;
    /**
     * From code 31 the message strings switch from the com.evnedor.linxia prefix to
     * com.evnedor.stabdard, which codes 32 and 41 to 45 also use.
     */
    public static final String GET_MYTHEME_MESSAGE = "com.evnedor.stabdard.GetThemeList.message";
    public static final String GET_THEME_LIST_URL = "http://api.newsapp.example/Interface/ThemeAPI.ashx?action=GetNewByThemeIDAndUserGuid&UserGUID";
    // =======================删除用户留存的用户分组===========================================
    public static final int DEL_MYTHEME_API = 32;
    /**
     * Code 32 has a message string but no URL constant here, as do the consecutive codes 41 to 45
     * that follow.
     */
    public static final String DEL_MYTHEME_MESSAGE = "com.evnedor.stabdard.DelThemeList.message";
    // =======================记者栏目接口=====================================================
    public static final int GET_JOURNALISTINFO_API = 41;
    public static final String GET_JOURNALISTINFO_MESSAGE = "com.evnedor.stabdard.GetJournaList.message";
    // =======================获取用户的记者栏目===============================================
    public static final int GET_SUBSCRIBE_API = 42;
    public static final String GET_SUBSCRIBE_API_MESSAGE = "com.evnedor.stabdard.GetSubscribeList.message";
    // =======================用户关注记者====================================================
    public static final int ADD_JOURNALISTINFO_API = 43;
    public static final String ADD_JOURNALISTINFO_MESSAGE = "com.evnedor.stabdard.GetJournabeList.message";
    // =======================用户取消关注=====================================================
    public static final int DEL_JOURNALISTINFO_API = 44;
    public static final String DEL_JOURNALISTINFO_MESSAGE = "com.evnedor.stabdard.DelJournaList.message";
    // =======================用户登陆后判断是否关注接口========================================
    public static final int DEL_SUBSCRIBE_API = 45;
    public static final String DEL_SUBSCRIBE_API_MESSAGE = "com.evnedor.stabdard.DELSubscribeList.message";

    // =======================用户登陆后判断该用户是否关注========================================

    public static final int IS_JOURNALISTINFO_API = 998;
    // =======================获取用户上传文章列表========================================
    public static final int GET_UPARTICLELIST_API = 46;
    /**
     * Message for code 46, which continues the 41 to 45 run; code 998 just above has no message or
     * URL constant of its own.
     */
    public static final String GET_UPARTICLELIST_MESSAGE = "com.evnedor.linxia.activity.reporter.ReporterDetailsInfoActivity.message";
    // =======================添加一条收藏的内容========================================
    public static final int ADD_COLLECTS_API = 12;
    /**
     * Codes 12, 13 and 14 share the RegisterUserCollectAPI.ashx handler and differ only by action:
     * InsertUserCollect, DelUserCollect and GetCollectByUserGUID.
     */
    public static final String ADD_COLLECTS_URL = "http://api.newsapp.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect";
    /**
     * Each of the three collection entries has its own distinct message string, so the add, delete
     * and list cases can be told apart by that string as well as by code.
     */
    public static final String ADD_COLLECTS_MESSAGE = "com.evnedor.linxia.userCollects.message";
    // =======================删除一条收藏的内容========================================
    public static final int DEL_COLLECTS_API = 13;
    public static final String DEL_COLLECTS_URL = "http://api.newsapp.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect";
    public static final String DEL_COLLECTS_MESSAGE = "com.evnedor.linxia.userDelCollects.message";
    // =======================获取我的收藏收藏的内容========================================
    public static final int GET_COLLECTS_LIST_API = 14;
    public static final String GET_COLLECTS_LIST_URL = "http://api.newsapp.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID";
    public static final String GET_COLLECTS_LIST_MESSAGE = "com.evnedor.linxia.GetCollectsList.message";
    // =======================获取图集==================================================
    public static final int PHOTOS_TUJI_API = 15;
    public static final String PHOTOS_TUJI_URL = "http://api.newsapp.example/Interface/D5MTImgsApi.ashx?action=GetImgsByPhotosId";
    /**
     * Code 15 is the last of the 12 to 15 run; its URL uses the GetImgsByPhotosId action on a
     * separate handler.
     */
    public static final String PHOTOS_TUJI_MESSAGE = "com.evnedor.linxia.PhotosTuji.message";
    // =======================活动接口====================================================
    public static final int ACTIVE_LIST_API = 100;
    /**
     * Codes 100 to 104 are consecutive and declared in numeric order, starting with this activity
     * list.
     */
    public static final String ACTIVE_LIST_URL = "http://api.newsapp.example/Interface/ActiveAPI.ashx?action=GetActiveListShangla";
    public static final String ACTIVE_LIST_MESSAGE = "com.evnedor.linxia.active.list.message";
    // =======================添加用户关注主题===========================================
    public static final int ADD_USER_GENZONG_API = 101;
    public static final String ADD_USER_GENZONG_URL = "http://api.newsapp.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
    public static final String ADD_USER_GENZONG_MESSAGE = "com.evnedor.linxia.addgenzong.message";


    // =======================添加用户订阅===========================================
    public static final int ADD_USER_DINGYUE__API = 102;
    public static final String ADD_USER_DINGYUE_URL = "http://api.newsapp.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore";
    public static final String ADD_USER_DINGYUE__MESSAGE = "com.evnedor.linxia.adddingyue.message";

    //=======================判断用户是否存在该栏目及主题拼接code===========================
    public static final int USER_EXIST_THEME_API = 103;
    public static final String USER_EXIST_THEME_API_MESSAGE = "com.evnedor.linxia.user.exist.theme.message";

    /**
     * ExistUserSubscribeChannelAndTheme on NewsChildAPI.ashx; no other constant here points at
     * that handler.
     */
    public static final String USER_EXIST_THEME_API_URL = "http://api.newsapp.example/Interface/NewsChildAPI.ashx?action=ExistUserSubscribeChannelAndTheme";

    /**
     * Code 104 is declared with a message string only, no URL.
     */
    public static final int SEND_USER_PINGLUN_API = 104;
    public static final String SEND_USER_PINGLUN_MESSAGE = "com.evnedor.test.TestNewsDetailActivity.message";
    //===============================新的点赞接口==========================
    public static final int NEW_DIANZAN_API = 10086;
    public static final String NEW_DIANZAN_MESSENGER = "com.evnedor.test.dianzan.message";

    //=========================新的公众号接口===================================
    public static final int GET_TOKEN_API = 500;
    /**
     * USER_ACTION takes 200, outside the unbroken 500 to 506 run that the other codes in this
     * group form.
     */
    public static final int USER_ACTION = 200;
    /**
     * Codes 501 to 506 follow GET_TOKEN_API's 500 one by one; none has a message string or URL in
     * this interface.
     */
    public static final int LOGIN_TOKEN_API = 501;
    public static final int APP_VISIT_API = 502;
    public static final int REPORT_VISIT_API = 503;
    public static final int MANUSCRIPT_VISIT_API = 504;
    public static final int SECTION_VISIT_API = 505;
    public static final int BROKE_VISIT_API = 506;
    //=========================悦粒接口========================================
    public static final int YUE_LI = 305;
    //=========================新的我的订阅================================
    public static final String DEVICE_TYPE = "deviceType=1";
}
