/*
 * Declares a class tied to the WenZhengPoliticsAreaModel table name. Its private text fields have
 * the same names as WenZhengModel's columns except AuditTime, but carry no column annotations and
 * have no accessors.
 */
package com.evnedor.linxia.db.wenzheng;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "WenZhengPoliticsAreaModel")
public class WenZhengPoliticsAreaModel {
    private String ID;
    private String PoliticsTitle;
    private String CreateTime;
    private String AuditAdminID;
    private String IsNoName;
    private String PoliticsContent;
    private String IsReply;
    private String ReplyTime;
    private String Reply;
    private String IsPublic;
    private String Progress;
    private String UserGUID;
    private String UserRealName;
    private String UserPhone;
    private String PicUrl;
    private String VideoUrl;
    private String PoliticsAreaCode;
    private String PoliticsAreaName;
    private String ReadNo;
    // CommentCount留言的评论数量
    private String CommentCount;
    private String IsComment;
    private String ReplyDepartment;
    private String ShowOrder;
    private String StID;
    private String Status;
    private String ReMark;
    private String PoliticsType;
    private String PoliticsTypeCombine;
    // 图片集url
    private String PicMidUrl;
    // 小图片集url
    private String PicSmallUrl;
    // 图片数量
    private String PicCount;
    // 视频数量
    private String VideoCount;
    private String VideoImageUrl;
    private String UploadType;
    @Override
    public void finalize() throws Throwable {

    }

}
