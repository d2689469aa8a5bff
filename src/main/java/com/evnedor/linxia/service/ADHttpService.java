/*
 * Runs ad-related HTTP requests on an IntentService worker thread and reports each result back to
 * the caller through a Messenger carried in the intent. onHandleIntent reads the integer "api"
 * extra and routes to one of three handlers. Each handler builds a query string from intent extras
 * with getUrlByString, calls the server through HttpUtils, and finishes with sendMsgToAct, which
 * picks the Messenger by the same api code. The list handler also rewrites an ORMLite-backed ad
 * cache reached lazily through getHelper, and answers from that cache when it holds rows. Intents
 * are handled one at a time on the single worker thread, so one request's cache delete-then-insert
 * steps are not interleaved with another request of this service.
 */
package com.evnedor.linxia.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.ad.ADModel;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.evnedor.linxia.util.JosnOper;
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

public class ADHttpService extends IntentService {
	/**
	 * Stays null until get_ad_list first calls getHelper; after that the same helper is reused for
	 * every later request.
	 */
	private DataHelper databaseHelper;

	public void onCreate() {
		super.onCreate();
	}

	/**
	 * A constructor is required, and must call the super IntentService(String)
	 * constructor with a name for the worker thread.
	 */
	public ADHttpService(String name) {
		super(name);
	}

