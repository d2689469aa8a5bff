/*
 * Gathers the constants for the goods, order, comment, contact-address, area and comparison
 * endpoints. Each commented group holds one or two request URLs, an int request code and a message
 * name string, and a shared name stem ties the three together. Where a list has a first-load URL
 * and an up (pull-up loading) URL, some groups share one code between the two, while the
 * area-and-order index list gives each its own code. All fields are interface fields, so they are
 * public static final whether or not the modifier is written.
 */
package com.evnedor.linxia.base;

/**
 * Adds these constants to whatever API declares. Each value here is a compile-time constant, so
 * the compiler copies it into the classes that read it, and editing one means recompiling every
 * class that uses it.
 */
public interface GoodsAPI extends API {
    // goods 首页商品
    public String API_GOODS_GOODSINDEX_URL = "http://gd.portal.example/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexList";
    int GOODS_GOODSINDEX_API = 116;
    String GOODS_GOODSINDEX_MESSAGE = "com.evnedor.linxia.goods.goodsindex.message";

    // goods 商品分类
    public String API_GOODS_GOODSTYPE_URL = "http://gd.portal.example/interface/GoodsTypeAPI.ashx?action=GetGoodsTypeList";
    int GOODS_GOODSTYPE_API = 104;
    String GOODS_GOODSTYPE_MESSAGE = "com.evnedor.linxia.goods.goodstype.message";

    // goods 分类下的商品列表
    public String API_GOODS_GOODSTYEP_GOODSLIST_URL = "http://gd.portal.example/interface/GoodsListAPI.ashx?action=GetGoodsList";
    /**
     * Differs from the URL above only in its action value. Both URLs share code 109 and one
     * message, so the code alone does not tell a first page from a further page.
     */
    public String API_GOODS_GOODSTYEP_GOODSLIST_UP_URL = "http://gd.portal.example/interface/GoodsListAPI.ashx?action=GetGoodsListShangla";
    int GOODS_GOODSTYEP_GOODSLIST__API = 109;
    String GOODS_GOODSTYEP_GOODSLIST_MESSAGE = "com.evnedor.linxia.goods.goodstype_goodslist.message";

    // goods 商品搜索
    public String API_GOODS_SEARCH_GOODSLIST_URL = "http://gd.portal.example/interface/GoodsSearchAPI.ashx?action=GetGoodsListBySearch";
    int GOODS_SEARCH_GOODSLIST__API = 110;
    String GOODS_SEARCH_GOODSLIST_MESSAGE = "com.evnedor.linxia.goods.search_goodslist.message";

    // goods 商品列表
    public String API_GOODS_GOODSLIST_DOWN_URL =
            "http://gd.portal.example/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexList";
    public String API_GOODS_GOODSLIST_UP_URL =
            "http://gd.portal.example/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListShangLa";
    /**
     * The down and up URLs above share this one code, 101, and the message below. The down URL has
     * the same text as API_GOODS_GOODSINDEX_URL, yet that URL is paired with code 116.
     */
    int GOODS_GOODSLIST_API = 101;
    String GOODS_GOODSLIST_MESSAGE = "com.evnedor.linxia.goods.goodslist.message";

    // goods商品详情
    public String API_GOODS_GOODSDETAIL_URL = "http://gd.portal.example/interface/GoodsIndexAPI.ashx?action=GetGoodsDetail";
    int GOODS_GOODSDETAIL_API = 102;
    String GOODS_GOODSDETAIL_MESSAGE = "com.evnedor.linxia.goods.goodsdetail.message";

    // 提交订单
    public String API_GOODS_GOODSORER_INSERT_URL = "http://gd.portal.example/interface/GoodsOrdersAPI.ashx?action=InsertOrders";
    int GOODS_GOODSORDER_INSERT_API = 103;
    String GOODS_GOODSORDER_INSERT_MESSAGE = "com.evnedor.linxia.goods.goodssubmit.message";

    // 订单列表
    public String API_GOODS_GOODSORDERS_URL = "http://gd.portal.example/interface/GoodsOrdersAPI.ashx?action=GetGoodsOrdersListByUserGUID";
    int GOODS_GOODSORDERS_API = 105;
    String GOODS_GOODSORDERS_MESSAGE = "com.evnedor.linxia.goods.goodsorders.message";

    // 评论列表
    public String API_GOODS_GOODSCOMMLIST_URL = "http://gd.portal.example/interface/GoodsCommentAPI.ashx?action=GetGoodsCommentList";
    int GOODS_GOODSCOMMLIST_API = 106;
    String GOODS_GOODSCOMMLIST_MESSAGE = "com.evnedor.linxia.goods.goodscommlist.message";

    // 删除订单
    public String API_GOODS_GOODSORDERDEL_URL = "http://gd.portal.example/interface/GoodsOrdersAPI.ashx?action=DelOrders";
    int GOODS_GOODSORDERDEL_API = 107;
    /**
     * Holds the same string as GOODS_GOODSORDER_INSERT_MESSAGE, so deleting and submitting an
     * order report under one message name even though their codes, 107 and 103, differ.
     */
    String GOODS_GOODSORDERDEL_MESSAGE = "com.evnedor.linxia.goods.goodssubmit.message";

