/*
 * Base activity for the app's screens. On creation it picks the day or night theme, locks the
 * screen to portrait, records the display size and registers itself on the application's activity
 * stack. On each start it may overlay a one-time guide image. The title-bar helpers bind a back
 * button that finishes the activity. The many request helpers each put a numeric api code, a URL,
 * a reply Messenger under a screen-specific extra key, and the query values into an Intent, then
 * start the matching HTTP service. Results arrive later through that Messenger, not as return
 * values.
 */
package com.evnedor.linxia.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.ExitApplication;
import com.evnedor.linxia.service.ADHttpService;
import com.evnedor.linxia.service.BaoLiaoHttpService;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.service.UserCenterHttpService;
import com.evnedor.linxia.service.WenZhengHttpService;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

/**
 * The class is its own click listener so the title-bar back button can use it; a subclass that
 * overrides onClick loses the back-button finish unless it calls super.
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Set in onCreate from the default display, in pixels; both are zero before that and are not
	 * refreshed afterwards.
	 */
	public int screenWidth, screenHeight;
	Animation shake;
	/**
	 * Created lazily by getHelper and null until that first call.
	 */
	public DataHelper dataHelper;
	/**
	 * Bound by initeTitle and null until it runs, so setTitle and the back button depend on that
	 * call.
	 */
	private TextView tv_title;
	private ImageView iv_left;
	
	/**
	 * 获取数据库帮助类
	 */
	public DataHelper getHelper() {
		// Only the first call asks OpenHelperManager; later calls return the cached instance, so
		// each activity holds one helper reference.
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return dataHelper;
	}

	/**
	 * Call this after setContentView with a layout that contains the title-bar ids; otherwise
	 * findViewById returns null and binding the listener throws NullPointerException.
	 */
	public void initeTitle() {
		initeTitleView();
		initeListener();
	}

	private void initeTitleView() {
		iv_left = (ImageView) findViewById(R.id.title_bar_back);
		tv_title = (TextView) findViewById(R.id.title_bar_center);
	}

	private void initeListener() {
		iv_left.setOnClickListener(this);
	}

	/**
	 * Generic form of the helpers below: the caller chooses the service class and the extra key
	 * for the reply Messenger, while the code and URL go under the fixed keys "api" and "url". For
	 * example, NewsHttpService with flag 3 reaches the same service and code as get_new_list, but
	 * without that method's other parameters.
	 */
	public <T> void requestData(Context context, String url, Messenger replyMessenger, int flag, String messenger,
			Class<T> clazz) {
		Intent intent = new Intent(context, clazz);
		intent.putExtra("api", flag);
		intent.putExtra(messenger, replyMessenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * Shares its reply-Messenger key with get_insitutionData; only the api code, 315 here versus
	 * 314 there, tells the two requests apart.
	 */
	public void get_leaderIndex(Context context, String url, String id, Messenger messenger) {
		Intent intent = new Intent(context, WenZhengHttpService.class);
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
		intent.putExtra("id", id);
		intent.putExtra("url", url);

		intent.putExtra("api", 315);
		context.startService(intent);
	}

	/**
	 * A null title is ignored and the previous text stays.
	 */
	public void setTitle(String title) {
		if (title != null) {
			tv_title.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other view registered with this listener does
		// nothing here.
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}

	}
	
	/**
	 * Goes to the general HttpService with api 11; the id goes under the upper-case key "ID".
	 */
	public void get_video_detail(Context context, String url,String id, Messenger messenger) {
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 11);
		intent.putExtra("com.evnedor.chenzhou.setting.VideoDetail.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ID", id);
		context.startService(intent);
	}
	
	/**
	 * Api 15 on the user-center service; PhotosID and sign are passed through unchanged.
	 */
	public void get_photos_tuji(Context context,String url,String PhotosID,String sign,Messenger messenger){
		Intent intent =new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 15);
		intent.putExtra("com.evnedor.linxia.PhotosTuji.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("PhotosID", PhotosID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}
	
	/**
	 * Api 2 on the news service; the article is addressed by guid.
	 */
	public void get_new_detail(Context context,String url,String guid,String sign ,Messenger messenger){
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 2);
		intent.putExtra("com.evnedor.linxia.activity.news.NewsDetailActivity.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("guid", guid);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}


	/**
	 * Api 9 on the general HttpService; the key here is spelled "StID", while the news helpers use
	 * "stID", and the service reads each by exact spelling.
	 */
	public void get_video_channe(Context context,String url,String StID,String ParentID,Messenger messenger){
		Intent intent = new Intent(context, HttpService.class);
		intent.putExtra("api", 9);
		intent.putExtra("com.evnedor.chenzhou.setting.VideoChanne.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ParentID", ParentID);
		context.startService(intent);
	}
	
	/**
	 * Api 7 on the user-center service; the user name and password go into the Intent exactly as
	 * given.
	 */
	public void user_login(Context context, String url, String stid, String UserName, String UserPassWord,
			Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 7);
		intent.putExtra("com.evnedor.linxia.setting.UserLogin.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", stid);
		intent.putExtra("UserName", UserName);
		intent.putExtra("UserPassWord", UserPassWord);
		context.startService(intent);
	}

	/**
	 * Api 13 carries only the record's ID, unlike add_user_collects (api 12), which sends the full
	 * collection details.
	 */
	public void del_user_collects(Context context,String url,String ID,Messenger messenger){
		Intent intent = new Intent(context, UserCenterHttpService.class);

		intent.putExtra("url",url);
	
		intent.putExtra("api", 13);
		intent.putExtra("com.evnedor.linxia.userDelCollects.message", messenger);
		
		intent.putExtra("ID",ID);
		
		context.startService(intent);
	}
	
	/**
	 * The parameter order differs from the other helpers: the Messenger comes before DeptID.
	 */
	public void get_insitutionData(Context context,String url,Messenger messenger,String DeptID){
		Intent intent = new Intent(context, WenZhengHttpService.class);
		intent.putExtra("api", 314);
		intent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("DeptID", DeptID);
		context.startService(intent);
	}

	/**
	 * Extra keys keep exact casing, for example lower-case "stid" and "userName" here, so the
	 * service must read the same spellings.
	 */
	public void add_user_collects(Context context, String url, String CollectType, String stid, String CollectID,
			String UserGUID, String userName, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("url", url);
		intent.putExtra("api", 12);
		intent.putExtra("com.evnedor.linxia.userCollects.message", messenger);
		intent.putExtra("CollectType", CollectType);
		intent.putExtra("stid", stid);
		intent.putExtra("CollectID", CollectID);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("userName", userName);
		context.startService(intent);
	}

	/**
	 * Api 1 on the news service; get_news_parent_lanmu sends the same four values but with api 333
	 * and a different reply key.
	 */
	public void get_news_lanmu(Context context, String url, String stID, String parentID, String sign,
			Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 1);
		intent.putExtra("com.evnedor.linxia.news.lanmu.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("stID", stID);
		intent.putExtra("parentID", parentID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	public void get_news_parent_lanmu(Context context,String url,String stID,String parentID,String sign,Messenger messenger){
		Intent intent=new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 333);
		intent.putExtra("com.evnedor.linxia.activity.newsPARENTRT.news_activity.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("stID", stID);
		intent.putExtra("parentID", parentID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}
	
	/**
	 * Zero means no guide overlay; a subclass sets a drawable id through setGuideResId.
	 */
	private int guideResourceId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static night flag is read once per creation, so an existing activity keeps its theme
		// until it is recreated; subclasses that inflate their layout after super.onCreate get
		// this theme.
		if(SettingActivityNew.IS_NIGHT){
			setTheme(R.style.NightTheme);
		}else{
			setTheme(R.style.AppTheme);
		}
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Display display = this.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// 添加Activity到堆栈
		ExitApplication.getInstance().addActivity(this);

	}

	/**
	 * Api 5 here is on UserCenterHttpService, while get_channel_list also uses 5 on
	 * NewsHttpService, so api codes are only unique within one service.
	 */
	public void user_center(Context context, String userGuid, String url, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra("com.evnedor.linxia.setting.UserCenterModel.message", messenger);
		intent.putExtra("UserGUID", userGuid);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * Values are matched to keys by name, so the order of the putExtra calls does not matter, but
	 * callers must pass arguments in the declared parameter order, which differs from the key
	 * order.
	 */
	public void user_modify(Context context, String userid, String url, String UserGUID, String UserAddress,
			String UserEmail, String UserZipPost, String UserPhone, String UserNickName, String UserRealName,
			Messenger messenger) {

		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 6);
		intent.putExtra("com.evnedor.linxia.setting.UserModify.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserAddress", UserAddress);
		intent.putExtra("UserEmail", UserEmail);
		intent.putExtra("UserRealName", UserRealName);
		intent.putExtra("UserNickName", UserNickName);
		intent.putExtra("UserPhone", UserPhone);
		intent.putExtra("UserZipPost", UserZipPost);
		intent.putExtra("userid", userid);
		context.startService(intent);
	}

	/**
	 * Api 8; both the old and the new password are sent along with UserGUID.
	 */
	public void user_modify_pwd(Context context, String url, String UserGUID, String UserOldPassWord,
			String UserNewPassWord, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 8);
		intent.putExtra("com.evnedor.linxia.setting.UserModifyPwd.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserGUID", UserGUID);
		intent.putExtra("UserOldPassWord", UserOldPassWord);
		intent.putExtra("UserNewPassWord", UserNewPassWord);
		context.startService(intent);
	}

	/**
	 * Api 4; each of the ten string values goes under a key of the same name, and here "stID" is
	 * spelled with a lower-case s.
	 */
	public void user_register(Context context, String url, String UserPassWord, String userZipPost, String userName,
			String userRealName, String userNickName, String stID, String userEmail, String userAddress,
			String userPhone, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 4);
		intent.putExtra("com.evnedor.linxia.setting.RegisterActivity.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("UserPassWord", UserPassWord);
		intent.putExtra("userZipPost", userZipPost);
		intent.putExtra("userName", userName);
		intent.putExtra("userRealName", userRealName);
		intent.putExtra("userNickName", userNickName);
		intent.putExtra("stID", stID);
		intent.putExtra("userEmail", userEmail);
		intent.putExtra("userAddress", userAddress);
		intent.putExtra("userPhone", userPhone);
		context.startService(intent);
	}

	public void get_channel_list(Context context, String url, String parentID, String StID, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 5);
		intent.putExtra("com.evnedor.linxia.channel.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("parentID", parentID);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}

	/**
	 * Only api 104 and the URL are sent; no other parameters go with this request.
	 */
	public void send_user_pinglun(Context context, String url, Messenger messenger) {
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", 104);
		intent.putExtra("com.evnedor.test.TestNewsDetailActivity.message", messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	/**
	 * The role of chid, sign and str shifts with state. When state is empty, top=num, chid=chid,
	 * sign=sign, and str is dropped. Otherwise each value moves over one key: dtop=chid,
	 * chid=sign, sign=str. For example, state "up", chid "5", sign "12" and str "abc" send dtop 5,
	 * chid 12 and sign abc.
	 */
	public void get_new_list(Context context, String url, String num, String chid, String sign, String str, String state,
			Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 3);
		intent.putExtra("com.evnedor.linxia.activity.news.news_activity.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("url", url);
		// A null state takes the else branch, because "".equals(null) is false.
		if ("".equals(state)) {
			intent.putExtra("top", num);
			intent.putExtra("chid", chid);
			intent.putExtra("sign", sign);
		} else {
			intent.putExtra("top", num);
			intent.putExtra("dtop", chid);
			intent.putExtra("chid", sign);
			intent.putExtra("sign", str);
		}

		context.startService(intent);
	}

	/**
	 * state chooses both the api code and the reply key. Exactly "up" gives 324 and the nup key;
	 * anything else, including null, gives 325 and the ndown key. dtop is sent only for "up".
	 */
	public void get_politics_new_list(Context context, String url, String num, String deptId, String dtop, String state,
			Messenger messenger) {
		Intent intent = new Intent(context, WenZhengHttpService.class);
		if ("up".equals(state))
			intent.putExtra("api", 324);
		else
			intent.putExtra("api", 325);
		if ("up".equals(state))
			intent.putExtra("com.evnedor.linxia.activity.wenzheng.institutionnup.message", messenger);
		else
			intent.putExtra("com.evnedor.linxia.activity.wenzheng.institutionndown.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("url", url);
		if ("up".equals(state)) {
			/*
			 * 请求参数 ：每页记录数 ，部门id 问答标识
			 */
			intent.putExtra("top", num);
			intent.putExtra("deptId", deptId);
			intent.putExtra("dtop", dtop);
		} else {
			intent.putExtra("top", num);
			intent.putExtra("deptId", deptId);

		}

		context.startService(intent);
	}

	/**
	 * Same branching as get_politics_new_list, but with api codes 322 for "up" and 323 otherwise,
	 * and the qup or qdown reply key.
	 */
	public void get_politics_question_list(Context context, String url, String num, String deptId, String dtop,
			String state, Messenger messenger) {
		Intent intent = new Intent(context, WenZhengHttpService.class);
		if ("up".equals(state))
			intent.putExtra("api", 322);
		else
			intent.putExtra("api", 323);
		if ("up".equals(state))
			intent.putExtra("com.evnedor.linxia.activity.wenzheng.institutionqup.message", messenger);
		else
			intent.putExtra("com.evnedor.linxia.activity.wenzheng.institutionqdown.message", messenger);
		intent.putExtra("state", state);
		intent.putExtra("url", url);
		if ("up".equals(state)) {
			/*
			 * 请求参数 ：每页记录数 ，部门id 问答标识
			 */
			intent.putExtra("top", num);
			intent.putExtra("deptId", deptId);
			intent.putExtra("dtop", dtop);
		} else {
			intent.putExtra("top", num);
			intent.putExtra("deptId", deptId);
		}

		context.startService(intent);
	}

	/**
	 * Ad requests use the 1000 range on ADHttpService: the list is 1000, compare 1001 and click
	 * 1002.
	 */
	public void get_ad_compare(Context context, String url, String StID, String ChID, String ADType, String sign,
			Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", 1001);
		intent.putExtra("com.evnedor.linxia.ad.compare.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		intent.putExtra("ADType", ADType);
		intent.putExtra("ChID", ChID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	/**
	 * Every device and network descriptor comes from the caller as a string; nothing is measured
	 * here, and screenWidth and screenHeight are not used for Resolution.
	 */
	public void get_ad_click(Context context, String url, String OPType, String OPID, String OPName, String UserGUID,
			String Device, String System, String Resolution, String Network, String CarrierOperator, String StID,
			String sign, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", 1002);
		intent.putExtra("com.evnedor.linxia.ad.click.message", messenger);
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
	 * The channel value goes under the key "Chid", while get_ad_compare uses "ChID"; the service
	 * reads each spelling as written.
	 */
	public void get_ad_list(Context context, String url, String StID, String Chid, String ADtype, String ADFor,
			String IsIndexAD, String sign, Messenger messenger) {
		Intent intent = new Intent(context, ADHttpService.class);
		intent.putExtra("api", 1000);
		intent.putExtra("com.evnedor.linxia.ad.list.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("ADType", ADtype);
		intent.putExtra("ADFor", ADFor);
		intent.putExtra("Chid", Chid);
		intent.putExtra("IsIndexAD", IsIndexAD);
		intent.putExtra("sign", sign);
		intent.putExtra("StID", StID);

		context.startService(intent);
	}

	@Override
	public void onResume() {
		// Paired with the call in onPause so the analytics library can time each visible period of
		// this screen.
		super.onResume();
		// 友盟
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPause(this);
	}

	/**
	 * Runs on every start; the preference check inside addGuideImage limits the overlay to
	 * activities not yet marked as guided.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// 引导图
		addGuideImage();
	}

	/**
	 * The overlay appears only when all of these hold: the window has a view with id
	 * my_content_view, the class is not yet marked as guided, a FrameLayout is found as that
	 * view's parent or three levels up, and guideResourceId is non-zero. Tapping the image removes
	 * it and marks the class as guided.
	 */
	public void addGuideImage() {
		View root = getWindow().getDecorView();
		View view = root.findViewById(R.id.my_content_view);
		if (view == null) {
			return;
		}
		// The key is the runtime class name, so each subclass is tracked on its own.
		if (!MyPreferences.activityIsGuided(this, getClass().getName())) {
			ViewParent viewParent = view.getParent();
			// Climbs three parents when the content view is nested inside intermediate containers.
			if (!(viewParent instanceof FrameLayout)) {
				viewParent = view.getParent().getParent().getParent();
			}
			if (viewParent instanceof FrameLayout) {
				final FrameLayout frameLayout = (FrameLayout) viewParent;
				if (guideResourceId != 0) {
					final ImageView guideImage = new ImageView(this);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					guideImage.setLayoutParams(lp);
					guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
					guideImage.setImageResource(guideResourceId);
					guideImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							frameLayout.removeView(guideImage);
							// Stores the same runtime class name that the check above reads, using
							// the application context.
							MyPreferences.setIsGuided(BaseFragmentActivity.this.getApplicationContext(),
									BaseFragmentActivity.this.getClass().getName());
						}
					});
					// Added as the last child so the FrameLayout draws it on top and it gets
					// touches first.
					frameLayout.addView(guideImage);
				}
			}
		}
	}

	/**
	 * Call before onStart, for example in onCreate, so that addGuideImage sees the id.
	 */
	protected void setGuideResId(int resId) {
		guideResourceId = resId;
	}

	/**
	 * Api 311 on BaoLiaoHttpService; only StID is sent with the URL.
	 */
	public void getRevelationClass(Context context, String url, String StID, Messenger messenger) {
		Intent intent = new Intent(context, BaoLiaoHttpService.class);
		intent.putExtra("api", 311);
		intent.putExtra("com.evnedor.linxia.baoliao.class.message", messenger);
		intent.putExtra("url", url);
		intent.putExtra("StID", StID);
		context.startService(intent);
	}
}
