/*
 * An IntentService: each intent runs on a worker thread in turn and is sent by its "api" extra to
 * one of four handlers. get_vod serves the four reads, insert_comment the two comment writes,
 * bus_collection add, delete and check, and get_bus_collection the favourite list. All of them
 * fetch through getArray and reply through sendMsgToAct, which picks the Messenger key from the
 * api value. Each handler checks connectivity first and replies at once without a request when
 * offline. Only get_vod for 101 to 103 writes the ORMLite cache tables, through the lazily created
 * DataHelper.
 */
package com.evnedor.linxia.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.activity.dianbo.CommentModel;
import com.evnedor.linxia.activity.dianbo.DianBoListModel;
import com.evnedor.linxia.activity.dianbo.TuiJianProgram;
import com.evnedor.linxia.activity.dianbo.VODChannelsContent;
import com.evnedor.linxia.activity.dianbo.VODChannelsProgram;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.bus.BusCollection;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 点播与公交收藏接口服务。The "url" extra is the whole request (the screens build it); only the bus
 * favourite add (107) appends its eleven positional fields. Every string field of the server's
 * records comes Base64 encoded and is decoded before the record is mapped with Gson onto the
 * model whose field names are the JSON keys. Lists come under "channels", "programs",
 * "contents", "comments", "collections"; actions answer {"result":[{"Result":..., "ID":...}]}.
 * A first record with ID "-1" means "no data".
 */
public class DianBoService extends IntentService {
	private DataHelper databaseHelper;

	private static final String SVC_NAME = DianBoService.class.getName();
	/**
	 * These are request codes from the "api" extra; reply what codes such as 100, 333, 404 and
	 * 1000 are chosen separately.
	 */
	private static final int GET_ALL_CHANNEL = 101;// 全部点播频道（含节目）
	private static final int GET_TUIJIAN = 102;// 推荐节目
	private static final int GET_VIDEO_LIST = 103;// 节目内容
	private static final int GET_COMMENT = 104;// 点播评论
	private static final int INSERT_REPLAY = 105;// 回复评论
	private static final int INSERT_COMMENT = 106;// 发表评论
	private static final int SEND_BUS = 107;// 添加公交收藏
	private static final int DELETE_BUS = 108;// 删除公交收藏
	private static final int GET_BUS = 109;// 公交收藏列表
	private static final int IS_COLLECTION = 110;// 是否已收藏

	/**
	 * Names of the eleven positional fields of a bus favourite, in the order the screens fill the
	 * "array" extra (the names of BusCollection).
	 */
	private static final String[] BUS_FIELDS = { "UserGUID", "Type", "UID", "BusLineName", "BusStationName",
			"BusChangeOne", "BusChangeTwo", "BusChangeStep", "BusBeginTime", "BusEndTime", "BusStationAfter" };

	public DianBoService(String name) {
		super(name);
	}

	@SuppressLint("SimpleDateFormat")
	public DianBoService() {
		super(SVC_NAME);
	}

