package com.evnedor.linxia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evnedor.linxia.service.ADHttpService;
import com.evnedor.linxia.service.BaoLiaoHttpService;
import com.evnedor.linxia.service.DianBoService;
import com.evnedor.linxia.service.GoodsHttpService;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.service.IndexHttpService;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.service.UserCenterHttpService;
import com.evnedor.linxia.service.UserReadTimeService;
import com.evnedor.linxia.service.WenZhengHttpService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for the app's fragments. Each request helper builds an Intent for one service class, sets
 * an integer "api" code, and passes a Messenger under a screen-specific extra key. The service
 * reads the parameters from the extras and answers through that Messenger. The "api" numbers only
 * mean something within their target service: 1000 goes to NewsHttpService in get_my_sub_new_list
 * and to ADHttpService in get_ad_list.
 */
public class BaseFragment extends Fragment {
	public View view;
	/**
	 * 数据库帮助类
	 */
	public DataHelper dataHelper;	

	
	/**
	 * 通用请求：启动指定服务
	 * 
	 * @param context
	 * @param url
	 * @param paramMessenger
	 * @param api
	 * @param messager
	 *            Messenger 的 extra 键
	 * @param cls
	 *            服务类
	 */
	public <T> void requestData(Context context, String url, Messenger paramMessenger, int api, String messager,
			Class<T> cls) {
		// The caller chooses both the service class and the Messenger key. The service must look
		// up the Messenger under the same string passed as messager, or it will get null.
		Intent localIntent = new Intent(context, cls);
		localIntent.putExtra("api", api);
		localIntent.putExtra(messager, paramMessenger);
		localIntent.putExtra("url", url);
		// startService returns immediately. The result arrives later through the Messenger,
		// possibly after this fragment has been paused or detached.
		context.startService(localIntent);
	}

	/**
	 * 获取频道列表
	 * 
	 * @param paramContext
	 * @param url
	 * @param parentID
	 * @param StID
	 * @param paramMessenger
	 */
	public void get_channel_list(Context paramContext, String url, String parentID, String StID,
			Messenger paramMessenger) {
		// Channel lists use api 5 on NewsHttpService. The parent and station IDs go under
		// "parentID" and "StID", with exactly that capitalisation.
		Intent localIntent = new Intent(paramContext, NewsHttpService.class);
		localIntent.putExtra("api", 5);
		localIntent.putExtra("com.evnedor.linxia.channel.list.message", paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("parentID", parentID);
		localIntent.putExtra("StID", StID);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取我的订阅文章
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param top
	 * @param dtop
	 * @param paramMessenger
	 */
	public void get_my_sub_new_list(Context context, String url, String UserGUID, String top, String dtop,
			Messenger paramMessenger) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		localIntent.putExtra("api", 1000);
		localIntent.putExtra("com.evnedor.linxia.activity.subscribe.message", paramMessenger);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top", top);
		localIntent.putExtra("dtop", dtop);
		context.startService(localIntent);
	}

	/**
	 * 获取我的订阅记者
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param Num
	 * @param dtop
	 * @param paramMessenger
	 */
	public void get_my_rep_new_list(Context context, String url, String UserGUID, String Num, String dtop,
			Messenger paramMessenger) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		localIntent.putExtra("api", 5001);
		localIntent.putExtra("com.evnedor.linxia.setting.activity.subscribe.IndexMySubFragement.message",
				paramMessenger);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("url", url);
		localIntent.putExtra("Num", Num);
		localIntent.putExtra("dtop", dtop);
		context.startService(localIntent);
	}

