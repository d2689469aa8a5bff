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
 * Base for the app's activities. It sets up the title bar, theme, orientation, database helper and
 * analytics. Every request helper builds an Intent for a specific service, with an "api" code, a
 * "url" and a reply Messenger stored under a fixed key, then starts that service. The reply
 * arrives asynchronously through the Messenger.
 */
public class BaseActivity extends Activity implements View.OnClickListener{
	public DataHelper dataHelper;
	Animation shake;
	private TextView tv_title;
	private ImageView iv_left;
	public int screenWidth;
	public int screenHeight;
	/**
	 * Must be called after the layout is set. Otherwise the findViewById lookups return null and
	 * setting the listener throws.
	 */
	public void initeTitle(){
		initeTitleView();
		initeListener();
	}
	 
	private void initeTitleView(){
		iv_left = (ImageView)findViewById(R.id.title_bar_back);
		 tv_title = (TextView)findViewById(R.id.title_bar_center);
	}
	
	private void initeListener(){
		 iv_left.setOnClickListener(this);
	}
	
	/**
	 * Generic form of the request helpers below. The service class is given by aService, the int
	 * goes under "api", and the Messenger is stored under the caller-chosen key in messenger. The
	 * service reads the reply Messenger by that key, so the key must match what the service looks
	 * up.
	 */
	public  <T>void  requestData(Context context,String url,Messenger paramMessenger ,int flag,String messenger,Class<T> aService){
			 Intent localIntent = new Intent(context,aService);
			 localIntent.putExtra("api",flag);
			 localIntent.putExtra(messenger, paramMessenger);
			 localIntent.putExtra("url", url);
			 context.startService(localIntent);
	}
	
