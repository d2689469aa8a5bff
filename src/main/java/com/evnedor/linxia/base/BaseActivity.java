/*
 * Base Activity for the app's screens: it wires a shared title bar, prepares per-Activity state in
 * onCreate, reports page visits to MobclickAgent, and offers dozens of request helpers. Most
 * helpers build an explicit Intent for one background Service class and tag it with an integer
 * "api" code. They usually add a "url", the caller's Messenger under a request-specific extra key
 * and the request fields, then call startService and return at once. Screens must call initeTitle
 * after their layout is set and before setTitle. They must also call super.onCreate before
 * inflating views so that the chosen theme applies.
 */
package com.evnedor.linxia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Messenger;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.livevideo.LivesService;
import com.evnedor.linxia.activity.weather.WeatherService;
import com.evnedor.linxia.application.ExitApplication;
import com.evnedor.linxia.db.goods.GoodsAreaListModel;
import com.evnedor.linxia.service.ADHttpService;
import com.evnedor.linxia.service.ActiveHttpService;
import com.evnedor.linxia.service.BaoLiaoHttpService;
import com.evnedor.linxia.service.ConvenienceService;
import com.evnedor.linxia.service.DianBoService;
import com.evnedor.linxia.service.GoodsHttpService;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.service.MyGiftService;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.service.StartPageHttpService;
import com.evnedor.linxia.service.UserCenterHttpService;
import com.evnedor.linxia.service.UserReadTimeService;
import com.evnedor.linxia.service.WenZhengHttpService;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acting as its own OnClickListener lets the title bar's back image route to onClick below; a
 * subclass that overrides onClick replaces that handling unless it calls super.onClick.
 */
public class BaseActivity extends Activity implements View.OnClickListener{
	/**
	 * Lazily filled by getHelper and kept for the Activity's lifetime, so repeated calls reuse one
	 * OrmLite helper instead of acquiring another. It is public so subclasses can read it
	 * directly, but it is null until getHelper has run; onCreate runs it.
	 */
	public DataHelper dataHelper;
	Animation shake;
	/**
	 * Both title-bar views stay null until initeTitle runs; setTitle and the back-button listener
	 * depend on them being set.
	 */
	private TextView tv_title;
	private ImageView iv_left;
	/**
	 * Width of the default display in pixels, recorded once in onCreate and not refreshed
	 * afterwards.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * Must run after the subclass has set a layout that contains R.id.title_bar_back and
	 * R.id.title_bar_center. Otherwise findViewById returns null and initeListener throws a
	 * NullPointerException when it sets the listener.
	 */
	public void initeTitle(){
		initeTitleView();
		initeListener();
	}
	 
	private void initeTitleView(){
		// The casts assume those ids belong to an ImageView and a TextView; any other widget type
		// under these ids would throw ClassCastException here.
		iv_left = (ImageView)findViewById(R.id.title_bar_back);
		 tv_title = (TextView)findViewById(R.id.title_bar_center);
	}
	
	private void initeListener(){
		 // Registers this Activity itself, so a tap on the back image reaches onClick with the id
		 // title_bar_back.
		 iv_left.setOnClickListener(this);
	}
	
	/**
	 * Generic form of the request helpers below: the caller chooses the Service class, the integer
	 * api code and the extra key under which replyMessenger travels. The type parameter only ties
	 * aService to a Class; nothing else uses T. Example: requestData(this, u, m, 7, "k",
	 * HttpService.class) yields an Intent for HttpService with api=7, k=m and url=u.
	 */
	public  <T>void  requestData(Context context,String url,Messenger replyMessenger ,int flag,String messenger,Class<T> aService){
			 Intent intent = new Intent(context,aService);
			 intent.putExtra("api",flag);
			 intent.putExtra(messenger, replyMessenger);
			 intent.putExtra("url", url);
			 // startService is asynchronous and returns immediately. When the Service is already
			 // running, Android hands this Intent to the running instance instead of creating a
			 // new one.
			 context.startService(intent);
	}
	
