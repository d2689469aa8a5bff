// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), a statistics service that can't
// be had here: nothing is sent. Page and activity visits are timed and written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static final Map<String, Long> started = new HashMap<String, Long>();

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "no online config for " + context.getPackageName());
	}

	public static void onPageStart(String page) {
		begin("page " + page);
	}

	public static void onPageEnd(String page) {
		end("page " + page);
	}

	public static void onResume(Context context) {
		begin("activity " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		end("activity " + context.getClass().getName());
	}

	private static synchronized void begin(String key) {
		started.put(key, SystemClock.elapsedRealtime());
	}

	private static synchronized void end(String key) {
		Long since = started.remove(key);
		if (since != null) {
			Log.d(TAG, key + ": " + (SystemClock.elapsedRealtime() - since) + " ms");
		}
	}
}
