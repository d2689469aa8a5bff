// Stand-in for XG push (com.tencent.android.tpush.XGPushManager), a push service that can't be had
// here: no push ever arrives. It keeps whether the app is registered (registering issues the
// device token, see XGPushConfig) and the tags it set. An activity counts as opened from a push
// notification when its intent carries the push's custom content under EXTRA_CUSTOM_CONTENT;
// onActivityStarted then reports it, until onActivityStoped uses it up.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class XGPushManager {

	private static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.custom_content";

	private static final String TAG = "XGPushManager";
	private static boolean registered;
	private static final Set<String> tags = new LinkedHashSet<String>();

	public static synchronized void registerPush(Context context) {
		registered = true;
		String token = XGPushConfig.issueToken(context);
		if (XGPushConfig.isDebug()) {
			Log.d(TAG, "registered " + context.getPackageName() + ", token " + token);
		}
	}

	public static synchronized void unregisterPush(Context context) {
		registered = false;
		tags.clear();
		if (XGPushConfig.isDebug()) {
			Log.d(TAG, "unregistered " + context.getPackageName());
		}
	}

	public static synchronized boolean isRegistered() {
		return registered;
	}

	public static synchronized void setTag(Context context, String tag) {
		tags.add(tag);
	}

	/** The click that opened the activity, or null when it was not opened from a notification. */
	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent == null || !intent.hasExtra(EXTRA_CUSTOM_CONTENT)) {
			return null;
		}
		return new XGPushClickedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
	}

	/** The click is used up: a later start of the same activity is not reported again. */
	public static void onActivityStoped(Activity activity) {
		Intent intent = activity.getIntent();
		if (intent != null) {
			intent.removeExtra(EXTRA_CUSTOM_CONTENT);
		}
	}
}