	/**
	 * 设置title的内容
	 */
	public void setTitle(String title){
		// A null title is ignored and the previous text stays; any non-null value, including an
		// empty string, replaces it. tv_title must already be set by initeTitle, or this line
		// throws a NullPointerException.
		if (title!=null) {
			tv_title.setText(title);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the title bar's back image is handled; every other id falls through with no effect.
		// Subclasses that register this listener on more views must override onClick to react to
		// them.
		switch (v.getId()) {
		case R.id.title_bar_back:
			// finish closes only this Activity, returning to whatever is below it in the back
			// stack.
			this.finish();
			break;
		default:
			break;
		}
		
	}

	
	/**
	 * 数据库操作类的初始化
	 * @return
	 */
	public DataHelper getHelper() {
		// The null check makes the first call acquire the helper through OpenHelperManager and
		// every later call return the cached one. onCreate makes the first call, so methods such
		// as get_AreaList_Cache normally find it ready.
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this,
					DataHelper.class);
		}
		return dataHelper;
	}
	
		//天气
		public void getAllWeather(Context context,String url,Messenger messenger){
			
			// The api value and Messenger key are fixed here and the caller supplies only the url.
			// That url must already carry every request parameter, because no other extras are
			// added.
			Intent intent = new Intent(context,WeatherService.class);
			intent.putExtra("api", 505);
			intent.putExtra("com.evnedor.linxia.activity.weather", messenger);
			intent.putExtra("url", url);
			context.startService(intent);
		}
		
		/**
		 * IsGuanZhu, AddGuanZhu and DeleteGuanZhu build the same Intent shape for
		 * WenZhengHttpService with ID and UserGUID extras. Only the api code (318, 319, 320) and
		 * the Messenger key differ, and those two extras are all that separates the three
		 * requests.
		 */
		public void IsGuanZhu(Context context, String url, String ID, String UserGUID, Messenger messenger){
			Intent intent = new Intent(context, WenZhengHttpService.class);
			 intent.putExtra("api", 318);
			 intent.putExtra("com.evnedor.linxia.activity.wenzheng.guanzhu.message", messenger);
			 intent.putExtra("url", url);
			 intent.putExtra("ID", ID);
			 intent.putExtra("UserGUID", UserGUID);
			 context.startService(intent);
			 
		}
		
		public void AddGuanZhu(Context context, String url, String ID, String UserGUID, Messenger messenger){
			Intent intent = new Intent(context, WenZhengHttpService.class);
			 intent.putExtra("api", 319);
			 intent.putExtra("com.evnedor.linxia.activity.wenzheng.addguanzhu.message", messenger);
			 intent.putExtra("url", url);
			 intent.putExtra("ID", ID);
			 intent.putExtra("UserGUID", UserGUID);
			 context.startService(intent);
		}
		
		public void DeleteGuanZhu(Context context, String url, String ID, String UserGUID, Messenger messenger){
			Intent intent = new Intent(context, WenZhengHttpService.class);
			 intent.putExtra("api", 320);
			 intent.putExtra("com.evnedor.linxia.activity.wenzheng.deleteguanzhu.message", messenger);
			 intent.putExtra("url", url);
			 intent.putExtra("ID", ID);
			 intent.putExtra("UserGUID", UserGUID);
			 context.startService(intent);
		}
		
		//视频直播评论、创建视频直播评论
		public void add_LiveComms(Context context,String url,String lid,String content, String userid,String stld,Messenger messenger)
		{
			// Sends the comment under "content" together with lid, userid and stld. add_LivesComm
			// below uses "comment", rid and userid under api 106. Both go to LivesService, so
			// swapping one call for the other changes every field the Service receives, not just
			// the api code.
			Intent intent = new Intent(context, LivesService.class);
			intent.putExtra("api", 108);
			intent.putExtra("url", url);
			intent.putExtra("lid", lid);
			intent.putExtra("content", content);
			intent.putExtra("userid",userid);
			intent.putExtra("stld",stld);
			intent.putExtra("com.evnedor.standrd.live.add.message", messenger);
			context.startService(intent);
		}
		
		/**
		 * 视频直播评论、
		 * @param context
		 * @param url
		 * @param rid 直播频道id
		 * @param messenger
		 */
		public void add_LivesComm(Context context,String url,String rid,String commentContent,String userid,Messenger messenger)
		{
			// The commentContent argument travels under the extra key "comment", not under its
			// parameter name.
			Intent intent = new Intent(context, LivesService.class);
			intent.putExtra("api", 106);
			intent.putExtra("url", url);
			intent.putExtra("rid", rid);
			intent.putExtra("comment", commentContent);
			intent.putExtra("userid",userid);
			intent.putExtra("com.evnedor.linxia.live.add_comm_live.message", messenger);
			context.startService(intent);
		}
		
		public void get_my_baoliao(Context context,String url,String UserGUID,String Sign,Messenger messenger)
		{
			// This request uses the key Sign with a capital S, while get_all_baoliao uses
			// lowercase sign. Extra keys are case-sensitive strings, so each name must stay
			// exactly as written.
			Intent intent = new Intent(context, BaoLiaoHttpService.class);
			intent.putExtra("api", 202);
			intent.putExtra("com.evnedor.linxia.baoliao.my_baoliao.message", messenger);
			intent.putExtra("url", url);
			intent.putExtra("UserGUID", UserGUID);
			intent.putExtra("Sign", Sign);
			context.startService(intent);
		}
		
		
		
		public void get_all_baoliao(Context context,String url,String top,String dtop,String StID, String sign, Messenger messenger)
		{
			// top and dtop travel as Strings and are neither parsed nor checked here, so paging
			// values reach the Service unchanged, including null or empty ones.
			Intent intent = new Intent(context, BaoLiaoHttpService.class);
			intent.putExtra("api", 201);
			intent.putExtra("com.evnedor.linxia.baoliao.all_baoliao.message", messenger);
			intent.putExtra("url", url);
			intent.putExtra("top", top);
			intent.putExtra("dtop", dtop);
			intent.putExtra("StID", StID);
			intent.putExtra("sign", sign);
			context.startService(intent);
		}
		
		public void getZhouBianList(Context context,String url,String StID,Messenger messenger)
		{
			// getZhouBianList and getZhouBianInfo share ActiveHttpService with api codes 1000 and
			// 1001. The info request adds SCID alongside the same StID field.
			Intent intent = new Intent(context, ActiveHttpService.class);
			intent.putExtra("api", 1000);
			intent.putExtra("com.evnedor.linxia.zhoubian.list.message", messenger);
			intent.putExtra("url", url);
			intent.putExtra("StID", StID);
			context.startService(intent);
		}
		
		public void getZhouBianInfo(Context context,String url,String SCID,String StID,Messenger messenger)
		{
			Intent intent = new Intent(context, ActiveHttpService.class);
			intent.putExtra("api", 1001);
			intent.putExtra("com.evnedor.linxia.zhoubian.info.message", messenger);
			intent.putExtra("url", url);
			intent.putExtra("SCID", SCID);
			intent.putExtra("StID", StID);
			context.startService(intent);
		}
		
		

		
		public void get_all_settinginfo(Context context, String url,Messenger messenger)
		{
			// Unlike most helpers, the Messenger key here is the short name "setting_info" rather
			// than a package-style string. Only url and the api code travel with it.
			Intent intent = new Intent(context, UserReadTimeService.class);
			intent.putExtra("setting_info", messenger);
			intent.putExtra("url", url);
			intent.putExtra("api", 879);
			context.startService(intent);
		}
		public void get_leaderIndex(Context context,String url,String id, Messenger messenger)
		{
			// This Messenger key is also used by get_insitutionData, which sends api 314 with
			// DeptID instead of api 315 with id. The api code and field name are what differ
			// between the two Intents.
			Intent intent = new Intent(context, WenZhengHttpService.class);
			intent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
			intent.putExtra("id", id);
			intent.putExtra("url", url);
			intent.putExtra("api",  315);
			context.startService(intent);
		}
		
		public void get_video_list(Context context,String url,String id,Messenger messenger) {
			// The Messenger key is spelled "messeger". It is a plain string matched exactly, so
			// the spelling must be kept as it is.
			Intent intent = new Intent(context, DianBoService.class);
			intent.putExtra("api", 103);
			intent.putExtra("com.evnedor.linxia.dianbo.video.messeger", messenger);
			intent.putExtra("url", url);
			intent.putExtra("id",id);
			context.startService(intent);	
		}
		
		public void get_all_baoliao_down(Context context,String url,String top,String StID, String sign, Messenger messenger)
		{
			// Differs from get_all_baoliao by api code 210 instead of 201, by its own Messenger
			// key, and by sending no dtop.
			Intent intent = new Intent(context, BaoLiaoHttpService.class);
			intent.putExtra("api", 210);
			intent.putExtra("com.evnedor.linxia.baoliao.all_baoliao_down.message", messenger);
			intent.putExtra("url", url);
			intent.putExtra("top", top);
			intent.putExtra("StID", StID);
			intent.putExtra("sign", sign);
			context.startService(intent);
		}
		
		public void getShare(Context context,String url,String UserGUID,String ShareType,String ResourceGUID,String MediaGUID,
				             String LiveID,String VodID,String ActiveID,String EventID,Messenger messenger)
		{
			// All eight share fields are put even when null. putExtra accepts a null String, so in
			// that case the Service receives the key with a null value rather than no key.
			Intent intent = new Intent(context, HttpService.class); 
			intent.putExtra("api",62);
			intent.putExtra("com.evnedor.chenzhou.SHARE_API_MESSENGER.message", messenger);
			intent.putExtra("url", url);
			intent.putExtra("UserGUID", UserGUID);
			intent.putExtra("ShareType", ShareType);
			intent.putExtra("ResourceGUID", ResourceGUID);
			intent.putExtra("MediaGUID", MediaGUID);
			intent.putExtra("LiveID", LiveID);
			intent.putExtra("VodID", VodID);
			intent.putExtra("ActiveID", ActiveID);
			intent.putExtra("EventID", EventID);
			context.startService(intent);
		}
		
		//媒体上传
				public void insert_video(Context context,String url,String ChannelID,String UserName,String Name,String ImageUrl,
						                String Detail,String UploadType,String FileDate,String UserGUID,String StID,String sign,String FileName,String FileExt,Messenger messenger)
				{
					// Every field, including FileDate, FileName and FileExt, is a String extra; no
					// byte array or Uri is attached to this Intent.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",26);
					intent.putExtra("com.evnedor.chenzhou.setting.VIDEOINSERT.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ChannelID", ChannelID);
					intent.putExtra("UserName", UserName);
					intent.putExtra("Name", Name);
					intent.putExtra("ImageUrl", ImageUrl);
					intent.putExtra("Detail", Detail);
					intent.putExtra("UploadType", UploadType);
					intent.putExtra("FileDate", FileDate);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", sign);
					intent.putExtra("FileName", FileName);
					intent.putExtra("FileExt", FileExt);
					context.startService(intent);
				}
				
				public void video_search(Context context,String url,String UserGUID,String sign,Messenger messenger)
				{
					
				}
				
				//我上传的点播视频列表
				public void get_myupload_video(Context context,String url,String UserGUID,String sign,Messenger messenger)
				{
					// Goes to the same HttpService as the other video helpers and is told apart by
					// api 21 and its own Messenger key.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",21);
					intent.putExtra("com.evnedor.chenzhou.setting.MYUPLOADVIDEO.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("sign",sign);
					context.startService(intent);
				}
				
				
				public void get_video_detail(Context context,String url,String VideoID,Messenger messenger)
				{
					// Only VideoID travels beside url under api 11; unlike many neighbouring
					// helpers, no sign is added.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",11);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoDetail.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("VideoID", VideoID);
					context.startService(intent);
				}
				
				//媒体评论
				
				public void insert_video_comments(Context context,String url,String commentContent,String userGUID,String MID,Messenger messenger)
				{
					// The key here is lowercase userGUID, unlike the UserGUID used by most other
					// helpers; the Service sees the name exactly as spelled.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",20);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoiNSERTComments.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("commentContent", commentContent);
					intent.putExtra("userGUID", userGUID);
					intent.putExtra("MID", MID);
					context.startService(intent);
				}
				
				public void get_all_myGift(Context context,String url,String useid,Messenger messenger)
				{
					// The parameter useid is put under the key userid.
					Intent intent = new Intent(context, MyGiftService.class); 
					intent.putExtra("api",555);
					intent.putExtra("com.evnedor.linxia.gift.messeger", messenger);
					intent.putExtra("url", url);
					intent.putExtra("userid", useid);
					context.startService(intent);
				}
				
				
				public void get_all_groupsList(Context context,String url,String userid,Messenger messenger)
				{
					// get_all_groupsList, del_groups and insert_yueli all use UserReadTimeService
					// with api 301, 302 and 303. del_groups sends its id parameter under the key
					// groupid, and insert_yueli puts ReID and reMark under lowercase reid and
					// remark.
					Intent intent = new Intent(context, UserReadTimeService.class); 
					intent.putExtra("api",301);
					intent.putExtra("com.evnedor.linxia.yueli.allchild.messeger", messenger);
					intent.putExtra("url", url);
					intent.putExtra("userid", userid);
					context.startService(intent);
				}
				
				public void del_groups(Context context,String url,String id,String userid,Messenger messenger)
				{
					Intent intent = new Intent(context, UserReadTimeService.class); 
					intent.putExtra("api",302);
					intent.putExtra("com.evnedor.linxia.yueli.group.messeger", messenger);
					intent.putExtra("url", url);
					intent.putExtra("groupid", id);
					intent.putExtra("userid", userid);
					context.startService(intent);
				}
				
				public void insert_yueli(Context context,String url,String userid,String ReID,String reMark,Messenger messenger)
				{
					Intent intent = new Intent(context, UserReadTimeService.class); 
					intent.putExtra("api",303);
					intent.putExtra("com.evnedor.linxia.yueli.groups.messeger", messenger);
					intent.putExtra("url", url);
					intent.putExtra("userid", userid);
					intent.putExtra("reid", ReID);
					intent.putExtra("remark", reMark);
					context.startService(intent);
				}
				
				
				
				
				//媒体评论加载更多
				public void get_video_comments_shangla(Context context,String url,String top,String dtop,String MID,String sign,Messenger messenger)
				{
					// get_video_comments_shangla pages with top and dtop under api 18, while
					// get_video_comments_xiala below sends a single num under api 19. Both carry
					// MID and sign.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",18);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoCommentsShangLa.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("MID", MID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				public void get_video_comments_xiala(Context context,String url,String num,String MID,String sign,Messenger messenger)
				{
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",19);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoCommentsXiaLa.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("num", num);
					intent.putExtra("MID", MID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				
				
				//点播顶
				public void video_ding(Context context,String url,String ID,Messenger messenger)
				{
					// video_ding and video_cai differ only by api code (17 and 16) and Messenger
					// key; both send just the ID beside url.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",17);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoDing.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", ID);
					context.startService(intent);
				}
				
				//点播踩
				public void video_cai(Context context,String url,String ID,Messenger messenger)
				{
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",16);
					intent.putExtra("com.evnedor.chenzhou.setting.VideocCai.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", ID);
					context.startService(intent);
				}
				
				
				
				//图集详情
				public void get_photos_tuji(Context context,String url,String PhotosID,String sign,Messenger messenger)
				{
					// Goes to UserCenterHttpService with api 15, whereas the media helpers around
					// it target HttpService.
					Intent intent = new Intent(context, UserCenterHttpService.class); 
					intent.putExtra("api",15);
					intent.putExtra("com.evnedor.linxia.PhotosTuji.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("PhotosID", PhotosID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				//获取新闻详情
				public void get_new_detail(Context context,String url,String guid,String sign, Messenger messenger)
				{
					// The Messenger key is a class-style name, but it is only a string; nothing
					// here checks that such a class exists.
					Intent intent = new Intent(context, NewsHttpService.class);
					intent.putExtra("api", 2);
					intent.putExtra(
							"com.evnedor.linxia.activity.news.NewsDetailActivity.message",
							messenger);
					intent.putExtra("url", url);
					intent.putExtra("guid", guid);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				
				//获取点播栏目
				public void get_video_channe(Context context,String url,String StID,String ParentID,Messenger messenger)
				{
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",9);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoChanne.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("ParentID", ParentID);
					context.startService(intent);
				}
				
				
				//登录
				public void user_login(Context context,String url,String stid,String UserName,String UserPassWord,Messenger messenger)
				{
					// The stid parameter is put under StID, while UserName and UserPassWord keep
					// their parameter names as keys.
					Intent intent = new Intent(context, UserCenterHttpService.class); 
					intent.putExtra("api",7);
					intent.putExtra("com.evnedor.linxia.setting.UserLogin.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", stid);
					intent.putExtra("UserName", UserName);
					intent.putExtra("UserPassWord", UserPassWord);
					context.startService(intent);
				}
				
				
				
				
				//新闻栏目
				public void get_news_lanmu(Context context,String url,String stID,String parentID,String sign, Messenger messenger)
				{
					Intent intent = null;
					// get_news_lanmu sends lowercase stID and parentID, whereas get_video_channe
					// above sends StID and ParentID. Each Intent carries exactly the spelling
					// written here.
					intent = new Intent(context, NewsHttpService.class);
					intent.putExtra("api",1);
					intent.putExtra("com.evnedor.linxia.news.lanmu.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("stID", stID);
					intent.putExtra("parentID", parentID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				@Override
				protected void onCreate(Bundle savedInstanceState) {
					// super.onCreate runs first. setTheme is then called before any subclass
					// inflates its layout, which the theme needs in order to apply to those views.
					super.onCreate(savedInstanceState);
					// SettingActivityNew.IS_NIGHT is read once here. A later change to it affects
					// only Activities created afterwards; existing ones keep the theme they
					// started with.
					if (SettingActivityNew.IS_NIGHT) {
						setTheme(R.style.NightTheme);
					}else {
						setTheme(R.style.AppTheme);
					}
					//设置强制竖屏显示
					setRequestedOrientation(1);
					// 获取屏幕的宽度
					Display display = getWindowManager().getDefaultDisplay();
					screenWidth = display.getWidth();
					display.getHeight();
					//数据库操作类初始化
					getHelper();
					//加入activity的管理类
					ExitApplication.getInstance().addActivity(this);
								
				}
				
				    
				//获取收藏列表
				public void get_collects_list(Context context,String url,String CollectType,String stid,String UserGUID,Messenger messenger)
				{
					// get_collects_list sends lowercase stid, where most other helpers use StID;
					// add_user_collects below keeps the same lowercase key.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("api", 14);
					intent.putExtra("com.evnedor.linxia.GetCollectsList.message", messenger);
					intent.putExtra("CollectType", CollectType);
					intent.putExtra("stid", stid);
					intent.putExtra("UserGUID", UserGUID);
					context.startService(intent);
				}
				
				public void get_myTheme_list(Context context,String url,String UserGUID,Messenger messenger)
				{
					// get_myTheme_list sends UserGUID, but del_user_theme below sends userGuid.
					// Each key is case-sensitive, so the two requests carry the user under
					// different names.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("api", 31);
					intent.putExtra("com.evnedor.stabdard.GetThemeList.message", messenger);
					context.startService(intent);
				}
				
				public void del_user_theme(Context context,String url,String ThemeID,String userGuid,Messenger messenger)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("userGuid", userGuid);
					intent.putExtra("api", 32);
					intent.putExtra("com.evnedor.stabdard.DelThemeList.message", messenger);
					intent.putExtra("ThemeID", ThemeID);
					context.startService(intent);
				}
				
				
				public void get_journalistInfo(Context context,String url,String UserGUID,Messenger messenger)
				{
					// get_journalistInfo, add_journalistInfo, del_journalistInfo and isSubReporter
					// go to UserCenterHttpService with api 41, 43, 44 and 998. The last three
					// carry the same JournaID and UserGUID fields.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("api", 41);
					intent.putExtra("com.evnedor.stabdard.GetJournaList.message", messenger);
					context.startService(intent);
				}
				
				public void add_journalistInfo(Context context,String url,String JournaID,String UserGUID,Messenger messenger)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("JournaID", JournaID);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("api", 43);
					intent.putExtra("com.evnedor.stabdard.GetJournabeList.message", messenger);
					context.startService(intent);
				}
				
				
				public void del_journalistInfo(Context context,String url,String JournaID,String UserGUID,Messenger messenger)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("JournaID", JournaID);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("api", 44);
					intent.putExtra("com.evnedor.stabdard.DelJournaList.message", messenger);
					context.startService(intent);
				}
				
				public void isSubReporter(Context context,String url,String JournaID,String UserGUID,Messenger messenger)
				{
					// Uses the same Messenger key as del_journalistInfo, so api 998 is the only
					// extra that separates these two Intents.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("JournaID", JournaID);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("api", 998);
					intent.putExtra("com.evnedor.stabdard.DelJournaList.message", messenger);
					context.startService(intent);
				}

				
				//删除用户收藏
				public void del_user_collects(Context context,String url,String ID,Messenger messenger)
				{
					// Only the collect ID is sent under api 13; no user field goes with it.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("api", 13);
					intent.putExtra("com.evnedor.linxia.userDelCollects.message", messenger);
					intent.putExtra("ID", ID);
					context.startService(intent);
				}
				
				
				public void add_user_collects(Context context,String url,String CollectType,String stid,String CollectID,String UserGUID,String userName,Messenger messenger)
				{
					// CollectType, stid, CollectID, UserGUID and userName travel beside url, api
					// 12 and the Messenger, each under its parameter name.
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
				
				//用户中心
				 public void user_center(Context context,String userGuid,String url,Messenger messenger)
				 {
					 // The parameter order here is context, userGuid, url, unlike most helpers
					 // where url comes second. userGuid is put under UserGUID.
					 Intent intent = new Intent(context, UserCenterHttpService.class);
					 intent.putExtra("api", 5);
					 intent.putExtra("com.evnedor.linxia.setting.UserCenterModel.message", messenger);
					 intent.putExtra("UserGUID", userGuid);
					 intent.putExtra("url", url);
					 context.startService(intent);
				 }
				 
				 
				//修改用户信息
				 public void user_modify(Context context,String userid,String url, String UserGUID,String UserAddress, String UserEmail,String UserZipPost,
							String UserPhone,String UserNickName, String UserRealName,Messenger messenger)
				 {
					 // userid comes before url in the parameter list and is sent beside UserGUID,
					 // so both identifiers go in the same Intent.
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
				  * 修改密码
				  * @param context
				  * @param url
				  * @param UserGUID
				  * @param UserOldPassWord
				  * @param UserNewPassWord
				  * @param messenger
				  */
				 public void user_modify_pwd(Context context,String url, String UserGUID,String UserOldPassWord, String UserNewPassWord,Messenger messenger)
				 {
					 // Old and new passwords travel together in one Intent under api 8, beside
					 // UserGUID.
					 Intent intent = new Intent(context, UserCenterHttpService.class);
					 intent.putExtra("api", 8);
					 intent.putExtra("com.evnedor.linxia.setting.UserModifyPwd.message", messenger);
					 intent.putExtra("url", url);
					 intent.putExtra("UserGUID", UserGUID);
					 intent.putExtra("UserOldPassWord",UserOldPassWord);   
					 intent.putExtra("UserNewPassWord", UserNewPassWord);
					 context.startService(intent);
				 }
				 
				 /**
				  * 第三方登录
				  * @param context
				  * @param url
				  */
				public void user_thread_login(Context context, String url,String StID, String UserName,String UserNickName,String UserIcon,
						String UserSex, String UserSource,String ThirdUser,Messenger messenger){
					 // Every profile field from the third-party account is put as a String. No
					 // field is checked or defaulted here, so null values pass through.
					 Intent intent = new Intent(context, UserCenterHttpService.class);
					 intent.putExtra("api", 27);
					 intent.putExtra("com.evnedor.linxia.setting.USERTHREADMESSAGE.message", messenger);
					 intent.putExtra("url", url);
					 intent.putExtra("StID", StID);
					 intent.putExtra("UserName", UserName);
					 intent.putExtra("UserNickName", UserNickName);
					 intent.putExtra("UserIcon", UserIcon);
					 intent.putExtra("UserSex", UserSex);
					 intent.putExtra("UserSource", UserSource);
					 intent.putExtra("ThirdUser", ThirdUser);
					 context.startService(intent);
				 }

				public void user_register(Context context, String url,
						String UserPassWord, 
						String userZipPost, String userName,
						String userRealName, String userNickName, String stID,
						String userEmail, String userAddress, String userPhone,String UserSource,String UserSex,Messenger messenger) {
					 // Keys keep their mixed case: userName, userRealName and stID start
					 // lowercase, while UserPassWord, UserSource and UserSex start uppercase.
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
					 intent.putExtra("UserSource", UserSource);
					 intent.putExtra("UserSex", UserSex);
					 context.startService(intent);
				}

				public void get_BaoliaoDetail(Context context, String url, String ID, String Sign,Messenger messenger) 
				{
					// get_BaoliaoDetail, get_BaoliaoComm and add_BaoliaoComm use api 204, 205 and
					// 206 on BaoLiaoHttpService, each with capitalised Sign.
					Intent intent = new Intent(context, BaoLiaoHttpService.class);
					intent.putExtra("api", 204);
					intent.putExtra("com.evnedor.linxia.baoliao.detail_baoliao.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", ID);
					intent.putExtra("Sign", Sign);
					context.startService(intent);
				}
				
				public void get_BaoliaoComm(Context context, String url, String drop, String num, String rid, String Sign,Messenger messenger) 
				{
					// drop and num are passed as Strings exactly as received and are not parsed or
					// checked here.
					Intent intent = new Intent(context, BaoLiaoHttpService.class);
					intent.putExtra("api", 205);
					intent.putExtra("com.evnedor.linxia.baoliao.comm_baoliao.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("drop", drop);
					intent.putExtra("num", num);
					intent.putExtra("rid", rid);
					intent.putExtra("Sign", Sign);
					context.startService(intent);
				}
				
				public void add_BaoliaoComm(Context context, String url, String rid, String commentContent, 
						String GetGoodPoint,String pid, String userGUID,String Sign,Messenger messenger) 
				{
					// pid goes alongside rid, and GetGoodPoint is sent under its own name as a
					// String.
					Intent intent = new Intent(context, BaoLiaoHttpService.class);
					intent.putExtra("api", 206);
					intent.putExtra("com.evnedor.linxia.baoliao.addcomm_baoliao.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("rid", rid);
					intent.putExtra("commentContent", commentContent);
					intent.putExtra("GetGoodPoint", GetGoodPoint);
					intent.putExtra("pid",pid);
					intent.putExtra("userGUID", userGUID);
					intent.putExtra("Sign", Sign);
					context.startService(intent);
				}

				public void get_userscore_list(Context context, String url,
						String StID, String UserGUID,Messenger messenger) {
					// get_userscore_list, add_userscore, get_userscore_history and
					// get_user_score_count use api 22, 23, 24 and 25. add_userscore and
					// get_userscore_history share the USERSCOREADD Messenger key, so only the api
					// code separates those two.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 22);
					intent.putExtra("com.evnedor.linxia.setting.USERSCORE.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("UserGUID", UserGUID);
					context.startService(intent);
				}
				
				@Override
				public void onResume() {
					// super.onResume runs before the analytics calls. The page name is the runtime
					// class name, so each subclass is reported under its own name without
					// overriding this method. A subclass that overrides onResume must call
					// super.onResume to keep that reporting.
					super.onResume();
					 MobclickAgent.onPageStart(this.getClass().getName());
					 // Logs the class name with a trailing question mark at info level, under the
					 // tag "tag", on each resume.
					 Log.i("tag", this.getClass().getName()+"?");
					MobclickAgent.onResume(this);
					 
					
				}

				@Override
				public void onPause() {
					super.onPause();
					// onPageEnd uses the same getClass().getName() as onPageStart in onResume, so
					// start and end events carry one page name. A subclass that overrides onPause
					// must call super.onPause so the page is closed.
					MobclickAgent.onPageEnd(this.getClass().getName());
			        MobclickAgent.onPause(this);
				}

				public void insert_Baoliao(Context context, String url, String StID, String RevelationContent, String UserPhone,
						String RevelationType,String PicUrl, String VideoUrl, String Longitude, String Latitude, String Sign,String UserGUID
						,String FileDate,String ClassID,String AudioName,String NoChangeName,Messenger messenger) 
				{
					// Sixteen caller values go into one Intent under api 208. Longitude and
					// Latitude arrive as Strings, not numbers, and are passed unchanged.
					Intent intent = new Intent(context, BaoLiaoHttpService.class);
					intent.putExtra("api", 208);
					intent.putExtra("com.evnedor.linxia.baoliao.insert_baoliao.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("RevelationContent", RevelationContent);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("UserPhone", UserPhone);
					intent.putExtra("RevelationType", RevelationType);
					intent.putExtra("PicUrl", PicUrl);
					intent.putExtra("VideoUrl", VideoUrl);
					intent.putExtra("Longitude",Longitude);
					intent.putExtra("Latitude", Latitude);
					intent.putExtra("Sign", Sign);
					intent.putExtra("FileDate", FileDate);
					intent.putExtra("ClassID",ClassID);
					intent.putExtra("AudioName", AudioName);
					intent.putExtra("NoChangeName", NoChangeName);
					context.startService(intent);
				}
				
				
				public void get_user_score_count(Context context, String url,
						String StID, String UserGUID, String TaskCode,Messenger messenger) {
					// TaskCode is the one field that separates this request's extras from
					// get_userscore_list, beside the different api code 25.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 25);
					intent.putExtra("com.evnedor.linxia.setting.USERSCORECOUNT.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("TaskCode", TaskCode);
					context.startService(intent);
				}
				
				public void get_userscore_history(Context context, String url,
						String StID, String UserGUID,String ScoreType,Messenger messenger) {
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 24);
					intent.putExtra("com.evnedor.linxia.setting.USERSCOREADD.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("ScoreType",ScoreType);
					context.startService(intent);
				}

				
				public void add_userscore(Context context, String url,
						String UserGUID, String UserName, String ScoreType,
						String TaskCode, String ExchangeID, String StID,Messenger messenger) {
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 23);
					intent.putExtra("com.evnedor.linxia.setting.USERSCOREADD.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("UserName", UserName);
					intent.putExtra("ScoreType", ScoreType);
					intent.putExtra("TaskCode", TaskCode);
					intent.putExtra("ExchangeID", ExchangeID);
					intent.putExtra("StID", StID);
					context.startService(intent);
				}

				public void get_ad_list(Context context,String url,String StID,String Chid,String ADType,String ADFor,String IsIndexAD,String sign,Messenger messenger)
				{
					// get_ad_list, get_ad_compare and get_ad_click use ADHttpService with api
					// 1000, 1001 and 1002. Codes 1000 and 1001 also appear in getZhouBianList and
					// getZhouBianInfo, but on ActiveHttpService, so an api code has meaning only
					// together with its Service class.
					Intent intent = new Intent(context, ADHttpService.class);
					intent.putExtra("api", 1000);
					intent.putExtra("com.evnedor.linxia.ad.list.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ADType",ADType);
					intent.putExtra("ADFor",ADFor);
					// get_ad_list puts Chid, whereas get_ad_compare sends ChID; the case
					// difference is kept in the keys.
					intent.putExtra("Chid", Chid);
					intent.putExtra("sign", sign);
					intent.putExtra("StID", StID);
					intent.putExtra("IsIndexAD",IsIndexAD);
					context.startService(intent);
				}

				
				public void get_ad_compare(Context context,String url,String StID, String ChID, String ADType, String sign,Messenger messenger)
				{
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
				public void get_ad_click(Context context,String url,String OPType, String OPID, String OPName, 
						String UserGUID, String Device, String System, String Resolution,
						String Network, String CarrierOperator,String StID,String sign,Messenger messenger)
				{
					// Device, System, Resolution, Network and CarrierOperator all come from the
					// caller; this method reads nothing from the device itself.
					Intent intent = new Intent(context, ADHttpService.class);
					intent.putExtra("api", 1002);
					intent.putExtra("com.evnedor.linxia.ad.click.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("OPType", OPType);
					intent.putExtra("OPID", OPID);
					intent.putExtra("OPName", OPName);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("Device", Device);
					// The parameter named System shadows java.lang.System inside this method, so
					// System here is the String argument.
					intent.putExtra("System", System);
					intent.putExtra("Resolution", Resolution);
					intent.putExtra("Network", Network);
					intent.putExtra("CarrierOperator", CarrierOperator);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}

				public void get_openpic_list(Context context,String url,String StID,String sign,String ForApp,Messenger messenger)
				{
					// get_openpic_list and get_openpic_compare use StartPageHttpService with api
					// 100 and 101, and both send StID, sign and ForApp.
					Intent intent = new Intent(context, StartPageHttpService.class);
					intent.putExtra("api", 100);
					intent.putExtra("com.evnedor.linxia.openpic.list.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID",StID);
					intent.putExtra("sign",sign);
					intent.putExtra("ForApp",ForApp);
					context.startService(intent);
				}

				
				public void get_openpic_compare(Context context,String url,String StID,String ForApp,String sign,Messenger messenger)
				{
					Intent intent = new Intent(context, StartPageHttpService.class);
					intent.putExtra("api", 101);
					intent.putExtra("com.evnedor.linxia.openpic.compare.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("ForApp", ForApp);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}

				public void video_search(Context context,String url,String Search,String sign,String StID,Messenger messenger)
				{
					// Overload resolution picks this version when Search, sign and StID are passed
					// as three Strings after url; it sends them under api 28.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",28);
					intent.putExtra("com.evnedor.chenzhou.setting.VIDEOSEARCH.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("Search", Search);
					intent.putExtra("sign", sign);
					intent.putExtra("StID", StID);
					context.startService(intent);
				
				}

				public void getNewsPagerByPull(Context context, String url,
						String num, String top, String dtop, String KindsId,
						Messenger messenger) {
					// getNewsPagerByPull, getNewsPagerBanMian, getNewspaperInfo,
					// getNewspaperDetail and GetNewspaperKindInfo use NewsHttpService with api 852
					// to 856. Only the first and third page with top and dtop.
					Intent intent = new Intent(context, NewsHttpService.class); 
					intent.putExtra("api",852);
					intent.putExtra("com.evnedor.linxia.newspage", messenger);
					intent.putExtra("num", num);
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("KindsId", KindsId);
					context.startService(intent);
				}

				public void getNewsPagerBanMian(Context context, String url,
						 String NewspaperID, Messenger messenger) {
					Intent intent = new Intent(context, NewsHttpService.class); 
					intent.putExtra("api",853);
					intent.putExtra("com.evnedor.linxia.newspagebanmian", messenger);
					intent.putExtra("NewspaperID", NewspaperID);
					intent.putExtra("url", url);
					context.startService(intent);
					
				}

				public void getNewspaperInfo(Context context, String url,
						String num, String PagesID, String top, String dtop,
						Messenger messenger) {
					Intent intent = new Intent(context, NewsHttpService.class); 
					intent.putExtra("api",854);
					intent.putExtra("com.evnedor.linxia.NEWSLIST", messenger);
					intent.putExtra("url", url);
					intent.putExtra("num", num);
					intent.putExtra("PagesID", PagesID);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					context.startService(intent);
				}

				public void getNewspaperDetail(Context context, String url, String NewsGUID,
						Messenger messenger1) {
					// The Messenger parameter is named messenger1 but is stored like the others,
					// under the NEWSDETAIL key.
					Intent intent = new Intent(context, NewsHttpService.class); 
					intent.putExtra("api",855);
					intent.putExtra("com.evnedor.linxia.NEWSDETAIL",messenger1);
					intent.putExtra("url", url);
					intent.putExtra("NewsGUID", NewsGUID);
					context.startService(intent);
				}

				/**
				 * 注册获取验证码接口
				 * @param context
				 * @param url
				 * @param messenger
				 */
				public void get_code_tel(Context context ,String url,Messenger messenger){
					// Only url and the Messenger, under the key zhucejiekou, are sent with api
					// 1111, so any request fields must already be part of the url.
					Intent intent=new Intent(context,NewsHttpService.class);
					intent.putExtra("api", 1111);
					intent.putExtra("url", url);
					intent.putExtra("zhucejiekou", messenger);
					context.startService(intent);
					
				}
				
				/**
				 * 验证手机短信验证码
				 * @param context
				 * @param phone
				 * @param messenger
				 */
				public void get_tel_code(Context context,String phone,Messenger messenger){
					// Unlike the other helpers, this method fixes the url itself instead of taking
					// it from the caller. It adds the phone number under Phone with api 6001.
					String url="http://api.example/Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";
					Intent intent=new Intent(context,NewsHttpService.class);
					intent.putExtra("api", 6001);
					intent.putExtra("com.evnedor.linxia.setting.ActivityMsgYanzheng.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("Phone", phone);
					context.startService(intent);
				}
	
	/**
	 * Starts from the window's decor view, so the list covers every descendant in the window but
	 * not the decor view itself. path must name a font file that Typeface.createFromFile can load.
	 * Every TextView found, including subclasses such as Button and EditText, gets that typeface
	 * as a side effect.
	 */
	public List<View> getAllChildViews(String path) {
		// 这里获取当前窗口的根视图，也就是最上层的视图容器
		View view = getWindow().getDecorView();
		return getAllChildViews(view,path);
	}

	/**
	 * Walks depth first and records each child before its descendants. Example: a ViewGroup with
	 * children A and D, where A holds B and C, yields [A, B, C, D]. A view that is not a ViewGroup
	 * yields an empty list, which ends the recursion.
	 */
	private List<View> getAllChildViews(View view,String path) {
		List<View> allchildren = new ArrayList<View>();
		Typeface typeface=Typeface.createFromFile(path); 
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);

				allchildren.add(viewchild);
				// 再次 调用本身（递归）
				allchildren.addAll(getAllChildViews(viewchild,path));
				// Checked after the recursive call, so the font is set once the child's own
				// subtree has been visited; a TextView is not a ViewGroup, so that subtree is
				// empty for it.
				if (viewchild instanceof TextView) {
					((TextView)viewchild).setTypeface(typeface);
				}
			}
		}
		return allchildren;
	}
	
				
				public void GetNewspaperKindInfo(Context context,String url,Messenger messenger)
				{
					Intent intent=new Intent(context,NewsHttpService.class);
					intent.putExtra("api", 856);
					intent.putExtra("com.evnedor.linxia.NEWSPAGERSINFO", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
					
				}
				public void AddUserGenZong(Context context,String url,String flag,String UserGUID,String ThemeID,String StID,Messenger messenger)
				{
					// AddUserGenZong and AddUserDingYue both send flag beside UserGUID and StID,
					// under api 101 and 102; one carries ThemeID, the other ChannelID. The flag
					// String is passed as given.
					Intent intent=new Intent(context,UserCenterHttpService.class);
					intent.putExtra("api", 101);
					intent.putExtra("com.evnedor.linxia.addgenzong.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("flag", flag);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("ThemeID", ThemeID);
					intent.putExtra("StID",StID);
					context.startService(intent);
				}
				
				public void AddUserDingYue(Context context,String url,String flag,String UserGUID,String ChannelID,String StID,Messenger messenger)
				{
					Intent intent=new Intent(context,UserCenterHttpService.class);
					intent.putExtra("api", 102);
					intent.putExtra("com.evnedor.linxia.adddingyue.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("flag", flag);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("ChannelID", ChannelID);
					intent.putExtra("StID", StID);
					context.startService(intent);
				}
				
		
				
				//获取新闻列表
				public void get_new_list(Context context,String url,String num, String chid, String sign,String signExtra,String state,Messenger messenger)
				{
					Intent intent = new Intent(context, NewsHttpService.class);
					intent.putExtra("api", 3);
					intent.putExtra("com.evnedor.linxia.activity.news.news_activity.message",messenger);
					// state is stored as given, even null or empty, before the branch below
					// chooses the field layout.
					intent.putExtra("state", state);
					intent.putExtra("url", url);
					// The literal-first test is null-safe: a null state is not equal to "" and so
					// takes the else branch. With state "", top=num, chid=chid and sign=sign, and
					// signExtra is unused. Otherwise each argument moves one key along. For
					// example, state "up" with num "20", chid "5", sign "12" and signExtra "ab"
					// gives top 20, dtop 5, chid 12 and sign ab.
					if("".equals(state))
					{
						intent.putExtra("top", num);
						intent.putExtra("chid", chid);
						intent.putExtra("sign", sign);
					}else
					{
						intent.putExtra("top", num);
						intent.putExtra("dtop", chid);
						intent.putExtra("chid", sign);
						intent.putExtra("sign", signExtra);
					}
					context.startService(intent);
				}
				
				
				public void get_subscribe_list(Context context,String url,Messenger messenger)
				{
					// Only url and the Messenger go out with api 42, so any user or site fields
					// must already be in the url.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("api", 42);
					intent.putExtra("com.evnedor.stabdard.GetSubscribeList.message", messenger);
					context.startService(intent);
				}
				
				//获取新闻栏目
				public void get_channel_list(Context context,String url,String parentID,String StID,Messenger messenger)
				{
					// The same Intent mixes lowercase parentID with uppercase StID.
					Intent intent = new Intent(context, NewsHttpService.class);
					intent.putExtra("api", 5);
					intent.putExtra("com.evnedor.linxia.channel.list.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("parentID", parentID);
					intent.putExtra("StID", StID);
					context.startService(intent);
				}
				
				
				
				public void del_subscribe_list(Context context,String url,String UserGuid,String Chid,String StID,Messenger messenger)
				{
					// The user key here is UserGuid, a third capitalisation beside UserGUID and
					// userGuid used elsewhere.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("UserGuid", UserGuid);
					intent.putExtra("StID", StID);
					intent.putExtra("Chid", Chid);
					intent.putExtra("api", 45);
					intent.putExtra("com.evnedor.stabdard.DELSubscribeList.message", messenger);
					context.startService(intent);
				}
				
				
				public void get_upArticleList(Context context,String url,String JournalistGUID,String Num,String dtop,Messenger messenger)
				{
					// Num starts with a capital letter here, unlike the lowercase num in the news
					// and goods helpers.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("url", url);
					intent.putExtra("JournalistGUID", JournalistGUID);
					intent.putExtra("Num", Num);
					intent.putExtra("dtop", dtop);
					intent.putExtra("api", 46);
					intent.putExtra("com.evnedor.linxia.activity.reporter.ReporterDetailsInfoActivity.message", messenger);
					context.startService(intent);
				}
				// 取服务时TOKEN
				
				public void get_app_token(Context context)
				{
					// get_app_token and modify_app_token send only an api code, 500 or 501, with
					// no url and no Messenger. The Intent gives the caller no reply channel, and
					// the call returns as soon as Android accepts it.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 500);
					context.startService(intent);
					
				}
				
				// 修改服务时TOKEN
				public void modify_app_token(Context context)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 501);
					context.startService(intent);
					
				}
				
				// 统计APP打开次数
				public void visit_app(Context context,String type)
				{
					// visit_app, visit_section, visit_broke and visit_report send counters with
					// api 502, 505, 506 and 503 and no Messenger, so they are one-way. api 505
					// also appears in getAllWeather, but for WeatherService.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 502);
					intent.putExtra("type", type);
					context.startService(intent);
					
				}
				
				// 统计栏目访问次数
				public void visit_section(Context context,String type,String cid,String cpid,String cname,String ctype)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 505);
					intent.putExtra("type", type);
					intent.putExtra("cid", cid);
					intent.putExtra("cpid", cpid);
					intent.putExtra("cname", cname);
					intent.putExtra("ctype", ctype);
					context.startService(intent);
					
				}
				// 统计稿件访问次数
				public void visit_broke(Context context,String type,String rid,String rname,String mid)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 506);
					intent.putExtra("type", type);
					intent.putExtra("rid", rid);
					intent.putExtra("rname", rname);
					intent.putExtra("mid",mid);
					context.startService(intent);
				}
				// 统计活动访问次数
				public void visit_report(Context context,String type,String rid,String rname)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 503);
					intent.putExtra("type", type);
					intent.putExtra("rid", rid);
					intent.putExtra("rname", rname);
					context.startService(intent);
				}
				
				public void get_user_exist_theme(Context context,String url,String UserGUID, String ChID, String ThemeID,Messenger messenger)
				{
					// ChID and ThemeID, together with UserGUID, form the lookup, each sent under
					// its own name with api 103.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 103);
					intent.putExtra("com.evnedor.linxia.user.exist.theme.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("ChID", ChID);
					intent.putExtra("ThemeID", ThemeID);
					context.startService(intent);
				}
				
				
				
				
				//活动详细
				public void get_action_detail(Context context)
				{
					// Sends only api 200, with neither url nor Messenger. requestCarParkInfo also
					// uses 200, but on ConvenienceService.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 200);
					context.startService(intent);
				}
				
				
				public void send_user_pinglun(Context context,String url,Messenger messenger)
				{
					// send_user_pinglun and news_dianzan take only a url and a Messenger, so every
					// request field rides in the url. api 104 and 10086 tell them apart.
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 104);
					intent.putExtra("com.evnedor.test.TestNewsDetailActivity.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}
				
				public void news_dianzan(Context context,String url,Messenger messenger)
				{
					Intent intent = new Intent(context, UserCenterHttpService.class);
					intent.putExtra("api", 10086);
					intent.putExtra("com.evnedor.test.dianzan.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}
				
				
//------------------------------------------------问政---------------------------------------					
				public void getWenZhengListByUp(Context context,String url,String top,String dtop,String StID,String sign,Messenger messenger) 
				{
					// The state extra is fixed to "up" here and to "down" in
					// getWenZhengListByDown. The up version also sends dtop; the down version does
					// not.
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api", 305);
					intent.putExtra("com.evnedor.linxia.wenzheng.list_up_wenzheng.message", messenger);
					intent.putExtra("state", "up");
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				//按地区查找问政领导
				public void getWenZhengLeaderByArea(Context context,String url,String ParentID, Messenger messenger)
				{
					Intent intent = new Intent(context, WenZhengHttpService.class);
					// api 301 also appears in get_all_groupsList, but that Intent targets
					// UserReadTimeService. The Service class and the api code together decide the
					// request.
					intent.putExtra("api", 301);
					intent.putExtra("com.evnedor.linxia.wenzheng.all_wenzheng.message", messenger);
					intent.putExtra("ParentID", ParentID);
					intent.putExtra("url", url);
					context.startService(intent);
				}
			
				public void addWenZheng(Context context, String url, String StID, String PoliticsTitle, String PoliticsContent, 
						String UserGUID, String UserPhone, String PoliticsType, String PoliticsTypeOne, String PoliticsTypeTwo, 
						String IsNoName, String PoliticsAreaCode, String UserRealName, String PicUrl, String VideoUrl, 
						String UploadType, String FileDate, String sign, Messenger messenger)
				{
					// Eighteen request fields plus the api code go into one Intent. IsNoName and
					// UploadType are Strings, not booleans or numbers, and are passed unchanged.
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api", 302);
					intent.putExtra("com.evnedor.linxia.wenzheng.add_wenzheng.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("PoliticsTitle", PoliticsTitle);
					intent.putExtra("PoliticsContent", PoliticsContent);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("UserPhone", UserPhone);
					intent.putExtra("PoliticsType", PoliticsType);
					intent.putExtra("PoliticsTypeOne", PoliticsTypeOne);
					intent.putExtra("PoliticsTypeTwo", PoliticsTypeTwo);
					intent.putExtra("IsNoName", IsNoName);
					intent.putExtra("PoliticsAreaCode", PoliticsAreaCode);
					intent.putExtra("UserRealName", UserRealName);
					intent.putExtra("PicUrl", PicUrl);
					intent.putExtra("VideoUrl", VideoUrl);
					intent.putExtra("UploadType", UploadType);
					intent.putExtra("FileDate", FileDate);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				public void getWenZhengListByDown(Context context, String url, String top, String StID, String sign, Messenger messenger)
				{
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api", 304);
					intent.putExtra("com.evnedor.linxia.wenzheng.list_down_wenzheng.message", messenger);
					intent.putExtra("state", "down");
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				
				
				public void getWenZhengDetail(Context context,String url,String ID, Messenger messenger)
				{
					// getWenZhengDetail sends the record ID, while getWenZhengProgress below sends
					// UserGUID. Both use WenZhengHttpService, with api 306 and 303.
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api", 306);
					intent.putExtra("com.evnedor.linxia.wenzheng.detail_wenzheng.message", messenger);
					intent.putExtra("ID", ID);
					intent.putExtra("url", url);
					context.startService(intent);
				}
				
				public void getWenZhengProgress(Context context,String url,String UserGUID, Messenger messenger)
				{
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api", 303);
					intent.putExtra("com.evnedor.linxia.wenzheng.my_wenzheng.message", messenger);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("url", url);
					context.startService(intent);
				}
				

				
				public void getAreaWenZheng(Context context, String url, String top, String dtop,String PoliticsAreaCode,  Messenger messenger)
				{
					// Pages with top and dtop and narrows by PoliticsAreaCode under api 308.
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api", 308);
					intent.putExtra("com.evnedor.linxia.wenzheng.area.down.message", messenger);
					intent.putExtra("top", top);
					intent.putExtra("url", url);
					intent.putExtra("dtop", dtop);
					intent.putExtra("PoliticsAreaCode", PoliticsAreaCode);
					context.startService(intent);
				}
				
				//---------------------------------------------商城---------------------------------------------------------------
				
				//商品详细信息页商品评论数据
				public void get_goodscomm(Context context,String url,String top,String dtop,String GID,String sign,Messenger messenger)
				{
					// The shop helpers all target GoodsHttpService. Several pairs share an api
					// code and Messenger key and differ only in whether num or top and dtop are
					// sent; for example, get_GoodsList and get_GoodsList_Shangla both use 101.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 408);
					intent.putExtra("com.evnedor.linxia.goods.comment.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("GID", GID);
					intent.putExtra("sign", sign);
					context.startService(intent);
					
				}
				
				//商品分类对比
				
				public void get_GoodsCompare(Context context,String url,String StID,String Type,String sign,Messenger messenger)
				{
					// Type is sent under its own name with StID and sign, under api 409.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 409);
					intent.putExtra("com.evnedor.linxia.goodstype.compare.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("Type", Type);
					intent.putExtra("sign", sign);
					context.startService(intent);
					
					
				}
				
				//商城首页更多数据列表加载更多
				
				public void get_GoodsIndexMore(Context context,String url,String num,String StID,String AreaCode,String ShowOrder,String sign,Messenger messenger)
				{
					// get_GoodsIndexMore sends num under api 410, while get_GoodsIndexMore_UP
					// sends top and dtop under api 411. Both keep AreaCode and ShowOrder.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 410);
					intent.putExtra("com.evnedor.linxia.goodsmore.goodsindex.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("num", num);
					intent.putExtra("StID", StID);
					intent.putExtra("AreaCode", AreaCode);
					intent.putExtra("ShowOrder", ShowOrder);
					intent.putExtra("sign", sign);
					context.startService(intent);
					
				}
				
				//商城首页更多数据列表刷新
				
				public void get_GoodsIndexMore_UP(Context context,String url,String top,String dtop,String StID,String AreaCode,String ShowOrder,String sign,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 411);
					intent.putExtra("com.evnedor.linxia.goodsmore.goodsindex_up.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("StID", StID);
					intent.putExtra("AreaCode", AreaCode);
					intent.putExtra("ShowOrder", ShowOrder);
					intent.putExtra("sign", sign);
					context.startService(intent);
					
				}
				
				//查询收货人地址列表
				
				public void get_Contacts_AddressList(Context context,String url,String stId,String userGuid,final Messenger messenger)
				{
					// stId and userGuid are put under StID and UserGUID.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 111);
					intent.putExtra("com.evnedor.linxia.goods.contacts_address.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", stId);
					intent.putExtra("UserGUID", userGuid);
					context.startService(intent);
				}
				
				public ArrayList get_AreaList_Cache(Context context,String url,String CityName,String sign,Messenger messenger)
				{
				    // Reads every cached area row from the local database first, synchronously on
				    // the calling thread, then starts the network request. getHelper opens the
				    // helper here if it is not yet set. The unchecked cast needs queryForAll to
				    // hand back an ArrayList; any other List type would throw ClassCastException.
				    ArrayList<GoodsAreaListModel> lst = (ArrayList<GoodsAreaListModel>) getHelper().get_goods_area_list().queryForAll();
					Intent intent = new Intent(context, GoodsHttpService.class);
					// api 210 is also used by get_all_baoliao_down, but on BaoLiaoHttpService;
					// this Intent goes to GoodsHttpService with its own Messenger key.
					intent.putExtra("api", 210);
					intent.putExtra("com.evnedor.linxia.baoliao.goodstop_baoliao.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("CityName", CityName);
					intent.putExtra("sign", sign);
					context.startService(intent);
					// Returns the rows read before the request was started, not what that request
					// fetches. If the table holds nothing yet, the list is empty.
					return lst;
				}
				
				//设置默认收货人地址
				
				public void defalt_address(Context context,String url,String ID,String UserGUID,Messenger messenger)
				{
					// defalt_address and del_address send the same ID and UserGUID under api 113
					// and 112; only the api code and Messenger key differ.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 113);
					intent.putExtra("com.evnedor.linxia.goods.default_contacts_address.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", ID);
					intent.putExtra("UserGUID", UserGUID);
					context.startService(intent);
				}
				
				public void del_address(Context context,String url,String ID,String UserGUID,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 112);
					intent.putExtra("com.evnedor.linxia.goods.del_contacts_address.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", ID);
					intent.putExtra("UserGUID", UserGUID);
					context.startService(intent);
				}
				
				
				
				//更新收货人地址
				public void modify_address(Context context,String url,String ID,String ContactsAddress,String ContactsArea,String ContactsEmail,String ContactsName,String ContactsPhone,
						String ContactsZipPost,String IsDefault,String UserGUID,String sign,Messenger messenger)
				{
					// modify_address identifies the address by ID under api 115, while
					// add_goods_address below sends StID instead of ID under api 114. IsDefault is
					// a String in both.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 115);
					intent.putExtra("com.evnedor.linxia.goods.update_contacts_address.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", ID);
					intent.putExtra("ContactsAddress", ContactsAddress);
					intent.putExtra("ContactsArea", ContactsArea);
					intent.putExtra("ContactsEmail", ContactsEmail);
					intent.putExtra("ContactsName", ContactsName);
					intent.putExtra("ContactsPhone", ContactsPhone);
					intent.putExtra("ContactsZipPost", ContactsZipPost);
					intent.putExtra("IsDefault", IsDefault);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				
				//添加收货人地址
				
				public void add_goods_address(Context context,String url,String StID,String ContactsAddress,String ContactsArea,String ContactsEmail,String ContactsName,String ContactsPhone,
			    String ContactsZipPost,String UserGUID,String IsDefault,String sign,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api", 114);
					intent.putExtra("com.evnedor.linxia.goods.add_contacts_address.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("ContactsAddress", ContactsAddress);
					intent.putExtra("ContactsArea", ContactsArea);
					intent.putExtra("ContactsEmail", ContactsEmail);
					intent.putExtra("ContactsName", ContactsName);
					intent.putExtra("ContactsPhone", ContactsPhone);
					intent.putExtra("ContactsZipPost", ContactsZipPost);
					intent.putExtra("UserGUID", UserGUID);
					intent.putExtra("IsDefault", IsDefault);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				public void del_GoodsOrder(Context context,String url,String[] values,Messenger messenger)
				{
					// values must hold at least three elements, in this order: ID, PayStatus,
					// sign. A shorter array throws ArrayIndexOutOfBoundsException before
					// startService, so nothing is sent; extra elements are ignored.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",107);
					intent.putExtra("com.evnedor.linxia.goods.goodssubmit.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ID", values[0]);
					intent.putExtra("PayStatus", values[1]);
					intent.putExtra("sign", values[2]);
					context.startService(intent);
				}
				
				public void get_GoodsDetail(Context context,String url,String gid, String sign,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",102);
					intent.putExtra("com.evnedor.linxia.goods.goodsdetail.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("GID", gid);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				
				//商品分类
				public void get_GoodsAllType(Context context,String url,String[] values,String StID,Messenger messenger)
				{
					// values[0] is sent as ParentID and values[1] as sign, so the array needs at
					// least two elements. StID comes from its own parameter.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",104);
					intent.putExtra("com.evnedor.linxia.goods.goodstype.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("ParentID", values[0]);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", values[1]);
					context.startService(intent);
				}
				
				
				public void get_GoodsIndex(Context context,String url,String num,String StID,String sign,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",116);
					intent.putExtra("com.evnedor.linxia.goods.goodsindex.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					intent.putExtra("num", num);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
				//获取完全分类列表
				public void get_GoodsType_GoodsList(Context context,String url,String num,String areaCode,String goodsType,String stId,
				String sign,String all,String showOrder,String load_static,Messenger messenger)
				{
					// get_GoodsType_GoodsList and get_GoodsType_GoodsList_UP share api 109 and one
					// Messenger key; the first sends num, the second top and dtop. The lowercase
					// parameters areaCode, goodsType and stId are put under AreaCode, GoodsType
					// and StID.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",109);
					intent.putExtra("com.evnedor.linxia.goods.goodstype_goodslist.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("num", num);
					intent.putExtra("AreaCode", areaCode);
					intent.putExtra("GoodsType", goodsType);
					intent.putExtra("StID", stId);
					intent.putExtra("sign", sign);
					intent.putExtra("ALL", all);
					intent.putExtra("ShowOrder", showOrder);
					// load_static is passed through as a String; this class gives it no meaning of
					// its own.
					intent.putExtra("load_static", load_static);
					context.startService(intent);
				}
				
				//获取商品列表
				
				public void get_GoodsList(Context context,String url,String num,String StID,String GoodsType,String ALL,String AreaCode,String ShowOrder,String sign
						,String load_static,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",101);
					intent.putExtra("com.evnedor.linxia.goods.goodslist.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("num", num);
					intent.putExtra("StID", StID);
					intent.putExtra("GoodsType", GoodsType);
					intent.putExtra("ALL", ALL);
					intent.putExtra("AreaCode", AreaCode);
					intent.putExtra("ShowOrder", ShowOrder);
					intent.putExtra("sign", sign);
					intent.putExtra("load_static", load_static);
					context.startService(intent);
				}
				
				
				public void get_GoodsList_Shangla(Context context,String url,String top,String dtop,String StID,String GoodsType,String ALL,String AreaCode,String ShowOrder,String sign
						,String load_static,Messenger messenger)
				{
					// Shares api 101 and the Messenger key with get_GoodsList; it sends top and
					// dtop where get_GoodsList sends num.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",101);
					intent.putExtra("com.evnedor.linxia.goods.goodslist.message", messenger);
					intent.putExtra("url",url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("StID", StID);
					intent.putExtra("GoodsType", GoodsType);
					intent.putExtra("ALL", ALL);
					intent.putExtra("AreaCode", AreaCode);
					intent.putExtra("ShowOrder", ShowOrder);
					intent.putExtra("sign", sign);
					intent.putExtra("load_static", load_static);
					context.startService(intent);
				}
				
				
				//完全分类列表加载更多
				
				public void get_GoodsType_GoodsList_UP(Context context,String url,String top,String dtop,String AreaCode,String GoodsType,String StID,
						String sign,String ALL,String ShowOrder,String load_static,Messenger messenger)
				{
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",109);
					intent.putExtra("com.evnedor.linxia.goods.goodstype_goodslist.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("AreaCode", AreaCode);
					intent.putExtra("GoodsType", GoodsType);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", sign);
					intent.putExtra("ALL", ALL);
					intent.putExtra("ShowOrder", ShowOrder);
					intent.putExtra("load_static", load_static);
					context.startService(intent);
				}
				
				//搜索商品列表
				public void get_Search_GoodsList(Context context,String url,String search,String stId,String sign,Messenger messenger)
				{
					// The search text goes under Search, with StID and sign, under api 110.
					Intent intent = new Intent(context, GoodsHttpService.class);
					intent.putExtra("api",110);
					intent.putExtra("com.evnedor.linxia.goods.search_goodslist.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("Search", search);
					intent.putExtra("StID", stId);
					intent.putExtra("sign", sign);
					context.startService(intent);
				}
				
//-----------------------------------------------视频---------------------------------------------				
				public void get_video(Context context,String url,String StID,String top,String dtop, String Chid, String type, Messenger messenger)
				{
					// ChannelID is filled from the Chid parameter, and top is sent on every call.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",10);
					intent.putExtra("com.evnedor.chenzhou.setting.VideoList.message", messenger);
					intent.putExtra("StID", StID);
					intent.putExtra("top", top);
					intent.putExtra("url", url);
					intent.putExtra("type", type);
					intent.putExtra("ChannelID", Chid);
					// dtop is added only when type equals "up". For any other type, including
					// null, the Intent has no dtop key at all; for example, type "down" sends top
					// but no dtop.
					if("up".equals(type))
					{
						intent.putExtra("dtop", dtop);
					}
					context.startService(intent);
				
				}

				


				public void get_today_list(Context context,String url,String Week,String LChID,String dtop, Messenger messenger) {
					// The Week parameter goes under lowercase week; this request uses
					// NewsHttpService with api 61.
					Intent intent = new Intent(context, NewsHttpService.class);
					intent.putExtra("api", 61);
					intent.putExtra("com.evnedor.linxia.activity.livevideo.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("dtop", dtop);
					intent.putExtra("week", Week);
					intent.putExtra("LChID", LChID);
					context.startService(intent);	
				}


				public void get_guangbo_list(Context context, String url, String lchid, String week, Messenger messenger) {
					// lchid is put under the generic key id, together with week, for
					// UserReadTimeService api 304.
					Intent intent = new Intent(context, UserReadTimeService.class);
					intent.putExtra("api",304);
					intent.putExtra("com.evnedor.guangbo.messager", messenger);
					intent.putExtra("url", url);
					intent.putExtra("id", lchid);
					intent.putExtra("week", week);
					context.startService(intent);
				}

				public void get_all_lives_comm(Context context, String url, String id,Messenger messenger) {
					// get_all_lives_comm, get_LivesComm and the two comment helpers near the top
					// all use LivesService, with api 104, 105, 106 and 108.
					Intent intent = new Intent(context, LivesService.class);
					intent.putExtra("api",104);
					intent.putExtra("com.evnedor.linxia.live.comm.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("id",id);
					context.startService(intent);
				}
				public void get_LivesComm(Context context,String url,String num,String drop,String rid,Messenger messenger)
				{
					Intent intent = new Intent(context, LivesService.class);
					intent.putExtra("api", 105);
					intent.putExtra("com.evnedor.linxia.live.comm_live.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("drop", drop);
					intent.putExtra("num", num);
					intent.putExtra("rid", rid);
					context.startService(intent);
				}
				
				//--------------------------------------------周边兑换----------------------------------------------------------
				public void send_exchange(Context context,String url,Messenger messenger)
				{
					// Only url is sent beside api 31, so the exchange details must already be in
					// the url.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",31);
					intent.putExtra("com.evnedor.chenzhou.yaoyaole.SENDEXCHANGE.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				
				}
				
				public void get_insitutionData(Context context,String url,Messenger messenger,String deptID)
				{
					// The Messenger argument comes before deptID here, unlike the usual
					// last-position Messenger; deptID is sent as DeptID.
					Intent intent = new Intent(context, WenZhengHttpService.class);
					intent.putExtra("api",314);
					intent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("DeptID", deptID);
					context.startService(intent);
					
				}

				public void get_weather(Context context, String url,
						Messenger messenger) {
					// get_weather goes to HttpService api 32, separate from getAllWeather, which
					// targets WeatherService.
					Intent intent = new Intent(context, HttpService.class); 
					intent.putExtra("api",32);
					intent.putExtra("com.evnedor.chenzhou.weather.GETWEATHER.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
					
				}

				public void get_dianbo_comment(Context context, String url,
						Messenger messenger) {
					// The DianBoService helpers from here take only url and a Messenger, apart
					// from send_busline_collection, which also sends a String array. Codes 104,
					// 105, 107, 108, 109 and 110 select the request.
					Intent intent = new Intent(context, DianBoService.class);
					intent.putExtra("api", 104);
					intent.putExtra("com.evnedor.linxia.dianbo.ALLCOMMENT.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}

				public void insert_dianbo_replay(Context context, String url,
						Messenger messenger) {
					Intent intent = new Intent(context, DianBoService.class);
					intent.putExtra("api", 105);
					intent.putExtra("com.evnedor.linxia.dianbo.REPLAY.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}

				public void isCollection(Context context, String url,
						Messenger messenger) {
					Intent intent = new Intent(context, DianBoService.class);
					intent.putExtra("api", 110);
					intent.putExtra("com.evnedor.linxia.bus.ISCOLLECTION.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
					
				}

				public void get_bus_collection(Context context, String url,
						Messenger messenger) {
					Intent intent = new Intent(context, DianBoService.class);
					intent.putExtra("api", 109);
					intent.putExtra("com.evnedor.linxia.bus.GETBUSLINE.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}

				public void delete_bus_collection(Context context, String url,
						Messenger messenger) {
					Intent intent = new Intent(context, DianBoService.class);
					intent.putExtra("api", 108);
					intent.putExtra("com.evnedor.linxia.bus.DELETEBUSLINE.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}

				public void get_active_list(Context context, String url,
						String state, String num, String top, String dtop,
						String StID, String sign, Messenger messenger) {
					// state, num, top and dtop are all sent together under api 100. This method
					// does not choose between them as get_new_list and get_video do.
					Intent intent = new Intent(context, ActiveHttpService.class);
					intent.putExtra("api", 100);
					intent.putExtra("com.evnedor.linxia.active.list.message", messenger);
					intent.putExtra("url", url);
					
					intent.putExtra("state", state);
					intent.putExtra("num", num);
					intent.putExtra("top", top);
					intent.putExtra("dtop", dtop);
					intent.putExtra("StID", StID);
					intent.putExtra("sign", sign);
					
					context.startService(intent);
					
				}

				/**
				 * 收藏线路
				 * @param context
				 * @param url
				 * @param array 需要收藏的线路
				 * @param messenger
				 */
				public void send_busline_collection(Context context,String url,
						String[] array, Messenger messenger) {
					Intent intent = new Intent(context, DianBoService.class);
					intent.putExtra("api", 107);
					intent.putExtra("com.evnedor.linxia.bus.SENDBUS.message", messenger);
					intent.putExtra("url", url);
					// The whole array travels as one String[] extra under the key array; a null
					// array is stored as a null value.
					intent.putExtra("array", array);
					context.startService(intent);
					
				}

				//获取停车场信息
				public void requestCarParkInfo(Context context,String url, Messenger messenger) {
					// ConvenienceService receives only api 200 and the url beside the Messenger.
					Intent intent = new Intent(context, ConvenienceService.class);
					intent.putExtra("api", 200);
					intent.putExtra("com.evnedor.linxia.convenience.carpark.message", messenger);
					intent.putExtra("url", url);
					context.startService(intent);
				}
				public void getRevelationClass(Context context, String url,String StID, Messenger messenger) {
					// getRevelationClass uses BaoLiaoHttpService with api 311 and sends StID
					// beside url.
					Intent intent = new Intent(context, BaoLiaoHttpService.class);
					intent.putExtra("api", 311);
					intent.putExtra("com.evnedor.linxia.baoliao.class.message", messenger);
					intent.putExtra("url", url);
					intent.putExtra("StID", StID);
					context.startService(intent);
				}
				
}
