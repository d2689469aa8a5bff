/*
 * An IntentService: each intent is handled on a worker thread, one at a time, and dispatched on
 * its "api" extra. Every handler fetches JSON text through HttpUtils, extracts an array with
 * getArray, maps it with Gson and replies through sendMsgToAct. sendMsgToAct finds the caller's
 * Messenger in the intent extras under a key chosen by the api value. Only the activity list
 * touches the database, through the DataHelper that getHelper creates lazily.
 */
package com.evnedor.linxia.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.active.ActiveModel;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动与周边Service：活动列表（下拉刷新与上拉加载）、我的活动、删除我的活动、周边频道与周边信息。
 * 服务端应答的字符串字段都是 Base64 编码，解码后交给 Gson 映射。
 */
public class ActiveHttpService extends IntentService {
	private static final String SVC_NAME = ActiveHttpService.class.getName();
	/**
	 * These are matched against the "api" extra; the what codes of replies (100, 200, 404, 10000,
	 * 0) are separate values.
	 */
	private static final int ACTIVE_LIST_API = 100;// 活动列表
	private static final int MY_ACTIVE_LIST_API = 39;// 我的活动
	private static final int DEL_MYACTIVITY_API = 101;// 删除我的活动
	private static final int ZHOUBIAN_LIST_API = 1000;// 周边频道
	private static final int ZHOUBIAN_INFO_API = 1001;// 周边信息
	private DataHelper databaseHelper;

	public ActiveHttpService(String name) {
		super(name);
	}

	@SuppressLint("SimpleDateFormat")
	public ActiveHttpService() {
		super(SVC_NAME);
	}

