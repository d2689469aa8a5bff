/*
 * Holds the gift reply code that MyGift's handler matches as msg.what, plus a related string
 * constant.
 */
package com.evnedor.linxia.user;

import com.evnedor.linxia.base.API;

public interface GiftAPI extends API {
    /**
     * gift http返回码
     */
    public static final int GET_GIFT = 555;
    /**
     * gift 返回的数据
     */
    public static final String GET_GIFT_MSG = "com.evnedor.linxia.gift.messeger";

}
