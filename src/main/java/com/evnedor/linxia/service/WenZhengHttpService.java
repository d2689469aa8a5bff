/*
 * Runs each question-service request on the IntentService worker thread. onHandleIntent picks a
 * handler by the "api" extra, and the handler builds a GET or POST from the intent's extras,
 * parses the JSON with Gson, base64-decodes the models and replies through the Messenger found for
 * that api. Each reply is a Message whose what and arg1 carry a status code and whose data holds
 * nested lists. Besides constants, the only state is the ORMLite helper, which is opened lazily,
 * used just by the area lookup and released in onDestroy.
 */
package com.evnedor.linxia.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.base.WenZhengAPI;
import com.evnedor.linxia.db.wenzheng.AreaByLeader;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;
import com.evnedor.linxia.db.wenzheng.PoliticsArea;
import com.evnedor.linxia.db.wenzheng.PoliticsAreaByLeader;
import com.evnedor.linxia.db.wenzheng.PoliticsNewsModel;
import com.evnedor.linxia.db.wenzheng.ProvinceAreaModel;
import com.evnedor.linxia.db.wenzheng.WenZhengModel;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问政服务（api 301-325，见 WenZhengAPI）。请求地址是 "url" 加上各 api 的参数（取自同名 extra，未给的不带），
 * 应答的字符串字段都是 base64，解码后交给界面。列表放在 Bundle "list" 的第 0 项（问政大厅 313 的 "list"
 * 依次是领导、地区、最新问政三个列表），回复的 Messenger 在各 api 的 *_MESSAGE 键下。
 * 应答 JSON：问政列表与详情 {"Politics":[...]}，地区 {"PoliticsArea":[...]}，领导分组
 * {"PoliticsAreaByLeader":[...]}，大厅另有 {"Leader":[...]}，部门信息公开 {"PoliticsNews":[...]}，
 * 提问、关注类操作 {"Politics":[{"Result":...}]}（关注查询 Result 为 "1" 表示已关注）。
 */
public class WenZhengHttpService extends IntentService implements WenZhengAPI {
	/**
	 * These texts go in msg.obj for empty and failed replies, so the receiver gets them together
	 * with the status code.
	 */
	private static final String NO_DATA = "暂无更多数据";
	private static final String ERROR = "获取数据异常，请重试";
	/**
	 * Opened on first use by getHelper and released in onDestroy; it stays null for requests that
	 * never touch the database.
	 */
	private DataHelper databaseHelper;

	public WenZhengHttpService() {
		super("com.evnedor.linxia.service.WenZhengHttpService");
	}