	/**
	 * 获取新闻文章列表
	 * 
	 * @param context
	 * @param url
	 * @param num
	 * @param chid
	 * @param sign
	 * @param sign2
	 * @param state
	 * @param paramMessenger
	 * @param parentId
	 */
	public void get_new_list(Context context, String url, String num, String chid, String sign, String sign2,
			String state, Messenger paramMessenger, String parentId) {
		Intent localIntent = new Intent(context, NewsHttpService.class);
		localIntent.putExtra("api", 3);
		localIntent.putExtra("com.evnedor.linxia.activity.news.news_activity.message", paramMessenger);
		localIntent.putExtra("state", state);
		localIntent.putExtra("url", url);
		localIntent.putExtra("parentId", parentId);
		// The meaning of the arguments depends on state. When state is "", chid and sign go out
		// under their own names and sign2 is ignored. Otherwise the arguments shift by one: chid
		// is sent as "dtop", sign as "chid" and sign2 as "sign". A null state is not equal to "",
		// so it takes the shifted branch.
		if ("".equals(state)) {
			localIntent.putExtra("top", num);
			localIntent.putExtra("chid", chid);
			localIntent.putExtra("sign", sign);
		} else {
			localIntent.putExtra("top", num);
			// The shift is intentional here: the value passed as chid is the paging anchor in this
			// branch. Callers with a non-empty state must pass (num, dtop, chid, sign) in that
			// order.
			localIntent.putExtra("dtop", chid);
			localIntent.putExtra("chid", sign);
			localIntent.putExtra("sign", sign2);
		}
		context.startService(localIntent);
	}

	/**
	 * 获取我的收藏列表
	 * 
	 * @param paramContext
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param UserGUID
	 * @param paramMessenger
	 */
	public void get_collects_list(Context paramContext, String url, String CollectType, String stid,
			String UserGUID, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", 14);
		// Extra keys are case-sensitive. This service reads "stid" in lowercase, while most other
		// requests send "StID".
		localIntent.putExtra("com.evnedor.linxia.GetCollectsList.message", paramMessenger);
		localIntent.putExtra("CollectType", CollectType);
		localIntent.putExtra("stid", stid);
		localIntent.putExtra("UserGUID", UserGUID);
		paramContext.startService(localIntent);
	}

	/**
	 * 添加我的收藏
	 * 
	 * @param paramContext
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param CollectID
	 * @param UserGUID
	 * @param userName
	 * @param paramMessenger
	 */
	public void add_user_collects(Context paramContext, String url, String CollectType, String stid,
			String CollectID, String UserGUID, String userName, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", 12);
		localIntent.putExtra("com.evnedor.linxia.userCollects.message", paramMessenger);
		localIntent.putExtra("CollectType", CollectType);
		localIntent.putExtra("stid", stid);
		localIntent.putExtra("CollectID", CollectID);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("userName", userName);
		paramContext.startService(localIntent);
	}