    //提交商品评论
    public String API_GOODS_GOODSCOMM_INSERT_URL = "http://gd.portal.example/interface/GoodsCommentAPI.ashx?action=InsertGoodsComment";
    int GOODS_GOODSCOMM_INSERT__API = 108;
    String GOODS_GOODSCOMM_INSERT_MESSAGE = "com.evnedor.linxia.goods.goodscomm_insert.message";

    //联系人列表
    public String API_GOODS_CONTACTSADDRESS_URL = "http://gd.portal.example/Interface/RegisterUserContactsAPI.ashx?action=GetContactsDataByUserGUID";
    int GOODS_CONTACTS_ADDRESS__API = 111;
    String GOODS_CONTACTS_ADDRESS_MESSAGE = "com.evnedor.linxia.goods.contacts_address.message";

    //删除联系人
    public String API_GOODS_DELCONTACTSADDRESS_URL = "http://gd.portal.example/Interface/RegisterUserContactsAPI.ashx?action=DelContactsData";
    int GOODS_DEL_CONTACTSADDRESS__API = 112;
    String GOODS_DEL_CONTACTSADDRESS_MESSAGE = "com.evnedor.linxia.goods.del_contacts_address.message";

    //默认联系人
    public String API_GOODS_DEFAULT_CONTACTSADDRESS_URL = "http://gd.portal.example/Interface/RegisterUserContactsAPI.ashx?action=UpdateContactsDefaultData";
    int GOODS_DEFAULT_CONTACTSADDRESS__API = 113;
    String GOODS_DEFAULT_CONTACTSADDRESS_MESSAGE = "com.evnedor.linxia.goods.default_contacts_address.message";

    //添加联系人
    public String API_GOODS_ADD_CONTACTSADDRESS_URL = "http://gd.portal.example/Interface/RegisterUserContactsAPI.ashx?action=InsertUserContacts";
    int GOODS_ADD_CONTACTSADDRESS__API = 114;
    String GOODS_ADD_CONTACTSADDRESS_MESSAGE = "com.evnedor.linxia.goods.add_contacts_address.message";

    //更新联系人
    public String API_GOODS_UPDATE_CONTACTSADDRESS_URL = "http://gd.portal.example/Interface/RegisterUserContactsAPI.ashx?action=UpdateContactsData";
    int GOODS_UPDATE_CONTACTSADDRESS__API = 115;
    String GOODS_UPDATE_CONTACTSADDRESS_MESSAGE = "com.evnedor.linxia.goods.update_contacts_address.message";

    //商品地址库
    public String API_GOODS_CITY_AREA_URL = "http://gd.portal.example/interface/AreaAPI.ashx?action=GetAreaListByCityName";
    /**
     * Codes here jump from the 101–116 run to 210, and to 408–411 below. No two codes in this
     * interface repeat.
     */
    int GOODS_CITY_AREA__API = 210;
    /**
     * Unlike the other message names in this interface, this one sits under a baoliao segment
     * rather than a goods one.
     */
    String GOODS_CITY_AREA_MESSAGE = "com.evnedor.linxia.baoliao.goodstop_baoliao.message";

    // 首页好货上拉加载
    public String API_GOODSMORE_GOODSINDEX_UP_URL = "http://gd.portal.example/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListShangLaForAllGoodsByAreaAndShowOrders";

    /**
     * The up URL of the area-and-order index list gets its own code, 411, apart from 410 for the
     * first load, unlike the goods list and goods type list pairs, which share a code.
     */
    int GOODSMORE_GOODSINDEX_UP_API = 411;
    String GOODSMORE_GOODSINDEX_UP_MESSAGE = "com.evnedor.linxia.goodsmore.goodsindex_up.message";

    // 首页好货
    public String API_GOODSMORE_GOODSINDEX_URL = "http://gd.portal.example/interface/GoodsIndexAPI.ashx?action=GetGoodsIndexListForAllGoodsByAreaAndShowOrders";

    int GOODSMORE_GOODSINDEX_API = 410;
    String GOODSMORE_GOODSINDEX_MESSAGE = "com.evnedor.linxia.goodsmore.goodsindex.message";

    // 获取产品评论的列表(上拉)
    public String GOODS_COMMENT_URL = "http://gd.portal.example/interface/GoodsCommentAPI.ashx?action=GetGoodsCommentListShangla";

    /**
     * The first-page comment list above uses code 106 and a separate message; these names drop the
     * API_ prefix that other URL constants carry.
     */
    int GOODS_COMMENT_API = 408;
    String GOODS_COMMENT_MESSAGE = "com.evnedor.linxia.goods.comment.message";

    // 商品分类 数据比较
    public String GOODSTYPE_COMPARE_API_URL = "http://gd.portal.example/interface/CompareAPI.ashx?action=CompareChannelData";
    /**
     * The comparison endpoint follows the same URL, code and message grouping as the list
     * endpoints.
     */
    int GOODSTYPE_COMPARE_API = 409;
    String GOODSTYPE_COMPARE_MESSAGE = "com.evnedor.linxia.goodstype.compare.message";

}