	/**
	 * 设置title的内容
	 */
	public void setTitle(String title){
		// A null title leaves the current text unchanged. This call requires initeTitle to have
		// run first, or tv_title is null.
		if (title!=null) {
			tv_title.setText(title);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title bar back button is handled, and it finishes the activity. Subclasses that
		// override onClick must call super to keep this behavior.
		case R.id.title_bar_back:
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
		// The helper is fetched from OpenHelperManager once per activity and cached in dataHelper.
		// Later calls return the same object.
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this,
					DataHelper.class);
		}
		return dataHelper;
	}
	
		//天气
		public void getAllWeather(Context context,String url,Messenger messenger){
			
			Intent localIntent = new Intent(context,WeatherService.class);
			localIntent.putExtra("api", 505);
			localIntent.putExtra("com.evnedor.linxia.activity.weather", messenger);
			localIntent.putExtra("url", url);
			context.startService(localIntent);
		}
		
		public void IsGuanZhu(Context context, String url, String ID, String UserGUID, Messenger messenger){
			Intent localIntent = new Intent(context, WenZhengHttpService.class);
			 localIntent.putExtra("api", 318);
			 localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.guanzhu.message", messenger);
			 localIntent.putExtra("url", url);
			 localIntent.putExtra("ID", ID);
			 localIntent.putExtra("UserGUID", UserGUID);
			 context.startService(localIntent);
			 
		}
		
		public void AddGuanZhu(Context context, String url, String ID, String UserGUID, Messenger messenger){
			Intent localIntent = new Intent(context, WenZhengHttpService.class);
			 localIntent.putExtra("api", 319);
			 localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.addguanzhu.message", messenger);
			 localIntent.putExtra("url", url);
			 localIntent.putExtra("ID", ID);
			 localIntent.putExtra("UserGUID", UserGUID);
			 context.startService(localIntent);
		}
		
		public void DeleteGuanZhu(Context context, String url, String ID, String UserGUID, Messenger messenger){
			Intent localIntent = new Intent(context, WenZhengHttpService.class);
			 localIntent.putExtra("api", 320);
			 localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.deleteguanzhu.message", messenger);
			 localIntent.putExtra("url", url);
			 localIntent.putExtra("ID", ID);
			 localIntent.putExtra("UserGUID", UserGUID);
			 context.startService(localIntent);
		}
		
		//视频直播评论、创建视频直播评论
		public void add_LiveComms(Context context,String url,String lid,String content, String userid,String stld,Messenger messenger)
		{
			Intent localIntent = new Intent(context, LivesService.class);
			localIntent.putExtra("api", 108);
			localIntent.putExtra("url", url);
			localIntent.putExtra("lid", lid);
			localIntent.putExtra("content", content);
			localIntent.putExtra("userid",userid);
			localIntent.putExtra("stld",stld);
			localIntent.putExtra("com.evnedor.standrd.live.add.message", messenger);
			context.startService(localIntent);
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
			Intent localIntent = new Intent(context, LivesService.class);
			localIntent.putExtra("api", 106);
			localIntent.putExtra("url", url);
			localIntent.putExtra("rid", rid);
			localIntent.putExtra("comment", commentContent);
			localIntent.putExtra("userid",userid);
			localIntent.putExtra("com.evnedor.linxia.live.add_comm_live.message", messenger);
			context.startService(localIntent);
		}
		
		public void get_my_baoliao(Context context,String url,String UserGUID,String Sign,Messenger messenger)
		{
			Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
			localIntent.putExtra("api", 202);
			localIntent.putExtra("com.evnedor.linxia.baoliao.my_baoliao.message", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("UserGUID", UserGUID);
			localIntent.putExtra("Sign", Sign);
			context.startService(localIntent);
		}
		
		
		
		public void get_all_baoliao(Context context,String url,String top,String dtop,String StID, String sign, Messenger messenger)
		{
			Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
			localIntent.putExtra("api", 201);
			localIntent.putExtra("com.evnedor.linxia.baoliao.all_baoliao.message", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("top", top);
			localIntent.putExtra("dtop", dtop);
			localIntent.putExtra("StID", StID);
			localIntent.putExtra("sign", sign);
			context.startService(localIntent);
		}
		
		public void getZhouBianList(Context context,String url,String StID,Messenger messenger)
		{
			Intent localIntent = new Intent(context, ActiveHttpService.class);
			// 1000 here goes to ActiveHttpService. The same number in get_ad_list goes to
			// ADHttpService, so an api code only has meaning together with its service class.
			localIntent.putExtra("api", 1000);
			localIntent.putExtra("com.evnedor.linxia.zhoubian.list.message", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("StID", StID);
			context.startService(localIntent);
		}
		
		public void getZhouBianInfo(Context context,String url,String SCID,String StID,Messenger messenger)
		{
			Intent localIntent = new Intent(context, ActiveHttpService.class);
			localIntent.putExtra("api", 1001);
			localIntent.putExtra("com.evnedor.linxia.zhoubian.info.message", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("SCID", SCID);
			localIntent.putExtra("StID", StID);
			context.startService(localIntent);
		}
		
		

		
		public void get_all_settinginfo(Context context, String url,Messenger messenger)
		{
			Intent localIntent = new Intent(context, UserReadTimeService.class);
			localIntent.putExtra("setting_info", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("api", 879);
			context.startService(localIntent);
		}
		public void get_leaderIndex(Context context,String url,String id, Messenger messenger)
		{
			Intent localIntent = new Intent(context, WenZhengHttpService.class);
			// This reply key is shared with get_insitutionData on the same service. The api codes
			// 315 and 314 keep them apart.
			localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
			localIntent.putExtra("id", id);
			localIntent.putExtra("url", url);
			localIntent.putExtra("api",  315);
			context.startService(localIntent);
		}
		
		public void get_video_list(Context context,String url,String id,Messenger messenger) {
			Intent localIntent = new Intent(context, DianBoService.class);
			localIntent.putExtra("api", 103);
			localIntent.putExtra("com.evnedor.linxia.dianbo.video.messeger", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("id",id);
			context.startService(localIntent);	
		}
		
		public void get_all_baoliao_down(Context context,String url,String top,String StID, String sign, Messenger messenger)
		{
			Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
			localIntent.putExtra("api", 210);
			localIntent.putExtra("com.evnedor.linxia.baoliao.all_baoliao_down.message", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("top", top);
			localIntent.putExtra("StID", StID);
			localIntent.putExtra("sign", sign);
			context.startService(localIntent);
		}
		
		public void getShare(Context context,String url,String UserGUID,String ShareType,String ResourceGUID,String MediaGUID,
				             String LiveID,String VodID,String ActiveID,String EventID,Messenger messenger)
		{
			Intent localIntent = new Intent(context, HttpService.class); 
			localIntent.putExtra("api",62);
			localIntent.putExtra("com.evnedor.chenzhou.SHARE_API_MESSENGER.message", messenger);
			localIntent.putExtra("url", url);
			localIntent.putExtra("UserGUID", UserGUID);
			localIntent.putExtra("ShareType", ShareType);
			localIntent.putExtra("ResourceGUID", ResourceGUID);
			localIntent.putExtra("MediaGUID", MediaGUID);
			localIntent.putExtra("LiveID", LiveID);
			localIntent.putExtra("VodID", VodID);
			localIntent.putExtra("ActiveID", ActiveID);
			localIntent.putExtra("EventID", EventID);
			context.startService(localIntent);
		}
		
		//媒体上传
				public void insert_video(Context context,String url,String ChannelID,String UserName,String Name,String ImageUrl,
						                String Detail,String UploadType,String FileDate,String UserGUID,String StID,String sign,String FileName,String FileExt,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",26);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VIDEOINSERT.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ChannelID", ChannelID);
					localIntent.putExtra("UserName", UserName);
					localIntent.putExtra("Name", Name);
					localIntent.putExtra("ImageUrl", ImageUrl);
					localIntent.putExtra("Detail", Detail);
					localIntent.putExtra("UploadType", UploadType);
					localIntent.putExtra("FileDate", FileDate);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("FileName", FileName);
					localIntent.putExtra("FileExt", FileExt);
					context.startService(localIntent);
				}
				
				/**
				 * This overload has an empty body: it starts no service and never uses the
				 * messenger.
				 */
				public void video_search(Context context,String url,String UserGUID,String sign,Messenger messenger)
				{
					
				}
				
				//我上传的点播视频列表
				public void get_myupload_video(Context context,String url,String UserGUID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",21);
					localIntent.putExtra("com.evnedor.chenzhou.setting.MYUPLOADVIDEO.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("sign",sign);
					context.startService(localIntent);
				}
				
				
				public void get_video_detail(Context context,String url,String VideoID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",11);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoDetail.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("VideoID", VideoID);
					context.startService(localIntent);
				}
				
				//媒体评论
				
				public void insert_video_comments(Context context,String url,String commentContent,String userGUID,String MID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",20);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoiNSERTComments.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("commentContent", commentContent);
					localIntent.putExtra("userGUID", userGUID);
					localIntent.putExtra("MID", MID);
					context.startService(localIntent);
				}
				
				public void get_all_myGift(Context context,String url,String useid,Messenger messenger)
				{
					Intent localIntent = new Intent(context, MyGiftService.class); 
					localIntent.putExtra("api",555);
					localIntent.putExtra("com.evnedor.linxia.gift.messeger", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("userid", useid);
					context.startService(localIntent);
				}
				
				
				public void get_all_groupsList(Context context,String url,String userid,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserReadTimeService.class); 
					localIntent.putExtra("api",301);
					localIntent.putExtra("com.evnedor.linxia.yueli.allchild.messeger", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("userid", userid);
					context.startService(localIntent);
				}
				
				public void del_groups(Context context,String url,String id,String userid,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserReadTimeService.class); 
					localIntent.putExtra("api",302);
					localIntent.putExtra("com.evnedor.linxia.yueli.group.messeger", messenger);
					localIntent.putExtra("url", url);
					// The id argument is sent under the key "groupid".
					localIntent.putExtra("groupid", id);
					localIntent.putExtra("userid", userid);
					context.startService(localIntent);
				}
				
				public void insert_yueli(Context context,String url,String userid,String ReID,String reMark,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserReadTimeService.class); 
					localIntent.putExtra("api",303);
					localIntent.putExtra("com.evnedor.linxia.yueli.groups.messeger", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("userid", userid);
					localIntent.putExtra("reid", ReID);
					localIntent.putExtra("remark", reMark);
					context.startService(localIntent);
				}
				
				
				
				
				//媒体评论加载更多
				public void get_video_comments_shangla(Context context,String url,String top,String dtop,String MID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",18);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoCommentsShangLa.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("MID", MID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				public void get_video_comments_xiala(Context context,String url,String num,String MID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",19);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoCommentsXiaLa.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("num", num);
					localIntent.putExtra("MID", MID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				
				
				//点播顶
				public void video_ding(Context context,String url,String ID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",17);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoDing.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ID", ID);
					context.startService(localIntent);
				}
				
				//点播踩
				public void video_cai(Context context,String url,String ID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",16);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideocCai.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ID", ID);
					context.startService(localIntent);
				}
				
				
				
				//图集详情
				public void get_photos_tuji(Context context,String url,String PhotosID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class); 
					localIntent.putExtra("api",15);
					localIntent.putExtra("com.evnedor.linxia.PhotosTuji.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("PhotosID", PhotosID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				//获取新闻详情
				public void get_new_detail(Context context,String url,String guid,String sign, Messenger messenger)
				{
					Intent localIntent = new Intent(context, NewsHttpService.class);
					localIntent.putExtra("api", 2);
					localIntent.putExtra(
							"com.evnedor.linxia.activity.news.NewsDetailActivity.message",
							messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("guid", guid);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				
				//获取点播栏目
				public void get_video_channe(Context context,String url,String StID,String ParentID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",9);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoChanne.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("ParentID", ParentID);
					context.startService(localIntent);
				}
				
				
				//登录
				public void user_login(Context context,String url,String stid,String UserName,String UserPassWord,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class); 
					localIntent.putExtra("api",7);
					localIntent.putExtra("com.evnedor.linxia.setting.UserLogin.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", stid);
					localIntent.putExtra("UserName", UserName);
					localIntent.putExtra("UserPassWord", UserPassWord);
					context.startService(localIntent);
				}
				
				
				
				
				//新闻栏目
				public void get_news_lanmu(Context context,String url,String stID,String parentID,String sign, Messenger messenger)
				{
					// The null assignment is replaced on the next line.
					Intent localIntent = null;
					localIntent = new Intent(context, NewsHttpService.class);
					localIntent.putExtra("api",1);
					localIntent.putExtra("com.evnedor.linxia.news.lanmu.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("stID", stID);
					localIntent.putExtra("parentID", parentID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				@Override
				protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					// The theme is chosen from a static flag in SettingActivityNew. It must be set
					// before a subclass calls setContentView, and subclasses do that after this
					// super call returns. A change to the flag only affects activities created
					// after the change.
					if (SettingActivityNew.IS_NIGHT) {
						setTheme(R.style.NightTheme);
					}else {
						setTheme(R.style.AppTheme);
					}
					//设置强制竖屏显示
					setRequestedOrientation(1);
					// 获取屏幕的宽度
					Display display = getWindowManager().getDefaultDisplay();
					// Only the width is stored. screenHeight is not assigned here and stays 0
					// unless a subclass sets it.
					screenWidth = display.getWidth();
					// The returned height is discarded.
					display.getHeight();
					//数据库操作类初始化
					getHelper();
					//加入activity的管理类
					ExitApplication.getInstance().addActivity(this);
								
				}
				
				    
				//获取收藏列表
				public void get_collects_list(Context context,String url,String CollectType,String stid,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("api", 14);
					localIntent.putExtra("com.evnedor.linxia.GetCollectsList.message", messenger);
					localIntent.putExtra("CollectType", CollectType);
					localIntent.putExtra("stid", stid);
					localIntent.putExtra("UserGUID", UserGUID);
					context.startService(localIntent);
				}
				
				public void get_myTheme_list(Context context,String url,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("api", 31);
					localIntent.putExtra("com.evnedor.stabdard.GetThemeList.message", messenger);
					context.startService(localIntent);
				}
				
				public void del_user_theme(Context context,String url,String ThemeID,String userGuid,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("userGuid", userGuid);
					localIntent.putExtra("api", 32);
					localIntent.putExtra("com.evnedor.stabdard.DelThemeList.message", messenger);
					localIntent.putExtra("ThemeID", ThemeID);
					context.startService(localIntent);
				}
				
				
				public void get_journalistInfo(Context context,String url,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("api", 41);
					localIntent.putExtra("com.evnedor.stabdard.GetJournaList.message", messenger);
					context.startService(localIntent);
				}
				
				public void add_journalistInfo(Context context,String url,String JournaID,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("JournaID", JournaID);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("api", 43);
					localIntent.putExtra("com.evnedor.stabdard.GetJournabeList.message", messenger);
					context.startService(localIntent);
				}
				
				
				public void del_journalistInfo(Context context,String url,String JournaID,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("JournaID", JournaID);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("api", 44);
					localIntent.putExtra("com.evnedor.stabdard.DelJournaList.message", messenger);
					context.startService(localIntent);
				}
				
				public void isSubReporter(Context context,String url,String JournaID,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("JournaID", JournaID);
					localIntent.putExtra("UserGUID", UserGUID);
					// This uses the same reply key as del_journalistInfo. Both results go back to
					// a Messenger stored under that key, and the api code 998 tells them apart.
					localIntent.putExtra("api", 998);
					localIntent.putExtra("com.evnedor.stabdard.DelJournaList.message", messenger);
					// The service is started with the reply key shared with del_journalistInfo.
					context.startService(localIntent);
				}

				
				//删除用户收藏
				public void del_user_collects(Context context,String url,String ID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("api", 13);
					localIntent.putExtra("com.evnedor.linxia.userDelCollects.message", messenger);
					localIntent.putExtra("ID", ID);
					context.startService(localIntent);
				}
				
				
				public void add_user_collects(Context context,String url,String CollectType,String stid,String CollectID,String UserGUID,String userName,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("api", 12);
					localIntent.putExtra("com.evnedor.linxia.userCollects.message", messenger);
					localIntent.putExtra("CollectType", CollectType);
					localIntent.putExtra("stid", stid);
					localIntent.putExtra("CollectID", CollectID);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("userName", userName);
					context.startService(localIntent);
				}
				
				//用户中心
				 public void user_center(Context context,String userGuid,String url,Messenger messenger)
				 {
					 Intent localIntent = new Intent(context, UserCenterHttpService.class);
					 localIntent.putExtra("api", 5);
					 localIntent.putExtra("com.evnedor.linxia.setting.UserCenterModel.message", messenger);
					 localIntent.putExtra("UserGUID", userGuid);
					 localIntent.putExtra("url", url);
					 context.startService(localIntent);
				 }
				 
				 
				//修改用户信息
				 public void user_modify(Context context,String userid,String url, String UserGUID,String UserAddress, String UserEmail,String UserZipPost,
							String UserPhone,String UserNickName, String UserRealName,Messenger messenger)
				 {
					 Intent localIntent = new Intent(context, UserCenterHttpService.class);
					 localIntent.putExtra("api", 6);
					 localIntent.putExtra("com.evnedor.linxia.setting.UserModify.message", messenger);
					 localIntent.putExtra("url", url);
					 localIntent.putExtra("UserGUID", UserGUID);
					 localIntent.putExtra("UserAddress", UserAddress); 
					 localIntent.putExtra("UserEmail", UserEmail);
					 localIntent.putExtra("UserRealName", UserRealName);
					 localIntent.putExtra("UserNickName", UserNickName);
					 localIntent.putExtra("UserPhone", UserPhone);
					 localIntent.putExtra("UserZipPost", UserZipPost);
					 localIntent.putExtra("userid", userid);
					 context.startService(localIntent);
					 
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
					 Intent localIntent = new Intent(context, UserCenterHttpService.class);
					 localIntent.putExtra("api", 8);
					 localIntent.putExtra("com.evnedor.linxia.setting.UserModifyPwd.message", messenger);
					 localIntent.putExtra("url", url);
					 localIntent.putExtra("UserGUID", UserGUID);
					 localIntent.putExtra("UserOldPassWord",UserOldPassWord);   
					 localIntent.putExtra("UserNewPassWord", UserNewPassWord);
					 context.startService(localIntent);
				 }
				 
				 /**
				  * 第三方登录
				  * @param context
				  * @param url
				  */
				public void user_thread_login(Context context, String url,String StID, String UserName,String UserNickName,String UserIcon,
						String UserSex, String UserSource,String ThirdUser,Messenger messenger){
					 Intent localIntent = new Intent(context, UserCenterHttpService.class);
					 localIntent.putExtra("api", 27);
					 localIntent.putExtra("com.evnedor.linxia.setting.USERTHREADMESSAGE.message", messenger);
					 localIntent.putExtra("url", url);
					 localIntent.putExtra("StID", StID);
					 localIntent.putExtra("UserName", UserName);
					 localIntent.putExtra("UserNickName", UserNickName);
					 localIntent.putExtra("UserIcon", UserIcon);
					 localIntent.putExtra("UserSex", UserSex);
					 localIntent.putExtra("UserSource", UserSource);
					 localIntent.putExtra("ThirdUser", ThirdUser);
					 context.startService(localIntent);
				 }

				public void user_register(Context context, String url,
						String UserPassWord, 
						String userZipPost, String userName,
						String userRealName, String userNickName, String stID,
						String userEmail, String userAddress, String userPhone,String UserSource,String UserSex,Messenger messenger) {
					 Intent localIntent = new Intent(context, UserCenterHttpService.class);
					 localIntent.putExtra("api", 4);
					 localIntent.putExtra("com.evnedor.linxia.setting.RegisterActivity.message", messenger);
					 localIntent.putExtra("url", url);
					 localIntent.putExtra("UserPassWord", UserPassWord);
					 localIntent.putExtra("userZipPost", userZipPost);
					 localIntent.putExtra("userName", userName);
					 localIntent.putExtra("userRealName", userRealName);
					 localIntent.putExtra("userNickName", userNickName);
					 localIntent.putExtra("stID", stID);
					 localIntent.putExtra("userEmail", userEmail);
					 localIntent.putExtra("userAddress", userAddress);
					 localIntent.putExtra("userPhone", userPhone);
					 localIntent.putExtra("UserSource", UserSource);
					 localIntent.putExtra("UserSex", UserSex);
					 context.startService(localIntent);
				}

				public void get_BaoliaoDetail(Context context, String url, String ID, String Sign,Messenger messenger) 
				{
					Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
					localIntent.putExtra("api", 204);
					localIntent.putExtra("com.evnedor.linxia.baoliao.detail_baoliao.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ID", ID);
					localIntent.putExtra("Sign", Sign);
					context.startService(localIntent);
				}
				
				public void get_BaoliaoComm(Context context, String url, String drop, String num, String rid, String Sign,Messenger messenger) 
				{
					Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
					localIntent.putExtra("api", 205);
					localIntent.putExtra("com.evnedor.linxia.baoliao.comm_baoliao.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("drop", drop);
					localIntent.putExtra("num", num);
					localIntent.putExtra("rid", rid);
					localIntent.putExtra("Sign", Sign);
					context.startService(localIntent);
				}
				
				public void add_BaoliaoComm(Context context, String url, String rid, String commentContent, 
						String GetGoodPoint,String pid, String userGUID,String Sign,Messenger messenger) 
				{
					Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
					localIntent.putExtra("api", 206);
					localIntent.putExtra("com.evnedor.linxia.baoliao.addcomm_baoliao.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("rid", rid);
					localIntent.putExtra("commentContent", commentContent);
					localIntent.putExtra("GetGoodPoint", GetGoodPoint);
					localIntent.putExtra("pid",pid);
					localIntent.putExtra("userGUID", userGUID);
					localIntent.putExtra("Sign", Sign);
					context.startService(localIntent);
				}

				public void get_userscore_list(Context context, String url,
						String StID, String UserGUID,Messenger messenger) {
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 22);
					localIntent.putExtra("com.evnedor.linxia.setting.USERSCORE.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("UserGUID", UserGUID);
					context.startService(localIntent);
				}
				
				@Override
				public void onResume() {
					super.onResume();
					 // The page name is the runtime class name, so each subclass is tracked under
					 // its own name. The page start here pairs with onPageEnd in onPause.
					 MobclickAgent.onPageStart(this.getClass().getName());
					 Log.i("tag", this.getClass().getName()+"?");
					MobclickAgent.onResume(this);
					 
					
				}

				@Override
				public void onPause() {
					super.onPause();
					// Ends the page started in onResume, using the same class-name key.
					MobclickAgent.onPageEnd(this.getClass().getName());
			        MobclickAgent.onPause(this);
				}

				public void insert_Baoliao(Context context, String url, String StID, String RevelationContent, String UserPhone,
						String RevelationType,String PicUrl, String VideoUrl, String Longitude, String Latitude, String Sign,String UserGUID
						,String FileDate,String ClassID,String AudioName,String NoChangeName,Messenger messenger) 
				{
					Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
					localIntent.putExtra("api", 208);
					localIntent.putExtra("com.evnedor.linxia.baoliao.insert_baoliao.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("RevelationContent", RevelationContent);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("UserPhone", UserPhone);
					localIntent.putExtra("RevelationType", RevelationType);
					localIntent.putExtra("PicUrl", PicUrl);
					localIntent.putExtra("VideoUrl", VideoUrl);
					localIntent.putExtra("Longitude",Longitude);
					localIntent.putExtra("Latitude", Latitude);
					localIntent.putExtra("Sign", Sign);
					localIntent.putExtra("FileDate", FileDate);
					localIntent.putExtra("ClassID",ClassID);
					localIntent.putExtra("AudioName", AudioName);
					localIntent.putExtra("NoChangeName", NoChangeName);
					context.startService(localIntent);
				}
				
				
				public void get_user_score_count(Context context, String url,
						String StID, String UserGUID, String TaskCode,Messenger messenger) {
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 25);
					localIntent.putExtra("com.evnedor.linxia.setting.USERSCORECOUNT.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("TaskCode", TaskCode);
					context.startService(localIntent);
				}
				
				public void get_userscore_history(Context context, String url,
						String StID, String UserGUID,String ScoreType,Messenger messenger) {
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 24);
					// Uses the same reply key as add_userscore. The api value (24 here, 23 there)
					// is what separates the two requests.
					localIntent.putExtra("com.evnedor.linxia.setting.USERSCOREADD.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("ScoreType",ScoreType);
					context.startService(localIntent);
				}

				
				public void add_userscore(Context context, String url,
						String UserGUID, String UserName, String ScoreType,
						String TaskCode, String ExchangeID, String StID,Messenger messenger) {
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 23);
					// Uses the same reply key as get_userscore_history.
					localIntent.putExtra("com.evnedor.linxia.setting.USERSCOREADD.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("UserName", UserName);
					localIntent.putExtra("ScoreType", ScoreType);
					localIntent.putExtra("TaskCode", TaskCode);
					localIntent.putExtra("ExchangeID", ExchangeID);
					localIntent.putExtra("StID", StID);
					context.startService(localIntent);
				}

				public void get_ad_list(Context context,String url,String StID,String Chid,String ADType,String ADFor,String IsIndexAD,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, ADHttpService.class);
					localIntent.putExtra("api", 1000);
					localIntent.putExtra("com.evnedor.linxia.ad.list.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ADType",ADType);
					localIntent.putExtra("ADFor",ADFor);
					localIntent.putExtra("Chid", Chid);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("IsIndexAD",IsIndexAD);
					context.startService(localIntent);
				}

				
				public void get_ad_compare(Context context,String url,String StID, String ChID, String ADType, String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, ADHttpService.class);
					localIntent.putExtra("api", 1001);
					localIntent.putExtra("com.evnedor.linxia.ad.compare.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("ADType", ADType);
					localIntent.putExtra("ChID", ChID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				public void get_ad_click(Context context,String url,String OPType, String OPID, String OPName, 
						String UserGUID, String Device, String System, String Resolution,
						String Network, String CarrierOperator,String StID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, ADHttpService.class);
					localIntent.putExtra("api", 1002);
					localIntent.putExtra("com.evnedor.linxia.ad.click.message", messenger);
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
					context.startService(localIntent);
				}

				public void get_openpic_list(Context context,String url,String StID,String sign,String ForApp,Messenger messenger)
				{
					Intent localIntent = new Intent(context, StartPageHttpService.class);
					localIntent.putExtra("api", 100);
					localIntent.putExtra("com.evnedor.linxia.openpic.list.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID",StID);
					localIntent.putExtra("sign",sign);
					localIntent.putExtra("ForApp",ForApp);
					context.startService(localIntent);
				}

				
				public void get_openpic_compare(Context context,String url,String StID,String ForApp,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, StartPageHttpService.class);
					localIntent.putExtra("api", 101);
					localIntent.putExtra("com.evnedor.linxia.openpic.compare.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("ForApp", ForApp);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}

				public void video_search(Context context,String url,String Search,String sign,String StID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",28);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VIDEOSEARCH.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("Search", Search);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("StID", StID);
					context.startService(localIntent);
				
				}

				public void getNewsPagerByPull(Context context, String url,
						String num, String top, String dtop, String KindsId,
						Messenger messenger) {
					Intent localIntent = new Intent(context, NewsHttpService.class); 
					localIntent.putExtra("api",852);
					localIntent.putExtra("com.evnedor.linxia.newspage", messenger);
					localIntent.putExtra("num", num);
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("KindsId", KindsId);
					context.startService(localIntent);
				}

				public void getNewsPagerBanMian(Context context, String url,
						 String NewspaperID, Messenger messenger) {
					Intent localIntent = new Intent(context, NewsHttpService.class); 
					localIntent.putExtra("api",853);
					localIntent.putExtra("com.evnedor.linxia.newspagebanmian", messenger);
					localIntent.putExtra("NewspaperID", NewspaperID);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
					
				}

				public void getNewspaperInfo(Context context, String url,
						String num, String PagesID, String top, String dtop,
						Messenger messenger) {
					Intent localIntent = new Intent(context, NewsHttpService.class); 
					localIntent.putExtra("api",854);
					localIntent.putExtra("com.evnedor.linxia.NEWSLIST", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("num", num);
					localIntent.putExtra("PagesID", PagesID);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					context.startService(localIntent);
				}

				public void getNewspaperDetail(Context context, String url, String NewsGUID,
						Messenger messenger1) {
					Intent localIntent = new Intent(context, NewsHttpService.class); 
					localIntent.putExtra("api",855);
					// The reply key has no ".message" suffix, unlike most calls in this class.
					localIntent.putExtra("com.evnedor.linxia.NEWSDETAIL",messenger1);
					localIntent.putExtra("url", url);
					localIntent.putExtra("NewsGUID", NewsGUID);
					context.startService(localIntent);
				}

				/**
				 * 注册获取验证码接口
				 * @param context
				 * @param url
				 * @param messenger
				 */
				public void get_code_tel(Context context ,String url,Messenger messenger){
					Intent localIntent=new Intent(context,NewsHttpService.class);
					localIntent.putExtra("api", 1111);
					localIntent.putExtra("url", url);
					localIntent.putExtra("zhucejiekou", messenger);
					context.startService(localIntent);
					
				}
				
				/**
				 * 验证手机短信验证码
				 * @param context
				 * @param phone
				 * @param messenger
				 */
				public void get_tel_code(Context context,String phone,Messenger messenger){
					// This method fixes its own URL instead of taking one from the caller.
					String url="http://api.example/Interface/PhoneRegisterAPI.ashx?action=PhoneRegisterAd";
					Intent localIntent=new Intent(context,NewsHttpService.class);
					localIntent.putExtra("api", 6001);
					localIntent.putExtra("com.evnedor.linxia.setting.ActivityMsgYanzheng.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("Phone", phone);
					context.startService(localIntent);
				}
	
	/**
	 * Starts the walk at the window's decor view, so every view in the window gets the font at the
	 * given path. The path is read as a font file.
	 */
	public List<View> getAllChildViews(String path) {
		// 这里获取当前窗口的根视图，也就是最上层的视图容器
		View view = getWindow().getDecorView();
		return getAllChildViews(view,path);
	}

	/**
	 * Recursively collects every descendant of the given view and applies the font from the path
	 * to each TextView found along the way.
	 */
	private List<View> getAllChildViews(View view,String path) {
		List<View> allchildren = new ArrayList<View>();
		// A new Typeface is loaded from the file on every recursive call, once per view visited.
		// Reading the path can fail at this point before any view is touched.
		Typeface typeface=Typeface.createFromFile(path); 
		// A view that is not a ViewGroup has no children, so an empty list comes back for it.
		if (view instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) view;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewchild = vp.getChildAt(i);

				// The child goes into the list before its own descendants, so the result is a
				// depth-first pre-order walk. The root view itself is never in the list.
				allchildren.add(viewchild);
				// 再次 调用本身（递归）
				allchildren.addAll(getAllChildViews(viewchild,path));
				// The typeface is set on a TextView only after its subtree has been walked. Any
				// view that extends TextView, such as a Button, gets the font too.
				if (viewchild instanceof TextView) {
					((TextView)viewchild).setTypeface(typeface);
				}
			}
		}
		return allchildren;
	}
	
				
				public void GetNewspaperKindInfo(Context context,String url,Messenger messenger)
				{
					Intent localIntent=new Intent(context,NewsHttpService.class);
					localIntent.putExtra("api", 856);
					localIntent.putExtra("com.evnedor.linxia.NEWSPAGERSINFO", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
					
				}
				public void AddUserGenZong(Context context,String url,String flag,String UserGUID,String ThemeID,String StID,Messenger messenger)
				{
					Intent localIntent=new Intent(context,UserCenterHttpService.class);
					localIntent.putExtra("api", 101);
					localIntent.putExtra("com.evnedor.linxia.addgenzong.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("flag", flag);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("ThemeID", ThemeID);
					localIntent.putExtra("StID",StID);
					context.startService(localIntent);
				}
				
				public void AddUserDingYue(Context context,String url,String flag,String UserGUID,String ChannelID,String StID,Messenger messenger)
				{
					Intent localIntent=new Intent(context,UserCenterHttpService.class);
					localIntent.putExtra("api", 102);
					localIntent.putExtra("com.evnedor.linxia.adddingyue.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("flag", flag);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("ChannelID", ChannelID);
					localIntent.putExtra("StID", StID);
					context.startService(localIntent);
				}
				
		
				
				//获取新闻列表
				public void get_new_list(Context context,String url,String num, String chid, String sign,String signExtra,String state,Messenger messenger)
				{
					Intent localIntent = new Intent(context, NewsHttpService.class);
					localIntent.putExtra("api", 3);
					localIntent.putExtra("com.evnedor.linxia.activity.news.news_activity.message",messenger);
					localIntent.putExtra("state", state);
					// The state value itself is always sent as an extra, so the service sees it
					// even when it is empty.
					localIntent.putExtra("url", url);
					// An empty state puts num, chid and sign under their own names. Any other
					// state shifts the arguments: chid is sent as "dtop", sign as "chid", and
					// signExtra as "sign". Callers must order their arguments to match the state
					// they pass.
					if("".equals(state))
					{
						localIntent.putExtra("top", num);
						localIntent.putExtra("chid", chid);
						localIntent.putExtra("sign", sign);
					}else
					{
						localIntent.putExtra("top", num);
						localIntent.putExtra("dtop", chid);
						localIntent.putExtra("chid", sign);
						localIntent.putExtra("sign", signExtra);
					}
					context.startService(localIntent);
				}
				
				
				public void get_subscribe_list(Context context,String url,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("api", 42);
					localIntent.putExtra("com.evnedor.stabdard.GetSubscribeList.message", messenger);
					context.startService(localIntent);
				}
				
				//获取新闻栏目
				public void get_channel_list(Context context,String url,String parentID,String StID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, NewsHttpService.class);
					localIntent.putExtra("api", 5);
					localIntent.putExtra("com.evnedor.linxia.channel.list.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("parentID", parentID);
					localIntent.putExtra("StID", StID);
					context.startService(localIntent);
				}
				
				
				
				public void del_subscribe_list(Context context,String url,String UserGuid,String Chid,String StID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("UserGuid", UserGuid);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("Chid", Chid);
					localIntent.putExtra("api", 45);
					localIntent.putExtra("com.evnedor.stabdard.DELSubscribeList.message", messenger);
					context.startService(localIntent);
				}
				
				
				public void get_upArticleList(Context context,String url,String JournalistGUID,String Num,String dtop,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("url", url);
					localIntent.putExtra("JournalistGUID", JournalistGUID);
					localIntent.putExtra("Num", Num);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("api", 46);
					localIntent.putExtra("com.evnedor.linxia.activity.reporter.ReporterDetailsInfoActivity.message", messenger);
					context.startService(localIntent);
				}
				// 取服务时TOKEN
				
				public void get_app_token(Context context)
				{
					// No url or Messenger is attached, so no reply comes back to the caller.
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 500);
					context.startService(localIntent);
					
				}
				
				// 修改服务时TOKEN
				public void modify_app_token(Context context)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 501);
					context.startService(localIntent);
					
				}
				
				// 统计APP打开次数
				public void visit_app(Context context,String type)
				{
					// The statistics calls attach no url or Messenger. Only the api code and the
					// given fields are sent.
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 502);
					localIntent.putExtra("type", type);
					context.startService(localIntent);
					
				}
				
				// 统计栏目访问次数
				public void visit_section(Context context,String type,String cid,String cpid,String cname,String ctype)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					// 505 is also the api code getAllWeather uses, but that call goes to
					// WeatherService.
					localIntent.putExtra("api", 505);
					localIntent.putExtra("type", type);
					localIntent.putExtra("cid", cid);
					localIntent.putExtra("cpid", cpid);
					localIntent.putExtra("cname", cname);
					localIntent.putExtra("ctype", ctype);
					context.startService(localIntent);
					
				}
				// 统计稿件访问次数
				public void visit_broke(Context context,String type,String rid,String rname,String mid)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 506);
					localIntent.putExtra("type", type);
					localIntent.putExtra("rid", rid);
					localIntent.putExtra("rname", rname);
					localIntent.putExtra("mid",mid);
					context.startService(localIntent);
				}
				// 统计活动访问次数
				public void visit_report(Context context,String type,String rid,String rname)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 503);
					localIntent.putExtra("type", type);
					localIntent.putExtra("rid", rid);
					localIntent.putExtra("rname", rname);
					context.startService(localIntent);
				}
				
				public void get_user_exist_theme(Context context,String url,String UserGUID, String ChID, String ThemeID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 103);
					localIntent.putExtra("com.evnedor.linxia.user.exist.theme.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("ChID", ChID);
					localIntent.putExtra("ThemeID", ThemeID);
					context.startService(localIntent);
				}
				
				
				
				
				//活动详细
				public void get_action_detail(Context context)
				{
					// Only the api code is sent. There are no parameters and no reply Messenger.
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 200);
					context.startService(localIntent);
				}
				
				
				public void send_user_pinglun(Context context,String url,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 104);
					localIntent.putExtra("com.evnedor.test.TestNewsDetailActivity.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}
				
				public void news_dianzan(Context context,String url,Messenger messenger)
				{
					Intent localIntent = new Intent(context, UserCenterHttpService.class);
					localIntent.putExtra("api", 10086);
					localIntent.putExtra("com.evnedor.test.dianzan.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}
				
				
//------------------------------------------------问政---------------------------------------					
				public void getWenZhengListByUp(Context context,String url,String top,String dtop,String StID,String sign,Messenger messenger) 
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api", 305);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.list_up_wenzheng.message", messenger);
					// The direction is fixed as "up" in the intent itself, so the service can tell
					// this request apart from getWenZhengListByDown.
					localIntent.putExtra("state", "up");
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				//按地区查找问政领导
				public void getWenZhengLeaderByArea(Context context,String url,String ParentID, Messenger messenger)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					// 301 is also used by get_all_groupsList, but that call goes to
					// UserReadTimeService.
					localIntent.putExtra("api", 301);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.all_wenzheng.message", messenger);
					localIntent.putExtra("ParentID", ParentID);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}
			
				public void addWenZheng(Context context, String url, String StID, String PoliticsTitle, String PoliticsContent, 
						String UserGUID, String UserPhone, String PoliticsType, String PoliticsTypeOne, String PoliticsTypeTwo, 
						String IsNoName, String PoliticsAreaCode, String UserRealName, String PicUrl, String VideoUrl, 
						String UploadType, String FileDate, String sign, Messenger messenger)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api", 302);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.add_wenzheng.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("PoliticsTitle", PoliticsTitle);
					localIntent.putExtra("PoliticsContent", PoliticsContent);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("UserPhone", UserPhone);
					localIntent.putExtra("PoliticsType", PoliticsType);
					localIntent.putExtra("PoliticsTypeOne", PoliticsTypeOne);
					localIntent.putExtra("PoliticsTypeTwo", PoliticsTypeTwo);
					localIntent.putExtra("IsNoName", IsNoName);
					localIntent.putExtra("PoliticsAreaCode", PoliticsAreaCode);
					localIntent.putExtra("UserRealName", UserRealName);
					localIntent.putExtra("PicUrl", PicUrl);
					localIntent.putExtra("VideoUrl", VideoUrl);
					localIntent.putExtra("UploadType", UploadType);
					localIntent.putExtra("FileDate", FileDate);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				public void getWenZhengListByDown(Context context, String url, String top, String StID, String sign, Messenger messenger)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api", 304);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.list_down_wenzheng.message", messenger);
					// The direction is fixed as "down". No dtop is sent.
					localIntent.putExtra("state", "down");
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				
				
				public void getWenZhengDetail(Context context,String url,String ID, Messenger messenger)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api", 306);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.detail_wenzheng.message", messenger);
					localIntent.putExtra("ID", ID);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}
				
				public void getWenZhengProgress(Context context,String url,String UserGUID, Messenger messenger)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api", 303);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.my_wenzheng.message", messenger);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}
				

				
				public void getAreaWenZheng(Context context, String url, String top, String dtop,String PoliticsAreaCode,  Messenger messenger)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api", 308);
					localIntent.putExtra("com.evnedor.linxia.wenzheng.area.down.message", messenger);
					localIntent.putExtra("top", top);
					localIntent.putExtra("url", url);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("PoliticsAreaCode", PoliticsAreaCode);
					context.startService(localIntent);
				}
				
				//---------------------------------------------商城---------------------------------------------------------------
				
				//商品详细信息页商品评论数据
				public void get_goodscomm(Context context,String url,String top,String dtop,String GID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 408);
					localIntent.putExtra("com.evnedor.linxia.goods.comment.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("GID", GID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
					
				}
				
				//商品分类对比
				
				public void get_GoodsCompare(Context context,String url,String StID,String Type,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 409);
					localIntent.putExtra("com.evnedor.linxia.goodstype.compare.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("Type", Type);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
					
					
				}
				
				//商城首页更多数据列表加载更多
				
				public void get_GoodsIndexMore(Context context,String url,String num,String StID,String AreaCode,String ShowOrder,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 410);
					localIntent.putExtra("com.evnedor.linxia.goodsmore.goodsindex.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("num", num);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("AreaCode", AreaCode);
					localIntent.putExtra("ShowOrder", ShowOrder);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
					
				}
				
				//商城首页更多数据列表刷新
				
				public void get_GoodsIndexMore_UP(Context context,String url,String top,String dtop,String StID,String AreaCode,String ShowOrder,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 411);
					localIntent.putExtra("com.evnedor.linxia.goodsmore.goodsindex_up.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("AreaCode", AreaCode);
					localIntent.putExtra("ShowOrder", ShowOrder);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
					
				}
				
				//查询收货人地址列表
				
				public void get_Contacts_AddressList(Context context,String url,String stId,String userGuid,final Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 111);
					localIntent.putExtra("com.evnedor.linxia.goods.contacts_address.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", stId);
					localIntent.putExtra("UserGUID", userGuid);
					context.startService(localIntent);
				}
				
				public ArrayList get_AreaList_Cache(Context context,String url,String CityName,String sign,Messenger messenger)
				{
				    // The cached area list is read from the local database synchronously on the
				    // calling thread, before the network request is started. The returned list is
				    // the old cache, not the result of the new request.
				    ArrayList<GoodsAreaListModel> lst = (ArrayList<GoodsAreaListModel>) getHelper().get_goods_area_list().queryForAll();
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					// 210 is also the api code that get_all_baoliao_down sends, but to a different
					// service class, BaoLiaoHttpService.
					localIntent.putExtra("api", 210);
					localIntent.putExtra("com.evnedor.linxia.baoliao.goodstop_baoliao.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("CityName", CityName);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
					// Returns the list read before the request was started.
					return lst;
				}
				
				//设置默认收货人地址
				
				public void defalt_address(Context context,String url,String ID,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 113);
					localIntent.putExtra("com.evnedor.linxia.goods.default_contacts_address.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ID", ID);
					localIntent.putExtra("UserGUID", UserGUID);
					context.startService(localIntent);
				}
				
				public void del_address(Context context,String url,String ID,String UserGUID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 112);
					localIntent.putExtra("com.evnedor.linxia.goods.del_contacts_address.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ID", ID);
					localIntent.putExtra("UserGUID", UserGUID);
					context.startService(localIntent);
				}
				
				
				
				//更新收货人地址
				public void modify_address(Context context,String url,String ID,String ContactsAddress,String ContactsArea,String ContactsEmail,String ContactsName,String ContactsPhone,
						String ContactsZipPost,String IsDefault,String UserGUID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 115);
					localIntent.putExtra("com.evnedor.linxia.goods.update_contacts_address.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("ID", ID);
					localIntent.putExtra("ContactsAddress", ContactsAddress);
					localIntent.putExtra("ContactsArea", ContactsArea);
					localIntent.putExtra("ContactsEmail", ContactsEmail);
					localIntent.putExtra("ContactsName", ContactsName);
					localIntent.putExtra("ContactsPhone", ContactsPhone);
					localIntent.putExtra("ContactsZipPost", ContactsZipPost);
					localIntent.putExtra("IsDefault", IsDefault);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				
				//添加收货人地址
				
				public void add_goods_address(Context context,String url,String StID,String ContactsAddress,String ContactsArea,String ContactsEmail,String ContactsName,String ContactsPhone,
			    String ContactsZipPost,String UserGUID,String IsDefault,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api", 114);
					localIntent.putExtra("com.evnedor.linxia.goods.add_contacts_address.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("ContactsAddress", ContactsAddress);
					localIntent.putExtra("ContactsArea", ContactsArea);
					localIntent.putExtra("ContactsEmail", ContactsEmail);
					localIntent.putExtra("ContactsName", ContactsName);
					localIntent.putExtra("ContactsPhone", ContactsPhone);
					localIntent.putExtra("ContactsZipPost", ContactsZipPost);
					localIntent.putExtra("UserGUID", UserGUID);
					localIntent.putExtra("IsDefault", IsDefault);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				public void del_GoodsOrder(Context context,String url,String[] values,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",107);
					localIntent.putExtra("com.evnedor.linxia.goods.goodssubmit.message", messenger);
					localIntent.putExtra("url", url);
					// The values array must hold at least three elements, in order: ID, PayStatus,
					// sign. A shorter array throws ArrayIndexOutOfBoundsException.
					localIntent.putExtra("ID", values[0]);
					localIntent.putExtra("PayStatus", values[1]);
					localIntent.putExtra("sign", values[2]);
					context.startService(localIntent);
				}
				
				public void get_GoodsDetail(Context context,String url,String gid, String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",102);
					localIntent.putExtra("com.evnedor.linxia.goods.goodsdetail.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("GID", gid);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				
				//商品分类
				public void get_GoodsAllType(Context context,String url,String[] values,String StID,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",104);
					localIntent.putExtra("com.evnedor.linxia.goods.goodstype.message", messenger);
					localIntent.putExtra("url", url);
					// The values array must hold at least two elements: ParentID first, then sign.
					localIntent.putExtra("ParentID", values[0]);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("sign", values[1]);
					context.startService(localIntent);
				}
				
				
				public void get_GoodsIndex(Context context,String url,String num,String StID,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",116);
					localIntent.putExtra("com.evnedor.linxia.goods.goodsindex.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("num", num);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
				//获取完全分类列表
				public void get_GoodsType_GoodsList(Context context,String url,String num,String areaCode,String goodsType,String stId,
				String sign,String all,String showOrder,String load_static,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",109);
					localIntent.putExtra("com.evnedor.linxia.goods.goodstype_goodslist.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("num", num);
					localIntent.putExtra("AreaCode", areaCode);
					localIntent.putExtra("GoodsType", goodsType);
					localIntent.putExtra("StID", stId);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("ALL", all);
					localIntent.putExtra("ShowOrder", showOrder);
					localIntent.putExtra("load_static", load_static);
					context.startService(localIntent);
				}
				
				//获取商品列表
				
				public void get_GoodsList(Context context,String url,String num,String StID,String GoodsType,String ALL,String AreaCode,String ShowOrder,String sign
						,String load_static,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",101);
					localIntent.putExtra("com.evnedor.linxia.goods.goodslist.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("num", num);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("GoodsType", GoodsType);
					localIntent.putExtra("ALL", ALL);
					localIntent.putExtra("AreaCode", AreaCode);
					localIntent.putExtra("ShowOrder", ShowOrder);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("load_static", load_static);
					context.startService(localIntent);
				}
				
				
				public void get_GoodsList_Shangla(Context context,String url,String top,String dtop,String StID,String GoodsType,String ALL,String AreaCode,String ShowOrder,String sign
						,String load_static,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					// Same api code and reply key as get_GoodsList. This variant differs only in
					// sending top and dtop instead of num.
					localIntent.putExtra("api",101);
					localIntent.putExtra("com.evnedor.linxia.goods.goodslist.message", messenger);
					localIntent.putExtra("url",url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("GoodsType", GoodsType);
					localIntent.putExtra("ALL", ALL);
					localIntent.putExtra("AreaCode", AreaCode);
					localIntent.putExtra("ShowOrder", ShowOrder);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("load_static", load_static);
					context.startService(localIntent);
				}
				
				
				//完全分类列表加载更多
				
				public void get_GoodsType_GoodsList_UP(Context context,String url,String top,String dtop,String AreaCode,String GoodsType,String StID,
						String sign,String ALL,String ShowOrder,String load_static,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					// Same api code and reply key as get_GoodsType_GoodsList. This variant sends
					// top and dtop in place of num.
					localIntent.putExtra("api",109);
					localIntent.putExtra("com.evnedor.linxia.goods.goodstype_goodslist.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("AreaCode", AreaCode);
					localIntent.putExtra("GoodsType", GoodsType);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("sign", sign);
					localIntent.putExtra("ALL", ALL);
					localIntent.putExtra("ShowOrder", ShowOrder);
					localIntent.putExtra("load_static", load_static);
					context.startService(localIntent);
				}
				
				//搜索商品列表
				public void get_Search_GoodsList(Context context,String url,String search,String stId,String sign,Messenger messenger)
				{
					Intent localIntent = new Intent(context, GoodsHttpService.class);
					localIntent.putExtra("api",110);
					localIntent.putExtra("com.evnedor.linxia.goods.search_goodslist.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("Search", search);
					localIntent.putExtra("StID", stId);
					localIntent.putExtra("sign", sign);
					context.startService(localIntent);
				}
				
//-----------------------------------------------视频---------------------------------------------				
				public void get_video(Context context,String url,String StID,String top,String dtop, String Chid, String type, Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",10);
					localIntent.putExtra("com.evnedor.chenzhou.setting.VideoList.message", messenger);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("top", top);
					localIntent.putExtra("url", url);
					localIntent.putExtra("type", type);
					localIntent.putExtra("ChannelID", Chid);
					// The "dtop" extra is added only when type is exactly "up". For any other
					// type, including null, no "dtop" key is sent, and the dtop argument is
					// ignored.
					if("up".equals(type))
					{
						localIntent.putExtra("dtop", dtop);
					}
					context.startService(localIntent);
				
				}

				


				public void get_today_list(Context context,String url,String Week,String LChID,String dtop, Messenger messenger) {
					Intent localIntent = new Intent(context, NewsHttpService.class);
					localIntent.putExtra("api", 61);
					localIntent.putExtra("com.evnedor.linxia.activity.livevideo.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("dtop", dtop);
					// The Week argument is sent under the lowercase key "week".
					localIntent.putExtra("week", Week);
					localIntent.putExtra("LChID", LChID);
					context.startService(localIntent);	
				}


				public void get_guangbo_list(Context context, String url, String lchid, String week, Messenger messenger) {
					Intent localIntent = new Intent(context, UserReadTimeService.class);
					localIntent.putExtra("api",304);
					localIntent.putExtra("com.evnedor.guangbo.messager", messenger);
					localIntent.putExtra("url", url);
					// The lchid argument is sent under the key "id".
					localIntent.putExtra("id", lchid);
					localIntent.putExtra("week", week);
					context.startService(localIntent);
				}

				public void get_all_lives_comm(Context context, String url, String id,Messenger messenger) {
					Intent localIntent = new Intent(context, LivesService.class);
					localIntent.putExtra("api",104);
					localIntent.putExtra("com.evnedor.linxia.live.comm.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("id",id);
					context.startService(localIntent);
				}
				public void get_LivesComm(Context context,String url,String num,String drop,String rid,Messenger messenger)
				{
					Intent localIntent = new Intent(context, LivesService.class);
					localIntent.putExtra("api", 105);
					localIntent.putExtra("com.evnedor.linxia.live.comm_live.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("drop", drop);
					localIntent.putExtra("num", num);
					localIntent.putExtra("rid", rid);
					context.startService(localIntent);
				}
				
				//--------------------------------------------周边兑换----------------------------------------------------------
				public void send_exchange(Context context,String url,Messenger messenger)
				{
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",31);
					localIntent.putExtra("com.evnedor.chenzhou.yaoyaole.SENDEXCHANGE.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				
				}
				
				public void get_insitutionData(Context context,String url,Messenger messenger,String deptID)
				{
					Intent localIntent = new Intent(context, WenZhengHttpService.class);
					localIntent.putExtra("api",314);
					// Shares its reply key with get_leaderIndex.
					localIntent.putExtra("com.evnedor.linxia.activity.wenzheng.area.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("DeptID", deptID);
					context.startService(localIntent);
					
				}

				public void get_weather(Context context, String url,
						Messenger messenger) {
					Intent localIntent = new Intent(context, HttpService.class); 
					localIntent.putExtra("api",32);
					localIntent.putExtra("com.evnedor.chenzhou.weather.GETWEATHER.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
					
				}

				public void get_dianbo_comment(Context context, String url,
						Messenger messenger) {
					Intent localIntent = new Intent(context, DianBoService.class);
					localIntent.putExtra("api", 104);
					localIntent.putExtra("com.evnedor.linxia.dianbo.ALLCOMMENT.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}

				public void insert_dianbo_replay(Context context, String url,
						Messenger messenger) {
					Intent localIntent = new Intent(context, DianBoService.class);
					localIntent.putExtra("api", 105);
					localIntent.putExtra("com.evnedor.linxia.dianbo.REPLAY.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}

				public void isCollection(Context context, String url,
						Messenger messenger) {
					Intent localIntent = new Intent(context, DianBoService.class);
					localIntent.putExtra("api", 110);
					localIntent.putExtra("com.evnedor.linxia.bus.ISCOLLECTION.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
					
				}

				public void get_bus_collection(Context context, String url,
						Messenger messenger) {
					Intent localIntent = new Intent(context, DianBoService.class);
					localIntent.putExtra("api", 109);
					localIntent.putExtra("com.evnedor.linxia.bus.GETBUSLINE.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}

				public void delete_bus_collection(Context context, String url,
						Messenger messenger) {
					Intent localIntent = new Intent(context, DianBoService.class);
					localIntent.putExtra("api", 108);
					localIntent.putExtra("com.evnedor.linxia.bus.DELETEBUSLINE.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}

				public void get_active_list(Context context, String url,
						String state, String num, String top, String dtop,
						String StID, String sign, Messenger messenger) {
					Intent localIntent = new Intent(context, ActiveHttpService.class);
					localIntent.putExtra("api", 100);
					localIntent.putExtra("com.evnedor.linxia.active.list.message", messenger);
					localIntent.putExtra("url", url);
					
					localIntent.putExtra("state", state);
					localIntent.putExtra("num", num);
					localIntent.putExtra("top", top);
					localIntent.putExtra("dtop", dtop);
					localIntent.putExtra("StID", StID);
					localIntent.putExtra("sign", sign);
					
					context.startService(localIntent);
					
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
					Intent localIntent = new Intent(context, DianBoService.class);
					localIntent.putExtra("api", 107);
					localIntent.putExtra("com.evnedor.linxia.bus.SENDBUS.message", messenger);
					localIntent.putExtra("url", url);
					// The whole String array is put under one extra, "array".
					localIntent.putExtra("array", array);
					context.startService(localIntent);
					
				}

				//获取停车场信息
				public void requestCarParkInfo(Context context,String url, Messenger messenger) {
					Intent localIntent = new Intent(context, ConvenienceService.class);
					localIntent.putExtra("api", 200);
					localIntent.putExtra("com.evnedor.linxia.convenience.carpark.message", messenger);
					localIntent.putExtra("url", url);
					context.startService(localIntent);
				}
				public void getRevelationClass(Context context, String url,String StID, Messenger messenger) {
					Intent localIntent = new Intent(context, BaoLiaoHttpService.class);
					localIntent.putExtra("api", 311);
					localIntent.putExtra("com.evnedor.linxia.baoliao.class.message", messenger);
					localIntent.putExtra("url", url);
					localIntent.putExtra("StID", StID);
					context.startService(localIntent);
				}
				
}