	/**
	 * Created on first use, so calls that cache nothing never open the database.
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
		// Fall-through groups API codes that share one handler, which then branches on the api
		// value itself.
		case GET_ALL_CHANNEL:
		case GET_TUIJIAN:
		case GET_VIDEO_LIST:
		case GET_COMMENT:
			get_vod(intent);
			break;
		case INSERT_REPLAY:
		case INSERT_COMMENT:
			insert_comment(intent);
			break;
		case SEND_BUS:
		case DELETE_BUS:
		case IS_COLLECTION:
			bus_collection(intent);
			break;
		case GET_BUS:
			get_bus_collection(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回消息到前端，Messenger 取调用方放入的键；列表本身放在 "list" 的第一个元素
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent, int what, Object obj, List targetList) {
		// key stays null for an api value not listed here.
		String key = null;
		switch (intent.getIntExtra("api", 0)) {
		case GET_ALL_CHANNEL:
			key = "com.evnedor.linxia.dianbo.allchannel.messeger";
			break;
		case GET_TUIJIAN:
			key = "com.evnedor.linxia.dianbo.tuijian.messeger";
			break;
		case GET_VIDEO_LIST:
			key = "com.evnedor.linxia.dianbo.video.messeger";
			break;
		case GET_COMMENT:
			key = "com.evnedor.linxia.dianbo.ALLCOMMENT.message";
			break;
		case INSERT_REPLAY:
			key = "com.evnedor.linxia.dianbo.REPLAY.message";
			break;
		case INSERT_COMMENT:
			key = "com.evnedor.linxia.dianbo.COMMENT.message";
			break;
		case SEND_BUS:
			key = "com.evnedor.linxia.bus.SENDBUS.message";
			break;
		case DELETE_BUS:
			key = "com.evnedor.linxia.bus.DELETEBUSLINE.message";
			break;
		case GET_BUS:
			key = "com.evnedor.linxia.bus.GETBUSLINE.message";
			break;
		case IS_COLLECTION:
			key = "com.evnedor.linxia.bus.ISCOLLECTION.message";
			break;
		default:
			break;
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		if (targetList != null) {
			Bundle bundle = new Bundle();
			ArrayList list = new ArrayList();
			list.add(targetList);
			bundle.putParcelableArrayList("list", list);
			msg.setData(bundle);
		}
		// A missing extras Bundle or Messenger makes the send throw inside this try, so the caller
		// gets no reply and only a log line is written.
		try {
			((Messenger) intent.getExtras().get(key)).send(msg);
		} catch (Exception e) {
			Log.w(SVC_NAME, "Exception Message: " + e.toString());
		}
	}

	/**
	 * Reads and decodes the array under key; a missing key, an empty array or a first record with
	 * ID "-1" give an empty array.
	 */
	private JSONArray getArray(String url, String key) throws Exception {
		// The response root must be a JSON object; a bare array throws here and lands in the
		// caller's catch, such as 3333 in get_vod.
		JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
		JSONArray array = root.optJSONArray(key);
		// The first record's ID is itself Base64-decoded before the check: a first record whose ID
		// decodes to "-1" yields an empty array. If the first element is not an object, it is
		// compared as "" and the array is kept.
		if (array == null || array.length() == 0
				|| "-1".equals(array.optJSONObject(0) == null ? "" : DecodeStringUtil
						.DecodeBase64ToUTF8(array.optJSONObject(0).optString("ID")))) {
			return new JSONArray();
		}
		return (JSONArray) JosnOper.DecodeBase64Strings(array);
	}

	private <T> List<T> toList(JSONArray array, Type type) {
		return new JosnOper().ConvertJsonToArray(array.toString(), type);
	}