	/**
	 * 取消我的收藏
	 * 
	 * @param paramContext
	 * @param url
	 * @param ID
	 * @param paramMessenger
	 */
	public void del_user_collects(Context paramContext, String url, String ID, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, UserCenterHttpService.class);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", 13);
		localIntent.putExtra("com.evnedor.linxia.userDelCollects.message", paramMessenger);
		localIntent.putExtra("ID", ID);
		paramContext.startService(localIntent);
	}

	/**
	 * The helper is created on the first call and then cached for the life of this fragment
	 * instance. OpenHelperManager counts each acquisition. getActivity() returns null when the
	 * fragment is not attached, so call this only while attached.
	 */
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(getActivity(), DataHelper.class);
		}
		return dataHelper;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name is the runtime subclass name, so each subclass is reported as its own
		// page. onPageStart here and onPageEnd in onPause must stay paired with the same name.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page started in onResume. It uses the same getClass().getName() so the start
		// and end match up.
		MobclickAgent.onPageEnd(getClass().getName());
	}

	/**
	 * 获取摇一摇规则
	 * 
	 * @param paramContext
	 * @param url
	 * @param messenger
	 */
	public void get_shake_rule(Context paramContext, String url, Messenger messenger) {
		Intent localIntent = new Intent(paramContext, HttpService.class);
		localIntent.putExtra("api", 33);
		// The shake requests and the video requests go to HttpService, and their Messenger keys
		// use a different package prefix from the rest of this class. Service and key must match
		// whatever HttpService reads.
		localIntent.putExtra("com.evnedor.chenzhou.weather.SHAKERULE.message", messenger);
		localIntent.putExtra("url", url);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取摇一摇金币
	 * 
	 * @param paramContext
	 * @param url
	 * @param messenger
	 */
	public void get_shake_gold(Context paramContext, String url, Messenger messenger) {
		Intent localIntent = new Intent(paramContext, HttpService.class);
		localIntent.putExtra("api", 29);
		localIntent.putExtra("com.evnedor.chenzhou.yaoyaole.SHAKEGOLD.message", messenger);
		localIntent.putExtra("url", url);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取摇一摇奖品
	 * 
	 * @param paramContext
	 * @param url
	 * @param messenger
	 */
	public void get_shake_prize(Context paramContext, String url, Messenger messenger) {
		Intent localIntent = new Intent(paramContext, HttpService.class);
		localIntent.putExtra("api", 30);
		localIntent.putExtra("com.evnedor.chenzhou.yaoyaole.SHAKEPRIZE.message", messenger);
		localIntent.putExtra("url", url);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取全部点播频道
	 * 
	 * @param paramContext
	 * @param url
	 * @param messenger
	 */
	public void get_all_channel_list(Context paramContext, String url, Messenger messenger) {
		Intent localIntent = new Intent(paramContext, DianBoService.class);
		localIntent.putExtra("api", 101);
		localIntent.putExtra("com.evnedor.linxia.dianbo.allchannel.messeger", messenger);
		localIntent.putExtra("url", url);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取推荐节目
	 * 
	 * @param paramContext
	 * @param url
	 * @param messenger
	 */
	public void get_tuijian_programs(Context paramContext, String url, Messenger messenger) {
		Intent localIntent = new Intent(paramContext, DianBoService.class);
		localIntent.putExtra("api", 102);
		localIntent.putExtra("com.evnedor.linxia.dianbo.tuijian.messeger", messenger);
		localIntent.putExtra("url", url);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取公交收藏
	 * 
	 * @param paramContext
	 * @param url
	 * @param paramMessenger
	 */
	public void get_bus_collection(Context paramContext, String url, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, DianBoService.class);
		// The bus collection request goes to DianBoService with api 109, next to the on-demand
		// channel codes 101 and 102.
		localIntent.putExtra("api", 109);
		localIntent.putExtra("com.evnedor.linxia.bus.GETBUSLINE.message", paramMessenger);
		localIntent.putExtra("url", url);
		paramContext.startService(localIntent);
	}

	/**
	 * @param context
	 * @param url
	 * @param top
	 * @param dtop
	 * @param state
	 * @param stid
	 * @param messenger
	 */
	public void get_cj_index_news_list(Context context, String url, String top, String dtop, String state,
			String stid, Messenger messenger) {
		Intent localIntent = new Intent(context, IndexHttpService.class);
		localIntent.putExtra("api", 10001);
		localIntent.putExtra("com.evnedor.linxia.index.new.news.list.message", messenger);
		localIntent.putExtra("state", state);
		localIntent.putExtra("url", url);
		localIntent.putExtra("stid", stid);
		// "num" is sent in both branches, and "dtop" only when state is non-empty. A null state
		// counts as non-empty here, so dtop (possibly null) is still added.
		if ("".equals(state)) {
			localIntent.putExtra("num", top);
		} else {
			localIntent.putExtra("num", top);
			localIntent.putExtra("dtop", dtop);
		}
		context.startService(localIntent);
	}

	/**
	 * 获取联系人地址列表
	 * 
	 * @param paramContext
	 * @param url
	 * @param stID
	 * @param userGUID
	 * @param messenger
	 */
	public void get_Contacts_AddressList(Context paramContext, String url, String stID, String userGUID,
			Messenger messenger) {
		Intent localIntent = new Intent(paramContext, GoodsHttpService.class);
		localIntent.putExtra("api", 111);
		localIntent.putExtra("com.evnedor.linxia.goods.contacts_address.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", stID);
		localIntent.putExtra("UserGUID", userGUID);
		paramContext.startService(localIntent);
	}

	/**
	 * @param context
	 * @param url
	 * @param StID
	 * @param num
	 * @param top
	 * @param dtop
	 * @param sign
	 * @param state
	 * @param iD
	 * @param messenger
	 */
	public void get_index_list(Context context, String url, String StID, String num, String top, String dtop,
			String sign, String state, String iD, Messenger messenger) {
		Intent localIntent = new Intent(context, IndexHttpService.class);
		localIntent.putExtra("api", 100);
		localIntent.putExtra("com.evnedor.linxia.index.list.message", messenger);
		localIntent.putExtra("state", state);
		// Every parameter is sent unconditionally, and null values are included as null extras.
		// The service decides which of them to use based on state.
		localIntent.putExtra("ID", iD);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("num", num);
		localIntent.putExtra("top", top);
		localIntent.putExtra("dtop", dtop);
		localIntent.putExtra("sign", sign);
		context.startService(localIntent);
	}

	/**
	 * 获取爆料列表
	 * 
	 * @param context
	 * @param url
	 * @param top
	 * @param dtop
	 * @param StID
	 * @param sign
	 * @param ClassID
	 * @param messenger
	 */
	public void get_all_baoliao(Context context, String url, String top, String dtop, String StID, String sign,
			String ClassID, Messenger messenger) {
		Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
		localIntent.putExtra("api", 201);
		localIntent.putExtra("com.evnedor.linxia.baoliao.all_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top", top);
		localIntent.putExtra("dtop", dtop);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("sign", sign);
		localIntent.putExtra("ClassID", ClassID);
		context.startService(localIntent);
	}

	/**
	 * 获取广告列表
	 * 
	 * @param paramContext
	 * @param url
	 * @param StID
	 * @param Chid
	 * @param ADtype
	 * @param ADFor
	 * @param IsIndexAD
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_list(Context paramContext, String url, String StID, String Chid, String ADtype, String ADFor,
			String IsIndexAD, String sign, Messenger messenger) {
		Intent localIntent = new Intent(paramContext, ADHttpService.class);
		localIntent.putExtra("api", 1000);
		localIntent.putExtra("com.evnedor.linxia.ad.list.message", messenger);
		localIntent.putExtra("url", url);
		// The parameter ADtype is sent under the key "ADType". The channel goes under "Chid" here,
		// but under "ChID" in get_ad_compare.
		localIntent.putExtra("ADType", ADtype);
		localIntent.putExtra("ADFor", ADFor);
		localIntent.putExtra("Chid", Chid);
		localIntent.putExtra("IsIndexAD", IsIndexAD);
		localIntent.putExtra("sign", sign);
		localIntent.putExtra("StID", StID);
		paramContext.startService(localIntent);

	}

	/**
	 * 广告对比
	 * 
	 * @param paramContext
	 * @param url
	 * @param StID
	 * @param ChID
	 * @param ADType
	 * @param sign
	 * @param messager
	 */
	public void get_ad_compare(Context paramContext, String url, String StID, String ChID, String ADType,
			String sign, Messenger messager) {
		Intent localIntent = new Intent(paramContext, ADHttpService.class);
		localIntent.putExtra("api", 1001);
		localIntent.putExtra("com.evnedor.linxia.ad.compare.message", messager);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("ADType", ADType);
		// The channel key is "ChID", which differs in case from the "Chid" used by get_ad_list.
		localIntent.putExtra("ChID", ChID);
		localIntent.putExtra("sign", sign);
		paramContext.startService(localIntent);
	}

	/**
	 * 广告点击记录
	 * 
	 * @param paramContext
	 * @param url
	 * @param OPType
	 * @param OPID
	 * @param OPName
	 * @param UserGUID
	 * @param Device
	 * @param System
	 * @param Resolution
	 * @param Network
	 * @param CarrierOperator
	 * @param StID
	 * @param sign
	 * @param messager
	 */
	public void get_ad_click(Context paramContext, String url, String OPType, String OPID, String OPName,
			String UserGUID, String Device, String System, String Resolution, String Network, String CarrierOperator,
			String StID, String sign, Messenger messager) {
		Intent localIntent = new Intent(paramContext, ADHttpService.class);
		localIntent.putExtra("api", 1002);
		localIntent.putExtra("com.evnedor.linxia.ad.click.message", messager);
		localIntent.putExtra("url", url);
		localIntent.putExtra("OPType", OPType);
		localIntent.putExtra("OPID", OPID);
		localIntent.putExtra("OPName", OPName);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("Device", Device);
		localIntent.putExtra("System", System);
		localIntent.putExtra("Resolution", Resolution);
		localIntent.putExtra("Network", Network);
		localIntent.putExtra("CarrierOperator", CarrierOperator);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("sign", sign);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取报纸版面信息
	 * 
	 * @param paramContext
	 * @param url
	 * @param num
	 * @param PagesID
	 * @param top
	 * @param dtop
	 * @param paramMessenger
	 */
	public void getNewspaperInfo(Context paramContext, String url, String num, String PagesID, String top,
			String dtop, Messenger paramMessenger) {
		Intent localIntent = new Intent(paramContext, NewsHttpService.class);
		localIntent.putExtra("api", 854);
		localIntent.putExtra("com.evnedor.linxia.NEWSLIST", paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("num", num);
		localIntent.putExtra("PagesID", PagesID);
		localIntent.putExtra("top", top);
		localIntent.putExtra("dtop", dtop);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取我的爆料
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param Sign
	 * @param messenger
	 */
	public void get_my_baoliao(Context context, String url, String UserGUID, String Sign, Messenger messenger) {
		Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
		localIntent.putExtra("api", 202);
		localIntent.putExtra("com.evnedor.linxia.baoliao.my_baoliao.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		// The key here is "Sign" with a capital S, unlike the "sign" used by get_all_baoliao.
		localIntent.putExtra("Sign", Sign);
		context.startService(localIntent);
	}

	/* 获取更多爆料 */
	public void get_all_baoliao_down(Context context, String url, String top, String StID, String sign,
			String ClassID, Messenger messenger) {
		Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
		// This is a separate api code from get_all_baoliao (201). No "dtop" is sent, so the top
		// value alone marks the position.
		localIntent.putExtra("api", 210);
		localIntent.putExtra("com.evnedor.linxia.baoliao.all_baoliao_down.message", messenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("top", top);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("sign", sign);
		localIntent.putExtra("ClassID", ClassID);
		context.startService(localIntent);
	}

	/**
	 * 获取问政部门数据
	 * 
	 * @param paramContext
	 * @param url
	 * @param paramMessenger
	 * @param deptID
	 *            部门ID
	 */
	public void get_insitutionData(Context paramContext, String url, Messenger paramMessenger, String deptID) {
		Intent localIntent = new Intent(paramContext, WenZhengHttpService.class);
		localIntent.putExtra("api", 314);
		localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("DeptID", deptID);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取爆料详情
	 * 
	 * @param paramContext
	 * @param url
	 * @param ID
	 * @param sign
	 * @param messager
	 */
	public void get_BaoliaoDetail(Context paramContext, String url, String ID, String sign, Messenger messager) {
		Intent localIntent = new Intent(paramContext, BaoLiaoHttpService.class);
		localIntent.putExtra("api", 204);
		localIntent.putExtra("com.evnedor.linxia.baoliao.detail_baoliao.message", messager);
		localIntent.putExtra("url", url);
		localIntent.putExtra("ID", ID);
		// The sign parameter is sent as "Sign" with a capital S, to match get_my_baoliao and not
		// the list requests.
		localIntent.putExtra("Sign", sign);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取订单列表
	 * 
	 * @param paramContext
	 * @param url
	 * @param userGUID
	 * @param PayStatus
	 * @param sign
	 * @param messager
	 */
	public void get_order_list(Context paramContext, String url, String userGUID, String PayStatus, String sign,
			Messenger messager) {
		Intent localIntent = new Intent(paramContext, GoodsHttpService.class);
		localIntent.putExtra("api", 105);
		localIntent.putExtra("com.evnedor.linxia.goods.goodsorders.message", messager);
		localIntent.putExtra("url", url);
		// The key is "userGUID" with a lowercase u, as in submit_order. User-center and news
		// requests use "UserGUID" instead.
		localIntent.putExtra("userGUID", userGUID);
		localIntent.putExtra("PayStatus", PayStatus);
		localIntent.putExtra("sign", sign);
		paramContext.startService(localIntent);
	}

	/**
	 * 提交订单
	 * 
	 * @param paramContext
	 * @param url
	 * @param values
	 *            13项
	 * @param messager
	 */
	public void submit_order(Context paramContext, String url, String[] values, Messenger messager) {
		Intent localIntent = new Intent(paramContext, GoodsHttpService.class);
		localIntent.putExtra("api", 103);
		localIntent.putExtra("com.evnedor.linxia.goods.goodssubmit.message", messager);
		localIntent.putExtra("url", url);
		// The order of values is fixed, and at least 13 entries are required. Indexes 0 through 12
		// are read without a length check, so a shorter array throws
		// ArrayIndexOutOfBoundsException before the service is started. Extra entries are ignored.
		localIntent.putExtra("userGUID", values[0]);
		localIntent.putExtra("BuyNum", values[1]);
		localIntent.putExtra("ContactsPerson", values[2]);
		localIntent.putExtra("ContactsPhone", values[3]);
		localIntent.putExtra("IsRealObject", values[4]);
		localIntent.putExtra("DispatchingAddress", values[5]);
		localIntent.putExtra("DispatchingTime", values[6]);
		localIntent.putExtra("GoodsID", values[7]);
		localIntent.putExtra("SinglePrice", values[8]);
		localIntent.putExtra("TotalPrice", values[9]);
		localIntent.putExtra("StID", values[10]);
		localIntent.putExtra("ReMark", values[11]);
		// The last slot (values[12]) is the request sign. Reordering the array shifts every field
		// to the wrong key.
		localIntent.putExtra("sign", values[12]);
		paramContext.startService(localIntent);
	}

	/**
	 * 获取自动阅读时间
	 * 
	 * @param paramContext
	 * @param url
	 * @param messager
	 */
	public void get_all_settinginfo(Context paramContext, String url, Messenger messager) {
		Intent localIntent = new Intent(paramContext, UserReadTimeService.class);
		// This Messenger key is the plain "setting_info", not a package-style key like the other
		// requests.
		localIntent.putExtra("setting_info", messager);
		localIntent.putExtra("url", url);
		localIntent.putExtra("api", 879);
		paramContext.startService(localIntent);
	}

	/* 获取视频频道 */
	public void get_video_channe(Context paramContext,String url,String StID,String ParentID,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext,HttpService.class);
		localIntent.putExtra("api",9);
		localIntent.putExtra("com.evnedor.chenzhou.setting.VideoChanne.message",paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("ParentID", ParentID);
		paramContext.startService(localIntent);
	}
	
	/* 获取视频列表 */
	public void get_video_list(Context context,String url,String StID,String top,String dtop,String ChannelID,String type,Messenger paramMessenger){
		Intent localIntent = new Intent(context,HttpService.class);
		localIntent.putExtra("api",10);
		localIntent.putExtra("com.evnedor.chenzhou.setting.VideoList.message",paramMessenger);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("top", top);
		localIntent.putExtra("url", url);
		localIntent.putExtra("type", type);
		localIntent.putExtra("ChannelID", ChannelID);
		// The comparison is on the literal "up" and is case-sensitive. Any other type, including
		// null, sends no "dtop" extra, so the service sees a first-page request.
		if("up".equals(type)){
			localIntent.putExtra("dtop", dtop);//上拉加载更多时才传 dtop
		}
		context.startService(localIntent);
	}
	
	/* 获取问政进展 */
	public void getWenZhengProgress(Context paramContext,String url,String UserGUID,Messenger paramMessenger){
	    Intent localIntent = new Intent(paramContext, WenZhengHttpService.class);
	    localIntent.putExtra("api",303);
	    localIntent.putExtra("com.evnedor.linxia.wenzheng.my_wenzheng.message",paramMessenger);
	    localIntent.putExtra("UserGUID",UserGUID);
	    localIntent.putExtra("url",url);
	    paramContext.startService(localIntent);
	}
	
	/* 获取直播频道 */
	public void get_live_channels(Context paramContext,String url,String sign,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext,NewsHttpService.class);
		localIntent.putExtra("api",60);
		// get_today_list uses the same Messenger key with api 61. A handler that serves both must
		// tell the replies apart by something other than the key.
		localIntent.putExtra("com.evnedor.linxia.activity.livevideo.message",paramMessenger);
		localIntent.putExtra("url",url);
		localIntent.putExtra("sign",sign);
		paramContext.startService(localIntent);
	}
	
	/* 获取直播当日节目列表 */
	public void get_today_list(Context paramContext,String url,String Week,String LChID,String dtop,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext,NewsHttpService.class);
		localIntent.putExtra("api",61);
		localIntent.putExtra("com.evnedor.linxia.activity.livevideo.message",paramMessenger);
		localIntent.putExtra("url",url);
		localIntent.putExtra("dtop", dtop);
		// The Week parameter is sent under the lowercase key "week".
		localIntent.putExtra("week", Week);
		localIntent.putExtra("LChID", LChID);
		paramContext.startService(localIntent);
	}
	
	/* 直播精品 */
	public void get_jingpin(Context paramContext,String url,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext,NewsHttpService.class);
		localIntent.putExtra("api",62);
		// The key points at a dianbo package even though the request goes to NewsHttpService with
		// api 62.
		localIntent.putExtra("com.evnedor.linxia.activity.dianbo.message",paramMessenger);
		localIntent.putExtra("url",url);
		paramContext.startService(localIntent);
	}
	
	/* 获取问政大厅信息 */
	public void get_politicsIndex_info(Context paramContext,String url,String StID,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext, WenZhengHttpService.class);
		localIntent.putExtra("api",313);
		localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.HallFragment.message",paramMessenger);
		localIntent.putExtra("url",url);
		localIntent.putExtra("StID",StID);
		paramContext.startService(localIntent);
	}
	
	/* 获取我的问政 */
	public void get_politicsMine_info(Context paramContext,String url,String UserGUID,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext, WenZhengHttpService.class);
		localIntent.putExtra("api", 316);
		localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.mine.message", paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("UserGUID", UserGUID);
		paramContext.startService(localIntent);
	}
	
	/* 获取已关注的问政 */
	public void get_politicsFollow_info(Context paramContext,String url,String StID,String UserGUID,String top,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext, WenZhengHttpService.class);
		localIntent.putExtra("api", 317);
		localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.follow.message", paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("top", top);
		paramContext.startService(localIntent);
	}
	/* 加载更多已关注的问政 */
	public void get_politicsFollowUp_info(Context paramContext,String url,String StID,String UserGUID,String top,String dtop,Messenger paramMessenger){
		Intent localIntent = new Intent(paramContext, WenZhengHttpService.class);
		// This uses the same api code and the same Messenger key as get_politicsFollow_info. The
		// only difference is the extra "dtop". The receiving handler therefore cannot tell a first
		// load from a load-more by the message key. It has to track which request it made.
		localIntent.putExtra("api", 317); 
		localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.follow.message", paramMessenger);
		localIntent.putExtra("url", url);
		localIntent.putExtra("StID", StID);
		localIntent.putExtra("UserGUID", UserGUID);
		localIntent.putExtra("top", top);
		localIntent.putExtra("dtop", dtop);
		paramContext.startService(localIntent);
	}

}
