/*
 * Sets up app-wide services and holds shared static state such as channel lists, version numbers,
 * fonts and the last known location. onCreate runs initAppForMainProcess only when the current
 * process name equals the package name, so other processes started for the app skip setup. Setup
 * covers crash handling, image loading, push registration, sharing, the player libraries, the map
 * SDK and a one-shot location fix whose listener writes the static coordinates. updateVersion
 * starts LoadAsyncTask, which fetches version JSON off the main thread, then replaces the stored
 * UpdateVersionModel rows and sets serverVersion.
 */
package com.evnedor.linxia.application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@SuppressLint("NewApi")
public class MyApplication extends Application {
	private boolean isUpload;
	public static UpdateVersionModel versionModel;
	public static String address;
	/**
	 * 用list存放数据
	 */
	public static List<NewsChannelModel> list = null;
	/**
	 * 定义当前字体级别
	 */
	public static int FONTTYPE = 0;
	/**
	 * 本地版本
	 */
	public static Float localVersion = 1.0f;
	/**
	 * 服务器版本
	 */
	public static Float serverVersion = 1.0f;
	public static Typeface USEFONTTYPE;
	public static Typeface MORENFONTTYPE;
	/**
	 * 服务器返回
	 */
	private String reString = "";
	private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion;
	public DataHelper dataHelper;
	public static boolean isInit;

	/**
	 * The application context, assigned only during main-process setup, so it stays null in any
	 * other process.
	 */
	public static Context context;
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener;
	public TextView mLocationResult, logMsg;

	/**
	 * These stay zero until the first location fix arrives, and city starts with a default name.
	 */
	public static double latitude = 0.0;
	public static double lontitude = 0.0;
	public static String city = "临夏";

