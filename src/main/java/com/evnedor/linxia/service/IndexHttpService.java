/*
 * Loads the home screen's modules, its paged list and its news block, maps each decoded record
 * with Gson, and stores the rows in ORMLite tables before replying. onHandleIntent picks one of
 * three loaders by the "api" extra. Each loader builds its address, parses the answer, writes the
 * cache through the lazily created DataHelper and calls sendMsgToAct, which picks the Messenger
 * extra from that same api code. Any exception in a loader ends in a 404 reply with a fixed text.
 */
package com.evnedor.linxia.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.base.IndexAPI;
import com.evnedor.linxia.db.index.CJIndexNewsListModel;
import com.evnedor.linxia.db.index.HomeListModel;
import com.evnedor.linxia.db.subscribe.IndexModel;
import com.evnedor.linxia.index.IndexListModel;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页 Service.
 * api 34 (模块, HomeModelFragment): what 1990 with the modules, which replace the IndexModel cache; 101010
 * when the server has none, obj "true" when the cache has rows to show instead; 404 with the message on a
 * failure.
 * api 100 (首页列表) and 10001 (首页新闻, list element 0 is the HomeListModel): what is the api code on
 * success, 404 with the message on a failure. A first page (empty state) replaces the cached rows.
 */
public class IndexHttpService extends IntentService implements IndexAPI {
	/**
	 * Null until getHelper first runs, then reused for every request this instance handles.
	 */
	private DataHelper databaseHelper;