	@SuppressLint("SimpleDateFormat")
	public ADHttpService() {
		// SVC_NAME, the class name, names the worker thread; as a static constant it is
		// initialized before any instance exists, even though it is declared further down.
		super(SVC_NAME);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	private DataHelper getHelper() {
		// Lazy lookup: the helper is fetched once from OpenHelperManager and cached in the field.
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	/**
	 * Joins the parts with "&" between them and none after the last, e.g. {"u", "StID=5",
	 * "Chid=0"} gives "u&StID=5&Chid=0". No "?" is added, so the URL in the first slot is followed
	 * directly by "&". An empty array gives "".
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

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra reads as 0 and, like any unknown code, ends the request with no
		// reply.
		int api = intent.getIntExtra("api", 0);
		if (api != 0) {
			switch (api) {

			case GET_GG_LIST:
				get_ad_list(intent);
				break;
			case GET_ADD_COMPARE:
				get_ad_compare(intent);
				break;
			case GET_ADD_CLICK:
				get_ad_click(intent);
				break;
			default:
				break;
			}
		}
	}

	private static final String SVC_NAME = ADHttpService.class.getName();
	/**
	 * These codes are matched against the "api" extra and are reused as msg.what on the matching
	 * replies.
	 */
	private static final int GET_GG_LIST = 1000;// 获取广告列表
	private static final int GET_ADD_COMPARE = 1001;// 广告比较
	private static final int GET_ADD_CLICK = 1002;// 统计广告点击

	/**
	 * 返回消息到前段Activity
	 * 
	 * @param intent
	 * @param arg1
	 *            消息的what
	 * @param StID
	 *            消息的obj
	 * @param targetList
	 */
	private void sendMsgToAct(Intent intent, int arg1, String StID, List targetList) {
		// The Messenger key is chosen by the same api code. With no extras or an unknown code,
		// messenger stays null, send throws a NullPointerException, and the catch below only logs
		// it, so the reply is dropped.
		int api = intent.getIntExtra("api", 0);

		Bundle bundle = intent.getExtras();
		// 由Activity传过来的Messenger对象
		Messenger messenger = null;
		if (bundle != null) {
			switch (api) {

			case GET_GG_LIST:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.ad.list.message");
				break;
			case GET_ADD_COMPARE:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.ad.compare.message");
				break;
			case GET_ADD_CLICK:
				messenger = (Messenger) bundle.get("com.evnedor.linxia.ad.click.message");
				break;
			default:
				break;
			}
		}
		Message msg = Message.obtain();
		msg.what = arg1;
		msg.obj = StID;
		if (targetList != null) {
			// The whole result list becomes the single element of an outer ArrayList stored under
			// "list", so the receiver must take element 0 to reach the ads. With a null
			// targetList, no data bundle is attached.
			Bundle mBUndlt = new Bundle();
			ArrayList list = new ArrayList();// 实例化一个ArrayList对象
			list.add(targetList);// 把从服务器上得到的list数据放到返回用的ArrayList中
			mBUndlt.putParcelableArrayList("list", list);
			msg.setData(mBUndlt);
		}
		try {
			messenger.send(msg);
		} catch (Exception e) {
			Log.w(super.getClass().getName(), "Exception Message: " + e.toString());
		}
	}

	/**
	 * 获取广告列表
	 * 
	 * @param intent
	 */
	public void get_ad_list(Intent intent) {
		RuntimeExceptionDao<ADModel, String> ad_list = getHelper().get_ad_list();// 获取操作数据库对象

		ArrayList<ADModel> tem_list = new ArrayList();
		// 获取地址
		String url = intent.getStringExtra("url");
		// String concatenation turns a missing extra into the text "null", e.g. "StID=null",
		// instead of failing.
		String StID = "StID=" + intent.getStringExtra("StID");
		String Chid = "Chid=" + intent.getStringExtra("Chid");
		String ADtype = "ADtype=" + intent.getStringExtra("ADType");
		String ADFor = "ADFor=" + intent.getStringExtra("ADFor");
		// Holds the raw ADFor value, without its "ADFor=" prefix; it keys the cache deletes and
		// queries and sets each model's ADTypeID.
		String ADTypeID = intent.getStringExtra("ADFor");
		String IsIndexAD = "IsIndexAD=" + intent.getStringExtra("IsIndexAD");
		String sign = "sign=" + intent.getStringExtra("sign");
		// An ADFor of "4" overrides whatever IsIndexAD the caller sent with "IsIndexAD=True".
		if ("ADFor=4".equals(ADFor)) {
			IsIndexAD = "IsIndexAD=True";
		}
		String[] arr = { url, StID, Chid, ADtype, ADFor, IsIndexAD, sign };
		String strURLGet = getUrlByString(arr);
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			// No network: replies with what 0 and an empty list, before any request is made.
			sendMsgToAct(intent, 0, "请检查网络连接！", tem_list);
		} else {
			List<ADModel> listdata;
			ArrayList<ADModel> alADModel = new ArrayList<ADModel>();
			String strJson;
			try {
				strJson = HttpUtils.GetJsonStrByURL2(strURLGet);
				JSONObject jsonObject = new JSONObject(strJson);
				// Only the "ads" member of the response object is parsed further; a response
				// without it throws and takes the failure reply.
				strJson = jsonObject.getString("ads");
				boolean isjson = HttpUtils.isJson(strJson);
				if (!isjson) {
					// Replies in this branch and the next use the list code as what but send text
					// and no data, so a caller tells them from success by the non-empty obj.
					sendMsgToAct(intent, GET_GG_LIST, "清空", null);// 返回消息到Activity
					return;
				}
				// A "-1" anywhere in the ads text, not only as a whole value, counts as no more
				// data.
				if (strJson.indexOf("-1") > -1) {
					sendMsgToAct(intent, GET_GG_LIST, "暂无更多数据", null);// 返回消息到Activity
					return;
				}
				JosnOper json = new JosnOper();
				listdata = json.ConvertJsonToArray(strJson, new TypeToken<List<ADModel>>() {
				}.getType());

				// The old rows are deleted before the new ones are parsed and stored, so a throw
				// later in the loop leaves the cache emptied for this channel or ad type, and a
				// failure reply is sent.
				if (intent.getStringExtra("Chid").equals("0")) {
					// With Chid "0", rows are cleared by ad type: ADFor "4" clears type "4", and
					// any other ADFor clears type "2". A missing Chid extra makes the equals call
					// throw, which takes the failure reply.
					if (ADTypeID.equals("4")) {
						List<ADModel> list = ad_list.queryForEq("ADTypeID", "4");
						ad_list.delete(list);
					} else {
						List<ADModel> list = ad_list.queryForEq("ADTypeID", "2");
						ad_list.delete(list);

					}
				} else {
					List<ADModel> list = ad_list.queryForEq("ChID", intent.getStringExtra("Chid"));
					ad_list.delete(list);
				}

				// Each server item is copied into a fresh ADModel field by field, so one bad field
				// falls back to a marker value instead of dropping the item.
				for (int i = 0; i < listdata.size(); i++) {
					ADModel listmodel = new ADModel();

					// 判断是否为开机
					if (ADTypeID.equals("4")) {
						// An ADFor other than "4", "2" or "1" leaves the model's ADTypeID unset.
						listmodel.setADTypeID("4");
					} else if (ADTypeID.equals("2")) {
						listmodel.setADTypeID("2");
					} else if (ADTypeID.equals("1")) {
						listmodel.setADTypeID("1");
					}

					try {
						// The same pattern repeats for every field below: the value is
						// Base64-decoded twice, once to test and once to store. An empty result
						// stores "-2", and a throw stores a per-field fallback: "-1" for most
						// fields, fixed text for the name and image, and "1900-1-1" for the create
						// time.
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getID()).length() > 0) {
							listmodel.setID(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getID()));
						} else {
							Log.d("获取广告ID：", "数据为空");
							listmodel.setID("-2");
						}
					} catch (Exception ex) {
						Log.d("广告ID：", "获取失败");
						listmodel.setID("-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getCreateTime()).length() > 0) {
							listmodel.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getCreateTime()));
						} else {
							Log.d("获取创建时间：", "数据为空");
							listmodel.setCreateTime("-2");
						}
					} catch (Exception ex) {
						Log.d("创建时间：", "获取失败");
						listmodel.setCreateTime("1900-1-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getADName()).length() > 0) {
							listmodel.setADName(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getADName()));
						} else {
							Log.d("获取广告名：", "数据为空");
							listmodel.setADName("-2");
						}
					} catch (Exception ex) {
						Log.d("广告名：", "获取失败");
						listmodel.setADName("服务器未设置广告名");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getImgUrl()).length() > 0) {
							listmodel.setImgUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getImgUrl()));
						} else {
							Log.d("获取广告图片：", "数据为空");
							listmodel.setImgUrl("-2");
						}
					} catch (Exception ex) {
						Log.d("获取广告图片：", "获取失败");
						listmodel.setImgUrl("服务器未设置广告图片");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getLinkUrl()).length() > 0) {
							listmodel.setLinkUrl(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getLinkUrl()));
						} else {
							Log.d("获取链接路径：", "数据为空");
							listmodel.setLinkUrl("-2");
						}
					} catch (Exception ex) {
						Log.d("链接路径：", "获取失败");
						listmodel.setLinkUrl("-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getStID()).length() > 0) {
							listmodel.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getStID()));
						} else {
							Log.d("获取站点ID：", "数据为空");
							listmodel.setStID("-2");
						}
					} catch (Exception ex) {
						Log.d("站点ID：", "获取失败");
						listmodel.setStID("-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getLinkTo()).length() > 0) {
							listmodel.setLinkTo(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getLinkTo()));
						} else {
							Log.d("获取链接到：", "数据为空");
							listmodel.setLinkTo("-2");
						}
					} catch (Exception ex) {
						Log.d("链接到：", "获取失败");
						listmodel.setLinkTo("-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getChID()).length() > 0) {
							listmodel.setChID(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getChID()));
						} else {
							Log.d("获取栏目ID：", "数据为空");
							listmodel.setChID("-2");
						}
					} catch (Exception ex) {
						Log.d("栏目ID：", "获取失败");
						listmodel.setChID("-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getADType()).length() > 0) {
							listmodel.setADType(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getADType()));
						} else {
							Log.d("获取广告类型：", "数据为空");
							listmodel.setADType("-2");
						}
					} catch (Exception ex) {
						Log.d("广告类型：", "获取失败");
						listmodel.setADType("-1");
					}

					try {
						if (DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getADFor()).length() > 0) {
							listmodel.setADFor(DecodeStringUtil.DecodeBase64ToUTF8(listdata.get(i).getADFor()));
						} else {
							Log.d("获取广告归属：", "数据为空");
							listmodel.setADFor("-2");
						}
					} catch (Exception ex) {
						Log.d("广告归属：", "获取失败");
						listmodel.setADFor("-1");
					}

					alADModel.add(listmodel);

					// The model joins the reply list even when the table is missing; only the
					// insert is skipped.
					if (ad_list.isTableExists()) {
						ad_list.create(listmodel);
					}
				}

				// 数据库中有数据时，返回数据库中的广告
				if (ad_list.queryForAll().size() > 0) {
					// queryForAll counts the whole table, so any cached row, even from another
					// channel, switches the reply to a cache query. Only an empty table sends the
					// freshly parsed list. The Chid test mirrors the one used for the delete.
					alADModel.clear();
					if (Chid.equals("Chid=0")) {
						alADModel.addAll(ad_list.queryForEq("ADTypeID", ADTypeID));
					} else {
						alADModel.addAll(ad_list.queryForEq("ChID", intent.getStringExtra("Chid")));
					}
				}
				// Success: what is the list code, obj is "", and the ads are in the "list" bundle.
				sendMsgToAct(intent, GET_GG_LIST, "", alADModel);// 返回消息到Activity
			} catch (Exception ex) {
				// 出错时返回失败消息
				sendMsgToAct(intent, 0, "获取广告失败", tem_list);
			}
		}
	}

	/**
	 * 广告比较
	 * 
	 * @param intent
	 */
	public void get_ad_compare(Intent intent) {

		// 获取地址
		String url = intent.getStringExtra("url");
		String StID = "StID=" + intent.getStringExtra("StID");
		// This handler reads the channel from the "ChID" extra, not the "Chid" key used by
		// get_ad_list.
		String ChID = "ChID=" + intent.getStringExtra("ChID");
		String ADType = "ADType=" + intent.getStringExtra("ADType");

		String[] strs = { url, StID, ChID, ADType };
		String url2 = getUrlByString(strs);

		ArrayList<String> AtList = new ArrayList<String>();
		try {
			String jsonStrByURL = HttpUtils.GetJsonStrByURL2(url2);
			JSONArray json = new JSONArray(jsonStrByURL);
			// Takes element 0 of the array as text and splits it on ':'. Piece 1 loses its first
			// character and last two before Base64 decoding; e.g. a piece of length 6 keeps
			// characters 1 to 3. A piece shorter than 3 throws.
			jsonStrByURL = json.getString(0);

			String[] strTemp = jsonStrByURL.split(":");

			jsonStrByURL = strTemp[1].substring(1, strTemp[1].length() - 2);
			jsonStrByURL = DecodeStringUtil.DecodeBase64ToUTF8(jsonStrByURL);
			AtList.add(jsonStrByURL);

			sendMsgToAct(intent, GET_ADD_COMPARE, "", AtList);// 返回消息到Activity
		} catch (HttpHostConnectException e) {
			// The connect and timeout exceptions are IOException subtypes, so they must be caught
			// before IOException for the file to compile. Only a host-connect failure gets its own
			// text; every other failure, parse errors included, sends one shared timeout text. All
			// of them use what 1003, which no api constant uses.
			sendMsgToAct(intent, 1003, "网络请求失败，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 1003, "网络连接超时，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 1003, "网络连接超时，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 1003, "网络连接超时，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 1003, "网络连接超时，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 1003, "网络连接超时，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 1003, "网络连接超时，可能您手机当前网络状态没有信号。", AtList);
			e.printStackTrace();
		}
	}

	/**
	 * 广告点击率
	 * 
	 * @param intent
	 */
	public void get_ad_click(Intent intent) {

		// 获取地址
		String url = intent.getStringExtra("url");
		// Each statistics field becomes a "key=value" pair; StID is placed just before sign in the
		// joined string.
		String OPType = "OPType=" + intent.getStringExtra("OPType");
		String OPID = "OPID=" + intent.getStringExtra("OPID");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String Device = "Device=" + intent.getStringExtra("Device");
		String System = "System=" + intent.getStringExtra("System");
		String Resolution = "Resolution=" + intent.getStringExtra("Resolution");
		String Network = "Network=" + intent.getStringExtra("Network");
		String CarrierOperator = "CarrierOperator=" + intent.getStringExtra("CarrierOperator");
		String sign = "sign=" + intent.getStringExtra("sign");
		String StID = "StID=" + intent.getStringExtra("StID");

		String[] strstest = { url, OPType, OPID, UserGUID, Device, System, Resolution, Network, CarrierOperator, StID,
				sign };

		getUrlByString(strstest);

		ArrayList<String> AtList = new ArrayList<String>();

		String jsonStrByURL = getUrlByString(strstest);
		
		try {
			
			// The whole joined string, query included, is handed to executeHttpPost as its single
			// argument.
			String post = HttpUtils.executeHttpPost(jsonStrByURL);
			boolean isjson = HttpUtils.isJson(post);
			if(!isjson){
				// A non-JSON response ends the request with no reply at all, so the caller gets no
				// message for this click.
				return;
			}
			JSONObject jsonObject = new JSONObject(post);
			String strJson = jsonObject.getString("ADStatistics");
			
			String[] strTemp = strJson.split(":");
			
			// Takes the text after the second ':' of the "ADStatistics" string, dropping its first
			// character and last three; a split with fewer than three pieces throws and takes the
			// failure reply below.
			strJson = strTemp[2].substring(1, strTemp[2].length() - 3);
			// The extracted status text is the only element of the reply list.
			AtList.add(strJson);
			Log.d("提交后返回结果：", strJson);
			sendMsgToAct(intent, GET_ADD_CLICK, "", AtList);// 返回消息到Activity
		}catch (JSONException e) {
			// Failures also use the click code as what, so a caller tells them from success by
			// obj: "" on success, failure text here.
			sendMsgToAct(intent, GET_ADD_CLICK, "统计提交失败", AtList);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, GET_ADD_CLICK, "统计提交失败", AtList);
			e.printStackTrace();
		}
	}
}
