/*
 * Fetches the start-page pictures and their change code on the IntentService worker thread, one
 * intent at a time, and replies to the caller through a Messenger carried in the Intent.
 * onHandleIntent dispatches on the "api" extra. Each handler builds a GET address from extras with
 * getUrlByString, parses the reply and passes the outcome to sendMsgToAct. The picture-list
 * handler also replaces the OpenPicModel rows stored through the lazily opened DataHelper.
 */
package com.evnedor.linxia.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.base.StartPageAPI;
import com.evnedor.linxia.db.startpage.OpenPicModel;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 闪屏图 Service: api 100 fetches the start pictures (replied with what 100 and the list, which replaces the
 * OpenPicModel cache), api 101 the change code of the newest one (what 101, list element 0 is the decoded
 * RandomNum). A failure is replied with what EXCEPTION (0) and the message in obj.
 */
public class StartPageHttpService extends IntentService implements StartPageAPI {
	/**
	 * Stays null until getHelper first runs, so a change-code request never opens the database.
	 */
	private DataHelper databaseHelper;

	public StartPageHttpService() {
		super(StartPageHttpService.class.getName());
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
		// The pieces are joined as given, with no separator before the first piece and no URL
		// encoding, and an absent extra ends up as the text "null"; for example {"U", "StID=5",
		// "sign=s"} gives "U&StID=5&sign=s".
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
		// With no "api" extra the value defaults to 0, which falls into default, and no reply is
		// sent.
		switch (intent.getIntExtra("api", 0)) {
		case OPENPIC_LIST_API:
			get_openpic_list(intent);
			break;
		case OPENPIC_COMPARE_API:
			get_openpic_compare(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回消息到前段Activity
	 */
	private void sendMsgToAct(Intent intent, int what, String obj, List targetList) {
		// The key follows the request's "api" extra, not `what`, so an EXCEPTION reply reaches the
		// same Messenger as the success reply for that request.
		String key = intent.getIntExtra("api", 0) == OPENPIC_LIST_API ? OPENPIC_LIST_MESSAGE : OPENPIC_COMPARE_MESSAGE;
		Messenger messenger = (Messenger) intent.getParcelableExtra(key);
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		if (targetList != null) {
			Bundle bundle = new Bundle();
			// The whole typed list becomes element 0 of an outer list, so a receiver has to take
			// element 0 of "list" and cast it back.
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
	 * 获取闪屏图列表
	 */
	public void get_openpic_list(Intent intent) {
		String url = getUrlByString(new String[] { intent.getStringExtra("url"), "StID=" + intent.getStringExtra("StID"),
				"sign=" + intent.getStringExtra("sign"), "ForApp=" + intent.getStringExtra("ForApp") });
		try {
			// The reply must be an object holding an "OpenPic" array; any other shape throws and
			// is answered with EXCEPTION.
			JSONArray array = new JSONObject(HttpUtils.GetJsonStrByURL(url)).getJSONArray("OpenPic");
			RuntimeExceptionDao<OpenPicModel, String> dao = getHelper().get_openpic_list();
			// Clearing the cached rows first means pictures the server no longer lists do not stay
			// in the table.
			dao.delete(dao.queryForAll());
			List<OpenPicModel> list = new ArrayList<OpenPicModel>();
			for (int i = 0; i < array.length(); i++) {
				// Each element passes through JosnOper.DecodeBase64Strings before Gson maps it
				// onto OpenPicModel.
				OpenPicModel model = new Gson().fromJson(JosnOper.DecodeBase64Strings(array.getJSONObject(i)).toString(), OpenPicModel.class);
				dao.createOrUpdate(model);
				list.add(model);
			}
			sendMsgToAct(intent, OPENPIC_LIST_API, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, EXCEPTION, "网络连接超时，可能您手机当前网络状态没有信号。", null);
			e.printStackTrace();
		}
	}

	/**
	 * 比较闪屏图
	 */
	public void get_openpic_compare(Intent intent) {
		String url = getUrlByString(new String[] { intent.getStringExtra("url"), "StID=" + intent.getStringExtra("StID"),
				"ForApp=" + intent.getStringExtra("ForApp"), "sign=" + intent.getStringExtra("sign") });
		try {
			// This reply is a bare JSON array and only element 0's RandomNum is read; an empty
			// array throws and is answered with EXCEPTION.
			JSONArray json = new JSONArray(HttpUtils.GetJsonStrByURL(url));
			ArrayList<String> list = new ArrayList<String>();
			list.add(DecodeStringUtil.DecodeBase64ToUTF8(json.getJSONObject(0).getString("RandomNum")));
			sendMsgToAct(intent, OPENPIC_COMPARE_API, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, EXCEPTION, "网络连接超时，可能您手机当前网络状态没有信号。", null);
			e.printStackTrace();
		}
	}
}
