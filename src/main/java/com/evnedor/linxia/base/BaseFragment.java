/*
 * Base fragment whose helpers each send one asynchronous request to a background service. Every
 * helper builds an explicit Intent for a service class, stores an integer "api" code, a Messenger
 * under a per-request extra key, the "url" and request parameters, then calls startService, so
 * nothing is returned to the caller. Results can reach the caller only through the Messenger, and
 * the service must read it back under exactly the key used here. The class also keeps a lazily
 * created DataHelper shared by subclasses, and pairs onResume with onPause to report page start
 * and end to MobclickAgent.
 */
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

public class BaseFragment extends Fragment {
	/**
	 * Never assigned in this class, so it stays null unless a subclass sets it.
	 */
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
	 * @param messenger
	 * @param api
	 * @param messager
	 *            Messenger 的 extra 键
	 * @param cls
	 *            服务类
	 */
	public <T> void requestData(Context context, String url, Messenger messenger, int api, String messager,
			Class<T> cls) {
		// The Messenger key and the service class are both supplied by the caller, so this one
		// method can stand in for most of the fixed helpers below, as long as the key matches what
		// the target service reads. The type parameter T only ties cls to a class type and is not
		// otherwise used.
		Intent intent = new Intent(context, cls);
		// The "api" code is only meaningful inside the chosen service, and the same number is
		// reused across services. For example, 1000 is sent to NewsHttpService by
		// get_my_sub_new_list and to ADHttpService by get_ad_list.
		intent.putExtra("api", api);
		intent.putExtra(messager, messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 获取频道列表
	 * 
	 * @param context
	 * @param url
	 * @param parentID
	 * @param StID
	 * @param messenger
	 */
	public void get_channel_list(Context context, String url, String parentID, String StID,
			Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		// Code 5 on NewsHttpService. The channel-list Messenger key below must match the one that
		// service reads.
		intent.putExtra("api", 5);
		intent.putExtra("com.evnedor.linxia.channel.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("parentID", parentID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	/**
	 * 获取我的订阅文章
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param top
	 * @param dtop
	 * @param messenger
	 */
	public void get_my_sub_new_list(Context context, String url, String UserGUID, String top, String dtop,
			Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		// Code 1000 on NewsHttpService, sent with both "top" and "dtop" regardless of their
		// values.
		intent.putExtra("api", 1000);
		intent.putExtra("com.evnedor.linxia.activity.subscribe.message", messenger);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		context.startService(intent);
	}

	/**
	 * 获取我的订阅记者
	 * 
	 * @param context
	 * @param url
	 * @param UserGUID
	 * @param Num
	 * @param dtop
	 * @param messenger
	 */
	public void get_my_rep_new_list(Context context, String url, String UserGUID, String Num, String dtop,
			Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 5001);
		// The key is the longest in this class and must be copied exactly, because Bundle keys are
		// compared as exact strings.
		intent.putExtra("com.evnedor.linxia.setting.activity.subscribe.IndexMySubFragement.message",
				messenger);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("url", url);
		intent.putExtra("Num", Num);
		intent.putExtra("dtop", dtop);
		context.startService(intent);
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
	 * @param messenger
	 * @param parentId
	 */
	public void get_new_list(Context context, String url, String num, String chid, String sign, String sign2,
			String state, Messenger messenger, String parentId) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 3);
		intent.putExtra("com.evnedor.linxia.activity.news.news_activity.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("url", url);
		intent.putExtra("parentId", parentId);
		// The meaning of the positional parameters depends on state, and "".equals(state) also
		// sends a null state to the else branch. With num="10", chid="7", sign="abc", sign2="x":
		// an empty state sends top=10, chid=7, sign=abc and ignores sign2. Any other state sends
		// top=10, dtop=7, chid=abc, sign=x, so the chid argument becomes dtop and every later
		// argument shifts one place.
		if ("".equals(state)) {
			intent.putExtra("top", num);
			intent.putExtra("chid", chid);
			intent.putExtra("sign", sign);
		} else {
			intent.putExtra("top", num);
			intent.putExtra("dtop", chid);
			intent.putExtra("chid", sign);
			intent.putExtra("sign", sign2);
		}
		context.startService(intent);
	}

	/**
	 * 获取我的收藏列表
	 * 
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param UserGUID
	 * @param messenger
	 */
	public void get_collects_list(Context context, String url, String CollectType, String stid,
			String UserGUID, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		// Codes 12, 13 and 14 on UserCenterHttpService are add, delete and list collects. Each has
		// its own Messenger key.
		intent.putExtra("api", 14);
		intent.putExtra("com.evnedor.linxia.GetCollectsList.message", messenger);
		intent.putExtra("CollectType", CollectType);
		intent.putExtra("stid", stid);
		intent.putExtra("UserGUID", UserGUID);
		context.startService(intent);
	}

	/**
	 * 添加我的收藏
	 * 
	 * @param context
	 * @param url
	 * @param CollectType
	 * @param stid
	 * @param CollectID
	 * @param UserGUID
	 * @param userName
	 * @param messenger
	 */
	public void add_user_collects(Context context, String url, String CollectType, String stid,
			String CollectID, String UserGUID, String userName, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 12);
		// Adding a collect sends both the user GUID and the user name. Deleting, below, needs only
		// the record "ID".
		intent.putExtra("com.evnedor.linxia.userCollects.message", messenger);
		intent.putExtra("CollectType", CollectType);
		intent.putExtra("stid", stid);
		intent.putExtra("CollectID", CollectID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("userName", userName);
		context.startService(intent);
	}

	/**
	 * 取消我的收藏
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param messenger
	 */
	public void del_user_collects(Context context, String url, String ID, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 13);
		intent.putExtra("com.evnedor.linxia.userDelCollects.message", messenger);
		intent.putExtra("ID", ID);
		context.startService(intent);
	}

	/**
	 * Lazily obtains the ORMLite helper from OpenHelperManager on first call and caches it in
	 * dataHelper, so later calls return the same instance. It depends on getActivity(), which
	 * returns null when the fragment is not attached, so the first call must come while attached.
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
		// Uses the runtime class name, so each subclass is reported under its own name rather than
		// BaseFragment's.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Must end the same page name that onResume started, which holds because both use
		// getClass().getName().
		MobclickAgent.onPageEnd(getClass().getName());
	}

	/**
	 * 获取摇一摇规则
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_shake_rule(Context context, String url, Messenger messenger) {
		// Codes 33, 29 and 30 on HttpService cover shake rule, gold and prize. Each reply
		// Messenger key uses a different package prefix from the linxia keys, and the service must
		// read these exact strings.
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 33);
		intent.putExtra("com.evnedor.chenzhou.weather.SHAKERULE.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 获取摇一摇金币
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_shake_gold(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 29);
		intent.putExtra("com.evnedor.chenzhou.yaoyaole.SHAKEGOLD.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 获取摇一摇奖品
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_shake_prize(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 30);
		intent.putExtra("com.evnedor.chenzhou.yaoyaole.SHAKEPRIZE.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 获取全部点播频道
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_all_channel_list(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		// Codes 101 and 102 on DianBoService, with only "url" besides the Messenger.
		intent.putExtra("api", 101);
		intent.putExtra("com.evnedor.linxia.dianbo.allchannel.messeger", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 获取推荐节目
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_tuijian_programs(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 102);
		intent.putExtra("com.evnedor.linxia.dianbo.tuijian.messeger", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * 获取公交收藏
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void get_bus_collection(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, DianBoService.class);
		// Code 109 goes to DianBoService even though the Messenger key names a bus line.
		intent.putExtra("api", 109);
		intent.putExtra("com.evnedor.linxia.bus.GETBUSLINE.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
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
		Intent intent = new Intent(context, IndexHttpService.class);
		intent.putExtra("api", 10001);
		intent.putExtra("com.evnedor.linxia.index.new.news.list.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("url", url);
		intent.putExtra("stid", stid);
		// Both branches set "num" from top. The only difference is that a non-empty state,
		// including null, also sends "dtop", so the first page omits dtop entirely.
		if ("".equals(state)) {
			intent.putExtra("num", top);
		} else {
			intent.putExtra("num", top);
			intent.putExtra("dtop", dtop);
		}
		context.startService(intent);
	}

	/**
	 * 获取联系人地址列表
	 * 
	 * @param context
	 * @param url
	 * @param stID
	 * @param userGUID
	 * @param messenger
	 */
	public void get_Contacts_AddressList(Context context, String url, String stID, String userGUID,
			Messenger messenger) {
		Intent intent = new Intent(context, GoodsHttpService.class);
		intent.putExtra("api", 111);
		intent.putExtra("com.evnedor.linxia.goods.contacts_address.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", stID);
		intent.putExtra("UserGUID", userGUID);
		context.startService(intent);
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
		// Unlike get_new_list, every parameter is sent unconditionally whatever state holds,
		// leaving the service to decide which extras matter.
		Intent intent = new Intent(context, IndexHttpService.class);
		intent.putExtra("api", 100);
		intent.putExtra("com.evnedor.linxia.index.list.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("ID", iD);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("num", num);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("sign", sign);
		context.startService(intent);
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
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		// Code 201 is the full list with top and dtop. get_all_baoliao_down uses 210 with no dtop,
		// and get_my_baoliao uses 202.
		intent.putExtra("api", 201);
		intent.putExtra("com.evnedor.linxia.baoliao.all_baoliao.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		intent.putExtra("ClassID", ClassID);
		context.startService(intent);
	}

	/**
	 * 获取广告列表
	 * 
	 * @param context
	 * @param url
	 * @param StID
	 * @param Chid
	 * @param ADtype
	 * @param ADFor
	 * @param IsIndexAD
	 * @param sign
	 * @param messenger
	 */
	public void get_ad_list(Context context, String url, String StID, String Chid, String ADtype, String ADFor,
			String IsIndexAD, String sign, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		// Code 1000 here is handled by ADHttpService, not NewsHttpService.
		intent.putExtra("api", 1000);
		intent.putExtra("com.evnedor.linxia.ad.list.message", messenger);
		intent.putExtra("url", url);
		// The extra key "ADType" is spelled differently from the parameter ADtype; the key string
		// is what the service sees.
		intent.putExtra("ADType", ADtype);
		intent.putExtra("ADFor", ADFor);
		intent.putExtra("Chid", Chid);
		intent.putExtra("IsIndexAD", IsIndexAD);
		intent.putExtra("sign", sign);
		intent.putExtra("StID", StID);
		context.startService(intent);

	}

	/**
	 * 广告对比
	 * 
	 * @param context
	 * @param url
	 * @param StID
	 * @param ChID
	 * @param ADType
	 * @param sign
	 * @param messager
	 */
	public void get_ad_compare(Context context, String url, String StID, String ChID, String ADType,
			String sign, Messenger messager) {
		Intent intent = new Intent(context, ADHttpService.class);
		// Code 1001 sends "ChID" with a capital I, while get_ad_list sends "Chid". Bundle keys are
		// case-sensitive, so the two are distinct extras.
		intent.putExtra("api", 1001);
		intent.putExtra("com.evnedor.linxia.ad.compare.message", messager);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ADType", ADType);
		intent.putExtra("ChID", ChID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 广告点击记录
	 * 
	 * @param context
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
	public void get_ad_click(Context context, String url, String OPType, String OPID, String OPName,
			String UserGUID, String Device, String System, String Resolution, String Network, String CarrierOperator,
			String StID, String sign, Messenger messager) {
		Intent intent = new Intent(context, ADHttpService.class);
		// Code 1002 forwards the operation and device description fields unchanged. No value is
		// checked or derived here, so empty strings are passed as given.
		intent.putExtra("api", 1002);
		intent.putExtra("com.evnedor.linxia.ad.click.message", messager);
		intent.putExtra("url", url);
		intent.putExtra("OPType", OPType);
		intent.putExtra("OPID", OPID);
		intent.putExtra("OPName", OPName);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("Device", Device);
		intent.putExtra("System", System);
		intent.putExtra("Resolution", Resolution);
		intent.putExtra("Network", Network);
		intent.putExtra("CarrierOperator", CarrierOperator);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 获取报纸版面信息
	 * 
	 * @param context
	 * @param url
	 * @param num
	 * @param PagesID
	 * @param top
	 * @param dtop
	 * @param messenger
	 */
	public void getNewspaperInfo(Context context, String url, String num, String PagesID, String top,
			String dtop, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		// Code 854 on NewsHttpService, with the Messenger under the short key
		// "com.evnedor.linxia.NEWSLIST".
		intent.putExtra("api", 854);
		intent.putExtra("com.evnedor.linxia.NEWSLIST", messenger);
		intent.putExtra("url", url);
		intent.putExtra("num", num);
		intent.putExtra("PagesID", PagesID);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		context.startService(intent);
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
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 202);
		intent.putExtra("com.evnedor.linxia.baoliao.my_baoliao.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		// The key is "Sign" with a capital S, unlike "sign" elsewhere. Bundle keys are
		// case-sensitive, so the service must read this spelling.
		intent.putExtra("Sign", Sign);
		context.startService(intent);
	}

	/* 获取更多爆料 */
	public void get_all_baoliao_down(Context context, String url, String top, String StID, String sign,
			String ClassID, Messenger messenger) {
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		// Code 210 is sent without "dtop", so load-more paging here relies only on "top".
		intent.putExtra("api", 210);
		intent.putExtra("com.evnedor.linxia.baoliao.all_baoliao_down.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("top", top);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		intent.putExtra("ClassID", ClassID);
		context.startService(intent);
	}

	/**
	 * 获取问政部门数据
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 * @param deptID
	 *            部门ID
	 */
	public void get_insitutionData(Context context, String url, Messenger messenger, String deptID) {
		Intent intent = new Intent(context, WenZhengHttpService.class);
		intent.putExtra("api", 314);
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
		intent.putExtra("url", url);
		// The parameter deptID is stored under the key "DeptID".
		intent.putExtra("DeptID", deptID);
		context.startService(intent);
	}

	/**
	 * 获取爆料详情
	 * 
	 * @param context
	 * @param url
	 * @param ID
	 * @param sign
	 * @param messager
	 */
	public void get_BaoliaoDetail(Context context, String url, String ID, String sign, Messenger messager) {
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 204);
		intent.putExtra("com.evnedor.linxia.baoliao.detail_baoliao.message", messager);
		intent.putExtra("url", url);
		intent.putExtra("ID", ID);
		// Detail requests also use the capitalised "Sign" key, like get_my_baoliao.
		intent.putExtra("Sign", sign);
		context.startService(intent);
	}

	/**
	 * 获取订单列表
	 * 
	 * @param context
	 * @param url
	 * @param userGUID
	 * @param PayStatus
	 * @param sign
	 * @param messager
	 */
	public void get_order_list(Context context, String url, String userGUID, String PayStatus, String sign,
			Messenger messager) {
		Intent intent = new Intent(context, GoodsHttpService.class);
		intent.putExtra("api", 105);
		intent.putExtra("com.evnedor.linxia.goods.goodsorders.message", messager);
		intent.putExtra("url", url);
		// The key is "userGUID" with a lowercase u, whereas most other helpers use "UserGUID"; the
		// two are different extras.
		intent.putExtra("userGUID", userGUID);
		intent.putExtra("PayStatus", PayStatus);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * 提交订单
	 * 
	 * @param context
	 * @param url
	 * @param values
	 *            13项
	 * @param messager
	 */
	public void submit_order(Context context, String url, String[] values, Messenger messager) {
		// values must hold at least 13 entries in a fixed order: [0] userGUID, [1] BuyNum, [2]
		// ContactsPerson, [3] ContactsPhone, [4] IsRealObject, [5] DispatchingAddress, [6]
		// DispatchingTime, [7] GoodsID, [8] SinglePrice, [9] TotalPrice, [10] StID, [11] ReMark,
		// [12] sign. A shorter array throws ArrayIndexOutOfBoundsException before startService, so
		// no request is sent. A null array throws NullPointerException.
		Intent intent = new Intent(context, GoodsHttpService.class);
		intent.putExtra("api", 103);
		intent.putExtra("com.evnedor.linxia.goods.goodssubmit.message", messager);
		intent.putExtra("url", url);
		intent.putExtra("userGUID", values[0]);
		intent.putExtra("BuyNum", values[1]);
		intent.putExtra("ContactsPerson", values[2]);
		intent.putExtra("ContactsPhone", values[3]);
		intent.putExtra("IsRealObject", values[4]);
		intent.putExtra("DispatchingAddress", values[5]);
		intent.putExtra("DispatchingTime", values[6]);
		intent.putExtra("GoodsID", values[7]);
		intent.putExtra("SinglePrice", values[8]);
		intent.putExtra("TotalPrice", values[9]);
		intent.putExtra("StID", values[10]);
		intent.putExtra("ReMark", values[11]);
		intent.putExtra("sign", values[12]);
		context.startService(intent);
	}

	/**
	 * 获取自动阅读时间
	 * 
	 * @param context
	 * @param url
	 * @param messager
	 */
	public void get_all_settinginfo(Context context, String url, Messenger messager) {
		Intent intent = new Intent(context, UserReadTimeService.class);
		// The only helper here whose Messenger key is a bare word, "setting_info", rather than a
		// dotted name.
		intent.putExtra("setting_info", messager);
		intent.putExtra("url", url);
		intent.putExtra("api", 879);
		context.startService(intent);
	}

	/* 获取视频频道 */
	public void get_video_channe(Context context,String url,String StID,String ParentID,Messenger messenger){
		Intent intent = new Intent(context,HttpService.class);
		// Codes 9 and 10 on HttpService cover video channels and the video list.
		intent.putExtra("api",9);
		intent.putExtra("com.evnedor.chenzhou.setting.VideoChanne.message",messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ParentID", ParentID);
		context.startService(intent);
	}
	
	/* 获取视频列表 */
	public void get_video_list(Context context,String url,String StID,String top,String dtop,String ChannelID,String type,Messenger messenger){
		Intent intent = new Intent(context,HttpService.class);
		intent.putExtra("api",10);
		intent.putExtra("com.evnedor.chenzhou.setting.VideoList.message",messenger);
		intent.putExtra("StID",StID);
		intent.putExtra("top", top);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		intent.putExtra("ChannelID", ChannelID);
		// "up".equals(type) is null-safe, so a null or any other type leaves "dtop" absent. For
		// example, type="down" sends top and ChannelID but no dtop.
		if("up".equals(type)){
			intent.putExtra("dtop", dtop);//上拉加载更多时才传 dtop
		}
		context.startService(intent);
	}
	
	/* 获取问政进展 */
	public void getWenZhengProgress(Context context,String url,String UserGUID,Messenger messenger){
	    Intent intent = new Intent(context, WenZhengHttpService.class);
	    intent.putExtra("api",303);
	    intent.putExtra("com.evnedor.linxia.wenzheng.my_wenzheng.message",messenger);
	    intent.putExtra("UserGUID",UserGUID);
	    intent.putExtra("url",url);
	    context.startService(intent);
	}
	
	/* 获取直播频道 */
	public void get_live_channels(Context context,String url,String sign,Messenger messenger){
		Intent intent = new Intent(context,NewsHttpService.class);
		// Codes 60 and 61 share the same Messenger key, so one receiving Messenger can serve both
		// requests. The key alone does not tell their replies apart.
		intent.putExtra("api",60);
		intent.putExtra("com.evnedor.linxia.activity.livevideo.message",messenger);
		intent.putExtra("url",url);
		intent.putExtra("sign",sign);
		context.startService(intent);
	}
	
	/* 获取直播当日节目列表 */
	public void get_today_list(Context context,String url,String Week,String LChID,String dtop,Messenger messenger){
		Intent intent = new Intent(context,NewsHttpService.class);
		intent.putExtra("api",61);
		intent.putExtra("com.evnedor.linxia.activity.livevideo.message",messenger);
		intent.putExtra("url",url);
		intent.putExtra("dtop", dtop);
		// The parameter Week is stored under the lowercase key "week".
		intent.putExtra("week", Week);
		intent.putExtra("LChID", LChID);
		context.startService(intent);
	}
	
	/* 直播精品 */
	public void get_jingpin(Context context,String url,Messenger messenger){
		Intent intent = new Intent(context,NewsHttpService.class);
		intent.putExtra("api",62);
		// Code 62 uses a dianbo key although it goes to NewsHttpService.
		intent.putExtra("com.evnedor.linxia.activity.dianbo.message",messenger);
		intent.putExtra("url",url);
		context.startService(intent);
	}
	
	/* 获取问政大厅信息 */
	public void get_politicsIndex_info(Context context,String url,String StID,Messenger messenger){
		Intent intent = new Intent(context, WenZhengHttpService.class);
		// Codes 313, 314, 316 and 317 on WenZhengHttpService cover hall, department, mine and
		// follow data. Code 303 is the progress request.
		intent.putExtra("api",313);
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.HallFragment.message",messenger);
		intent.putExtra("url",url);
		intent.putExtra("StID",StID);
		context.startService(intent);
	}
	
	/* 获取我的问政 */
	public void get_politicsMine_info(Context context,String url,String UserGUID,Messenger messenger){
		Intent intent = new Intent(context, WenZhengHttpService.class);
		intent.putExtra("api", 316);
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.mine.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		context.startService(intent);
	}
	
	/* 获取已关注的问政 */
	public void get_politicsFollow_info(Context context,String url,String StID,String UserGUID,String top,Messenger messenger){
		Intent intent = new Intent(context, WenZhengHttpService.class);
		// Same code and key as get_politicsFollowUp_info. The first page differs only by leaving
		// "dtop" out.
		intent.putExtra("api", 317);
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.follow.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("top", top);
		context.startService(intent);
	}
	/* 加载更多已关注的问政 */
	public void get_politicsFollowUp_info(Context context,String url,String StID,String UserGUID,String top,String dtop,Messenger messenger){
		Intent intent = new Intent(context, WenZhengHttpService.class);
		// Code 317 again, with "dtop" added for the next page, so both follow requests reply
		// through the same Messenger key.
		intent.putExtra("api", 317); 
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.follow.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		context.startService(intent);
	}

}
