/*
 * The same parallel name and icon arrays as ShareConfig, differing only in the fifth entry.
 */
package com.evnedor.config;

import com.evnedor.linxia.R;

/**
 * 分享弹窗文本
 * 
 * 
 */
public class ShareConfig1 {
	public static String[] SHARE_NAME = { "朋友圈", "微信", "QQ空间", "QQ", "短信" };
	public static int[] SHARE_ICON = { R.drawable.friend,
			R.drawable.weixin, R.drawable.zone, R.drawable.qq,
			R.drawable.duanxin };
}
