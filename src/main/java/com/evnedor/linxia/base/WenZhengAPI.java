/*
 * Collects, as compile-time constants, the request codes, URLs and message strings for one
 * feature. Each code from 301 to 325 appears exactly once and has both a URL on PoliticsAPI.ashx
 * or PoliticsCommentAPI.ashx and a dotted message string. Each URL selects its operation through
 * the action query parameter. Because the codes are declared out of numeric order, a code, its URL
 * and its message are matched by name and not by position. WENZHENG_GET_ERROR, with value 0, is
 * the only code with no URL or message beside it.
 */
package com.evnedor.linxia.base;

/**
 * Extending API puts API's members in scope for implementers alongside these; every field here is
 * implicitly public, static and final whether or not the modifiers are written.
 */
public interface WenZhengAPI extends API {
	 /**
     * 本地化失败处理
     */
    public static final int WENZHENG_GET_ERROR = 0;

    /**
     * Code 301 goes with the GetLeaderInfo action and the all_wenzheng message string declared
     * after it.
     */
    public static final int WENZHENG_PROVINCE_AREA_LIST_API = 301;
    public static final String WENZHENG_PROVINCE_AREA_LIST_API_URL = "http://api.newsapp.example//Interface/PoliticsAPI.ashx?action=GetLeaderInfo";
    public static final String WENZHENG_PROVINCE_AREA_MESSAGE = "com.evnedor.linxia.wenzheng.all_wenzheng.message";
   
    /*
     * 添加一条问证信息
     */
    public static final int WENZHENG_ADD_API = 302;
    /**
     * Code 302 sends the InsertPolitics action; its message string differs from 301's only in the
     * add_ segment.
     */
    public static final String WENZHENG_ADD_API_URL = "http://api.newsapp.example/interface/PoliticsAPI.ashx?action=InsertPolitics";
    public static final String WENZHENG_ADD_MESSAGE = "com.evnedor.linxia.wenzheng.add_wenzheng.message";
    
    
    /*
     * 问政详情
     */
    public static final int WENZHENG_DETAIL_API = 306;
    /**
     * Code 306 uses action GetPoliticsInfoByID; it is declared before 304 and 305, so these codes
     * do not follow declaration order.
     */
    public static final String WENZHENG_DETAIL_API_URL = "http://api.newsapp.example/interface/PoliticsAPI.ashx?action=GetPoliticsInfoByID";
    public static final String WENZHENG_DETAIL_MESSAGE = "com.evnedor.linxia.wenzheng.detail_wenzheng.message";
    
    /*
     * 主页下拉操作
     * 问政列表
     */
    public static final int WENZHENG_LIST_DOWN_API = 304;
    /**
     * Pull-down and load-more are separate codes, 304 and 305, whose actions differ only in the
     * XiaLa and ShangLa suffix, so a caller picks the direction by choosing the constant pair.
     */
    public static final String WENZHENG_LIST_DOWN_API_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListXiaLa";
    public static final String WENZHENG_LIST_DOWN_MESSAGE = "com.evnedor.linxia.wenzheng.list_down_wenzheng.message";
    /**
     * 主页上拉加载更多
     */
    public static final int WENZHENG_LIST_UP_API = 305;
    public static final String WENZHENG_LIST_UP_API_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListShangLa";
    public static final String WENZHENG_LIST_UP_MESSAGE = "com.evnedor.linxia.wenzheng.list_up_wenzheng.message";
    
    //我的问政
    public static final int WENZHENG_MY_API = 303;
    public static final String WENZHENG_MY_API_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListByUserGUID";
    public static final String WENZHENG_MY_MESSAGE = "com.evnedor.linxia.wenzheng.my_wenzheng.message";
    
    /*
     * 地区列表下拉操作
     */
    public static final int WENZHENG_AREA_DOWN_LIST_API = 308;
    /**
     * The area lists repeat that split with 308 for pull-down and 307 for load-more, so here the
     * pull-down code is the higher one, the reverse of 304 and 305.
     */
    public static final String WENZHENG_AREA_DOWN_LIST_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaXiaLa";
    public static final String WENZHENG_AREA_DOWN_LIST_MESSAGE = "com.evnedor.linxia.wenzheng.area.down.message";
    
