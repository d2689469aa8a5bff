/*
 * Fetches weather JSON from the "url" extra on the IntentService worker thread and parses its
 * "Weather" array with Gson into WeatherBean objects. It replies through the Messenger stored
 * under TIANQI_MSG: what=500 with the list when the first bean has at least one forecast day, or
 * what=5 with a message text on a network failure, a missing city or bad data. Only the "api"
 * value TIANQI_API is handled.
 */
package com.evnedor.linxia.activity.weather;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 天气服务：api 505 取 "url"（WeatherApi.ashx?action=Weather&CityID=城市编码）的天气，
 * 应答 {"Weather":[WeatherBean...]}，每个 WeatherBean 的 "list" 是今天起的逐日预报（TianQiBean）。
 * 成功以 what=500 回复，Bundle 的 "list" 第 0 项是 WeatherBean 列表；失败以 what=5 回复，obj 是提示文字。
 * 回复的 Messenger 在 WeatherAPI.TIANQI_MSG 键下。
 */
public class WeatherService extends IntentService implements WeatherAPI {

	public WeatherService() {
		super("com.evnedor.linxia.activity.weather.WeatherService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra gives 0, which falls to default and is ignored.
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case TIANQI_API:
			get_weather(intent);
			break;
		default:
			break;
		}
	}

	private void get_weather(Intent intent) {
		String url = intent.getStringExtra("url");
		String jsonstr = HttpUtils.GetJsonStrByURL(url);
		// A null response is treated as a fetch failure and answered with what=5.
		if (jsonstr == null) {
			sendMsgToAct(intent, 5, "天气获取失败", null);
			return;
		}
		try {
			JSONObject object = new JSONObject(jsonstr);
			// Throws if "Weather" is missing or the text is not JSON; the catch below turns that
			// into a what=5 reply.
			String weather = object.getString("Weather");
			List<WeatherBean> list = new Gson().fromJson(weather, new TypeToken<List<WeatherBean>>() {
			}.getType());
			// The screens read today's forecast as element 0 of the first bean's list.
			if (list != null && list.size() > 0 && list.get(0).getList() != null
					&& list.get(0).getList().size() > 0) {
				sendMsgToAct(intent, 500, "", list);
			} else {
				sendMsgToAct(intent, 5, "暂无该城市的天气", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 5, "天气数据异常", null);
		}
	}

	private void sendMsgToAct(Intent intent, int what, String message, List<WeatherBean> list) {
		Bundle b = intent.getExtras();
		Messenger messenger = b == null ? null : (Messenger) b.get(TIANQI_MSG);
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = message;
		if (list != null) {
			Bundle listBundle = new Bundle();
			// The whole list travels as the only element of a raw ArrayList under "list", so the
			// receiver reads element 0.
			ArrayList listsource = new ArrayList();
			listsource.add(list);
			listBundle.putParcelableArrayList("list", listsource);
			msg.setData(listBundle);
		}
		// A failed send is only logged; the caller then gets no reply.
		try {
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(getClass().getName(), "Exception Message: " + e.toString());
		}
	}
}
