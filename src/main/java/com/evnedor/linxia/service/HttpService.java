/*
 * Handles the video, shake, phone directory, live text and share requests on the IntentService
 * worker thread, one intent at a time. onHandleIntent reads the "api" extra and passes the intent
 * to one handler per group. Each handler checks connectivity, builds its address with getUrl or
 * takes the "url" extra unchanged, and reads the decoded records through getArray before toList
 * maps them onto a model list. Replies go through sendMsgToAct, which picks the Messenger extra
 * from the same api code and wraps any list for the bundle. The channel, video list and prize
 * handlers also write their rows into ORMLite tables reached through the lazily created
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

import com.evnedor.linxia.activity.livevideo.LivePinglun;
import com.evnedor.linxia.activity.livevideo.PingLunBean;
import com.evnedor.linxia.activity.telphone.TelPhoneIndexModel;
import com.evnedor.linxia.activity.telphone.TelPhoneModel;
import com.evnedor.linxia.activity.tvyaoyaole.ScoreExchange;
import com.evnedor.linxia.base.API;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.base.NewsAPI;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.shake.RuleTable;
import com.evnedor.linxia.db.video.MediaChanne;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频、摇一摇、号码通、图文直播与分享统计接口服务。
 * The request parameters are appended to the "url" extra from the extras of the same name, as
 * given (screens encode their texts themselves). Every string field of the server's records comes
 * Base64 encoded; a record is decoded as a whole and mapped with Gson onto the model whose field
 * names are the JSON keys. Lists come under a key of the root object ("channels", "medias",
 * "media", "comments", "rule", "prizes", "classes", "phones", "lives", "contents"); actions answer {"result":[{"Result":
 * ..., "Count"/"Gold"/"Message": ...}]}. A first record with ID "-1" means "no data".
 */
public class HttpService extends IntentService {
	/**
	 * Null until getHelper first runs; every cache read and write in this class goes through that
	 * method.
	 */
	private DataHelper databaseHelper;

	private static final String SVC_NAME = HttpService.class.getName();
	/**
	 * These are the values of the "api" extra. Each code must appear both in onHandleIntent, which
	 * picks the handler, and in sendMsgToAct, which picks the Messenger key, or the request is
	 * dropped or its reply lost.
	 */
	private static final int VIDEO_CHANNE = 9;// 视频频道
	private static final int VIDEO_LIST = 10;// 视频列表（下拉/上拉）
	private static final int VIDEO_DETAIL = 11;// 视频详情
	private static final int VIDEO_CAI = 16;// 踩
	private static final int VIDEO_DING = 17;// 顶
	private static final int VIDEO_COMMENTS_SHANGLA = 18;// 评论加载更多
	private static final int VIDEO_COMMENTS_XIALA = 19;// 评论刷新
	private static final int VIDEO_INSERT_COMMENTS = 20;// 发表评论
	private static final int VIDEO_MY_UPLOAD = 21;// 我上传的视频
	private static final int VIDEO_INSERT = 26;// 媒体上传登记
	private static final int VIDEO_SEARCH = 28;// 视频搜索
	private static final int SHAKE_GOLD = 29;// 摇金币
	private static final int SHAKE_PRIZE = 30;// 奖品列表
	private static final int SEND_EXCHANGE = 31;// 兑换奖品
	private static final int SHAKE_RULE = 33;// 摇一摇活动规则
	private static final int GET_TEL_PHONE = 50;// 号码通分类
	private static final int GET_TEL_INDEXPHONE = 51;// 分类下的号码
	private static final int GET_TELDETAIL_PHONE = 52;// 号码详情
	private static final int SHARE_API = 62;// 分享统计
	private static final int ZHIBO_LIST = 700;// 图文直播间列表
	private static final int ZHIBO_DETAIL = 701;// 直播间的直播内容

	public HttpService(String name) {
		super(name);
	}

	/**
	 * Android creates services through a public no-argument constructor, so this one must stay;
	 * the worker is named after the class.
	 */
	@SuppressLint("SimpleDateFormat")
	public HttpService() {
		super(SVC_NAME);
	}