	public IndexHttpService() {
		super(IndexHttpService.class.getName());
	}

	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	/**
	 * Joins the pieces with '&', as the other services do.
	 */
	public String getUrlByString(String[] strs) {
		// Example: {"u?a=1", "StID=2", "num=20"} gives "u?a=1&StID=2&num=20". Nothing is encoded
		// and the first piece gets no separator, so it must already contain the '?'.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strs.length; i++) {
			sb.append(strs[i]);
			if (i < strs.length - 1) {
				sb.append("&");
			}
		}
		return sb.toString();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Codes come from IndexAPI; any other code is dropped without a reply.
		switch (intent.getIntExtra("api", 0)) {
		case GET_INDEX_MOKUAI:
			get_index_module(intent);
			break;
		case INDEX_LIST_API:
			get_index_list(intent);
			break;
		case CJ_INDEX_NEWS_LIST_API:
			get_cj_index_news_list(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回消息到前段Activity
	 */
	private void sendMsgToAct(Intent intent, int what, String obj, List targetList) {
		String key;
		switch (intent.getIntExtra("api", 0)) {
		case GET_INDEX_MOKUAI:
			key = GET_INDEX_MOKUAI_MESSENGER;
			break;
		case INDEX_LIST_API:
			key = INDEX_LIST_MESSAGE;
			break;
		// Every code other than the first two maps to the news key.
		default:
			key = CJ_INDEX_NEWS_LIST_MESSAGE;
			break;
		}
		// With no Messenger under the key this is null; the send below then throws, and the catch
		// only logs it.
		Messenger messenger = (Messenger) intent.getParcelableExtra(key);
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		// Without a list no data bundle is set, so 404 and 101010 replies carry no "list".
		if (targetList != null) {
			Bundle bundle = new Bundle();
			ArrayList list = new ArrayList();
			list.add(targetList);
			bundle.putParcelableArrayList("list", list);
			msg.setData(bundle);
		}
		try {
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(getClass().getName(), "Exception Message: " + e.toString());
		}
	}

	/**
	 * 获取首页模块
	 */
	public void get_index_module(Intent intent) {
		RuntimeExceptionDao<IndexModel, String> dao = getHelper().get_index_model();
		try {
			// getJSONArray throws when "IndexModule" is absent, which replies 404 rather than
			// 101010.
			JSONArray array = new JSONObject(HttpUtils.GetJsonStrByURL(intent.getStringExtra("url"))).getJSONArray("IndexModule");
			if (array.length() == 0) {
				// Example: no modules from the server with three cached rows replies 101010 with
				// obj "true", and with none it replies "false"; the cache is not touched.
				sendMsgToAct(intent, 101010, String.valueOf(dao.countOf() > 0), null);
				return;
			}
			dao.delete(dao.queryForAll());
			List<IndexModel> list = new ArrayList<IndexModel>();
			for (int i = 0; i < array.length(); i++) {
				IndexModel model = new Gson().fromJson(JosnOper.DecodeBase64Strings(array.get(i)).toString(), IndexModel.class);
				// create rather than createOrUpdate is used because the table was just emptied.
				dao.create(model);
				list.add(model);
			}
			sendMsgToAct(intent, 1990, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "网络连接超时，可能您手机当前网络状态没有信号。", null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取首页列表: a first page by "num", later pages by "top"/"dtop" after the row "ID".
	 */
	public void get_index_list(Intent intent) {
		String state = intent.getStringExtra("state");
		// A missing or empty state means the first page.
		boolean first = state == null || "".equals(state);
		String url = intent.getStringExtra("url");
		String StID = "StID=" + intent.getStringExtra("StID");
		String sign = "sign=" + intent.getStringExtra("sign");
		// The first page sends num; later pages send top, dtop and ID instead.
		String[] arr = first ? new String[] { url, StID, "num=" + intent.getStringExtra("num"), sign }
				: new String[] { url, StID, "top=" + intent.getStringExtra("top"), "dtop=" + intent.getStringExtra("dtop"),
						"ID=" + intent.getStringExtra("ID"), sign };
		try {
			JSONArray array = new JSONObject(HttpUtils.GetJsonStrByURL(getUrlByString(arr))).getJSONArray("IndexList");
			RuntimeExceptionDao<IndexListModel, String> dao = getHelper().get_index_list_mode();
			// Only the first page clears the table, so later pages add to it.
			if (first) {
				dao.delete(dao.queryForAll());
			}
			List<IndexListModel> list = new ArrayList<IndexListModel>();
			for (int i = 0; i < array.length(); i++) {
				IndexListModel model = new Gson().fromJson(JosnOper.DecodeBase64Strings(array.get(i)).toString(), IndexListModel.class);
				dao.create(model);
				list.add(model);
			}
			// The success what is INDEX_LIST_API itself, equal to the request code.
			sendMsgToAct(intent, INDEX_LIST_API, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "网络连接超时，可能您手机当前网络状态没有信号。", null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取首页新闻: "num" rows, after "dtop" rows when a state is given.
	 */
	public void get_cj_index_news_list(Intent intent) {
		String state = intent.getStringExtra("state");
		// Only an exact empty string counts as the first page; a missing state takes the paging
		// form with dtop.
		boolean first = "".equals(state);
		String url = intent.getStringExtra("url");
		String StID = "StID=" + intent.getStringExtra("stid");
		String num = "num=" + intent.getStringExtra("num");
		String[] arr = first ? new String[] { url, StID, num }
				: new String[] { url, StID, num, "dtop=" + intent.getStringExtra("dtop") };
		try {
			JSONObject json = new JSONObject(HttpUtils.GetJsonStrByURL(getUrlByString(arr)));
			// The whole root is decoded and mapped as one HomeListModel; its getResList rows feed
			// the cache, and the model itself is the reply.
			HomeListModel model = new Gson().fromJson(JosnOper.DecodeBase64Strings(json).toString(), HomeListModel.class);
			RuntimeExceptionDao<CJIndexNewsListModel, String> dao = getHelper().get_cj_index_news_list();
			if (first) {
				dao.delete(dao.queryForAll());
			}
			// createOrUpdate lets rows of a later page replace stored rows with the same id
			// instead of failing.
			for (CJIndexNewsListModel row : model.getResList()) {
				dao.createOrUpdate(row);
			}
			List<HomeListModel> list = new ArrayList<HomeListModel>();
			list.add(model);
			sendMsgToAct(intent, CJ_INDEX_NEWS_LIST_API, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "网络连接超时，可能您手机当前网络状态没有信号。", null);
			e.printStackTrace();
		}
	}
}
