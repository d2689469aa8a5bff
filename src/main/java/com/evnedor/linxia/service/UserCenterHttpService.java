/*
 * Serves the account, favourites, score, theme, reporter, subscription, comment and like requests
 * on the IntentService worker thread. onHandleIntent switches on the "api" extra, and most
 * branches build the address from named extras with getUrl, then call a dedicated handler or the
 * generic send_result. Handlers fetch with HttpUtils.GetJsonStrByURL2, judge success from the
 * encoded "Result" field and turn arrays into typed models through getArray and toList. Login,
 * user-center and score-task results are also cached through the ORMLite DataHelper. Every
 * outcome, errors included, goes through sendMsgToAct, which finds the caller's Messenger under
 * the key getMessengerKey gives for the same api number.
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
import com.evnedor.linxia.db.news.NewsCollects;
import com.evnedor.linxia.db.news.NewsThemeAndUserMTM;
import com.evnedor.linxia.db.news.Photos;
import com.evnedor.linxia.db.news.UserCenterModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.reporter.JournalistArticleListModel;
import com.evnedor.linxia.db.reporter.JournalistInfoModel;
import com.evnedor.linxia.db.subscribe.SubcribeModel;
import com.evnedor.linxia.db.userscore.UserScoreList;
import com.evnedor.linxia.db.video.UserCollectionVideo;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心Service：注册、登录、用户信息、收藏、积分、主题、记者、订阅、评论点赞。
 * 请求由 BaseActivity、BaseFragment、BaseFragmentActivity 的方法发起，"api" 选择请求，
 * 结果经调用方放在固定键下的 Messenger 返回，what 与 Bundle 按各接收页面的 Handler 给出。
 * 服务端应答的字符串字段都是 Base64 编码，解码后再交给 Gson 映射成页面读取的模型。
 */
public class UserCenterHttpService extends IntentService {
	/**
	 * Names the worker thread and tags the log line written when a reply cannot be sent.
	 */
	private static final String SVC_NAME = UserCenterHttpService.class.getName();
	private DataHelper databaseHelper;

	public UserCenterHttpService(String name) {
		super(name);
	}

	/**
	 * Android creates the service through this public no-argument constructor; the other
	 * constructor only lets a caller choose the thread name.
	 */
	@SuppressLint("SimpleDateFormat")
	public UserCenterHttpService() {
		super(SVC_NAME);
	}

