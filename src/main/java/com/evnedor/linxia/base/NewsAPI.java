/*
 * Gathers constants for the news, channel, subscription, journalist exchange, live, search,
 * sign-up and newspaper features. Most entries pair an int request code with a message name, some
 * add a request URL, and several groups hold only one or two of the three. The newspaper groups
 * break this pattern: each keeps its message beside its down and up URLs, while their int codes
 * are declared in one block at the end. Every code in this interface is distinct, but some message
 * strings and URLs repeat.
 */
package com.evnedor.linxia.base;

/**
 * Interface fields are public static final whether or not the modifiers are written, as they are
 * on every field here.
 */
public interface NewsAPI extends API {
    // 新闻 新闻列表
    public static final String API_NEW_DOWN_URL = "";
    public static final String API_NEW_UP_URL = "";

    // 站点ID
    public static final String API_NEW_STID = "0";

    public static final String API_NEW_GET_LANMU_URL = "http://gd.portal.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
    public static final String API_PARENTID_LANMU = "0";

    /**
     * Pairs with the channel-list URL above as one group, code 333.
     */
    public static final int NEW_LANMU_PARENT_API = 333;
    public static final String NEW_LANMU_PARENT_MESSAGE = "com.evnedor.linxia.activity.newsPARENTRT.news_activity.message";
    public static final String NEWS_PARENTER = "";// 父的ParentID


    /**
     * The list, detail and channel codes 3, 2 and 1 have no request URL in this interface.
     */
    public static final int NEW_LIST_API = 3;
    public static final String NEW_LIST_MESSAGE = "com.evnedor.linxia.activity.news.news_activity.message";

    public static final int NEW_DETAIL_API = 2;
    public static final String NEW_DETAIL_MESSAGE = "com.evnedor.linxia.activity.news.NewsDetailActivity.message";

    // 新闻 栏目
    public static final int NEW_LANMU_API = 1;
    public static final String NEW_LANMU_MESSAGE = "com.evnedor.linxia.news.lanmu.message";

    // 我的订阅
    public static final String API_INDEX_MYSUB_NEW_URL = "http://gd.portal.example/Interface/UserAndChannelMTMAPI.ashx?action=";
    /**
     * Ends at "action=" with no value, so the string becomes a full request only after an action
     * name is appended. The journalist exchange and live comment URLs below end the same way.
     */
    public static final int INDEX_MYSUB_NEW_API = 1000;
    public static final String INDEX_MYSUB_NEW_MESSAGE = "com.evnedor.linxia.activity.subscribe.message";

    // 记者交流
    public static final String API_INDEX_MYREP_NEW_URL = "http://gd.portal.example/Interface/JournalistAndUserCommentAPI.ashx?action=";
    public static final int INDEX_MYREP_NEW_API = 5001;
    public static final String INDEX_MYREP_NEW_MESSAGE = "com.evnedor.linxia.setting.activity.subscribe.IndexMySubFragement.message";

    // 获取频道类别
    public static final String Channel_LIST_API_URL = "http://gd.portal.example/interface/NewsChannelAPI.ashx?action=GetNewChannelTypeList";
    /**
     * The channel-type list keeps the full URL, code and message grouping.
     */
    public static final int Channel_LIST_API = 5;
    public static final String Channel_LIST_MESSAGE = "com.evnedor.linxia.channel.list.message";

    ////////////直播
    public static final int LIVE_VIDEO_LIST_API = 60;
    public static final String LIVE_VIDEO_LIST_MESSAGE = "com.evnedor.linxia.activity.livevideo.message";


    /**
     * Shares its message string with LIVE_VIDEO_LIST_MESSAGE, so these two results differ only by
     * code, 60 versus 61.
     */
    public static final int LIVE_TODAY_LIST_API = 61;
    public static final String LIVE_TODAY_LIST_MESSAGE = "com.evnedor.linxia.activity.livevideo.message";


    public static final int DIAOBO_JINGPIN = 62;
    public static final String DIAOBO_JINGPIN_MESSAGE = "com.evnedor.linxia.activity.dianbo.message";

    //弹出窗的搜索
    public static final int SEARCH_LIST_API = 705;
    public static final String SEARCH_LIST_MESSAGE = "com.evnedor.linxia.setting.activitySearch.FragmentHUDONGList.message";

    public static final int GET_TEL_CODE_API = 6001;
    /**
     * Unlike most message names, this one carries no _MESSAGE suffix.
     */
    public static final String GET_TEL_CODE = "com.evnedor.linxia.setting.ActivityMsgYanzheng.message";

