/*
 * Serves the news screens: channels, news lists and detail, comments, live programs, e-paper,
 * subscriptions and account requests, one intent at a time on the IntentService worker thread.
 * onHandleIntent routes each intent by its "api" extra to one handler. That handler builds the
 * address with getUrl from URL-encoded extras, parses the answer with getJson and turns the chosen
 * array into a model list with getList. Several handlers first write the rows into ORMLite tables
 * reached through the lazily created DataHelper. Every reply goes through sendMsgToAct, whose
 * Messenger key is chosen from the same api code.
 */
package com.evnedor.linxia.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.linxia.activity.dianbo.ProgramList;
import com.evnedor.linxia.activity.livevideo.LiveChannelModel;
import com.evnedor.linxia.activity.livevideo.LiveProgramListModel;
import com.evnedor.linxia.activity.newspapers.NewsPageBean;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.ChannelModel;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.news.NewsDetailModel;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.NewsPinglun;
import com.evnedor.linxia.db.news.RelatedNewsModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.subscribe.JournalistInfoAndArticleList;
import com.evnedor.linxia.db.subscribe.UserAndChannelMTMContents;
import com.evnedor.linxia.util.JosnOper;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻接口服务：栏目、新闻列表、详情、评论、订阅、直播节目、电子报、短信验证与注册。
 * Every string field of the server's records comes Base64 encoded; the records are decoded as a
 * whole and then mapped with Gson onto the model whose field names are the JSON keys.
 */
public class NewsHttpService extends IntentService {
	/**
	 * Null until getHelper first runs; every cache write below goes through that method.
	 */
	private DataHelper databaseHelper;

	private static final String SVC_NAME = NewsHttpService.class.getName();
	/**
	 * These are values of the "api" extra; each code must appear both in onHandleIntent and in
	 * sendMsgToAct's key switch.
	 */
	private static final int GET_NEWS_LANMU = 1;// 新闻栏目
	private static final int GET_NEWS_DETAIL = 2;// 新闻详情
	private static final int GET_NEWS_LIST = 3;// 新闻列表
	private static final int GET_NEWS_COMMENT = 4;// 新闻评论列表
	private static final int GET_CHANNEL_LIST = 5;// 频道列表
	private static final int GET_CHILD_CHANNEL = 53;// 子栏目
	private static final int GET_LIVE_CHANNELS = 60;// 直播频道
	private static final int GET_TODAY_LIST = 61;// 直播当日节目
	private static final int GET_JINGPIN = 62;// 直播精品
	private static final int GET_PARENT_LANMU = 333;// 父栏目
	private static final int GET_NEWSPAPERS = 852;// 报纸
	private static final int GET_NEWSPAPER_PAGES = 853;// 版面
	private static final int GET_NEWSPAPER_NEWSLIST = 854;// 版面新闻
	private static final int GET_NEWSPAPER_DETAIL = 855;// 报纸新闻内容
	private static final int GET_NEWSPAPER_KINDS = 856;// 报纸类别
	private static final int GET_MY_SUB_NEWS = 1000;// 我的订阅
	private static final int GET_REGISTER_CODE = 1111;// 注册验证码
	private static final int GET_MY_REP_NEWS = 5001;// 我的记者
	private static final int GET_TUIJIAN = 5002;// 推荐好友
	private static final int GET_TEL_CODE = 6001;// 短信验证码
	private static final int SEND_REGISTER = 6002;// 注册
	private static final int FORGET_PASSWORD = 6003;// 找回密码
	private static final int FORGET_TEL_CODE = 6005;// 找回密码验证码

	public NewsHttpService(String name) {
		super(name);
	}

	/**
	 * Android creates services through a public no-argument constructor, so this one must stay;
	 * the worker is named after the class.
	 */
	@SuppressLint("SimpleDateFormat")
	public NewsHttpService() {
		super(SVC_NAME);
	}