	/**
	 * OpenHelperManager counts each getHelper call, so the helper is taken once per service
	 * instance to pair with the single releaseHelper in onDestroy.
	 */
	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases only when a helper was taken, so the manager's count is not decremented for a
		// service that never opened the database.
		if (databaseHelper != null) {
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// send reads this same extra again to find the reply Messenger, so the api value decides
		// both the request and who hears back.
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case WENZHENG_PROVINCE_AREA_LIST_API:// 按上级地区取地区（可选的问政对象）
			get_province_area(intent);
			break;
		case WENZHENG_ADD_API:// 提问
			add_wenzheng(intent);
			break;
		case WENZHENG_MY_API:// 我的问政进展
		case POLITICS_MINE_API:// 我的问政
			get_list(intent, MY_WENZHENG, api, "暂无数据", "UserGUID");
			break;
		case WENZHENG_LIST_DOWN_API:// 问政列表第一页
			get_list(intent, WENZHENG, api, NO_DATA, "top", "StID", "sign");
			break;
		case WENZHENG_LIST_UP_API:// 问政列表更多
			get_list(intent, WENZHENG, api, NO_DATA, "top", "dtop", "StID", "sign");
			break;
		case WENZHENG_DETAIL_API:// 问政详情：成功 1，失败 -1
			get_detail(intent);
			break;
		case WENZHENG_AREA_DOWN_LIST_API:// 某地区的问政：成功 1，没有 -1，出错 0
			get_area_list(intent);
			break;
		case POLITICS_INDEX_API:// 问政大厅
			get_index(intent);
			break;
		case POLITICS_AREA_API:// 地区及其下属机构
			get_politics_area(intent);
			break;
		case POLITICS_LEADER_API:// 地区及其领导
			get_area_leader(intent);
			break;
		case POLITICS_FOLLOW_API:// 我关注的问政
			get_list(intent, MY_WENZHENG, api, NO_DATA, "StID", "UserGUID", "top", "dtop");
			break;
		case POLITICS_GUANZHU_API:// 是否已关注：110 已关注，111 未关注
		case POLITICS_ADDGUANZHU_API:// 关注：153 成功，154 失败
		case POLITICS_DELETEGUANZHU_API:// 取消关注：155 成功，156 失败
			guanzhu(intent, api);
			break;
		case POLITICS_INSITITUTION_QUESTION_UP_API:// 机构的问政（更多）
		case POLITICS_INSITITUTION_QUESTION_DOWN_API:// 机构的问政（第一页）
			get_list(intent, WENZHENG, api, NO_DATA, "top", "deptId", "dtop");
			break;
		case POLITICS_INSITITUTION_NEWS_UP_API:// 机构信息公开（更多）
		case POLITICS_INSITITUTION_NEWS_DOWNAPI:// 机构信息公开（第一页）
			get_news(intent, api);
			break;
		// An api that matches no case is dropped silently: no request is made and no reply is
		// sent.
		default:
			break;
		}
	}

	/**
	 * TypeTokens keep the generic element type that erasure would lose, so Gson builds model
	 * objects rather than maps.
	 */
	private static final Type MY_WENZHENG = new TypeToken<List<MyWenzhengModel>>() {
	}.getType();
	private static final Type WENZHENG = new TypeToken<List<WenZhengModel>>() {
	}.getType();

	/**
	 * A list of questions under "Politics": what = api with the list, 10 with noData when empty, 0
	 * with an error text on failure.
	 */
	private void get_list(Intent intent, Type type, int api, String noData, String... keys) {
		try {
			List<?> list = fetch(intent, "Politics", type, keys);
			// fetch never returns null because parse substitutes an empty list, so an absent or
			// empty array lands in the status-10 branch.
			if (list.size() > 0) {
				sendMsgToAct(intent, api, null, list);
			} else {
				sendMsgToAct(intent, 10, noData, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	private void get_detail(Intent intent) {
		try {
			List<MyWenzhengModel> list = fetch(intent, "Politics", MY_WENZHENG, "ID");
			// Here an empty result and a failure both answer -1; only the message text tells them
			// apart.
			if (list.size() > 0) {
				sendMsgToAct(intent, 1, null, list);
			} else {
				sendMsgToAct(intent, -1, "没有数据", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, -1, ERROR, null);
		}
	}

	private void get_area_list(Intent intent) {
		try {
			List<MyWenzhengModel> list = fetch(intent, "Politics", MY_WENZHENG, "top", "dtop", "PoliticsAreaCode");
			if (list.size() > 0) {
				sendMsgToAct(intent, 1, null, list);
			} else {
				// Unlike get_list, an empty result here is -1 and a failure is 0.
				sendMsgToAct(intent, -1, NO_DATA, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	/**
	 * Areas under ParentID, stored in the ProvinceAreaModel table that ProvinceOrLeaderActivity
	 * shows before the reply arrives.
	 */
	private void get_province_area(Intent intent) {
		try {
			List<ProvinceAreaModel> list = fetch(intent, "PoliticsArea",
					new TypeToken<List<ProvinceAreaModel>>() {
					}.getType(), "ParentID");
			RuntimeExceptionDao<ProvinceAreaModel, String> dao = getHelper().get_province_area_list();
			// Rows are saved only if the table already exists. The fetched list is sent either
			// way, but a save that throws turns the whole reply into the status-0 error.
			if (dao.isTableExists()) {
				for (ProvinceAreaModel model : list) {
					dao.createOrUpdate(model);
				}
			}
			// There is no empty check: an empty list is still sent under the api code.
			sendMsgToAct(intent, WENZHENG_PROVINCE_AREA_LIST_API, null, list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	private void get_index(Intent intent) {
		try {
			// One GET returns all three arrays. A missing array becomes an empty list, so the
			// receiver can always read indices 0 to 2.
			JSONObject object = new JSONObject(get(intent, "StID"));
			List<AreaByLeader> leaders = parse(object, "Leader", new TypeToken<List<AreaByLeader>>() {
			}.getType());
			List<ProvinceAreaModel> areas = parse(object, "PoliticsArea", new TypeToken<List<ProvinceAreaModel>>() {
			}.getType());
			List<WenZhengModel> politics = parse(object, "Politics", WENZHENG);
			ArrayList<List<?>> lists = new ArrayList<List<?>>();
			lists.add(leaders);
			lists.add(areas);
			lists.add(politics);
			// Calls send directly because sendMsgToAct would nest these three lists inside a
			// further list.
			send(intent, POLITICS_INDEX_API, null, lists);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	private void get_politics_area(Intent intent) {
		try {
			List<PoliticsArea> list = fetch(intent, "PoliticsArea", new TypeToken<List<PoliticsArea>>() {
			}.getType(), "DeptID");
			// Like get_area_leader, this sends the list under the api code even when it is empty.
			sendMsgToAct(intent, POLITICS_AREA_API, null, list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	private void get_area_leader(Intent intent) {
		try {
			List<PoliticsAreaByLeader> list = fetch(intent, "PoliticsAreaByLeader",
					new TypeToken<List<PoliticsAreaByLeader>>() {
					}.getType(), "id");
			sendMsgToAct(intent, POLITICS_LEADER_API, null, list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	private void get_news(Intent intent, int api) {
		try {
			List<PoliticsNewsModel> list = fetch(intent, "PoliticsNews", new TypeToken<List<PoliticsNewsModel>>() {
			}.getType(), "top", "deptId", "dtop");
			// Uses the same status scheme as get_list: the api code with data, 10 when empty, 0 on
			// failure.
			if (list.size() > 0) {
				sendMsgToAct(intent, api, null, list);
			} else {
				sendMsgToAct(intent, 10, NO_DATA, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, ERROR, null);
		}
	}

	/**
	 * 提问，以 POST 表单提交。成功 what=1（"list" 第 0 项是 [新问政的 ID]），失败 -1。
	 */
	private void add_wenzheng(Intent intent) {
		// Every key goes into the form, with absent extras as null values.
		String[] keys = { "StID", "PoliticsTitle", "PoliticsContent", "UserGUID", "UserPhone", "PoliticsType",
				"PoliticsTypeOne", "PoliticsTypeTwo", "IsNoName", "PoliticsAreaCode", "UserRealName", "PicUrl",
				"VideoUrl", "UploadType", "FileDate", "sign" };
		Map<String, String> map = new HashMap<String, String>();
		for (String key : keys) {
			map.put(key, intent.getStringExtra(key));
		}
		try {
			// Posts to the url extra as it stands; unlike get, no parameters are added to the URL.
			String jsonstr = HttpUtils.sendPOSTRequest(intent.getStringExtra("url"), map);
			JSONObject result = firstResult(jsonstr);
			// firstResult gives null when the body is null or its Politics array is empty, and
			// that counts as failure. For example, {"Politics":[{"Result":"Success","ID":"42"}]}
			// sends what=1 with ["42"], and a missing ID becomes "".
			if (result != null && "Success".equals(result.optString("Result"))) {
				List<String> data = new ArrayList<String>();
				data.add(result.optString("ID"));
				sendMsgToAct(intent, 1, "提交成功", data);
			} else {
				sendMsgToAct(intent, -1, "提交失败", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, -1, "提交失败", null);
		}
	}

	/**
	 * The follow state goes back as the text the follow button then shows: "已关注" or "关注".
	 */
	private void guanzhu(Intent intent, int api) {
		// Stays empty when the request or the parsing fails, which sends each api below to its
		// not-followed or failed branch.
		String result = "";
		try {
			// All three operations send the same ID and UserGUID; only the URL tells them apart.
			JSONObject js = firstResult(get(intent, "ID", "UserGUID"));
			if (js != null) {
				result = js.optString("Result");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The text is the button label after the call. A failed unfollow (156) keeps "已关注" because
		// the follow state did not change.
		switch (api) {
		case POLITICS_GUANZHU_API:
			if ("1".equals(result)) {
				sendMsgToAct(intent, 110, "已关注", null);
			} else {
				sendMsgToAct(intent, 111, "关注", null);
			}
			break;
		case POLITICS_ADDGUANZHU_API:
			if ("Success".equals(result)) {
				sendMsgToAct(intent, 153, "已关注", null);
			} else {
				sendMsgToAct(intent, 154, "关注", null);
			}
			break;
		case POLITICS_DELETEGUANZHU_API:
			if ("Success".equals(result)) {
				sendMsgToAct(intent, 155, "关注", null);
			} else {
				sendMsgToAct(intent, 156, "已关注", null);
			}
			break;
		}
	}

	/**
	 * A null body gives null. A body without a Politics array makes getJSONArray throw, and the
	 * callers catch that.
	 */
	private JSONObject firstResult(String jsonstr) throws Exception {
		if (jsonstr == null) {
			return null;
		}
		JSONArray ja = new JSONObject(jsonstr).getJSONArray("Politics");
		return ja.length() > 0 ? ja.getJSONObject(0) : null;
	}

	/** Fetches the request's URL and reads the array under key as decoded models. */
	private <T> List<T> fetch(Intent intent, String key, Type type, String... keys) throws Exception {
		return parse(new JSONObject(get(intent, keys)), key, type);
	}

	private <T> List<T> parse(JSONObject object, String key, Type type) throws Exception {
		List<T> list = null;
		// A missing key gives an empty list rather than an error. A key whose value is not an
		// array makes getJSONArray throw.
		if (object.has(key)) {
			list = new Gson().fromJson(object.getJSONArray(key).toString(), type);
		}
		// Keeps the promise that callers get a non-null list they can size() without checks.
		if (list == null) {
			list = new ArrayList<T>();
		}
		// Models are decoded in place before they are sent on, so the String fields that reach the
		// UI are plain text.
		for (T model : list) {
			decode(model);
		}
		return list;
	}

	/**
	 * GET url&key=value for each extra that is present; a failed request throws.
	 */
	private String get(Intent intent, String... keys) throws Exception {
		// Each pair is appended with '&', never '?'. For example, keys top and StID with extras
		// "10" and absent give url&top=10, and StID is left out.
		StringBuilder sb = new StringBuilder(intent.getStringExtra("url"));
		for (String key : keys) {
			String value = intent.getStringExtra(key);
			if (value != null) {
				sb.append('&').append(key).append('=').append(value);
			}
		}
		Log.i("url2", sb.toString());
		return HttpUtils.GetJsonStrByURL2(sb.toString());
	}

	/**
	 * Decodes every String field of a model from base64, and the models in its List fields.
	 */
	private static void decode(Object model) throws IllegalAccessException {
		// Walks up the class hierarchy so inherited fields are decoded too, stopping before
		// Object.
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Static fields are skipped so class-level values are not rewritten once per
				// instance.
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				f.setAccessible(true);
				Object value = f.get(model);
				// The check uses the declared type, so a String field whose value is null is
				// handed to the decoder as well.
				if (f.getType() == String.class) {
					f.set(model, DecodeStringUtil.DecodeBase64ToUTF8((String) value));
				} else if (value instanceof List) {
					for (Object item : (List<?>) value) {
						if (item != null) {
							decode(item);
						}
					}
				}
			}
		}
	}

	private void sendMsgToAct(Intent intent, int what, String message, List<?> list) {
		// The single list becomes element 0 of the outer list; a null list means the Message
		// carries no data Bundle.
		ArrayList<List<?>> lists = null;
		if (list != null) {
			lists = new ArrayList<List<?>>();
			lists.add(list);
		}
		send(intent, what, message, lists);
	}

	/** what 与 arg1 同为状态值；lists 放在 Bundle 的 "list" 中 */
	private void send(Intent intent, int what, String message, ArrayList<List<?>> lists) {
		Bundle b = intent.getExtras();
		// The reply target is looked up from the api extra rather than passed in, so apis that
		// share a handler still reach their own Messenger keys.
		Messenger messenger = b == null ? null : (Messenger) b.get(messengerKey(intent.getIntExtra("api", 0)));
		// Message.obtain reuses a pooled instance, which the Messenger takes over on send.
		Message msg = Message.obtain();
		msg.what = what;
		// what and arg1 carry the same code, so receivers may switch on either one.
		msg.arg1 = what;
		msg.obj = message;
		if (lists != null) {
			Bundle listBundle = new Bundle();
			listBundle.putParcelableArrayList("list", (ArrayList) lists);
			msg.setData(listBundle);
		}
		try {
			// A failed delivery, including the case where no Messenger was found, is only logged
			// and never retried.
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(getClass().getName(), "Exception Message: " + e.toString());
		}
	}

	/**
	 * Maps each api to the extra key that holds its reply Messenger; an unknown api gives null, so
	 * no reply can be delivered.
	 */
	private static String messengerKey(int api) {
		switch (api) {
		case WENZHENG_PROVINCE_AREA_LIST_API:
			return WENZHENG_PROVINCE_AREA_MESSAGE;
		case WENZHENG_ADD_API:
			return WENZHENG_ADD_MESSAGE;
		case WENZHENG_MY_API:
			return WENZHENG_MY_MESSAGE;
		case WENZHENG_LIST_DOWN_API:
			return WENZHENG_LIST_DOWN_MESSAGE;
		case WENZHENG_LIST_UP_API:
			return WENZHENG_LIST_UP_MESSAGE;
		case WENZHENG_DETAIL_API:
			return WENZHENG_DETAIL_MESSAGE;
		case WENZHENG_AREA_DOWN_LIST_API:
			return WENZHENG_AREA_DOWN_LIST_MESSAGE;
		case POLITICS_INDEX_API:
			return POLITICS_INDEX_MESSAGE;
		case POLITICS_AREA_API:
			return POLITICS_AREA_MESSAGE;
		case POLITICS_LEADER_API:
			return POLITICS_LEADER_MESSAGE;
		case POLITICS_MINE_API:
			return POLITICS_MINE_MESSAGE;
		case POLITICS_FOLLOW_API:
			return POLITICS_FOLLOW_MESSAGE;
		case POLITICS_GUANZHU_API:
			return POLITICS_GUANZHU_MESSAGE;
		case POLITICS_ADDGUANZHU_API:
			return POLITICS_ADDGUANZHU_MESSAGE;
		case POLITICS_DELETEGUANZHU_API:
			return POLITICS_DELETEGUANZHU_MESSAGE;
		case POLITICS_INSITITUTION_QUESTION_UP_API:
			return POLITICS_INSITITUTION_QUESTION_UP_MESSAGE;
		case POLITICS_INSITITUTION_QUESTION_DOWN_API:
			return POLITICS_INSITITUTION_QUESTION_DOWN_MESSAGE;
		case POLITICS_INSITITUTION_NEWS_UP_API:
			return POLITICS_INSITITUTION_NEWS_UP_MESSAGE;
		case POLITICS_INSITITUTION_NEWS_DOWNAPI:
			return POLITICS_INSITITUTION_NEWS_DOWN_MESSAGE;
		default:
			return null;
		}
	}
}
