/*
 * Keeps a log of push messages in private SharedPreferences as a single JSON array string.
 * onReceive passes each message of the push action to save, which appends it with a
 * minute-precision timestamp. load reads the array back in reverse, so the newest comes first.
 * Both static methods are synchronized on the class, so within the process a save and a load never
 * interleave their reads and writes of the same key.
 */
package com.evnedor.linxia.xinge.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 信鸽推送消息的接收：推送服务以 ACTION_PUSH_MESSAGE 广播送来的每条消息（"title"、"content"、
 * "custom_content"）连同收到的时间存进 SharedPreferences，PushListActivity 从这里列出。
 */
public class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	private static final String PREFS_NAME = "XG_PUSH_MESSAGES";
	private static final String KEY_MESSAGES = "messages";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action are ignored.
		if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			save(context, intent.getStringExtra("title"), intent.getStringExtra("content"),
					intent.getStringExtra("custom_content"));
		}
	}

	/**
	 * 追加一条消息
	 */
	public static synchronized void save(Context context, String title, String content, String customContent) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		try {
			// A missing key reads as "[]", so the first message starts a new array; stored text
			// that fails to parse throws JSONException, and the new message is then dropped.
			JSONArray messages = new JSONArray(sp.getString(KEY_MESSAGES, "[]"));
			JSONObject message = new JSONObject();
			// Null extras are stored as empty strings, so every entry carries all four keys.
			message.put("title", title == null ? "" : title);
			message.put("content", content == null ? "" : content);
			message.put("custom_content", customContent == null ? "" : customContent);
			// Local time, formatted like 2024-06-10 14:05.
			message.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			messages.put(message);
			// The whole array is rewritten on each save, and commit writes it synchronously before
			// returning.
			sp.edit().putString(KEY_MESSAGES, messages.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收到的全部消息，最新的在前
	 */
	public static synchronized List<HashMap<String, String>> load(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray messages = new JSONArray(sp.getString(KEY_MESSAGES, "[]"));
			// Walking from the last index down reverses the append order: saved messages [a, b, c]
			// come out c, b, a.
			for (int i = messages.length() - 1; i >= 0; i--) {
				JSONObject message = messages.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				// optString yields "" for a missing key, so every map has all four keys.
				map.put("title", message.optString("title"));
				map.put("content", message.optString("content"));
				map.put("custom_content", message.optString("custom_content"));
				map.put("time", message.optString("time"));
				list.add(map);
			}
		} catch (JSONException e) {
			// On a parse error, the entries added so far are returned.
			e.printStackTrace();
		}
		return list;
	}
}
