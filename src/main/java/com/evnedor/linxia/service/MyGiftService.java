/*
 * Fetches a user's gift exchange list on the IntentService worker thread when an intent's "api"
 * extra is 555. The request URL is built from the "url" and "userid" extras. The JSON reply is
 * parsed and every GiftBean field is Base64-decoded. The cached table is then replaced with the
 * new rows. The result goes back through the Messenger in the intent extras: code 555 with the
 * list, or 404 with a message on any failure.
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
import com.evnedor.linxia.base.GiftBean;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MyGiftService  
 * @Description: 兑换列表Service
 */
public class MyGiftService extends IntentService {
	/**
	 * Created lazily by dataHelper() and reused for later intents handled by this service
	 * instance.
	 */
	private DataHelper dataHelper;

	public MyGiftService(String name) {
		super(name);
	}
	@SuppressLint("SimpleDateFormat")
	public MyGiftService() {
		super(MyGiftService.class.getName());
	}
	/**
	 * Asks OpenHelperManager for the helper only on the first call; later calls return the stored
	 * instance.
	 */
	public DataHelper dataHelper(){
		if(dataHelper==null)
			dataHelper=  OpenHelperManager.getHelper(MyGiftService.this, DataHelper.class);
		return dataHelper;
	}
	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra reads as 0, which hits the default branch, so no reply is sent.
		int api=intent.getIntExtra("api", 0);	
		switch (api) {
		case 555:
			get_all_giftList(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * @Description: 获取兑换列表并缓存到数据库
	 */
	private void get_all_giftList(Intent intent) {
		boolean isConnect = Assistant
				.IsContectInterNet2(getApplicationContext());
		if (isConnect == false) {
			sendMsgToAct(intent, 404, "请检查网络连接！",null);
			return;
		}
		RuntimeExceptionDao<GiftBean, String> mYWeb = dataHelper().get_all_gift();
		String url = intent.getStringExtra("url");
		// With url "x?a=1" and userid "abc", getUrlByString below yields "x?a=1&UserGUID=abc".
		String userid = "UserGUID=" + intent.getStringExtra("userid");
		String[] strs = { url, userid };
		String url2 = getUrlByString(strs);
		try {
			String jsonString = HttpUtils.GetJsonStrByURL2(url2);
			JSONObject object = new JSONObject(jsonString);
			// When the reply object has a ScoreExchange key, its value replaces the body as the
			// text parsed into the array.
			if (object.has("ScoreExchange")) {
				jsonString = object.getString("ScoreExchange");
			}
			JSONArray array = new JSONArray(jsonString);
			// If the first element has ID "-1" the server has no data; an empty array throws here,
			// which is logged and answered with a failure reply below.
			String strt = array.getString(0);
			JSONObject obj = new JSONObject(strt);

			if ("-1".equals(obj.getString("ID"))) {
				sendMsgToAct(intent, 404, "暂无数据！",null);
				return;
			}
			// If this check is false, control leaves the try block and reaches the failure reply
			// at the end.
			if(HttpUtils.isJson(jsonString)){
				Gson gson = new Gson();
				ArrayList<GiftBean> webLst = gson.fromJson(jsonString,
						new TypeToken<List<GiftBean>>() {
						}.getType());
				List<GiftBean> lstWeb=new ArrayList<GiftBean>();
				// Clears every cached row first, so the table holds only this response; a failed
				// delete is ignored and inserts still proceed.
				if (mYWeb.isTableExists()) {
					try {
						mYWeb.delete(mYWeb.queryForAll());
					} catch (Exception e) {
					}
				}
				// Decoding in place means the stored rows and the list sent back both carry the
				// decoded text.
				for (GiftBean web : webLst) {
					web.ID=DecodeStringUtil.DecodeBase64ToUTF8(web.ID);
					web.CreateTime=DecodeStringUtil.DecodeBase64ToUTF8(web.CreateTime);
					web.ExchangeName=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangeName);
					web.ExchangeContent=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangeContent);
					web.ExchangePic=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangePic);
					web.ExchangeScore=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangeScore);
					web.EStatus=DecodeStringUtil.DecodeBase64ToUTF8(web.EStatus);
					web.ExchangeProduct=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangeProduct);
					web.ExchangeNum=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangeNum);
					web.ExchangePeoples=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangePeoples);
					web.StID=DecodeStringUtil.DecodeBase64ToUTF8(web.StID);
					web.Status=DecodeStringUtil.DecodeBase64ToUTF8(web.Status);
					web.ReMark=DecodeStringUtil.DecodeBase64ToUTF8(web.ReMark);
					web.ExchangeRandom=DecodeStringUtil.DecodeBase64ToUTF8(web.ExchangeRandom);
					// A failed insert is only logged; the item is still added to the reply list.
					if (mYWeb.isTableExists()) {
						try {
							mYWeb.create(web);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					lstWeb.add(web);			
				}
				// The 555 reply carries the decoded list; network and parse failures fall into the
				// catches below and are answered with a 404 reply.
				sendMsgToAct(intent, 555, "",lstWeb);
				return;
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendMsgToAct(intent, 404, "获取数据失败！",null);
	}
	

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent, int what, String err, List list) {
		// Only api 555 selects a Messenger. If there are no extras, or the api is different, it
		// stays null, and the send below throws into the catch, which only logs a warning.
		int api = intent.getIntExtra("api", 0);
		Messenger CollectMesseger = null;
		Bundle extras = intent.getExtras();

		if (extras != null) {
			switch (api) {
			case 555:
				CollectMesseger = (Messenger) extras.get("com.evnedor.linxia.gift.messeger");
				break;
			}
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = err;
		if(list!=null){
			Bundle bundle=new Bundle();
			// The gift list is wrapped as the single element of this outer list, so the receiver
			// reads "list" and takes element 0 to get the gifts.
			ArrayList lst=new ArrayList();
			lst.add(list);
			bundle.putParcelableArrayList("list", lst);
			msg.setData(bundle);
		}
		try {
			CollectMesseger.send(msg);	
			
		} catch (Exception e) {
			Log.w(super.getClass().getName(), "Exception Message: "
					+ e.toString());
		}
		
	}

	/**
	 * 
	 * @Description: 将字符串数组用"&"拼接为URL
	 * @param pairs 字符串数组
	 * @return 拼接后的URL
	 */
	public String getUrlByString(String[] pairs) {
		// Joins the parts with "&" between them and none at the end: {"a","b","c"} gives "a&b&c",
		// {"a"} gives "a", and an empty array gives "".
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < pairs.length; i++) {
			if (i < pairs.length - 1) {
				sb.append(pairs[i] + "&");
			} else {
				sb.append(pairs[i]);
			}
		}
		return sb.toString();
	}
}