	@Override
	public void onCreate() {
		// Any exception during setup is swallowed without a log entry, and every step after the
		// failing one is skipped.
		try {
			super.onCreate();
			isUpload = true;
			String ptocessName = getCurProcessName(this);
			// 确保在主进程中初始化
			if (ptocessName != null) {
				boolean defaultProcessName = ptocessName.equals("com.evnedor.linxia");
				if (defaultProcessName) {
					Log.i("tag", "processName");
					initAppForMainProcess();
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Order matters here: the listener is created before the location client registers it, and
	 * context is assigned before the push calls and startService use it.
	 */
	private void initAppForMainProcess() {
		dinglist = new HashMap<String, List<String>>();
		searchlist = new ArrayList<String>();
		// 用于捕获异常
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		myListener = new MyLocationListener();

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.dt_standard_index_news_bg)
				.showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)
				.showImageOnFail(R.drawable.dt_standard_index_news_bg)
				.displayer(new RoundedBitmapDisplayer(1)).build();
		// Images are decoded for memory at up to 480x800 and held in a 2 MB weak-reference cache.
		// LIFO ordering loads the most recently requested image first, and RGB_565 uses two bytes
		// per pixel.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).memoryCacheExtraOptions(480, 800)
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		XGPushConfig.enableDebug(this, true);
		context = getApplicationContext();
		SharedPreferences mSp = getSharedPreferences("SETTING",
				Context.MODE_PRIVATE);
		// Push stays on unless IS_PUSH has been stored as false in the SETTING preferences.
		boolean ispush = mSp.getBoolean("IS_PUSH", true);
		if (ispush) {
			// 推送注册
			XGPushManager.registerPush(context);
		} else {
			XGPushManager.unregisterPush(context);
		}
		// 获取保存的标记
		int fontType = mSp.getInt("FONT_TYPE", 0);
		MORENFONTTYPE = Typeface.SERIF;
		// 定义tag标记
		XGPushManager.setTag(context, "鼎太内测");
		// start 推送服务
		Intent service = new Intent(context, XGPushService.class);
		context.startService(service);
		UserInfoModel u = Assistant.getUserInfoByOrm(getApplicationContext());
		MobclickAgent.updateOnlineConfig(this);
		// 初始化分享
		ShareSDK.initSDK(this);
		ShareSDK.registerPlatform(CustomPlatform.class);
		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");
		 /**
	     * 使用百度地图前需要初始化SDK
	     */
	    
		SDKInitializer.initialize(this);
		// 定位初始化
		mLocationClient = new LocationClient(getApplicationContext());
		mLocationClient.registerLocationListener(myListener);
		// Requests high-accuracy fixes in bd09ll coordinates along with a street address, so
		// getAddrStr in the listener has data to return.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 定位模式 :高精度定位
		option.setCoorType("bd09ll");// 默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用则用bd09ll
		option.setIsNeedAddress(true);
		option.setTimeOut(15);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		//如果数据库有用户，说明是用户登录了
		if(u!=null){
			if(UserScoreConstant.ScoreMap.containsKey("100105")){
				new ShowJiFen(getApplicationContext(),"100105","1","1",u);
			}
		}
	}
	
	/**
	 * Matches this process's pid against the running app processes. It returns null when nothing
	 * matches, which makes onCreate skip setup.
	 */
	private String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		String processName = null;
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				Log.i("tag", appProcess.processName);
				processName = appProcess.processName;
				return processName;
			}
		}
		return processName;
	}

	public static Map<String, List<String>> dinglist = null;
	public static List<String> searchlist = null;

	// 用于自动检测版本更新
	private void updateVersion() {
		try {
			PackageInfo packageInfo = getApplicationContext()
					.getPackageManager().getPackageInfo(getPackageName(), 0);
			String versioName = packageInfo.versionName;
			versioName.split(".");
			localVersion = Float.valueOf("1.0").floatValue();
			// The value 100 passed to execute is ignored by doInBackground. The task runs
			// getserverVersion on a background thread.
			LoadAsyncTask laAsyncTask = new LoadAsyncTask(
					getApplicationContext());
			laAsyncTask.execute(100);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 异步加载
	 * 
	 */
	public class LoadAsyncTask extends AsyncTask<Integer, Integer, String> {
		private Context context;

		public LoadAsyncTask(Context context) {
			this.context = context;
		}

		protected void onPreExecute() {
		}

		/**
		 * Runs off the main thread and also stores the response in the outer reString field, which
		 * onPostExecute reads instead of its result parameter.
		 */
		protected String doInBackground(Integer... params) {
			reString = getserverVersion();
			return reString;
		}

		protected void onProgressUpdate(Integer... values) {
		}

		protected void onPostExecute(String result) {
			// Stored version rows are deleted before the response is checked, so a null result
			// from a failed request still leaves the table empty.
			UpdateVersion = getHelper().get_UpdateVersion();
			if (UpdateVersion.isTableExists()) {
				// 插入之前执行删除操作
				UpdateVersion
						.delete(UpdateVersion.queryForAll());
			}
			if (result != null) {
				String s = reString;
				String jsonstr;
				try {
					// Expects a JSON object whose Version member holds an array. An empty array
					// sets serverVersion to localVersion. A missing key throws JSONException,
					// which is printed and ends processing.
					jsonstr = new JSONObject(s).getString("Version");
					if (jsonstr == null || jsonstr.equalsIgnoreCase("[]")) {
						serverVersion = localVersion;
						return;
					}
					Gson gson = new Gson();
					List<UpdateVersionModel> listdate = gson
							.fromJson(
									jsonstr,
									new TypeToken<List<UpdateVersionModel>>() {
									}.getType());
					// Each entry's fields arrive Base64-encoded and are decoded one by one, so the
					// static versionModel and serverVersion end up holding the last entry's
					// values.
					for (int i = 0; i < listdate.size(); i++) {
						versionModel = new UpdateVersionModel();
						versionModel.setID(DecodeStringUtil
								.DecodeBase64ToUTF8(String.valueOf(listdate.get(
										i).getID())));
						versionModel.setCreateTime(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i)
										.getCreateTime()));
						versionModel.setVersionNo(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i)
										.getVersionNo()));
						versionModel.setVersionType(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i)
										.getVersionType()));
						versionModel.setDownLoadUrl(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i)
										.getDownLoadUrl()));
						versionModel.setIsForce(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i).getIsForce()));
						versionModel.setWhatsNew(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i).getWhatsNew()));
						versionModel.setStatus(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i).getStatus()));
						versionModel.setReMark(DecodeStringUtil
								.DecodeBase64ToUTF8(listdate.get(i).getReMark()));
						Log.i("下载地址", versionModel.getDownLoadUrl());
						serverVersion = Float.parseFloat(versionModel.getVersionNo());
						// The idExists check keeps an entry whose decoded ID is already stored
						// from being inserted a second time.
						if (UpdateVersion.isTableExists()
								&& !UpdateVersion.idExists(versionModel.getID())) {
							UpdateVersion.create(versionModel);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * 获取服务器版本信息
	 */

	public String getserverVersion() {
		// Returns null when the request throws, and onPostExecute treats null as no data.
		String reString = null;
		try {
			 reString = HttpUtils.GetJsonStrByURL("http://api.example/Interface/VersionsAPI.ashx?action=GetVersion&StID=0&VersionType=Android&sign=1");
			Log.i("MyApplication", reString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reString;

	}

	/**
	 * Creates the ORMLite helper on first use and returns the same instance on later calls.
	 */
	public DataHelper getHelper() {
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return dataHelper;
	}

	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	/**
	 * 实现定位回调
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			latitude = location.getLatitude();
			lontitude = location.getLongitude();
			city = location.getCity();
			address = location.getAddrStr();
			// 定位完成后就解除定位客户端
			mLocationClient.stop();
			Log.i("BaiduLocationApiDem", latitude + "---" + lontitude + "---"
					+ city);

		}

	}
}