    /*
     * 地区列表上啦加载更多操作
     */
    public static final int WENZHENG_AREA_UP_LIST_API = 307;
    public static final String WENZHENG_AREA_UP_LIST_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListForAreaShangLa";
    public static final String WENZHENG_AREA_UP_LIST_MESSAGE = "com.evnedor.linxia.wenzheng.area.up.message";
    
    
    /*
     * 评论下拉操作
     */
    public static final int WENZHENG_COMMENT_DOWN_LIST_API = 309;
    /**
     * Comment codes 309 to 312 move to the PoliticsCommentAPI.ashx handler; pull-down uses
     * GetCommentList while load-more uses GetUp.
     */
    public static final String WENZHENG_COMMENT_DOWN_LIST_URL = "http://api.newsapp.example/Interface/PoliticsCommentAPI.ashx?action=GetCommentList";
    public static final String WENZHENG_COMMENT_DOWN_LIST_MESSAGE = "com.evnedor.linxia.wenzheng.comment.down.message";
    /*
     * 评论上啦加载更多操作
     */
    public static final int WENZHENG_COMMENT_UP_LIST_API = 310;
    public static final String WENZHENG_COMMENT_UP_LIST_URL = "http://api.newsapp.example/Interface/PoliticsCommentAPI.ashx?action=GetUp";
    public static final String WENZHENG_COMMENT_UP_LIST_MESSAGE = "com.evnedor.linxia.wenzheng.comment.up.message";
    
    /*
     * 添加评论
     */
    public static final int WENZHENG_COMMENT_ADD_API = 311;
    /**
     * Code 311 posts through InsertContent on the same comment handler.
     */
    public static final String WENZHENG_COMMENT_ADD_URL = "http://api.newsapp.example/Interface/PoliticsCommentAPI.ashx?action=InsertContent";
    public static final String WENZHENG_COMMENT_ADD_MESSAGE = "com.evnedor.linxia.wenzheng.comment.add.message";
    
    /*
     * 点赞
     */
    public static final int WENZHENG_COMMENT_ZAN_API = 312;
    /**
     * Code 312 uses DingPoliticsComment, the last of the four comment-handler entries.
     */
    public static final String WENZHENG_COMMENT_ZAN_URL = "http://api.newsapp.example/Interface/PoliticsCommentAPI.ashx?action=DingPoliticsComment";
    public static final String WENZHENG_COMMENT_ZAN_MESSAGE = "com.evnedor.linxia.wenzheng.comment.zan.message";
    
    
    /**
     * 首页数据
     */
    public static final int POLITICS_INDEX_API = 313;
    /**
     * Code 313 uses GetPoliticsIndex; from here on the message strings use a
     * com.evnedor.linxia.activity.wenzheng prefix instead of com.evnedor.linxia.wenzheng.
     */
    public static final String POLITICS_INDEX_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsIndex";
    public static final String POLITICS_INDEX_MESSAGE = "com.evnedor.linxia.activity.wenzheng.HallFragment.message";
    
    /*
     * 领导
     */
    public static final int POLITICS_LEADER_API = 315;
    public static final String POLITICS_LEADER_URL = "http://api.newsapp.example//Interface/PoliticsAPI.ashx?action=GetLeaderIndex";
    public static final String POLITICS_LEADER_MESSAGE = "com.evnedor.linxia.activity.wenzheng.area.message";

    /**
     * 我的问政
     */
    public static final int POLITICS_MINE_API = 316;
    public static final String POLITICS_MINE_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsListByUserGUID";
    public static final String POLITICS_MINE_MESSAGE = "com.evnedor.linxia.activity.wenzheng.mine.message";
    
    /**
     * 我来跟帖接口
     */
    public static final int POLITICS_FOLLOW_API = 317;
    /**
     * Follow data uses paired actions, MyfollowDown at 317 and MyfollowUp at 321, with 318, 319
     * and 320 in between for ExistMyfollow, InserMyfollow and DeleteMyfollow.
     */
    public static final String POLITICS_FOLLOW_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=MyfollowDown";
    public static final String POLITICS_FOLLOW_MESSAGE = "com.evnedor.linxia.activity.wenzheng.follow.message";
    