	/**
	 * The helper is opened on first use, so requests that never touch the database never open it.
	 */
	private DataHelper getHelper() {
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing "api" extra reads as 0, falls into default, and nothing is replied.
		int api = intent.getIntExtra("api", 0);
		switch (api) {
		case 4:// 注册
			user_register(intent);
			break;
		case 5:// 用户中心信息
			user_center(intent);
			break;
		case 6:// 修改用户信息
			user_modify(intent);
			break;
		case 7:// 登录
			user_login(intent);
			break;
		case 8:// 修改密码
			// Requests that only need a yes or no go through send_result; the two numbers are the
			// `what` codes for success and failure, and the failure code is also used when the
			// request throws.
			send_result(intent, getUrl(intent, "UserGUID", "UserOldPassWord", "UserNewPassWord"), 10000, 0);
			break;
		case 12:// 添加收藏
			add_user_collects(intent);
			break;
		case 13:// 删除收藏
			send_result(intent, getUrl(intent, "ID"), 10007, 0);
			break;
		case 14:// 收藏列表
			get_collects_list(intent);
			break;
		case 15:// 图集
			get_photos_tuji(intent);
			break;
		case 22:// 积分任务列表
			get_userscore_list(intent);
			break;
		case 23:// 增加积分
			send_result(intent, getUrl(intent, "UserGUID", "UserName", "ScoreType", "TaskCode", "ExchangeID", "StID"), 10000, 0);
			break;
		case 24:// 积分明细
			get_userscore_history(intent);
			break;
		case 25:// 已完成任务次数
			get_user_score_count(intent);
			break;
		case 27:// 第三方登录
			user_thread_login(intent);
			break;
		case 31:// 用户跟踪的主题
			get_myTheme_list(intent);
			break;
		case 32:// 删除跟踪的主题
			// These codes repeat those of api 43 without clashing, since each api replies under
			// its own Messenger key.
			send_result(intent, getUrl(intent, "ThemeID", "userGuid"), 5000, 5001);
			break;
		case 41:// 记者列表
			get_journalistInfo(intent);
			break;
		case 42:// 订阅栏目列表
			get_subscribe_list(intent);
			break;
		case 43:// 关注记者
			send_result(intent, getUrl(intent, "JournaID", "UserGUID"), 5000, 5001);
			break;
		case 44:// 取消关注记者
			send_result(intent, getUrl(intent, "JournaID", "UserGUID"), 7000, 7001);
			break;
		case 998:// 是否已关注记者
			// This shares its Messenger key with api 44, so only the codes 1998/1999 against
			// 7000/7001 tell the two replies apart.
			send_result(intent, getUrl(intent, "JournaID", "UserGUID"), 1998, 1999);
			break;
		case 45:// 取消订阅栏目
			send_result(intent, getUrl(intent, "UserGuid", "StID", "Chid"), 10000, 0);
			break;
		case 46:// 记者文章列表
			get_upArticleList(intent);
			break;
		case 101:// 跟踪主题
			send_result(intent, getUrl(intent, "flag", "UserGUID", "ThemeID", "StID"), 10000, 0);
			break;
		case 102:// 订阅栏目
			send_result(intent, getUrl(intent, "flag", "UserGUID", "ChannelID", "StID"), 10000, 0);
			break;
		case 103:// 用户是否已有该栏目及主题
			send_result(intent, getUrl(intent, "UserGUID", "ChID", "ThemeID"), 10000, 0);
			break;
		case 104:// 发表评论，地址里已带全部参数
			// The address is used exactly as given; no extras are appended.
			send_result(intent, intent.getStringExtra("url"), 3001, 3002);
			break;
		case 10086:// 点赞，地址里已带全部参数
			send_result(intent, intent.getStringExtra("url"), 10086, 10087);
			break;
		default:
			break;
		}
	}