    //注册与找回密码
    public static final int SEND_REGISTER_API = 6002;
    /**
     * Neither this code nor SEND_REGISTER_API above has a paired message constant, while
     * FORGET_PASSWORD_API below does.
     */
    public static final int FORGET_GET_TEL_CODE_API = 6005;

    public static final int FORGET_PASSWORD_API = 6003;
    public static final String FORGET_PASSWORD = "com.evnedor.linxia.setting.ActivityForgetPwd.message";

    //个性推荐
    public static final int TUIJIAN = 5002;
    public static final String SETTING_TUIJIAN = "com.evnedor.linxia.setting.SettingActivityNew.message";

    //直播列表
    public static final int ZHIBO_LIST_API = 700;
    public static final String ZHIBO_LIST_MESSAGE = "com.evnedor.linxia.activity.zhibo.ActivityZhiboList.message";

    public static final int ZHIBODETAIL_LIST_API = 701;
    public static final String ZHIBODETAIL_LIST_MESSAGE = "com.evnedor.linxia.activity.zhibo.FragmentZhiboList.message";

    public static final int ZHIBOHUDONG_LIST_API = 702;
    public static final String ZHIBOHUDONG_LIST_MESSAGE = "com.evnedor.linxia.activity.zhibo.FragmentHUDONGList.message";

    /**
     * Neither the add-comment code nor the praise code beside it has a message constant.
     */
    public static final int ZHIBOHUDONG_ADDPINGLUN_API = 703;
    public static final int ZHIBOHUDONG_AddGoodPoint_API = 704;


    public static final String ZHIBOHUDONG_HUDONG_TEST = "http://gd.portal.example/Interface/NewsLiveCommentSubAPI.ashx?action=";

    /**
     * Holds exactly the same text as ZHIBOHUDONG_HUDONG_TEST above.
     */
    public static final String ZHIBOHUDONG_HUDONG = "http://gd.portal.example/Interface/NewsLiveCommentSubAPI.ashx?action=";

    //搜索
    public static final String SEARCH_API_XIALA = "http://api.search.example:82/BIReport/solrweb/querysolrnews?";
    /**
     * Both search URLs end with "?", so query parameters are appended after them, and they point
     * at a separate search host rather than the portal host.
     */
    public static final String SEARCH_API_SHANGLA = "http://api.search.example:82/BIReport/solrweb/querysolrnewsla?";

    //报纸
    public static final String NEWSPAPERS_MESSAGE = "com.evnedor.linxia.newspage";
    /**
     * The down (XIALA) and up (SHANGLA) URLs of one newspaper group share the single message
     * constant above, and the group's code is declared in the block at the end.
     */
    public static final String NEWSPAPERS_XIALA_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperInfoXiaLa";
    public static final String NEWSPAPERS_SHANGLA_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperInfoShangLa";


    //版面
    public static final String NEWSPAPERS_BANMIAN_MESSAGE = "com.evnedor.linxia.newspagebanmian";
    public static final String NEWSPAPERS_BANMIAN_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperPagesInfo";


    //新闻内容
    public static final String NEWSPAPERS_NEWSDETAIL_MESSAGE = "com.evnedor.linxia.NEWSDETAIL";
    public static final String NEWSPAPERS_NEWSDETAIL_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfo";

    /**
     * The news-list group follows the same shape: one message shared by its down and up URLs.
     */
    public static final String NEWSPAPERS_NEWSLIST_MESSAGE = "com.evnedor.linxia.NEWSLIST";
    public static final String NEWSPAPERS_NEWSLIST_XIALA_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfoXiaLa";
    public static final String NEWSPAPERS_NEWSLIST_SHANGLA_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewsContentInfoShangLa";

    /**
     * The fixed query contains "StID=0", and it is sent exactly as
     * written.
     */
    public static final String NEWSPAGERSINFO_URL = "http://gd.portal.example/Interface/NewspaperInfoAPI.ashx?action=GetNewspaperKindInfo&StID=0";
    /**
     * The kind-info group has a single URL rather than a down and up pair.
     */
    public static final String NEWSPAGERSINFO_MESSAGE ="com.evnedor.linxia.NEWSPAGERSINFO";


    //报纸
    public static final int NEWSPAPERS_API = 852;
    //版面
    public static final int NEWSPAGERS_BANMIAN_API = 853;
    //新闻内容
    public static final int NEWSPAGERS_NEWSLIST_API = 854;
    //新闻内容详情
    public static final int NEWSPAGERS_NEWSDETAIL_API = 855;

    /**
     * The five newspaper codes run 852–856, kept apart from the other groups' code ranges.
     */
    public static final int NEWSPAGERSINFO_API = 856;


}
