/*
 * Parallel share-menu arrays: entry i of SHARE_NAME labels the drawable at index i of SHARE_ICON.
 */
package com.evnedor.config;

import com.evnedor.linxia.R;

/**
 * 分享弹窗文本
 * 
 * 
 */
public class ShareConfig {
	public static String[] SHARE_NAME = { "朋友圈", "微信", "QQ空间", "QQ", "新浪微博" };
	public static int[] SHARE_ICON = { R.drawable.friend,
			R.drawable.weixin, R.drawable.zone, R.drawable.qq,
			R.drawable.weibo };
}
