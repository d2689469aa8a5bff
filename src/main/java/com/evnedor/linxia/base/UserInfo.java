/*
 * Keeps the logged-in user's profile values and a share type as mutable static strings, shared by
 * all code that reads the class, each empty until some caller assigns it.
 */
package com.evnedor.linxia.base;

public class UserInfo {
    /*已登录用户的信息*/
    public static String USER_LOGINED_USERNAME = ""; //用户名
    public static String USER_LOGINED_PHONE = "";   //手机号码 没有的话使用 “”
    public static String USER_LOGINED_GUID = ""; //登录时获取的GUID值
    public static String USER_LOGINED_UserNickName = "";// 昵称
    public static String USER_LOGINED_UserSex = "";// 性别
    //用户邀请码
    public static String USER_LOGINED_Invitecode = "";

    //分享类型
    public static String SHARETYPE = "";
}