	/**
	 * 注册：成功回 1，obj 为新用户的 UserGUID；失败回 0，obj 为服务端说明
	 */
	private void user_register(Intent intent) {
		String url = getUrl(intent, "UserPassWord", "userZipPost", "userName", "userRealName", "userNickName",
				"stID", "userEmail", "userAddress", "userPhone", "UserSource", "UserSex");
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			List<UserInfoModel> users = getUsers(root);
			// A reply counts as failed when Result is not Success or when it carries no user, and
			// then the server's ErrorMessage goes back in obj.
			if (!isSuccess(root) || users.isEmpty()) {
				sendMsgToAct(intent, 0, errorMessage(root), null);
				return;
			}
			sendMsgToAct(intent, 1, users.get(0).getUserGUID(), users);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 登录：成功后本地只留这一个用户（UserInfoModel），回 10000；失败回 0
	 */
	private void user_login(Intent intent) {
		String url = getUrl(intent, "StID", "UserName", "UserPassWord");
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			List<UserInfoModel> users = getUsers(root);
			if (!isSuccess(root) || users.isEmpty()) {
				sendMsgToAct(intent, 0, errorMessage(root), null);
				return;
			}
			RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
			// Deleting every stored user before inserting leaves exactly one local row, the
			// account that just logged in.
			user_mode.delete(user_mode.queryForAll());
			user_mode.create(users.get(0));
			sendMsgToAct(intent, 10000, "", users);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 第三方登录：服务端登记（或找到）该账户，回 10 及用户；失败回 0
	 */
	private void user_thread_login(Intent intent) {
		String url = getUrl(intent, "StID", "UserName", "UserNickName", "UserIcon", "UserSex", "UserSource",
				"ThirdUser");
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			List<UserInfoModel> users = getUsers(root);
			if (!isSuccess(root) || users.isEmpty()) {
				sendMsgToAct(intent, 0, errorMessage(root), null);
				return;
			}
			// Unlike user_login, nothing is written to the local user table here, and obj carries
			// the server's message even on success.
			sendMsgToAct(intent, 10, errorMessage(root), users);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 用户中心信息：应答是一个用户信息对象，缓存到 UserCenterModel 后回 10000
	 */
	private void user_center(Intent intent) {
		String url = getUrl(intent, "UserGUID");
		try {
			// This reply is a single object, not an array, so it is decoded as a whole and mapped
			// directly.
			JSONObject root = (JSONObject) JosnOper.DecodeBase64Strings(new JSONObject(HttpUtils.GetJsonStrByURL2(url)));
			UserCenterModel model = new Gson().fromJson(root.toString(), UserCenterModel.class);
			// A reply with no UserGUID is treated as no data and nothing is cached.
			if (model.getUserGUID() == null || "".equals(model.getUserGUID())) {
				sendMsgToAct(intent, 0, "暂无数据！", null);
				return;
			}
			// createOrUpdate replaces an existing row with the same ID instead of adding a second
			// one.
			getHelper().get_user_center().createOrUpdate(model);
			List<UserCenterModel> list = new ArrayList<UserCenterModel>();
			list.add(model);
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 修改用户信息：成功后把送出的非空字段写进本地用户（"userid" 是其 ID），回 10000；失败回 0
	 */
	private void user_modify(Intent intent) {
		String url = getUrl(intent, "UserGUID", "UserAddress", "UserEmail", "UserRealName", "UserNickName",
				"UserPhone", "UserZipPost");
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			if (!isSuccess(root)) {
				sendMsgToAct(intent, 0, errorMessage(root), null);
				return;
			}
			RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
			String userid = intent.getStringExtra("userid");
			// Without a "userid" extra, or with no matching row, the server change is still
			// reported as success and the local copy is left as it was.
			UserInfoModel user = userid == null ? null : user_mode.queryForId(userid);
			if (user != null) {
				// 页面把字段做了URL编码后送出
				if (notEmpty(intent, "UserAddress"))
					user.setUserAddress(URLDecoder.decode(intent.getStringExtra("UserAddress"), "UTF-8"));
				if (notEmpty(intent, "UserEmail"))
					user.setUserEmail(URLDecoder.decode(intent.getStringExtra("UserEmail"), "UTF-8"));
				if (notEmpty(intent, "UserRealName"))
					user.setUserRealName(URLDecoder.decode(intent.getStringExtra("UserRealName"), "UTF-8"));
				if (notEmpty(intent, "UserNickName"))
					user.setUserNickName(URLDecoder.decode(intent.getStringExtra("UserNickName"), "UTF-8"));
				if (notEmpty(intent, "UserPhone"))
					user.setUserPhone(URLDecoder.decode(intent.getStringExtra("UserPhone"), "UTF-8"));
				if (notEmpty(intent, "UserZipPost"))
					user.setUserZipPost(URLDecoder.decode(intent.getStringExtra("UserZipPost"), "UTF-8"));
				user_mode.update(user);
			}
			// obj carries the server's message; no list is attached.
			sendMsgToAct(intent, 10000, errorMessage(root), null);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 添加收藏：成功回 10000，列表里是服务端给这条收藏的 ID
	 */
	private void add_user_collects(Intent intent) {
		String url = getUrl(intent, "CollectType", "stid", "CollectID", "UserGUID", "userName");
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			if (!isSuccess(root)) {
				sendMsgToAct(intent, 0, errorMessage(root), null);
				return;
			}
			List<String> ids = new ArrayList<String>();
			ids.add(DecodeStringUtil.DecodeBase64ToUTF8(root.optString("ID")));
			sendMsgToAct(intent, 10000, "", ids);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 收藏列表：视频（CollectType 2）回 1002，空列表也回，登录流程接着取积分任务；
	 * 新闻回 10000，没有收藏时回 2333
	 */
	private void get_collects_list(Intent intent) {
		String url = getUrl(intent, "CollectType", "stid", "UserGUID");
		try {
			JSONArray array = getArray(HttpUtils.GetJsonStrByURL2(url), "UserCollect");
			// CollectType is compared as a string, so a type sent as an int extra reads as null
			// and takes the news branch.
			if ("2".equals(intent.getStringExtra("CollectType"))) {
				List<UserCollectionVideo> videos = toList(array, new TypeToken<List<UserCollectionVideo>>() {
				}.getType());
				sendMsgToAct(intent, 1002, "", videos);
			} else {
				List<NewsCollects> news = toList(array, new TypeToken<List<NewsCollects>>() {
				}.getType());
				if (news.isEmpty()) {
					sendMsgToAct(intent, 2333, "暂无数据！", null);
				} else {
					sendMsgToAct(intent, 10000, "", news);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 图集图片：回 10000；失败回 222
	 */
	private void get_photos_tuji(Intent intent) {
		String url = getUrl(intent, "PhotosID", "sign");
		try {
			List<Photos> photos = toList(getArray(HttpUtils.GetJsonStrByURL2(url), "Photos"),
					new TypeToken<List<Photos>>() {
					}.getType());
			sendMsgToAct(intent, 10000, "", photos);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, network or parsing, gives 222 with an empty obj.
			sendMsgToAct(intent, 222, "", null);
		}
	}

	/**
	 * 积分任务及当天完成次数：缓存到 UserScoreList 后回 5555
	 */
	private void get_userscore_list(Intent intent) {
		String url = getUrl(intent, "StID", "UserGUID");
		try {
			List<UserScoreList> tasks = toList(getArray(HttpUtils.GetJsonStrByURL2(url), "ScoreTask"),
					new TypeToken<List<UserScoreList>>() {
					}.getType());
			RuntimeExceptionDao<UserScoreList, String> userScore = getHelper().get_userScore();
			// A database error is only logged here, so the fetched tasks are still sent with 5555
			// even if caching failed.
			try {
				// Clearing before inserting removes tasks the server no longer lists.
				userScore.delete(userScore.queryForAll());
				for (UserScoreList task : tasks) {
					userScore.createOrUpdate(task);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			sendMsgToAct(intent, 5555, "", tasks);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 积分明细：每条记录是字段名到值的表，回 10000
	 */
	private void get_userscore_history(Intent intent) {
		String url = getUrl(intent, "StID", "UserGUID", "ScoreType");
		try {
			// Rows stay as plain maps, so the page reads each field by the server's own field
			// name.
			List<HashMap<String, String>> history = toList(
					getArray(HttpUtils.GetJsonStrByURL2(url), "ScoreHistory"),
					new TypeToken<List<HashMap<String, String>>>() {
					}.getType());
			sendMsgToAct(intent, 10000, "", history);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 用户已完成某任务的次数：回 10000，obj 为次数
	 */
	private void get_user_score_count(Intent intent) {
		String url = getUrl(intent, "StID", "UserGUID", "TaskCode");
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			String num = DecodeStringUtil.DecodeBase64ToUTF8(root.optString("TaskNum"));
			// A TaskNum that decodes to an empty string counts as a failed query; otherwise the
			// count goes back as text in obj, with no Bundle.
			if ("".equals(num)) {
				sendMsgToAct(intent, 0, "查询失败", null);
			} else {
				sendMsgToAct(intent, 10000, num, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 用户跟踪的主题：回 10000；没有时回 150
	 */
	private void get_myTheme_list(Intent intent) {
		String url = getUrl(intent, "UserGUID");
		try {
			List<NewsThemeAndUserMTM> themes = toList(getArray(HttpUtils.GetJsonStrByURL2(url), "ThemeAndUser"),
					new TypeToken<List<NewsThemeAndUserMTM>>() {
					}.getType());
			// The list is attached even when the code is 150 and it is empty.
			sendMsgToAct(intent, themes.isEmpty() ? 150 : 10000, "", themes);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 记者列表，每条带当前用户是否已关注（IsMySubscribe）：回 10000
	 */
	private void get_journalistInfo(Intent intent) {
		String url = getUrl(intent, "UserGUID");
		try {
			List<JournalistInfoModel> list = toList(getArray(HttpUtils.GetJsonStrByURL2(url), "Journalist"),
					new TypeToken<List<JournalistInfoModel>>() {
					}.getType());
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 可订阅的栏目：回 1；没有时回 333；失败回 0
	 */
	private void get_subscribe_list(Intent intent) {
		try {
			// The address comes from the "url" extra unchanged; no parameters are added.
			List<SubcribeModel> list = toList(
					getArray(HttpUtils.GetJsonStrByURL2(intent.getStringExtra("url")), "NewsChannel"),
					new TypeToken<List<SubcribeModel>>() {
					}.getType());
			// Code 333 still carries the empty list.
			sendMsgToAct(intent, list.isEmpty() ? 333 : 1, "", list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		}
	}

	/**
	 * 记者发表的文章，一页 Num 条，dtop 为已有条数：回 10000；失败回 555
	 */
	private void get_upArticleList(Intent intent) {
		// Worked example: the second page of ten articles is Num=10, dtop=10.
		String url = getUrl(intent, "JournalistGUID", "Num", "dtop");
		try {
			List<JournalistArticleListModel> list = toList(
					getArray(HttpUtils.GetJsonStrByURL2(url), "JournalistNews"),
					new TypeToken<List<JournalistArticleListModel>>() {
					}.getType());
			sendMsgToAct(intent, 10000, "", list);
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgToAct(intent, 555, "网络不给力，请重试！", null);
		}
	}

	/**
	 * 只看成败的请求：应答 {"Result":"Success",...} 回 okWhat，否则回 failWhat，obj 为服务端说明
	 */
	private void send_result(Intent intent, String url, int okWhat, int failWhat) {
		try {
			JSONObject root = new JSONObject(HttpUtils.GetJsonStrByURL2(url));
			// obj carries the server's ErrorMessage on both success and failure.
			sendMsgToAct(intent, isSuccess(root) ? okWhat : failWhat, errorMessage(root), null);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure code is reused for network errors, so the page handles both in one
			// branch.
			sendMsgToAct(intent, failWhat, "请检查网络连接！", null);
		}
	}

	/**
	 * Users come from "RegisterUser"; if that key is absent, getArray falls back to the first
	 * array in the reply, or to an empty one.
	 */
	private List<UserInfoModel> getUsers(JSONObject root) throws JSONException {
		return toList(getArray(root, "RegisterUser"), new TypeToken<List<UserInfoModel>>() {
		}.getType());
	}

	private boolean isSuccess(JSONObject root) {
		// Result is compared after Base64 decoding, and the match is exact and case-sensitive.
		return "Success".equals(DecodeStringUtil.DecodeBase64ToUTF8(root.optString("Result")));
	}

	private String errorMessage(JSONObject root) {
		return DecodeStringUtil.DecodeBase64ToUTF8(root.optString("ErrorMessage"));
	}

	private boolean notEmpty(Intent intent, String key) {
		String value = intent.getStringExtra(key);
		// Both a missing extra and an empty string count as empty.
		return value != null && value.length() > 0;
	}

	/**
	 * 应答里的列表：应答本身是数组时直接用；是对象时取 key 下的数组，没有该键时取对象里的第一个数组
	 */
	private JSONArray getArray(String json, String key) throws JSONException {
		// Trimming first keeps leading whitespace from hiding the '['.
		String text = json.trim();
		if (text.startsWith("[")) {
			return new JSONArray(text);
		}
		return getArray(new JSONObject(text), key);
	}

	private JSONArray getArray(JSONObject root, String key) throws JSONException {
		if (root.has(key)) {
			Object value = root.get(key);
			// A non-array value is parsed again from its text, so a string holding "[1,2]" still
			// yields an array; any other text throws JSONException.
			return value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
		}
		// Falls back to the first array met while iterating the keys.
		Iterator<String> keys = root.keys();
		while (keys.hasNext()) {
			Object value = root.get(keys.next());
			if (value instanceof JSONArray) {
				return (JSONArray) value;
			}
		}
		// With no array anywhere, callers get an empty list instead of an exception.
		return new JSONArray();
	}

	/**
	 * 把数组里每个字符串值从 Base64 解码（含嵌套的对象和数组），再按 type 映射成列表
	 */
	private <T> List<T> toList(JSONArray array, Type type) throws JSONException {
		// Uses a new JosnOper instance on every call.
		return new JosnOper().ConvertJsonToArray(JosnOper.DecodeBase64Strings(array).toString(), type);
	}

	/**
	 * 在地址后按 "键=值" 接上各个 extra，缺少的 extra 接成 "null"，与其他 Service 一致
	 */
	private String getUrl(Intent intent, String... keys) {
		// Slot 0 holds the base address and slot i+1 holds key i, so two keys make a three-slot
		// array.
		String[] strs = new String[keys.length + 1];
		strs[0] = intent.getStringExtra("url");
		for (int i = 0; i < keys.length; i++) {
			// Values are appended without URL encoding, and a missing extra becomes "null"; for
			// example keys UserGUID=g and UserName=n on base "U" give "U&UserGUID=g&UserName=n".
			strs[i + 1] = keys[i] + "=" + intent.getStringExtra(keys[i]);
		}
		return getUrlByString(strs);
	}

	public String getUrlByString(String[] strs) {
		// Gives the same join as the start-page service, writing the separator with the preceding
		// piece instead of after it.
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
	 * 各 api 的应答 Messenger 所在的键，即 BaseActivity 等请求方法放入的键
	 */
	private String getMessengerKey(int api) {
		// Each key must match the one the requesting code used. Apis 23 and 24 share a key, as do
		// 44 and 998, and an unknown api gets null, so its reply is dropped.
		switch (api) {
		case 4:
			return "com.evnedor.linxia.setting.RegisterActivity.message";
		case 5:
			return "com.evnedor.linxia.setting.UserCenterModel.message";
		case 6:
			return "com.evnedor.linxia.setting.UserModify.message";
		case 7:
			return "com.evnedor.linxia.setting.UserLogin.message";
		case 8:
			return "com.evnedor.linxia.setting.UserModifyPwd.message";
		case 12:
			return "com.evnedor.linxia.userCollects.message";
		case 13:
			return "com.evnedor.linxia.userDelCollects.message";
		case 14:
			return "com.evnedor.linxia.GetCollectsList.message";
		case 15:
			return "com.evnedor.linxia.PhotosTuji.message";
		case 22:
			return "com.evnedor.linxia.setting.USERSCORE.message";
		case 23:
		case 24:
			return "com.evnedor.linxia.setting.USERSCOREADD.message";
		case 25:
			return "com.evnedor.linxia.setting.USERSCORECOUNT.message";
		case 27:
			return "com.evnedor.linxia.setting.USERTHREADMESSAGE.message";
		case 31:
			return "com.evnedor.stabdard.GetThemeList.message";
		case 32:
			return "com.evnedor.stabdard.DelThemeList.message";
		case 41:
			return "com.evnedor.stabdard.GetJournaList.message";
		case 42:
			return "com.evnedor.stabdard.GetSubscribeList.message";
		case 43:
			return "com.evnedor.stabdard.GetJournabeList.message";
		case 44:
		case 998:
			return "com.evnedor.stabdard.DelJournaList.message";
		case 45:
			return "com.evnedor.stabdard.DELSubscribeList.message";
		case 46:
			return "com.evnedor.linxia.activity.reporter.ReporterDetailsInfoActivity.message";
		case 101:
			return "com.evnedor.linxia.addgenzong.message";
		case 102:
			return "com.evnedor.linxia.adddingyue.message";
		case 103:
			return "com.evnedor.linxia.user.exist.theme.message";
		case 104:
			return "com.evnedor.test.TestNewsDetailActivity.message";
		case 10086:
			return "com.evnedor.test.dianzan.message";
		default:
			return null;
		}
	}

	/**
	 * 返回消息到前端页面：list 不为空时整个列表放在 Bundle "list" 的第 0 个元素
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent, int what, String obj, List targetList) {
		String key = getMessengerKey(intent.getIntExtra("api", 0));
		Bundle bundle = intent.getExtras();
		Messenger messenger = null;
		if (bundle != null && key != null) {
			messenger = (Messenger) bundle.get(key);
		}
		// A request made without a Messenger gets no reply, and no exception is thrown.
		if (messenger == null) {
			return;
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		if (targetList != null) {
			Bundle data = new Bundle();
			ArrayList list = new ArrayList();
			// The whole list becomes element 0 of the outer "list" array, so receivers must unwrap
			// it.
			list.add(targetList);
			data.putParcelableArrayList("list", list);
			msg.setData(data);
		}
		try {
			messenger.send(msg);
		} catch (Exception e) {
			// A failed send is only logged, and the reply is not retried.
			Log.w(SVC_NAME, "Exception Message: " + e.toString());
		}
	}
}
