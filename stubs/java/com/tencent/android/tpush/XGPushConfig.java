// Stand-in for XG push's settings (com.tencent.android.tpush.XGPushConfig): the debug switch and the
// device token. With no push server the token is made on this device at the first registration
// (40 hex digits) and kept in the app's preferences; null before any registration.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

	private static final String PREFS = "tpush_stand_in";
	private static final String KEY_TOKEN = "token";

	private static boolean debug;

	public static void enableDebug(Context context, boolean enable) {
		debug = enable;
	}

	static boolean isDebug() {
		return debug;
	}

	static String issueToken(Context context) {
		SharedPreferences prefs = prefs(context);
		String token = prefs.getString(KEY_TOKEN, null);
		if (token == null) {
			token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 40);
			prefs.edit().putString(KEY_TOKEN, token).commit();
		}
		return token;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
