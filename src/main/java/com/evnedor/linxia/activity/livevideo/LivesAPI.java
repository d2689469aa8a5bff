/*
 * Holds shared constants for the live comment feature: integer request codes, broadcast action
 * strings and endpoint URLs for listing, adding and liking comments.
 */
package com.evnedor.linxia.activity.livevideo;

import com.evnedor.linxia.base.API;

public interface LivesAPI extends API{
	
	/**
	 * The five codes are distinct values between 104 and 108, so callers can tell request kinds
	 * apart.
	 */
	int  GET_API=104,ADD_API=106,LIVE_API=105,LIVE_ZAN_API=107,LIVES_ADD_API=108;
	String LIVE_GET_MSG="com.evnedor.linxia.live.comm.message";
	
	String  ADD_MSG="com.evnedor.linxia.live.add_comm_live.message";
	String  LIVE_API_MSG="com.evnedor.linxia.live.comm_live.message";
	String  LIVE_ZAN_MSG="com.evnedor.linxia.live.zan_comm_live.message";
	
	//全部评论
	public static final String LIVE_API_GET_ALL_PING="http://news-portal.example/Interface/NewsLiveCommentSubAPI.ashx?action=GetLiveCommentSubDownList";
	//添加子评论
	public static final String LIVE_API_ADD_PING="http://news-portal.example/Interface/LiveAPI.ashx?action=AddSubComment";
	//点赞
	public static final String LIVE_API_ZAN="http://news-portal.example/Interface/NewsLiveCommentSubAPI.ashx?action=AddGoodPoint";

	
	/**
	 * Although these two fields omit final, interface fields are implicitly public static final.
	 */
	public static 	String LIVE_ADD_COMMS="http://news-portal.example/Interface/LiveAPI.ashx?action=AddComment";
	public static 	String ADD="com.evnedor.standrd.live.add.message";
}