	/**
	 * The helper is fetched from OpenHelperManager once per service instance and reused for later
	 * intents.
	 */
	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing extra gives 0, which matches no case, so such an intent gets no reply at all.
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case VIDEO_CHANNE:
			get_video_channe(intent);
			break;
		case VIDEO_LIST:
		// My uploads and search share the list handler, which chooses the query parameters by api
		// code.
		case VIDEO_MY_UPLOAD:
		case VIDEO_SEARCH:
			get_video_list(intent);
			break;
		case VIDEO_DETAIL:
			get_video_detail(intent);
			break;
		case VIDEO_COMMENTS_SHANGLA:
		case VIDEO_COMMENTS_XIALA:
			get_video_comments(intent);
			break;
		// These five are one-shot actions whose reply uses the api code itself as what.
		case VIDEO_CAI:
		case VIDEO_DING:
		case VIDEO_INSERT_COMMENTS:
		case VIDEO_INSERT:
		case SHARE_API:
			send_action(intent);
			break;
		case SHAKE_RULE:
		case SHAKE_GOLD:
		case SHAKE_PRIZE:
		case SEND_EXCHANGE:
			get_shake(intent);
			break;
		case GET_TEL_PHONE:
		case GET_TEL_INDEXPHONE:
		case GET_TELDETAIL_PHONE:
			get_telphone(intent);
			break;
		case ZHIBO_LIST:
		case ZHIBO_DETAIL:
			get_zhibo(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回消息到前端，Messenger 取调用方放入的键；列表本身放在 "list" 的第一个元素
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent, int what, Object obj, List targetList, Bundle extras) {
		String key = null;
		// The key follows the request's api code, not the what value, so error replies reach the
		// same screen as success replies.
		switch (intent.getIntExtra("api", 0)) {
		case VIDEO_CHANNE:
			key = API.VIDEO_CHANNE_MESSAGE;
			break;
		case VIDEO_LIST:
			key = API.VIDEO_LIST_MESSAGE;
			break;
		case VIDEO_DETAIL:
			key = API.VIDEO_DETAIL_MESSAGE;
			break;
		case VIDEO_CAI:
			key = API.VIDEO_CAI_MESSAGE;
			break;
		case VIDEO_DING:
			key = API.VIDEO_DING_MESSAGE;
			break;
		case VIDEO_COMMENTS_SHANGLA:
			key = API.VIDEO_COMMENTS_SHANGLA_MESSAGE;
			break;
		case VIDEO_COMMENTS_XIALA:
			key = API.VIDEO_COMMENTS_XIALA_MESSAGE;
			break;
		case VIDEO_INSERT_COMMENTS:
			key = API.VIDEO_INSERT_COMMENTS_MESSAGE;
			break;
		case VIDEO_MY_UPLOAD:
			key = API.VIDEO_MY_UPLOAD_MESSAGE;
			break;
		case VIDEO_INSERT:
			key = API.VIDEO_INSERT_MESSAGE;
			break;
		case VIDEO_SEARCH:
			key = API.VIDEO_SEARCH_MESSAGE;
			break;
		case SHAKE_GOLD:
			key = API.SHAKE_GOLD_MESSAGE;
			break;
		case SHAKE_PRIZE:
			key = API.SHAKE_PRIZE_MESSAGE;
			break;
		case SEND_EXCHANGE:
			key = API.SEND_EXCHANGE_MESSENGER;
			break;
		case SHAKE_RULE:
			key = API.SHAKE_RULE_MESSAGE;
			break;
		case GET_TEL_PHONE:
			key = API.GET_TEL_PHONE_MESSENGER;
			break;
		case GET_TEL_INDEXPHONE:
			key = API.GET_TEL_INDEXPHONE_MESSENGER;
			break;
		case GET_TELDETAIL_PHONE:
			key = API.GET_TELDETAIL_PHONE_MESSENGER;
			break;
		case SHARE_API:
			key = API.SHARE_API_MESSENGER;
			break;
		case ZHIBO_LIST:
			key = NewsAPI.ZHIBO_LIST_MESSAGE;
			break;
		case ZHIBO_DETAIL:
			key = NewsAPI.ZHIBODETAIL_LIST_MESSAGE;
			break;
		default:
			break;
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		// A caller's extras bundle is reused so values such as the detail counts travel beside the
		// list.
		Bundle bundle = extras == null ? new Bundle() : extras;
		if (targetList != null) {
			// putParcelableArrayList takes an ArrayList, so the model list is placed inside a raw
			// one; this is why the method suppresses rawtypes and unchecked warnings.
			ArrayList list = new ArrayList();
			list.add(targetList);
			bundle.putParcelableArrayList("list", list);
		}
		// The bundle is set even when there is no list, so receivers always find a data bundle.
		msg.setData(bundle);
		try {
			((Messenger) intent.getExtras().get(key)).send(msg);
		} catch (Exception e) {
			// A missing Messenger extra, or a RemoteException from a receiver that is gone, is
			// only logged; the request is not retried.
			Log.w(SVC_NAME, "Exception Message: " + e.toString());
		}
	}

	private void sendMsgToAct(Intent intent, int what, Object obj, List targetList) {
		sendMsgToAct(intent, what, obj, targetList, null);
	}

	/**
	 * 将地址与参数拼接，参数值取自 intent 的同名 extra（缺失时为空）。地址以 "?" 或 "&" 结尾时第一个参数前不再加 "&"
	 */
	private String getUrl(Intent intent, String... names) {
		// A missing "url" extra makes the StringBuffer constructor throw, and an empty one makes
		// charAt throw. Every caller is inside a try, so either becomes that handler's failure
		// reply.
		StringBuffer sb = new StringBuffer(intent.getStringExtra("url"));
		for (String name : names) {
			// Example: base "u?" with StID "1" and top "20" gives "u?StID=1&top=20", while base
			// "u?a=1" gives "u?a=1&StID=1&top=20"; parameters keep the order of names.
			char last = sb.charAt(sb.length() - 1);
			if (last != '?' && last != '&') {
				sb.append("&");
			}
			String value = intent.getStringExtra(name);
			sb.append(name).append("=").append(value == null ? "" : value);
		}
		return sb.toString();
	}

	/**
	 * Reads and decodes the array under key; a missing key, an empty array or a first record with
	 * ID "-1" give an empty array.
	 */
	private JSONArray getArray(String url, String key) throws Exception {
		// The answer must parse as a JSON object; any other text throws a JSONException to the
		// handler's catch.
		JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
		JSONArray array = root.optJSONArray(key);
		// Only the first record is tested for the no-data mark, and its ID is Base64-decoded first
		// because IDs arrive encoded like every other string.
		if (array == null || array.length() == 0
				|| "-1".equals(array.optJSONObject(0) == null ? "" : DecodeStringUtil
						.DecodeBase64ToUTF8(array.optJSONObject(0).optString("ID")))) {
			return new JSONArray();
		}
		// Every record is decoded here, so toList and the ChannelID tagging in get_video_list see
		// plain text.
		return (JSONArray) JosnOper.DecodeBase64Strings(array);
	}

	/**
	 * The array goes back to text for JosnOper.ConvertJsonToArray; callers pass a TypeToken type
	 * because a List's element type is erased at run time.
	 */
	private <T> List<T> toList(JSONArray array, Type type) {
		return new JosnOper().ConvertJsonToArray(array.toString(), type);
	}

	/**
	 * Every handler calls this first; get_video_channe turns a false result into an exception so
	 * it can fall back to its cache.
	 */
	private boolean isConnected() {
		return Assistant.IsContectInterNet2(getApplicationContext());
	}

	/**
	 * 视频频道 (api 9)：10000 网络数据（并写入频道缓存）；失败时有缓存 0（缓存与提示），无缓存 222
	 */
	private void get_video_channe(Intent intent) {
		// Taken before the try so the catch can still read the cached channels.
		RuntimeExceptionDao<MediaChanne, String> dao = getHelper().get_video_channe();
		try {
			if (!isConnected()) {
				throw new Exception("no network");
			}
			List<MediaChanne> list = toList(getArray(getUrl(intent, "StID", "ParentID"), "channels"),
					new TypeToken<List<MediaChanne>>() {
					}.getType());
			// The cache is cleared only after the download and mapping succeeded, so an empty
			// server answer empties the cache and replies 10000 with an empty list.
			dao.delete(dao.queryForAll());
			for (MediaChanne m : list) {
				dao.createOrUpdate(m);
			}
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			// Any exception, a database one included, lands here; a non-empty cache is sent with
			// what 0 instead of an error code.
			List<MediaChanne> cache = dao.queryForAll();
			if (cache.size() > 0) {
				sendMsgToAct(intent, 0, "网络异常，显示本地频道", cache);
			} else {
				sendMsgToAct(intent, 222, "栏目获取失败", null);
			}
		}
	}

	/**
	 * 视频列表 (api 10，下拉时替换该频道的缓存)、我的上传 (21)、搜索 (28)：10000 列表，333 无数据，222 无网络，1200 失败。
	 * 搜索无结果时仍以 10000 返回空表，由搜索页提示。
	 */
	private void get_video_list(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		// Unlike the channels, a video list has no offline fallback: the reply is 222 at once.
		if (!isConnected()) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		try {
			String url;
			if (api == VIDEO_LIST) {
				// A pull-up ("type" is "up") adds dtop to page past the rows already shown; any
				// other type refreshes with StID, top and ChannelID.
				url = "up".equals(intent.getStringExtra("type")) ? getUrl(intent, "StID", "top", "dtop",
						"ChannelID") : getUrl(intent, "StID", "top", "ChannelID");
			} else if (api == VIDEO_MY_UPLOAD) {
				url = getUrl(intent, "UserGUID", "sign");
			} else {
				url = getUrl(intent, "Search", "sign", "StID");
			}
			JSONArray array = getArray(url, "medias");
			if (api == VIDEO_LIST) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					// Records without a ChannelID are tagged with the requested one, so the
					// per-channel delete below finds them on the next refresh.
					if (o.optString("ChannelID", "").length() == 0) {
						o.put("ChannelID", intent.getStringExtra("ChannelID"));
					}
				}
			}
			List<MediaList> list = toList(array, new TypeToken<List<MediaList>>() {
			}.getType());
			// Search skips both the empty check and the cache.
			if (api == VIDEO_SEARCH) {
				sendMsgToAct(intent, 10000, "", list);
				return;
			}
			if (list.size() == 0) {
				sendMsgToAct(intent, 333, "暂无更多数据", null);
				return;
			}
			if (api == VIDEO_LIST) {
				RuntimeExceptionDao<MediaList, String> dao = getHelper().get_video_list();
				// A refresh deletes only this channel's rows; a pull-up keeps them, and
				// createOrUpdate merges the new page by id.
				if (!"up".equals(intent.getStringExtra("type"))) {
					dao.delete(dao.queryForEq("ChannelID", intent.getStringExtra("ChannelID")));
				}
				for (MediaList m : list) {
					dao.createOrUpdate(m);
				}
			}
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			Log.w(SVC_NAME, e.toString());
			// Search failures reuse 222, the no-network code, while lists and uploads reply 1200.
			sendMsgToAct(intent, api == VIDEO_SEARCH ? 222 : 1200, "获取视频列表失败", null);
		}
	}

	/**
	 * 视频详情 (api 11)：10000 单条列表，bundle 另带 "digCount"（顶数）和 "PaiCount"（踩数）；333 已不存在，222 无网络，1200 失败
	 */
	private void get_video_detail(Intent intent) {
		if (!isConnected()) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		try {
			String url = intent.getStringExtra("url");
			// VideoID is preferred when the intent has it; otherwise the ID extra is used.
			String id = intent.hasExtra("VideoID") ? intent.getStringExtra("VideoID") : intent.getStringExtra("ID");
			// The ID is appended by hand after "&ID=", so the "url" extra must already hold a
			// begun query; the list key here is "media", not "medias".
			JSONArray array = getArray(url + "&ID=" + id, "media");
			if (array.length() == 0) {
				sendMsgToAct(intent, 333, "该视频已不存在", null);
				return;
			}
			Bundle extras = new Bundle();
			// Both counts come from the decoded first record, default to "0" when absent, and ride
			// in the bundle next to the mapped list.
			extras.putString("digCount", array.getJSONObject(0).optString("digCount", "0"));
			extras.putString("PaiCount", array.getJSONObject(0).optString("PaiCount", "0"));
			List<MediaList> list = toList(array, new TypeToken<List<MediaList>>() {
			}.getType());
			sendMsgToAct(intent, 10000, "", list, extras);
		} catch (Exception e) {
			sendMsgToAct(intent, 1200, "获取视频详情失败", null);
		}
	}

	/**
	 * 视频评论，刷新 (19) 与加载更多 (18)：10000 列表，333 无数据，222 无网络，1200 失败
	 */
	private void get_video_comments(Intent intent) {
		if (!isConnected()) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		try {
			// Refresh (19) asks for the newest num comments; load-more (18) pages with top and
			// dtop.
			String url = intent.getIntExtra("api", 0) == VIDEO_COMMENTS_XIALA ? getUrl(intent, "num", "MID", "sign")
					: getUrl(intent, "top", "dtop", "MID", "sign");
			List<PingLunBean> list = toList(getArray(url, "comments"), new TypeToken<List<PingLunBean>>() {
			}.getType());
			if (list.size() == 0) {
				sendMsgToAct(intent, 333, "暂无更多评论", null);
			} else {
				sendMsgToAct(intent, 10000, "", list);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 1200, "获取评论失败", null);
		}
	}

	/**
	 * 顶 (17)、踩 (16)、发表评论 (20)、媒体上传登记 (26)、分享统计 (62)：回复 what 与 api 相同，obj 为结果
	 * "Success"/"Failed"（顶、踩成功时 obj 为新的计数）；404 无网络，0 失败
	 */
	private void send_action(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		if (!isConnected()) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		try {
			String url;
			switch (api) {
			case VIDEO_CAI:
			case VIDEO_DING:
				// Ding and cai send the same ID parameter, so only the "url" extra tells the
				// server which one it is.
				url = getUrl(intent, "ID");
				break;
			case VIDEO_INSERT_COMMENTS:
				url = getUrl(intent, "commentContent", "userGUID", "MID");
				break;
			case VIDEO_INSERT:
				url = getUrl(intent, "ChannelID", "UserName", "Name", "ImageUrl", "Detail", "UploadType", "FileDate",
						"UserGUID", "StID", "sign", "FileName", "FileExt");
				break;
			// Only SHARE_API reaches here; share fields the caller did not set go as empty values.
			default:
				url = getUrl(intent, "UserGUID", "ShareType", "ResourceGUID", "MediaGUID", "LiveID", "VodID",
						"ActiveID", "EventID");
				break;
			}
			JSONArray array = getArray(url, "result");
			// An empty or no-data answer gives an empty object, so Result falls back to "Failed".
			JSONObject result = array.length() > 0 ? array.getJSONObject(0) : new JSONObject();
			String r = result.optString("Result", "Failed");
			// Example: a ding answered with {"Result":"Success","Count":"12"} replies what 17 with
			// obj "12"; a "Failed" result replies 17 with "Failed".
			if ((api == VIDEO_CAI || api == VIDEO_DING) && "Success".equals(r)) {
				sendMsgToAct(intent, api, result.optString("Count", ""), null);
			} else {
				sendMsgToAct(intent, api, r, null);
			}
		} catch (Exception e) {
			// Any exception replies what 0 with a fixed text, whatever the api code.
			sendMsgToAct(intent, 0, "提交失败", null);
		}
	}

	/**
	 * 摇一摇。规则 (33)：12345 规则列表，33333 暂无活动；摇金币 (29)：100 摇中（obj 金币数），1111 未摇中、5555 其他
	 * 结果（obj 为服务器的说明）；奖品 (30)：100 奖品列表（并写入奖品缓存）；兑换 (31)：100 成功，55 被拒绝（obj 为说明）。
	 * 共用：333 无数据，404 无网络；失败时规则 333，兑换 5，其余 5555（obj 为提示）。
	 */
	private void get_shake(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		if (!isConnected()) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		try {
			// All four shake requests send the "url" extra unchanged, so the caller builds the
			// whole query.
			String url = intent.getStringExtra("url");
			if (api == SHAKE_RULE) {
				List<RuleTable> list = toList(getArray(url, "rule"), new TypeToken<List<RuleTable>>() {
				}.getType());
				if (list.size() == 0) {
					sendMsgToAct(intent, 33333, "", null);
				} else {
					sendMsgToAct(intent, 12345, "", list);
				}
			} else if (api == SHAKE_PRIZE) {
				List<ScoreExchange> list = toList(getArray(url, "prizes"), new TypeToken<List<ScoreExchange>>() {
				}.getType());
				if (list.size() == 0) {
					sendMsgToAct(intent, 333, "暂无更多数据", null);
					return;
				}
				// The prize table is replaced only when at least one prize arrived; an empty
				// answer leaves the old prizes stored.
				RuntimeExceptionDao<ScoreExchange, String> dao = getHelper().get_prize_list();
				dao.delete(dao.queryForAll());
				for (ScoreExchange s : list) {
					dao.createOrUpdate(s);
				}
				sendMsgToAct(intent, 100, "", list);
			} else {
				JSONArray array = getArray(url, "result");
				if (array.length() == 0) {
					sendMsgToAct(intent, 333, "暂无更多数据", null);
					return;
				}
				JSONObject result = array.getJSONObject(0);
				// Result and Message default to empty strings, so a record without Result gives
				// 5555 for gold and 55 for an exchange.
				String r = result.optString("Result", "");
				String message = result.optString("Message", "");
				if (api == SHAKE_GOLD) {
					// Gold answers use "1" and "0", while the exchange uses "Success".
					if ("1".equals(r)) {
						sendMsgToAct(intent, 100, result.optString("Gold", ""), null);
					} else if ("0".equals(r)) {
						sendMsgToAct(intent, 1111, message, null);
					} else {
						sendMsgToAct(intent, 5555, message, null);
					}
				} else if ("Success".equals(r)) {
					sendMsgToAct(intent, 100, message, null);
				} else {
					sendMsgToAct(intent, 55, message, null);
				}
			}
		} catch (Exception e) {
			// Example: a timeout on api 31 replies 5, on 33 replies 333, and on 29 or 30 replies
			// 5555.
			int what = api == SHAKE_RULE ? 333 : api == SEND_EXCHANGE ? 5 : 5555;
			sendMsgToAct(intent, what, "网络连接超时，可能您手机当前网络状态没有信号。", null);
		}
	}

	/**
	 * 号码通：分类 (50)、分类下号码 (51)、号码详情 (52)。300 列表；404 带提示（无网络、无数据或失败）
	 */
	private void get_telphone(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		if (!isConnected()) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		try {
			String url = intent.getStringExtra("url");
			List list;
			// Classes (50) read the "classes" key; 51 and 52 both read "phones" and map onto
			// TelPhoneIndexModel.
			if (api == GET_TEL_PHONE) {
				list = toList(getArray(url, "classes"), new TypeToken<List<TelPhoneModel>>() {
				}.getType());
			} else {
				list = toList(getArray(url, "phones"), new TypeToken<List<TelPhoneIndexModel>>() {
				}.getType());
			}
			// No data, no network and failure all use 404 and differ only in the obj text.
			if (list.size() == 0) {
				sendMsgToAct(intent, 404, "暂无数据", null);
			} else {
				sendMsgToAct(intent, 300, "", list);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "网络连接超时，可能您手机当前网络状态没有信号。", null);
		}
	}

	/**
	 * 图文直播：直播间列表 (700，新闻资源，ChID 为直播间 ID) 与直播间内容 (701，地址带 ChID)。10000 列表，333 无数据，222 无网络，
	 * 1200 失败
	 */
	private void get_zhibo(Intent intent) {
		if (!isConnected()) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		try {
			List list;
			// List and content differ only in the root key and the model type, and nothing is
			// cached.
			if (intent.getIntExtra("api", 0) == ZHIBO_LIST) {
				list = toList(getArray(intent.getStringExtra("url"), "lives"), new TypeToken<List<NewsListModel>>() {
				}.getType());
			} else {
				list = toList(getArray(intent.getStringExtra("url"), "contents"), new TypeToken<List<LivePinglun>>() {
				}.getType());
			}
			if (list.size() == 0) {
				sendMsgToAct(intent, 333, "暂无直播内容", null);
			} else {
				sendMsgToAct(intent, 10000, "", list);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 1200, "获取直播失败", null);
		}
	}
}