	/**
	 * 全部频道 (101，频道与其节目写入缓存)、推荐节目 (102，写入缓存)、节目内容 (103，按节目 ID 写入缓存)、评论 (104)。
	 * 100 列表，333 无数据，404 无网络，555 连接超时，3333 数据异常
	 */
	private void get_vod(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		// When offline no request is made; the caller gets 404 at once.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		try {
			String url = intent.getStringExtra("url");
			List list;
			if (api == GET_ALL_CHANNEL) {
				List<DianBoListModel> channels = toList(getArray(url, "channels"),
						new TypeToken<List<DianBoListModel>>() {
						}.getType());
				RuntimeExceptionDao<DianBoListModel, String> channelDao = getHelper().get_all_dianbo_list();
				RuntimeExceptionDao<VODChannelsProgram, String> programDao = getHelper().get_program();
				// Both tables are cleared only when the new channel list is non-empty, so an empty
				// or "-1" reply keeps the old cache. Programs are cleared along with channels so
				// programs of removed channels do not remain.
				if (channels.size() > 0) {
					channelDao.delete(channelDao.queryForAll());
					programDao.delete(programDao.queryForAll());
				}
				for (DianBoListModel channel : channels) {
					channelDao.createOrUpdate(channel);
					if (channel.getVODChannelsProgram() != null) {
						for (VODChannelsProgram program : channel.getVODChannelsProgram()) {
							// A program with an empty VODChID inside channel "7" is saved with
							// VODChID "7", linking it to its channel in the cache.
							if (program.VODChID == null || program.VODChID.length() == 0) {
								program.VODChID = channel.getID();
							}
							programDao.createOrUpdate(program);
						}
					}
				}
				list = channels;
			} else if (api == GET_TUIJIAN) {
				List<TuiJianProgram> programs = toList(getArray(url, "programs"),
						new TypeToken<List<TuiJianProgram>>() {
						}.getType());
				RuntimeExceptionDao<TuiJianProgram, String> dao = getHelper().get_tuijian_program();
				if (programs.size() > 0) {
					dao.delete(dao.queryForAll());
				}
				for (TuiJianProgram program : programs) {
					dao.createOrUpdate(program);
				}
				list = programs;
			} else if (api == GET_VIDEO_LIST) {
				List<VODChannelsContent> contents = toList(getArray(url, "contents"),
						new TypeToken<List<VODChannelsContent>>() {
						}.getType());
				// Contents are upserted without clearing, so contents of other programs stay
				// cached; an empty VODCPID takes the "id" extra.
				RuntimeExceptionDao<VODChannelsContent, String> dao = getHelper().get_pograms();
				for (VODChannelsContent content : contents) {
					if (content.VODCPID == null || content.VODCPID.length() == 0) {
						content.VODCPID = intent.getStringExtra("id");
					}
					dao.createOrUpdate(content);
				}
				list = contents;
			} else {
				// Comments are returned without caching.
				list = toList(getArray(url, "comments"), new TypeToken<List<CommentModel>>() {
				}.getType());
			}
			// An empty list gives 333 for all four reads, including the "-1" no-data case.
			if (list.size() == 0) {
				sendMsgToAct(intent, 333, "暂无更多数据", null);
			} else {
				sendMsgToAct(intent, 100, "", list);
			}
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 555, "连接超时", null);
		} catch (Exception e) {
			Log.w(SVC_NAME, e.toString());
			sendMsgToAct(intent, 3333, "数据异常", null);
		}
	}

	/**
	 * 回复 (105) 与评论 (106)：1000，obj 为 "Success" 或 "Failed"；404 无网络
	 */
	private void insert_comment(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		// Any exception, empty array or missing Result still gives reply code 1000, with "Failed"
		// as obj.
		String result = "Failed";
		try {
			JSONArray array = getArray(intent.getStringExtra("url"), "result");
			if (array.length() > 0) {
				result = array.getJSONObject(0).optString("Result", "Failed");
			}
		} catch (Exception e) {
			Log.w(SVC_NAME, e.toString());
		}
		sendMsgToAct(intent, 1000, result, null);
	}

	/**
	 * 公交收藏。添加 (107)：1000，obj 为新收藏的 ID；删除 (108)：1100，obj 为 "Success" 或 "Failed"；是否已收藏
	 * (110)：55555，obj 为 "1" 或 "0"。添加失败 5555；404 无网络，555 连接超时
	 */
	private void bus_collection(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		try {
			// Only the add request gets extra fields; delete and check use the URL as given.
			StringBuffer url = new StringBuffer(intent.getStringExtra("url"));
			if (api == SEND_BUS) {
				String[] array = intent.getStringArrayExtra("array");
				for (int i = 0; i < BUS_FIELDS.length; i++) {
					// Missing, short or null entries become empty values: a 3-entry array still
					// appends all eleven fields, the last eight as "Name=".
					String value = array != null && i < array.length && array[i] != null ? array[i] : "";
					url.append("&").append(BUS_FIELDS[i]).append("=").append(value);
				}
			}
			JSONArray results = getArray(url.toString(), "result");
			// An empty result, including the "-1" case, becomes an empty object, so r is "": add
			// then fails, delete gives "Failed" and check gives "0".
			JSONObject result = results.length() > 0 ? results.getJSONObject(0) : new JSONObject();
			String r = result.optString("Result", "");
			if (api == SEND_BUS) {
				if ("Success".equals(r)) {
					sendMsgToAct(intent, 1000, result.optString("ID", ""), null);
				} else {
					sendMsgToAct(intent, 5555, "收藏失败", null);
				}
			} else if (api == DELETE_BUS) {
				sendMsgToAct(intent, 1100, "Success".equals(r) ? "Success" : "Failed", null);
			} else {
				// Only an exact "1" counts as collected; any other Result gives "0".
				sendMsgToAct(intent, 55555, "1".equals(r) ? "1" : "0", null);
			}
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 555, "连接超时", null);
		} catch (Exception e) {
			Log.w(SVC_NAME, e.toString());
			// A failed add keeps code 5555, so callers treat it like a rejected add; delete and
			// check report 404.
			sendMsgToAct(intent, api == SEND_BUS ? 5555 : 404, "网络连接超时，可能您手机当前网络状态没有信号。", null);
		}
	}

	/**
	 * 公交收藏列表 (109)：100 列表；333 无数据、无网络或失败
	 */
	private void get_bus_collection(Intent intent) {
		// Unlike the other handlers, offline here gives 333, the same code as an empty list or a
		// failure.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 333, "无网络连接", null);
			return;
		}
		try {
			List<BusCollection> list = toList(getArray(intent.getStringExtra("url"), "collections"),
					new TypeToken<List<BusCollection>>() {
					}.getType());
			if (list.size() == 0) {
				sendMsgToAct(intent, 333, "暂无收藏", null);
			} else {
				sendMsgToAct(intent, 100, "", list);
			}
		} catch (Exception e) {
			Log.w(SVC_NAME, e.toString());
			sendMsgToAct(intent, 333, "获取收藏失败", null);
		}
	}
}