	/**
	 * Created on first use, so intents that never touch the database never open it.
	 */
	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case ACTIVE_LIST_API:
			get_active_list(intent);
			break;
		case MY_ACTIVE_LIST_API:
			get_my_active_list(intent);
			break;
		case DEL_MYACTIVITY_API:
			del_my_active(intent);
			break;
		case ZHOUBIAN_LIST_API:
			// The channel request adds only StID, while the info request adds SCID and then StID.
			get_zhoubian(intent, getUrlByString(new String[] { intent.getStringExtra("url"),
					"StID=" + intent.getStringExtra("StID") }));
			break;
		case ZHOUBIAN_INFO_API:
			get_zhoubian(intent, getUrlByString(new String[] { intent.getStringExtra("url"),
					"SCID=" + intent.getStringExtra("SCID"), "StID=" + intent.getStringExtra("StID") }));
			break;
		default:
			break;
		}
	}

	/**
	 * 活动列表。state "down" 取第一页并替换缓存表（页面从表里重建列表），"up" 取下一页并追加进缓存；
	 * 都回 100，没有数据时 obj 为 "暂无更多数据"。网络不通回 0（页面改读缓存），应答有误回 404。
	 */
	private void get_active_list(Intent intent) {
		// Any state other than "down", including null, adds to the cache without clearing it.
		String state = intent.getStringExtra("state");
		// Parts are joined with "&", so a base "u" gives
		// "u&num=..&top=..&dtop=..&StID=..&sign=.."; a missing extra appears as the text null,
		// such as "StID=null".
		String url = getUrlByString(new String[] { intent.getStringExtra("url"),
				"num=" + intent.getStringExtra("num"), "top=" + intent.getStringExtra("top"),
				"dtop=" + intent.getStringExtra("dtop"), "StID=" + intent.getStringExtra("StID"),
				"sign=" + intent.getStringExtra("sign") });
		try {
			List<ActiveModel> list = getActives(HttpUtils.GetJsonStrByURL2(url));
			// Returning here leaves the existing cache untouched.
			if (list.isEmpty()) {
				sendMsgToAct(intent, 100, "暂无更多数据", null);
				return;
			}
			RuntimeExceptionDao<ActiveModel, String> active_list = getHelper().get_active_list();
			if ("down".equals(state)) {
				// All rows are removed before inserting, so after "down" the table holds only the
				// first page.
				active_list.delete(active_list.queryForAll());
			}
			for (ActiveModel model : list) {
				// createOrUpdate matches on the String id, so an "up" page overlapping cached
				// records updates them instead of duplicating them.
				active_list.createOrUpdate(model);
			}
			sendMsgToAct(intent, 100, "", list);
		} catch (IOException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "网络不给力，请重试！", null);
		}
	}

	/**
	 * 我的活动：地址里已带用户，回 100；失败回 404
	 */
	private void get_my_active_list(Intent intent) {
		try {
			// The URL is used as given; the user is already in it.
			List<ActiveModel> list = getActives(HttpUtils.GetJsonStrByURL2(intent.getStringExtra("url")));
			sendMsgToAct(intent, 100, "", list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		}
	}

	/**
	 * 删除我的活动：地址里已带用户和活动ID，成功回 200，失败回 404 及服务端说明
	 */
	private void del_my_active(Intent intent) {
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(intent.getStringExtra("url")));
			// Result is Base64-decoded before the exact "Success" comparison; a missing Result
			// never matches.
			if ("Success".equals(DecodeStringUtil.DecodeBase64ToUTF8(root.optString("Result")))) {
				sendMsgToAct(intent, 200, "", null);
			} else {
				sendMsgToAct(intent, 404, DecodeStringUtil.DecodeBase64ToUTF8(root.optString("ErrorMessage")), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
		}
	}

	/**
	 * 周边频道与周边信息：每条是字段名到值的表，回 10000；失败回 0
	 */
	private void get_zhoubian(Intent intent, String url) {
		try {
			JSONArray array = getArray(HttpUtils.GetJsonStrByURL2(url), "Surround");
			// Each record becomes a field-name-to-value map, so no model class is needed.
			List<HashMap<String, String>> list = new Gson().fromJson(JosnOper.DecodeBase64Strings(array).toString(),
					new TypeToken<List<HashMap<String, String>>>() {
					}.getType());
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	private List<ActiveModel> getActives(String json) throws JSONException {
		Type type = new TypeToken<List<ActiveModel>>() {
		}.getType();
		List<ActiveModel> list = new Gson().fromJson(JosnOper.DecodeBase64Strings(getArray(json, "Active")).toString(), type);
		// A null result from Gson becomes an empty list, so callers can use isEmpty without a null
		// check.
		return list == null ? new ArrayList<ActiveModel>() : list;
	}

	/**
	 * 应答里的列表：应答本身是数组时直接用；是对象时取 key 下的数组，没有该键时取对象里的第一个数组
	 */
	private JSONArray getArray(String json, String key) throws JSONException {
		// Trimming keeps leading whitespace from hiding the "[" of a bare array.
		String text = json.trim();
		if (text.startsWith("[")) {
			return new JSONArray(text);
		}
		JSONObject root = new JSONObject(text);
		if (root.has(key)) {
			Object value = root.get(key);
			// A string value holding array text, such as {"Active":"[{...}]"}, is parsed into a
			// JSONArray.
			return value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
		}
		// This takes whichever array value the key iterator reaches first.
		Iterator<String> keys = root.keys();
		while (keys.hasNext()) {
			Object value = root.get(keys.next());
			if (value instanceof JSONArray) {
				return (JSONArray) value;
			}
		}
		// With no array anywhere the result is empty, which get_active_list reports as no more
		// data.
		return new JSONArray();
	}

	/**
	 * Joins the parts with "&" and no trailing separator: {"u", "a=1", "b=2"} gives "u&a=1&b=2",
	 * and an empty array gives "".
	 */
	public String getUrlByString(String[] strs) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			if (i < strs.length - 1) {
				sb.append(strs[i] + "&");
			} else {
				sb.append(strs[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 返回消息到前端页面：list 不为空时整个列表放在 Bundle "list" 的第 0 个元素
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent, int what, String obj, List targetList) {
		// An unknown api or an intent with no extras leaves messenger null, and then no reply is
		// sent.
		int api = intent.getIntExtra("api", 0);
		Bundle bundle = intent.getExtras();
		Messenger messenger = null;
		if (bundle != null) {
			switch (api) {
			case ACTIVE_LIST_API:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.active.list.message");
				break;
			case MY_ACTIVE_LIST_API:
				messenger = (Messenger) bundle.get("com.evnedor.chenzhou.GET_ACTIVE_LIST_MESSENGER.message");
				break;
			case DEL_MYACTIVITY_API:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.DEL_MYACTIVITY.message");
				break;
			case ZHOUBIAN_LIST_API:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.zhoubian.list.message");
				break;
			case ZHOUBIAN_INFO_API:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.zhoubian.info.message");
				break;
			default:
				break;
			}
		}
		if (messenger == null) {
			return;
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		// A null list adds no Bundle, so the receiver sees only what and obj.
		if (targetList != null) {
			Bundle data = new Bundle();
			// Wrapping the list as the single element of an ArrayList lets it go through
			// putParcelableArrayList; receivers read get(0).
			ArrayList list = new ArrayList();
			list.add(targetList);
			data.putParcelableArrayList("list", list);
			msg.setData(data);
		}
		try {
			// A failed send is only logged; the worker has no one else to tell.
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(SVC_NAME, "Exception Message: " + e.toString());
		}
	}
}