	/**
	 * Fetched once per service instance and reused for later intents.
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
		case GET_NEWS_LANMU:
			get_news_lanmu(intent);
			break;
		case GET_NEWS_DETAIL:
			get_new_detail(intent);
			break;
		case GET_NEWS_LIST:
			get_new_list(intent);
			break;
		case GET_NEWS_COMMENT:
			get_news_comment(intent);
			break;
		case GET_CHANNEL_LIST:
		// Parent columns (333) share the channel handler, which picks its parameters by the extras
		// present.
		case GET_PARENT_LANMU:
			get_channel_list(intent);
			break;
		case GET_CHILD_CHANNEL:
			get_child_channel(intent);
			break;
		case GET_LIVE_CHANNELS:
		case GET_TODAY_LIST:
		case GET_JINGPIN:
			get_live_list(intent);
			break;
		case GET_NEWSPAPERS:
		case GET_NEWSPAPER_PAGES:
		case GET_NEWSPAPER_NEWSLIST:
		case GET_NEWSPAPER_DETAIL:
		case GET_NEWSPAPER_KINDS:
			get_newspaper(intent);
			break;
		// Subscriptions and journalists share a handler and differ by api code.
		case GET_MY_SUB_NEWS:
		case GET_MY_REP_NEWS:
			get_my_sub(intent);
			break;
		case GET_TUIJIAN:
			get_tuijian(intent);
			break;
		// All five account requests share send_phone, which picks its reply codes per request.
		case GET_REGISTER_CODE:
		case GET_TEL_CODE:
		case SEND_REGISTER:
		case FORGET_PASSWORD:
		case FORGET_TEL_CODE:
			send_phone(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回消息到前端，Messenger 取调用方放入的键
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendMsgToAct(Intent intent, int what, Object obj, List targetList) {
		String key = null;
		// Several codes share a key: 60 and 61 reply to one live screen, 6001 and 6002 to the SMS
		// screen, and 6003 and 6005 to the password screen.
		switch (intent.getIntExtra("api", 0)) {
		case GET_NEWS_LANMU:
			key = "com.evnedor.linxia.news.lanmu.message";
			break;
		case GET_NEWS_DETAIL:
			key = "com.evnedor.linxia.activity.news.NewsDetailActivity.message";
			break;
		case GET_NEWS_LIST:
			key = "com.evnedor.linxia.activity.news.news_activity.message";
			break;
		case GET_NEWS_COMMENT:
			key = "com.evnedor.linxia.activity.news.NewsPinglunActivity.message";
			break;
		case GET_CHANNEL_LIST:
			key = "com.evnedor.linxia.channel.list.message";
			break;
		case GET_CHILD_CHANNEL:
			key = "com.evnedor.chenzhou.GET_CHANNEL_MESSENGER.message";
			break;
		case GET_LIVE_CHANNELS:
		case GET_TODAY_LIST:
			key = "com.evnedor.linxia.activity.livevideo.message";
			break;
		case GET_JINGPIN:
			key = "com.evnedor.linxia.activity.dianbo.message";
			break;
		case GET_PARENT_LANMU:
			key = "com.evnedor.linxia.activity.newsPARENTRT.news_activity.message";
			break;
		case GET_NEWSPAPERS:
			key = "com.evnedor.linxia.newspage";
			break;
		case GET_NEWSPAPER_PAGES:
			key = "com.evnedor.linxia.newspagebanmian";
			break;
		case GET_NEWSPAPER_NEWSLIST:
			key = "com.evnedor.linxia.NEWSLIST";
			break;
		case GET_NEWSPAPER_DETAIL:
			key = "com.evnedor.linxia.NEWSDETAIL";
			break;
		case GET_NEWSPAPER_KINDS:
			key = "com.evnedor.linxia.NEWSPAGERSINFO";
			break;
		case GET_MY_SUB_NEWS:
			key = "com.evnedor.linxia.activity.subscribe.message";
			break;
		case GET_REGISTER_CODE:
			key = "zhucejiekou";
			break;
		case GET_MY_REP_NEWS:
			key = "com.evnedor.linxia.setting.activity.subscribe.IndexMySubFragement.message";
			break;
		case GET_TUIJIAN:
			key = "com.evnedor.linxia.setting.SettingActivityNew.message";
			break;
		case GET_TEL_CODE:
		case SEND_REGISTER:
			key = "com.evnedor.linxia.setting.ActivityMsgYanzheng.message";
			break;
		case FORGET_PASSWORD:
		case FORGET_TEL_CODE:
			key = "com.evnedor.linxia.setting.ActivityForgetPwd.message";
			break;
		default:
			break;
		}
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		// Without a list no data bundle is set, so only list replies carry "list".
		if (targetList != null) {
			Bundle bundle = new Bundle();
			ArrayList list = new ArrayList();// 列表本身放在返回的第一个元素
			list.add(targetList);
			bundle.putParcelableArrayList("list", list);
			msg.setData(bundle);
		}
		try {
			((Messenger) intent.getExtras().get(key)).send(msg);
		} catch (Exception e) {
			// A missing Messenger, or a RemoteException from a receiver that is gone, is only
			// logged.
			Log.w(SVC_NAME, "Exception Message: " + e.toString());
		}
	}

	/**
	 * 将地址与参数用"&"拼接，参数值取自 intent 的同名 extra（URL 编码，缺失时为空）
	 */
	private String getUrl(Intent intent, String... names) {
		// Unlike HttpService.getUrl, '&' is always added, so the "url" extra must already hold a
		// begun query: "u?a=1" with stID "5" gives "u?a=1&stID=5".
		StringBuffer sb = new StringBuffer(intent.getStringExtra("url"));
		for (String name : names) {
			sb.append("&").append(name).append("=").append(encode(intent.getStringExtra(name)));
		}
		return sb.toString();
	}

