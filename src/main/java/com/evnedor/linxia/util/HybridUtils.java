/*
 * Parses the page event out of a link and starts the matching native screen: the login activity,
 * or a web-view activity for the address after the event name. A link without the marker is
 * ignored, and any other event is logged.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.setting.LoginActivity;

/**
 * 网页与原生的约定事件。链接里 "evnedor$" 之后是事件名，事件名后再有 "$" 的，其后是参数：
 * <ul>
 * <li>evnedor$denglu：打开登录界面</li>
 * <li>evnedor$newwebview$地址、evnedor$newwebviewWithDTUserGUID$地址：在新的网页界面打开地址
 * （后者的地址末尾已由调用者接上用户 GUID）</li>
 * </ul>
 */
public class HybridUtils {
	private static final String TAG = "HybridUtils";
	public static final String MARK = "evnedor$";

	public static void HtmlEvent(String url, Activity activity) {
		if (url == null || activity == null) {
			return;
		}
		int start = url.indexOf(MARK);
		if (start < 0) {
			return;
		}
		String rest = url.substring(start + MARK.length());
		String event = rest;
		String param = "";
		int split = rest.indexOf('$');
		if (split >= 0) {
			event = rest.substring(0, split);
			param = rest.substring(split + 1);
		}
		if ("denglu".equals(event)) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else if (event.startsWith("newwebview") && param.length() > 0) {
			Intent intent = new Intent(activity, NewsWebView.class);
			intent.putExtra("PageUrl", param);
			intent.putExtra("Title", "");
			activity.startActivity(intent);
		} else {
			Log.w(TAG, "unknown page event: " + url);
		}
	}
}
