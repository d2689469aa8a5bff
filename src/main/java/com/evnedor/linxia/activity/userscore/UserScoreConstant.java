/*
 * Defines the task codes and score types sent to the score web service, and a lookup table from
 * each task code to its award settings. ShowJiFen.task reads ScoreMap by task code and takes the
 * points to award and the per-user limit from the entry through getScore and getCount. The static
 * initializer fills the table once, when the class is first used, so every reader sees the same
 * entries.
 */
package com.evnedor.linxia.activity.userscore;

import java.util.HashMap;

/**
 * Holds only static members, so nothing here needs an instance.
 */
public class UserScoreConstant {

	/**
	 * A fixed exchange id of "1" kept as a public constant; ShowJiFen takes its exchange id as a
	 * constructor argument.
	 */
	public final static String ExchangeID = "1";
	
	/** 1、增加积分，为正数 */
	public final static String SCORE_TYPE_ADD = "1";
	/** 2、兑换积分，为负数 */
	public final static String SCORE_TYPE_DUI = "2";

	/** 100101新注册用户 */
	public final static String SCORE_REGIST = "100101";
	/** 100102 登录 */
	public final static String SCORE_LOGIN = "100102";
	/** 100103 分享一次 */
	public final static String SCORE_SHAR = "100103";
	/** 100104 将app推荐给好友 */
	public final static String SCORE_RECOMMEND = "100104";
	/** 100105 启动一次app */
	public final static String SCORE_STARTAPP = "100105";

	/** 100201 点击开机画面广告 */
	public final static String SCORE_CLICK_STARTAD = "100201";
	/** 100202 点击其他广告 */
	public final static String SCORE_CLICK_OTHERAD = "100202";

	/** 100301 回复一篇新闻、论坛帖子 */
	public final static String SCORE_REPLY_NEWS = "100301";
	/** 100302 点赞回复内容 */
	public final static String SCORE_DIG_PAI = "100302";
	/** 100303 论坛发表一篇帖子 */
	public final static String SCORE_SPEAK_BBS = "100303";
	/** 100304 发布一个视频 */
	public final static String SCORE_UPLOAD_VIDEO = "100304";
	/** 100305 发布一个图片 */
	public final static String SCORE_UPLOAD_PICTURE = "100305";
	/** 100306 发布一个爆料 */
	public final static String SCORE_SPEAK_BAOLIAO = "100306";
	/** 100307 查看一篇新闻 */
	public final static String SCORE_LOOK_NEWS = "100307";
	/** 100308查看一篇图片 */
	public final static String SCORE_LOOK_PICTURE = "100308";
	/** 100309 查看一篇视频 */
	public final static String SCORE_LOOK_VIDEO = "100309";

	/** 100401 查看一次附近内容 */
	public final static String SCORE_LOOK_NEARBY = "100401";

	/** 100501 提交一个订单 */
	public final static String SCORE_SUBMIT_ORDER = "100501";
	/** 100502 打分 */
	public final static String SCORE_COMMENT_SCORE = "100502";
	/** 100503 支付成功 */
	public final static String SCORE_PAY_SUCCESS = "100503";
	/** 100504 评论电商 */
	public final static String SCORE_COMMENT_GOODS = "100504";
	/** 100505 完善收货地址 */
	public final static String SCORE_COMPLETE_ADDRESS = "100505";

	/** 100601 参与一次活动 */
	public final static String SCORE_JOIN_ACTIVITY = "100601";

	/**
	 * Keyed by the task code strings above. The map is public, static and mutable, so any code can
	 * add or replace entries, and a lookup for a code that was never put returns null.
	 */
	public static HashMap<String, UserScoreMode> ScoreMap = new HashMap<String, UserScoreMode>();