	private String encode(String value) {
		try {
			// Example: "a b&c" becomes "a+b%26c"; a missing extra becomes an empty value, so the
			// parameter name is still sent.
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			// Every Java platform must support UTF-8, so this branch is not reached in practice.
			return "";
		}
	}

	/**
	 * Reads the array under key, decodes it and maps it onto the model type. A missing key, an
	 * empty array or a first record with ID "-1" mean "no data" and give an empty list.
	 * extraKey/extraValue, when given, fill that field on records that lack it.
	 */
	private <T> List<T> getList(JSONObject root, String key, Type type, String extraKey, String extraValue)
			throws Exception {
		JSONArray array = root.optJSONArray(key);
		// The no-data mark is tested on the raw first ID before anything is decoded.
		if (array == null || array.length() == 0
				|| "-1".equals(array.optJSONObject(0) == null ? "" : array.optJSONObject(0).optString("ID"))) {
			return new ArrayList<T>();
		}
		JSONArray decoded = (JSONArray) JosnOper.DecodeBase64Strings(array);
		// Filling runs on the decoded records, so extraValue is stored as plain text; for example,
		// chid "12" fills ChID only where it is missing or empty.
		if (extraKey != null) {
			for (int i = 0; i < decoded.length(); i++) {
				JSONObject o = decoded.getJSONObject(i);
				if (o.optString(extraKey, "").length() == 0) {
					o.put(extraKey, extraValue);
				}
			}
		}
		// Gson builds the element type from the TypeToken type; a record that does not fit throws
		// to the caller's catch.
		return new Gson().fromJson(decoded.toString(), type);
	}

	private JSONObject getJson(String url) throws Exception {
		// Text that is not a JSON object throws here; every caller is inside a try and turns that
		// into its failure reply.
		return new JSONObject(HttpUtils.GetJsonStrByURL2(url));
	}