    /**
     * 关注访问接口
     */
    public static final int POLITICS_GUANZHU_API = 318;
    public static final String POLITICS_GUANZHU_URL = "http://api.newsapp.example/interface/PoliticsAPI.ashx?action=ExistMyfollow";
    public static final String POLITICS_GUANZHU_MESSAGE = "com.evnedor.linxia.activity.wenzheng.guanzhu.message";
    
    /**
     * 添加关注接口
     */
    public static final int POLITICS_ADDGUANZHU_API = 319;
    public static final String POLITICS_ADDGUANZHU_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=InserMyfollow";
    public static final String POLITICS_ADDGUANZHU_MESSAGE = "com.evnedor.linxia.activity.wenzheng.addguanzhu.message";
    
    
    /**
     * 取消关注接口
     */
    public static final int POLITICS_DELETEGUANZHU_API = 320;
    public static final String POLITICS_DELETEGUANZHU_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=DeleteMyfollow";
    public static final String POLITICS_DELETEGUANZHU_MESSAGE = "com.evnedor.linxia.activity.wenzheng.deleteguanzhu.message";
    
    
    /**
     * 我的跟踪接口
     */
    public static final int POLITICS_FOLLOWUP_API = 321;
    public static final String POLITICS_FOLLOWUP_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=MyfollowUp";
    public static final String POLITICS_FOLLOWUP_MESSAGE = "com.evnedor.linxia.activity.wenzheng.followup.message";
    
    
    /**
     * 机构整改待办接口
     */
    public static final int POLITICS_INSITITUTION_QUESTION_UP_API = 322;
    /**
     * Codes 322 to 325 are two up/down pairs on PoliticsAPI.ashx: questions through
     * GetUpQuestionList and GetDownQuestionList, and news through GetUpNewsByDeptID and
     * GetDownNewsByDeptID.
     */
    public static final String POLITICS_INSITITUTION_QUESTION_UPURL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetUpQuestionList";
    public static final String POLITICS_INSITITUTION_QUESTION_UP_MESSAGE = "com.evnedor.linxia.activity.wenzheng.institutionqup.message";
    
    /**
     * 机构整改已办接口
     */
    public static final int POLITICS_INSITITUTION_QUESTION_DOWN_API = 323;
    public static final String POLITICS_INSITITUTION_QUESTION_DOWN_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetDownQuestionList";
    public static final String POLITICS_INSITITUTION_QUESTION_DOWN_MESSAGE = "com.evnedor.linxia.activity.wenzheng.institutionqdown.message";
    
    
    /**
     * 机构信息公开待办接口
     */
    public static final int POLITICS_INSITITUTION_NEWS_UP_API = 324;
    /**
     * The news pair, 324 and 325, are the only actions here whose names end in ByDeptID.
     */
    public static final String POLITICS_INSITITUTION_NEWS_UP_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetUpNewsByDeptID";
    public static final String POLITICS_INSITITUTION_NEWS_UP_MESSAGE = "com.evnedor.linxia.activity.wenzheng.institutionnup.message";
    
    /**
     * 机构信息公开已办接口
     */
    public static final int POLITICS_INSITITUTION_NEWS_DOWNAPI = 325;
    public static final String POLITICS_INSITITUTION_NEWS_DOWNURL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetDownNewsByDeptID";
    public static final String POLITICS_INSITITUTION_NEWS_DOWN_MESSAGE = "com.evnedor.linxia.activity.wenzheng.institutionndown.message";
    
    /**
     * 地区分类查询接口
     */
    public static final int POLITICS_AREA_API = 314;
    /**
     * Code 314 is declared last although it falls between 313 and 315, which completes the
     * unbroken 301 to 325 range.
     */
    public static final String POLITICS_AREA_URL = "http://api.newsapp.example/Interface/PoliticsAPI.ashx?action=GetPoliticsInfoNewsArea";
    public static final String POLITICS_AREA_MESSAGE = "com.evnedor.linxia.activity.wenzheng.area.message";
    
    
    
    
    
}