	static {
		// Each entry takes a label, two integers and the task code again as its last argument, so
		// the code is both the key and part of the value; keep the two equal when adding entries.
		// UserScoreMode, not this class, decides which integer task() receives as score and which
		// as count.
		ScoreMap.put(SCORE_REGIST, new UserScoreMode("新注册用户", 10, 1,
				SCORE_REGIST));
		ScoreMap.put(SCORE_LOGIN, new UserScoreMode("登录", 1, 3, SCORE_LOGIN));
		ScoreMap.put(SCORE_SHAR,
				new UserScoreMode("分享一次", 3, 100, SCORE_SHAR));
		ScoreMap.put(SCORE_RECOMMEND, new UserScoreMode("将app推荐给好友", 5, 20,
				SCORE_RECOMMEND));
		ScoreMap.put(SCORE_STARTAPP, new UserScoreMode("启动一次app", 2, 3,
				SCORE_STARTAPP));
		ScoreMap.put(SCORE_CLICK_STARTAD, new UserScoreMode("点击开机画面广告", 10, 3,
				SCORE_CLICK_STARTAD));
		ScoreMap.put(SCORE_CLICK_OTHERAD,
				new UserScoreMode("点击其他广告", 8, 3, SCORE_CLICK_OTHERAD));
		ScoreMap.put(SCORE_REPLY_NEWS,
				new UserScoreMode("回复一篇新闻、论坛帖子", 1, 5, SCORE_REPLY_NEWS));
		ScoreMap.put(SCORE_DIG_PAI, new UserScoreMode("点赞回复内容", 1, 3,
				SCORE_DIG_PAI));
		ScoreMap.put(SCORE_SPEAK_BBS, new UserScoreMode("论坛发表一篇帖子", 5, 5,
				SCORE_SPEAK_BBS));
		ScoreMap.put(SCORE_UPLOAD_VIDEO, new UserScoreMode("发布一个视频", 10, 5,
				SCORE_UPLOAD_VIDEO));
		ScoreMap.put(SCORE_UPLOAD_PICTURE, new UserScoreMode("发布一个图片", 10, 5,
				SCORE_UPLOAD_PICTURE));
		ScoreMap.put(SCORE_SPEAK_BAOLIAO, new UserScoreMode("发布一个爆料", 5, 5,
				SCORE_SPEAK_BAOLIAO));
		ScoreMap.put(SCORE_LOOK_NEWS,
				new UserScoreMode("查看一篇新闻", 1, 1, SCORE_LOOK_NEWS));
		ScoreMap.put(SCORE_LOOK_PICTURE,
				new UserScoreMode("查看一篇图片", 1, 1, SCORE_LOOK_PICTURE));
		ScoreMap.put(SCORE_LOOK_VIDEO,
				new UserScoreMode("查看一篇视频", 1, 1, SCORE_LOOK_VIDEO));
		ScoreMap.put(SCORE_LOOK_NEARBY, new UserScoreMode("查看一次附近内容", 1, 3,
				SCORE_LOOK_NEARBY));
		ScoreMap.put(SCORE_SUBMIT_ORDER, new UserScoreMode("提交一个订单", 10, 10,
				SCORE_SUBMIT_ORDER));
		ScoreMap.put(SCORE_COMMENT_SCORE,
				new UserScoreMode("打分", 5, 3, SCORE_COMMENT_SCORE));
		// The number pairs differ per code, for example 15 and 1000 here against 10 and 1 for
		// registration. Changing them changes what task() awards and how many completions it
		// allows.
		ScoreMap.put(SCORE_PAY_SUCCESS, new UserScoreMode("支付成功", 15, 1000,
				SCORE_PAY_SUCCESS));
		ScoreMap.put(SCORE_COMMENT_GOODS, new UserScoreMode("评论电商", 1, 5,
				SCORE_COMMENT_GOODS));
		ScoreMap.put(SCORE_COMPLETE_ADDRESS, new UserScoreMode("完善收货地址", 10,
				10, SCORE_COMPLETE_ADDRESS));
		// This is the last of 23 puts, one for each task code constant. The two SCORE_TYPE_ values
		// are score types, not task codes, and get no entry; a new task code needs both a constant
		// and a put here, or its lookup returns null.
		ScoreMap.put(SCORE_JOIN_ACTIVITY, new UserScoreMode("参与一次活动", 5, 3,
				SCORE_JOIN_ACTIVITY));
	}
}