	/**
	 * 新闻栏目 (api 1)：0 网络数据，1 无网络时的缓存，3 获取失败
	 */
	private void get_news_lanmu(Intent intent) {
		RuntimeExceptionDao<NewsChannelModel, String> dao = getHelper().get_new_channe();
		// Offline, the cached channels are sent with what 1 instead of an error, even when the
		// cache is empty.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 1, "请检查网络连接！", dao.queryForAll());
			return;
		}
		try {
			String url = getUrl(intent, "stID", "parentID", "sign");
			List<NewsChannelModel> list = getList(getJson(url), "channels",
					new TypeToken<List<NewsChannelModel>>() {
					}.getType(), null, null);
			// New channels are merged into the cache; rows the server no longer lists stay.
			for (NewsChannelModel m : list) {
				dao.createOrUpdate(m);
			}
			// An empty server answer still replies 0, with an empty list.
			sendMsgToAct(intent, 0, "栏目已更新", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 3, "获取数据失败", null);
		}
	}

	/**
	 * 频道列表 (api 5, 333)：0 网络数据，1 无网络时的缓存，222 请求失败，2222 无栏目
	 */
	private void get_channel_list(Intent intent) {
		RuntimeExceptionDao<ParentChannelModel, String> dao = getHelper().get_parentchannel_list();
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 1, "请检查网络连接！", dao.queryForAll());
			return;
		}
		try {
			// A "StID" extra (capital S) selects StID and parentID; otherwise stID, parentID and
			// sign are sent.
			String url = intent.hasExtra("StID") ? getUrl(intent, "StID", "parentID")
					: getUrl(intent, "stID", "parentID", "sign");
			List<ParentChannelModel> list = getList(getJson(url), "channels",
					new TypeToken<List<ParentChannelModel>>() {
					}.getType(), null, null);
			// An empty answer replies 2222 and leaves the cache unchanged.
			if (list.size() == 0) {
				sendMsgToAct(intent, 2222, "栏目获取失败", null);
				return;
			}
			for (ParentChannelModel m : list) {
				dao.createOrUpdate(m);
			}
			sendMsgToAct(intent, 0, "栏目已更新", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 222, "栏目获取失败", null);
		}
	}

	/**
	 * 子栏目 (api 53)：200，失败或无网络时为空列表，由界面改读缓存
	 */
	private void get_child_channel(Intent intent) {
		// Starts empty so the offline and failure paths still reply 200 with a list.
		List<ChannelModel> list = new ArrayList<ChannelModel>();
		if (Assistant.IsContectInterNet2(getApplicationContext())) {
			try {
				list = getList(getJson(intent.getStringExtra("url")), "channels",
						new TypeToken<List<ChannelModel>>() {
						}.getType(), null, null);
			} catch (Exception e) {
				Log.w(SVC_NAME, e.toString());
			}
		}
		sendMsgToAct(intent, 200, "", list);
	}

	/**
	 * 新闻列表 (api 3)：1111 列表（空列表时 obj 为"暂无更多数据"），222 失败。 下拉时替换该栏目的缓存，上拉时追加。
	 */
	private void get_new_list(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		String state = intent.getStringExtra("state");
		String chid = intent.getStringExtra("chid");
		// Only an empty state means a refresh; any other value, a missing extra included, pages
		// with dtop.
		String url = "".equals(state) ? getUrl(intent, "top", "chid", "sign")
				: getUrl(intent, "top", "dtop", "chid", "sign");
		// parentId is added only when present, and it is encoded like the other values.
		if (intent.getStringExtra("parentId") != null) {
			url = url + "&parentId=" + encode(intent.getStringExtra("parentId"));
		}
		try {
			List<NewsListModel> list = getList(getJson(url), "news", new TypeToken<List<NewsListModel>>() {
			}.getType(), "ChID", chid);
			RuntimeExceptionDao<NewsListModel, String> dao = getHelper().get_list_mode();
			// A refresh clears the channel's rows only when new rows arrived, so an empty answer
			// keeps the old list cached; later pages are merged by createOrUpdate.
			if ("".equals(state) && list.size() > 0) {
				dao.delete(dao.queryForEq("ChID", chid));
			}
			for (NewsListModel m : list) {
				dao.createOrUpdate(m);
			}
			sendMsgToAct(intent, 1111, list.size() > 0 ? "" : "暂无更多数据", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 222, "网络连接超时，可能您手机当前网络状态没有信号。", null);
		}
	}

	/**
	 * 新闻详情 (api 2)：2328 详情（并缓存相关新闻），0 失败
	 */
	private void get_new_detail(Intent intent) {
		// guid is both the query value and the ResourceGUID that ties the related news to this
		// article.
		String guid = intent.getStringExtra("guid");
		try {
			JSONObject root = getJson(getUrl(intent, "guid", "sign"));
			List<NewsDetailModel> list = getList(root, "news", new TypeToken<List<NewsDetailModel>>() {
			}.getType(), null, null);
			if (list.size() == 0) {
				sendMsgToAct(intent, 0, "该新闻已不存在", null);
				return;
			}
			// Only the first detail record is cached.
			getHelper().get_new_detail().createOrUpdate(list.get(0));
			List<RelatedNewsModel> related = getList(root, "related", new TypeToken<List<RelatedNewsModel>>() {
			}.getType(), "ResourceGUID", guid);
			RuntimeExceptionDao<RelatedNewsModel, String> dao = getHelper().get_related_news_list();
			// The article's related news are replaced as a set, even when the new set is empty.
			dao.delete(dao.queryForEq("ResourceGUID", guid));
			for (RelatedNewsModel m : related) {
				dao.createOrUpdate(m);
			}
			sendMsgToAct(intent, 2328, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "新闻获取失败，请稍后重试", null);
		}
	}

	/**
	 * 新闻评论列表 (api 4)：4 评论列表，0 失败
	 */
	private void get_news_comment(Intent intent) {
		try {
			JSONObject root = getJson(getUrl(intent, "rid", "top", "dtop", "StID"));
			JSONArray array = root.optJSONArray("comments");
			List<NewsPinglun> list = new ArrayList<NewsPinglun>();
			// A missing "comments" key gives an empty list; the loop stops at the first record
			// whose raw ID is "-1" and keeps the rows before it.
			for (int i = 0; array != null && i < array.length(); i++) {
				if ("-1".equals(array.getJSONObject(i).optString("ID"))) {
					break;
				}
				// Each record is decoded on its own and built through the constructor rather than
				// Gson, with true passed for every comment.
				JSONObject o = (JSONObject) JosnOper.DecodeBase64Strings(array.getJSONObject(i));
				NewsPinglun p = new NewsPinglun(o.optString("ID"), o.optString("UserName"),
						o.optString("CommentTime"), o.optString("CommentContent"), o.optString("UserLOGO"),
						o.optString("GetGoodPoint"), true);
				p.setUserNickName(o.optString("UserNickName"));
				list.add(p);
			}
			// The success what is GET_NEWS_COMMENT, sent even for an empty list.
			sendMsgToAct(intent, GET_NEWS_COMMENT, "", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "评论获取失败", null);
		}
	}

	/**
	 * 直播频道 (60)、当日节目 (61)、精品 (62)：1000 列表，505 无数据，404 无网络，0 异常
	 */
	private void get_live_list(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "无网络连接", null);
			return;
		}
		int api = intent.getIntExtra("api", 0);
		try {
			List list;
			// Channels (60) send only sign; today's programs (61) send week, LChID and dtop and
			// tag records with the LChID; GET_JINGPIN (62) uses the "url" extra unchanged.
			if (api == GET_LIVE_CHANNELS) {
				list = getList(getJson(getUrl(intent, "sign")), "channels",
						new TypeToken<List<LiveChannelModel>>() {
						}.getType(), null, null);
				// Each branch merges rows into its own table with createOrUpdate, so nothing old
				// is removed, and this runs before the empty check.
				for (Object m : list) {
					getHelper().get_liveChannels().createOrUpdate((LiveChannelModel) m);
				}
			} else if (api == GET_TODAY_LIST) {
				list = getList(getJson(getUrl(intent, "week", "LChID", "dtop")), "programs",
						new TypeToken<List<LiveProgramListModel>>() {
						}.getType(), "LChID", intent.getStringExtra("LChID"));
				for (Object m : list) {
					getHelper().get_livePrograms().createOrUpdate((LiveProgramListModel) m);
				}
			} else {
				list = getList(getJson(intent.getStringExtra("url")), "programs",
						new TypeToken<List<ProgramList>>() {
						}.getType(), null, null);
				for (Object m : list) {
					getHelper().get_jingpin_pograms().createOrUpdate((ProgramList) m);
				}
			}
			if (list.size() == 0) {
				sendMsgToAct(intent, 505, "暂无更多数据", null);
			} else {
				sendMsgToAct(intent, 1000, "", list);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "数据获取异常", null);
		}
	}

	/**
	 * 电子报：报纸 852、版面 853、版面新闻 854、新闻内容 855、报纸类别 856。 回复 what 与 api 相同；报纸缓存在 NewsPageBean 表。404
	 * 无网络，0 失败。
	 */
	private void get_newspaper(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 404, "请检查网络连接！", null);
			return;
		}
		int api = intent.getIntExtra("api", 0);
		try {
			List list;
			// Only the newspaper list (852) is cached; pages, page news, detail and kinds are
			// returned without storing.
			if (api == GET_NEWSPAPERS) {
				list = getList(getJson(getUrl(intent, "num", "top", "dtop", "KindsId")), "newspapers",
						new TypeToken<List<NewsPageBean>>() {
						}.getType(), null, null);
				for (Object m : list) {
					getHelper().get_newspagelist().createOrUpdate((NewsPageBean) m);
				}
			} else if (api == GET_NEWSPAPER_PAGES) {
				// Pages and kinds map onto NewsPageBean, like the newspapers.
				list = getList(getJson(getUrl(intent, "NewspaperID")), "pages",
						new TypeToken<List<NewsPageBean>>() {
						}.getType(), null, null);
			} else if (api == GET_NEWSPAPER_NEWSLIST) {
				list = getList(getJson(getUrl(intent, "num", "PagesID", "top", "dtop")), "news",
						new TypeToken<List<NewsListModel>>() {
						}.getType(), null, null);
			} else if (api == GET_NEWSPAPER_DETAIL) {
				list = getList(getJson(getUrl(intent, "NewsGUID")), "news",
						new TypeToken<List<NewsDetailModel>>() {
						}.getType(), null, null);
			} else {
				list = getList(getJson(intent.getStringExtra("url")), "kinds",
						new TypeToken<List<NewsPageBean>>() {
						}.getType(), null, null);
			}
			// An empty list still uses the api code as what, with the no-more-data text as obj.
			sendMsgToAct(intent, api, list.size() > 0 ? "" : "暂无更多数据", list);
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "数据获取异常", null);
		}
	}

	/**
	 * 我的订阅 (1000 → 10000)、我的记者 (5001 → 5001)：下拉替换缓存，上拉追加；222 失败
	 */
	private void get_my_sub(Intent intent) {
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, 222, "请检查网络连接！", null);
			return;
		}
		// No dtop, or an empty one, means a pull-down refresh that first empties the table.
		boolean down = "".equals(intent.getStringExtra("dtop")) || intent.getStringExtra("dtop") == null;
		try {
			if (intent.getIntExtra("api", 0) == GET_MY_SUB_NEWS) {
				// Subscriptions page with top and dtop; journalists (below) page with Num and
				// dtop.
				List<UserAndChannelMTMContents> list = getList(getJson(getUrl(intent, "UserGUID", "top", "dtop")),
						"news", new TypeToken<List<UserAndChannelMTMContents>>() {
						}.getType(), null, null);
				RuntimeExceptionDao<UserAndChannelMTMContents, String> dao = getHelper().get_my_sub_news();
				if (down) {
					dao.delete(dao.queryForAll());
				}
				for (UserAndChannelMTMContents m : list) {
					dao.createOrUpdate(m);
				}
				sendMsgToAct(intent, 10000, "", list);
			} else {
				List<JournalistInfoAndArticleList> list = getList(
						getJson(getUrl(intent, "UserGUID", "Num", "dtop")), "news",
						new TypeToken<List<JournalistInfoAndArticleList>>() {
						}.getType(), null, null);
				RuntimeExceptionDao<JournalistInfoAndArticleList, String> dao = getHelper().get_my_sub_rep_news();
				if (down) {
					dao.delete(dao.queryForAll());
				}
				for (JournalistInfoAndArticleList m : list) {
					dao.createOrUpdate(m);
				}
				sendMsgToAct(intent, 5001, "", list);
			}
		} catch (Exception e) {
			sendMsgToAct(intent, 222, "网络连接超时，可能您手机当前网络状态没有信号。", null);
		}
	}

	/**
	 * 推荐好友文字 (5002)：11，obj 为文字，取不到时为空
	 */
	private void get_tuijian(Intent intent) {
		String text = "";
		try {
			// The text sits in the first record's ID field and is decoded alone; any failure
			// leaves it empty, and reply 11 is still sent.
			JSONArray array = getJson(intent.getStringExtra("url")).getJSONArray("Abouts");
			text = DecodeStringUtil.DecodeBase64ToUTF8(array.getJSONObject(0).getString("ID"));
		} catch (Exception e) {
			Log.w(SVC_NAME, e.toString());
		}
		sendMsgToAct(intent, 11, text, null);
	}

	/**
	 * 短信验证与注册。服务端返回 {"Result","ErrorMessage",...}，Result 为 "Success" 时成功。
	 * <ul>
	 * <li>1111 注册验证码：1112 成功（obj 为验证码），1113 失败，400 无网络</li>
	 * <li>6001 短信验证码：100 成功，101 失败，400 无网络</li>
	 * <li>6002 注册：401 成功（用户存入本地即登录），415 失败，410 请求失败</li>
	 * <li>6003 找回密码：200 成功，201 失败，0 无网络</li>
	 * <li>6005 找回密码验证码：100 成功（obj 为提示），101 失败，400 无网络</li>
	 * </ul>
	 */
	private void send_phone(Intent intent) {
		int api = intent.getIntExtra("api", 0);
		// ok, fail and noNet hold this request's reply codes, so the shared code below answers for
		// all five types.
		int ok, fail, noNet;
		String url;
		switch (api) {
		case GET_REGISTER_CODE:
			ok = 1112;
			fail = 1113;
			noNet = 400;
			// The register-code request sends the "url" extra unchanged.
			url = intent.getStringExtra("url");
			break;
		case GET_TEL_CODE:
			ok = 100;
			fail = 101;
			noNet = 400;
			url = getUrl(intent, "Phone");
			break;
		case SEND_REGISTER:
			ok = 401;
			fail = 415;
			noNet = 410;
			url = getUrl(intent, "UserAddress", "UserEmail", "UserName", "UserPassWord", "UserPhone",
					"UserRealName", "UserNickName", "UserZipPost", "UserSource", "UserSex", "StID", "sign",
					"Phone", "Code", "InviteCode");
			break;
		case FORGET_PASSWORD:
			ok = 200;
			fail = 201;
			noNet = 0;
			url = getUrl(intent, "Phone", "UserNewPassWord", "Code");
			break;
		// Only FORGET_TEL_CODE reaches here; it sends the same Phone parameter as GET_TEL_CODE,
		// but its reply goes to the password screen's key.
		default:
			ok = 100;
			fail = 101;
			noNet = 400;
			url = getUrl(intent, "Phone");
			break;
		}
		// Connectivity is checked after the switch so the offline reply uses this request's noNet
		// code, such as 0 for FORGET_PASSWORD.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			sendMsgToAct(intent, noNet, "请检查网络连接", null);
			return;
		}
		try {
			// The whole answer is decoded first, so Result, ErrorMessage and Code are read as
			// plain text.
			JSONObject root = (JSONObject) JosnOper.DecodeBase64Strings(getJson(url));
			// Anything but an exact "Success", a missing Result included, is a failure; for
			// example, {"Result":"Failed","ErrorMessage":"x"} on 6001 replies 101 with obj "x".
			if (!"Success".equals(root.optString("Result"))) {
				sendMsgToAct(intent, fail, root.optString("ErrorMessage", "操作失败，请稍后重试"), null);
				return;
			}
			if (api == GET_REGISTER_CODE) {
				sendMsgToAct(intent, ok, root.optString("Code"), null);
			} else if (api == SEND_REGISTER) {
				// A success answer without a "users" array throws here and ends in the catch with
				// 410.
				List<UserInfoModel> users = new Gson().fromJson(root.optJSONArray("users").toString(),
						new TypeToken<List<UserInfoModel>>() {
						}.getType());
				RuntimeExceptionDao<UserInfoModel, String> dao = getHelper().get_user_mode();
				// Registration replaces every stored user with the returned ones, so the new
				// account is the only local user.
				dao.delete(dao.queryForAll());
				for (UserInfoModel u : users) {
					dao.create(u);
				}
				sendMsgToAct(intent, ok, "注册成功", users);
			} else {
				sendMsgToAct(intent, ok, "验证码已发送", null);
			}
		} catch (Exception e) {
			// Registration replies 410 on an exception, and the other types reply with their fail
			// code.
			sendMsgToAct(intent, api == SEND_REGISTER ? 410 : fail, "网络连接超时，可能您手机当前网络状态没有信号。", null);
		}
	}
}
