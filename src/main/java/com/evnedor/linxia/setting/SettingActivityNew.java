/*
 * Settings screen that loads persisted toggles from the "SETTING" preferences into public static
 * flags, routes every row's click through one onClick switch, and shows the app version and cache
 * size. The cache size comes from a reflective call to PackageManager's hidden getPackageSizeInfo.
 * Its callback runs on a binder thread and posts the formatted size to the UI thread. Share
 * targets come from ShareConfig1's parallel arrays, and a completed share is reported through a
 * Messenger to the same handler that receives update-check results. The update check and logoff
 * keep their progress dialog in the shared dialog field, and whoever finishes the work dismisses
 * it.
 */
package com.evnedor.linxia.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.evnedor.config.ShareConfig1;
import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.NewsDetailModel;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.index.LeadActivity;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.util.AppUploadUtil;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.CommonTools;
import com.evnedor.linxia.util.DataCleanManager;
import com.evnedor.linxia.util.UpdateManager;
import com.evnedor.linxia.util.WutuSetting;
import com.evnedor.linxia.view.MyGridView;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.evnedor.share.BaseShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingActivityNew extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Mirrors the "IS_PUSH" preference. It is loaded with a default of true in initSetting and
	 * flipped by the push row. Being public static, other classes can read it without a preference
	 * lookup.
	 */
	public static boolean IS_PUSH;
	/**
	 * Mirrors the "IS_NET_TYPE" preference. It defaults to false and is flipped by the
	 * rl_Video_push row.
	 */
	public static boolean IS_NET_TYPE = false;
	/**
	 * Loaded from "IS_JIBU" with a default of true, and shown in mJibu.
	 */
	public static boolean IS_JIBU;
	public static boolean IS_CLEAN = false;
	private RuntimeExceptionDao<UserInfoModel, String> user_mode;
	private View titleXiahua;
	private View Vtype;
	private RelativeLayout rlexit;		//退出
	private View rlfankui;		//反馈
	private View rlgengxin;		//更新
	private View rlpingfen;		//评分
	private View rltuijian;		//推荐
	private View rlguanyu;		//关于
	private TextView txtVersion;
	private TextView titleContext;
	private TextView setting_type_bottom1, setting_type_bottom2,
			setting_type_bottom3;
	private TextView setting_cacheNum;
	private TextView cacheNum;
	private MyGridView gvShare;
	private int color1, color2, color3, color4, color5, color6, color7, color8,
			color9;
	private TextView setting_type_clean, setting_type_fankui,
			setting_type_push, setting_type_read, setting_type_genxin,
			setting_type_zhiying, setting_type_fonttype,
			setting_type_fontsize, setting_type_tuijian, setting_type_guanyu,
			setting_type_night, setting_type_pingfen;
	private TextView mTvFontSize, mTvFontType, mTvReadType;
	private View mTitleBar;
	private View mMain;
	private View settingView1;
	private View settingView2;
	private View settingView4;
	private View rl_setting_read;
	private View rl_setting_clean;
	private View rl_setting_push;
	private View rl_Video_push;
	private View rl_jibu;
	private View rl_setting_fontsize;
	private View rl_setting_fonttype;
	private View rl_setting_night;
	private View rlzhiyin;
	private View rlinbottom;
	private CheckBox mCbPush;
	private CheckBox mVideoPush;
	private CheckBox mJibu;
	private CheckBox mCbNight;
	private SharedPreferences mSp;
	/**
	 * Font size index read from "FONTSIZE": 0 shows small, 1 (the default) shows medium, and any
	 * other value shows large.
	 */
	public static int FONTSIZE;
	private NewsDetailModel news_detail;
	public static String WEBVIEW_BACK = "", WEBVIEW_TEXT_TITLE = "",
			WEBVIEW_TEXT_TIME = "", WEBVIEW_TEXT_CONTEXT = "";
	public static boolean IS_NIGHT = false;
	public static int sce = 600;
	private AppUploadUtil app;
	Boolean flag = false;
	private UserInfoModel user;
	private boolean isGetDate;
	/**
	 * Snapshot of MyApplication.FONTTYPE taken at init. onRestart compares it with the current
	 * value to decide whether to rebuild the screen.
	 */
	int type;
	private ZDYProgressDialog dialog;
	ActivityUserCenter ac;
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}

	/**
	 * Binds views and listeners, loads the saved settings, starts the async cache-size query and
	 * builds the share grid. mSp must be assigned before initSetting runs, because initSetting
	 * reads it.
	 */
	private void init() {
		user = Assistant
				.getUserInfoByOrm(getApplicationContext());
		isGetDate = false;
		rlexit = (RelativeLayout) findViewById(R.id.rlexit);
		// The exit row starts hidden, but its click case stays wired to the logoff path.
		rlexit.setVisibility(View.GONE);
		rlexit.setOnClickListener(this);

		settingView2 = findViewById(R.id.setting_view2);
		settingView4 = findViewById(R.id.setting_view4);

		settingView2.setOnClickListener(this);
		settingView4.setOnClickListener(this);

		findViewById(R.id.rl_setting_push).setOnClickListener(this);
		findViewById(R.id.rl_Video_push).setOnClickListener(this);
		findViewById(R.id.rl_jibu).setOnClickListener(this);
		findViewById(R.id.rl_setting_clean).setOnClickListener(this);
		findViewById(R.id.rlgengxin).setOnClickListener(this);
		findViewById(R.id.rlfankui).setOnClickListener(this);
		findViewById(R.id.rlzhiyin).setOnClickListener(this);
		findViewById(R.id.rlguanyu).setOnClickListener(this);
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.rlyinsi).setOnClickListener(this);
		findViewById(R.id.rl_setting_read).setOnClickListener(this);
		findViewById(R.id.rl_setting_fontsize).setOnClickListener(this);

		titleContext = (TextView) findViewById(R.id.command_title);
		titleContext.setText("设置");
		titleXiahua = findViewById(R.id.vXiaHua);
		mTvFontSize = (TextView) findViewById(R.id.tv_setting_fontsize);
		mTvReadType = (TextView) findViewById(R.id.tv_setting_readtype);
		mCbPush = (CheckBox) findViewById(R.id.cb_setting_push);
		mVideoPush = (CheckBox) findViewById(R.id.cb_setting_video);
		mJibu = (CheckBox) findViewById(R.id.cb_setting_jibu);
		mTitleBar = findViewById(R.id.title_bar_two);
		mMain = findViewById(R.id.rl_setting_main);

		rl_setting_read = findViewById(R.id.rl_setting_read);
		rl_setting_clean = findViewById(R.id.rl_setting_clean);
		rl_setting_push = findViewById(R.id.rl_setting_push);
		rl_Video_push = findViewById(R.id.rl_Video_push);
		rl_jibu = findViewById(R.id.rl_jibu);
		rl_setting_fontsize = findViewById(R.id.rl_setting_fontsize);

		rlfankui = findViewById(R.id.rlfankui);
		rlzhiyin = findViewById(R.id.rlzhiyin);
		rlguanyu = findViewById(R.id.rlguanyu);
		rlgengxin = findViewById(R.id.rlgengxin);
		rlinbottom = findViewById(R.id.rlinbottom);

		setting_type_clean = (TextView) findViewById(R.id.setting_type_clean);
		setting_type_push = (TextView) findViewById(R.id.setting_type_push);
		setting_type_fankui = (TextView) findViewById(R.id.setting_type_fankui);
		setting_type_zhiying = (TextView) findViewById(R.id.setting_type_zhiying);
		setting_type_guanyu = (TextView) findViewById(R.id.setting_type_guanyu);
		setting_type_genxin = (TextView) findViewById(R.id.setting_type_genxin);
		setting_type_bottom1 = (TextView) findViewById(R.id.setting_type_bottom1);
		setting_type_bottom2 = (TextView) findViewById(R.id.setting_type_bottom2);
		setting_type_bottom3 = (TextView) findViewById(R.id.setting_type_bottom3);
		setting_cacheNum = (TextView) findViewById(R.id.setting_clean_cacheNum);
		// Same view as setting_type_bottom3. If getVersion fails it returns null, so the label
		// reads "vnull".
		txtVersion = (TextView) findViewById(R.id.setting_type_bottom3);
		txtVersion.setText("v" + getVersion());
		color1 = Color.parseColor("#ffffff");
		color2 = Color.parseColor("#242424");
		color3 = Color.parseColor("#4d4d4d");
		color4 = Color.parseColor("#f1f1f1");
		color5 = Color.parseColor("#000000");
		color6 = Color.parseColor("#f0f0f0");
		color7 = Color.parseColor("#222222");
		color8 = Color.parseColor("#333333");
		color9 = Color.parseColor("#999999");

		// Mode 0 is Context.MODE_PRIVATE. This preference file holds every toggle that initSetting
		// and onClick read and write.
		mSp = getSharedPreferences("SETTING", 0);
		type = MyApplication.FONTTYPE;
		initSetting();

		// queryPacakgeSize rethrows reflection failures. Catching them here means a failure only
		// leaves the cache label unchanged instead of crashing onCreate.
		try {
			queryPacakgeSize("com.evnedor.linxia");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		gvShare = (MyGridView) findViewById(R.id.gvShare1);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// SHARE_NAME and SHARE_ICON are read as parallel arrays. SHARE_ICON must be at least as
		// long as SHARE_NAME, or indexing it throws.
		for (int i = 0; i < ShareConfig1.SHARE_NAME.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", ShareConfig1.SHARE_ICON[i]);
			map.put("ItemText", ShareConfig1.SHARE_NAME[i]);
			lstImageItem.add(map);
		}
		// SimpleAdapter binds each map key to the view id at the same array position: "ItemImage"
		// to R.id.ItemImage and "ItemText" to R.id.ItemText.
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.index_drawer_gridview_list_item,
				new String[] { "ItemImage", "ItemText" }, new int[] {
						R.id.ItemImage, R.id.ItemText });
		gvShare.setAdapter(saImageItems);
		gvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				String ShareName = "看临夏移动客户端";
				String URL = "http://media-portal.example/APP/hmyDown.html";
				// Html.fromHtml(...).toString() strips any markup and leaves plain text for the
				// share body.
				String ShareCotent = (String) Html
						.fromHtml(
								"向您推荐看临夏新媒体手机客户端，请点击下载，谢谢！")
						.toString();
				BaseShare bs = new BaseShare(SettingActivityNew.this, ShareName,
						ShareCotent, URL, "", "99", "");
				bs.setShareCallBack(new BaseShare.ShareCallBack() {
					@Override
					public void onError(Platform arg0, int arg1,
							Throwable arg2) {
					}

					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						// Runs after a successful share. It reports the share with type "6", and
						// the reply comes back to this activity's handler through the Messenger.
						UserInfoModel user = Assistant.getUserInfoByOrm(getApplicationContext());
						String url = "http://media-portal.example/interface/ShareCountAPI.ashx?action=AddShare&";
						String UserGUID="";
						// When no user is logged in, UserGUID stays the empty string and the
						// report is still sent.
						if(Assistant.getUserInfoByOrm(getApplicationContext())!=null){
							UserGUID=user.getUserGUID();
						}
						getShare(getApplicationContext(), url, UserGUID, "6", "", "", "", "", "", "", new Messenger(handler));
						Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
						//分享积分
						if(Assistant.getUserInfoByOrm(getApplicationContext())!=null&&UserScoreConstant.ScoreMap.containsKey("100104")){
							new ShowJiFen(getApplicationContext(), "100104", "1", "1",Assistant.getUserInfoByOrm(getApplicationContext()));
						}
					}

					@Override
					public void onCancel(Platform arg0, int arg1) {
					}
				});
				// Grid position selects the channel in the order the share arrays list them.
				// Positions 5 and above match no case, so tapping them does nothing.
				switch (position) {
				case 0:
					bs.ShareFriends();
					break;
				case 1:
					bs.ShareWeiXin();
					break;
				case 2:
					bs.ShareQQZone();
					break;
				case 3:
					bs.ShareQQ();
					break;
				case 4:
					bs.shareShortMessage();
					break;
				}
			}
		});
	}

	/** 异步计算应用的大小 **/
	public void queryPacakgeSize(String pkgName) throws Exception {
		// A null package name skips the query entirely and leaves the cache label untouched.
		if (pkgName != null) {
			PackageManager pm = getPackageManager();
			try {
				int a = 0, b = 0;
				// Parses the OS version into major (a) and minor (b). "4.1.2" gives a=4, b=1. "5"
				// matches the digits-only branch and gives a=5, b=0. A string with no dot that is
				// not all digits leaves a=0.
				String banben = CommonTools.getPhoneBanben();
				String s11 = null;
				String s12 = null;
				if (banben.indexOf(".") != -1) {
					s11 = banben.substring(0, banben.indexOf("."));
					s12 = banben.substring(banben.indexOf(".") + 1,
							banben.indexOf(".") + 2);
				} else if (banben.matches("\\d+")) {
					s11 = banben;
				}
				if (s12 == null || "".equals(s12)) {
					if (s11 != null && !"".equals(s11)) {
						a = Integer.parseInt(s11);
					}
				} else {
					a = Integer.parseInt(s11);
					b = Integer.parseInt(s12);
				}
				// True below 4.2. With "4.1" (a=4, b=1), 4<5 and b<2 hold, so the two-argument
				// signature is used. With "4.2" or "5", the signature that also takes a user id is
				// used.
				if (a < 5 && (a < 4 || b < 2)) {
					Method getPackageSizeInfo = pm.getClass()
							.getDeclaredMethod("getPackageSizeInfo",
                                    String.class, IPackageStatsObserver.class);
					getPackageSizeInfo.invoke(pm, pkgName,
							new PkgSizeObserver());
				} else {
					Method getPackageSizeInfo = pm.getClass()
							.getDeclaredMethod("getPackageSizeInfo",
                                    String.class, int.class,
                                    IPackageStatsObserver.class);
					// Android gives each user a uid range of 100000, so dividing myUid() by 100000
					// yields the current user id that the newer signature needs.
					getPackageSizeInfo.invoke(pm, pkgName,
							android.os.Process.myUid() / 100000,
							new PkgSizeObserver());
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	/**
	 * Receives the stats from the reflective call. The PackageManager calls it back once on a
	 * binder thread, not the main thread.
	 */
	public class PkgSizeObserver extends IPackageStatsObserver.Stub {
		/*** 回调函数 **/
		@SuppressLint("NewApi")
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
				throws RemoteException {

			// This callback runs on a binder thread, so the label is set on the main thread. It
			// reports cache as internal plus external cache bytes.
			cachesize = pStats.cacheSize + pStats.externalCacheSize;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setting_cacheNum.setText(formateFileSize(cachesize));
				}
			});
		}

		/**
		 * Formats the byte count with the platform's localized units, for example 2048 bytes shows
		 * as about "2.00 KB".
		 */
		private String formateFileSize(long size) {
			return Formatter.formatFileSize(SettingActivityNew.this, size);
		}
	}

	/**
	 * Written on the binder callback thread and then read inside the runnable posted to the UI
	 * thread.
	 */
	private long cachesize;

	/**
	 * Runs when the user comes back from a sub-screen such as the font or read-type settings. A
	 * changed font type relaunches this activity and finishes the current one so the layout is
	 * rebuilt. Otherwise only the labels and checkboxes are refreshed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (type != MyApplication.FONTTYPE) {
			startActivity(new Intent(SettingActivityNew.this,
					SettingActivityNew.class));
			finish();
		} else {
			initSetting();
		}

	}

	/**
	 * Reloads the static flags from mSp and syncs the labels and checkboxes. It must run after the
	 * views and mSp are assigned.
	 */
	private void initSetting() {
		// Read type 0 shows image-and-text, 1 shows text only, and any other value shows smart.
		if (WutuSetting.getType() == 0) {
			mTvReadType.setText("图文");
		} else if (WutuSetting.getType() == 1) {
			mTvReadType.setText("文本");
		} else {
			mTvReadType.setText("智能");
		}
		FONTSIZE = mSp.getInt("FONTSIZE", 1);
		if (FONTSIZE == 0) {
			mTvFontSize.setText("小");
		} else if (FONTSIZE == 1) {
			mTvFontSize.setText("中");
		} else {
			mTvFontSize.setText("大");
		}

		IS_PUSH = mSp.getBoolean("IS_PUSH", true);
		mCbPush.setChecked(IS_PUSH);

		IS_NET_TYPE = mSp.getBoolean("IS_NET_TYPE", false);
		mVideoPush.setChecked(IS_NET_TYPE);
		
		IS_JIBU = mSp.getBoolean("IS_JIBU", true);
		mJibu.setChecked(IS_JIBU);
	}

	/**
	 * Returns true only when an active network exists and its type is TYPE_WIFI. With no
	 * connection it returns false.
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	/**
	 * Handles two message codes: 100 is the update-check result and 11 is recommendation text. Any
	 * other code falls through without action.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg1) {
			switch (msg1.what) {
			case 100:
				// Assumes the rlgengxin click has created dialog before the update check posts
				// this message.
				dialog.dismissDialog();
				// obj carries a Boolean that says whether a newer version exists. True launches
				// the download flow using the URL from the cached version model.
				boolean f = (Boolean) msg1.obj;
				if (f) {
					UpdateManager update = new UpdateManager(SettingActivityNew.this, AppUploadUtil.getVersionModel());
					update.Update("2131165184", AppUploadUtil
							.getVersionModel().getDownLoadUrl());
				} else {
					Toast.makeText(SettingActivityNew.this, "已经是最新的版本", 1000)
							.show();
				}

				break;
			case 11:
				isGetDate = false;
				String str = msg1.obj.toString();
				// An empty reply falls back to a built-in recommendation sentence that embeds the
				// app name twice.
				if (TextUtils.isEmpty(str)) {
					str = "我的正在使用“"
							+ getString(R.string.app_name)
							+ "”，这是 一款新媒体产品，该产品成熟、稳定、用户体验优良，建议你也安装一下，请到各大应用市场搜索“"
							+ getString(R.string.app_name) + "”下载使用。 ";
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");// 分享发送的数据类型
				intent.putExtra(Intent.EXTRA_SUBJECT, "推荐好友");// 分享的主题
				intent.putExtra(Intent.EXTRA_TEXT, str);
				// NEW_TASK lets the chooser start even though this runs from a Handler callback.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "推荐好友"));
				break;

			}
		}
	};

	@Override
    public void onClick(View v) {
		// Each row id maps to one case. A registered id with no case, such as rl_jibu or
		// setting_view2, is ignored.
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.rl_setting_push:
			// Flips the static flag first, then persists it synchronously with commit, then
			// registers or unregisters with the push service to match.
			IS_PUSH = !IS_PUSH;
			mCbPush.setChecked(IS_PUSH);
			if (IS_PUSH) {// 开启推送
				mSp.edit().putBoolean("IS_PUSH", IS_PUSH).commit();
				XGPushManager.registerPush(getApplicationContext());
			} else {// 关闭推送
				mSp.edit().putBoolean("IS_PUSH", IS_PUSH).commit();
				XGPushManager.unregisterPush(getApplicationContext());
			}
			break;
        case R.id.rl_setting_read:
                startActivity(new Intent(this, ActivitySettingReadType.class));
            break;
        case R.id.rl_setting_clean:
            // 清除应用数据和数据库
            DataCleanManager.cleanApplicationData(getApplicationContext());
            getHelper().clearDataBase();
            Toast.makeText(this, "清除完成！", Toast.LENGTH_LONG).show();
            setting_cacheNum.setText("0KB");
            break;
        case R.id.rl_setting_fontsize:
            startActivity(new Intent(this, ActivitySettingFontSize.class));
			break;
		case R.id.rlfankui:
			Intent i = new Intent();
			// Feedback requires a logged-in user. Without one, a toast appears and the login
			// screen opens instead.
			if (Assistant.getUserInfoByOrm(getApplicationContext()) != null) {
				i.setClass(this, SetFeedback_Activity.class);
				startActivity(i);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT)
						.show();
				i.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(i);
			}
			break;
		case R.id.rl_Video_push:
			// Same toggle-then-commit pattern as push, with a toast confirming the new state.
			IS_NET_TYPE = !IS_NET_TYPE;
			mVideoPush.setChecked(IS_NET_TYPE);
			if (IS_NET_TYPE) {
				mSp.edit().putBoolean("IS_NET_TYPE", IS_NET_TYPE).commit();
				Toast.makeText(SettingActivityNew.this, "已开启", Toast.LENGTH_SHORT).show();
			} else {
				mSp.edit().putBoolean("IS_NET_TYPE", IS_NET_TYPE).commit();
				Toast.makeText(SettingActivityNew.this, "已关闭", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rlzhiyin:
			Intent i1 = new Intent();
			i1.setClass(this, LeadActivity.class);
			// Passes the string "True", not a boolean, so LeadActivity is expected to read a
			// string extra.
			i1.putExtra("isSetting", "True");
			startActivity(i1);
			break;
		case R.id.rlguanyu:
            // 关于
			Intent i3 = new Intent(this, AboutUsActivity.class);
			startActivity(i3);
			break;
		case R.id.rlyinsi:
			Intent i4 = new Intent(this, YinsiActivity.class);
			startActivity(i4);
			break;
		case R.id.rlexit:
            // 用户退出
			if (Assistant.getUserInfoByOrm(getApplicationContext()) == null) {
				Toast.makeText(this, "您还没登录哦！", Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is shown before logoff. logoff runs synchronously on the UI thread
				// and dismisses the dialog itself.
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在注销...");
				dialog.showDialog();
				logoff();
			}
			break;
		case R.id.rlgengxin:
			// Checks connectivity before starting. AppUploadUtil later posts code 100 to handler,
			// which dismisses this dialog.
			if (Assistant.IsContectInterNet(this, true)) {
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();
				app = new AppUploadUtil(this, handler);
				app.updateVersion();
			} else {
				Toast.makeText(this, "请检查网络！", 1000).show();
			}
			break;
		}

	}

	/**
	 * Starts NewsHttpService with api code 5002 and a fixed URL. The Messenger goes under this
	 * activity's fully qualified extra key as the reply channel.
	 */
	private void getTuijian(Context context, Messenger messenger) {
		Intent intent = new Intent(context, NewsHttpService.class);
		intent.putExtra("api", 5002);
		intent.putExtra(
				"com.evnedor.linxia.setting.SettingActivityNew.message",
				messenger);
		intent
				.putExtra(
						"url",
						"http://media-portal.example//interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=5&sign=1");
		context.startService(intent);
	}

	/**
	 * Asks the platform for every activity that accepts text/plain sends. It keeps only those
	 * whose package name contains one of four substrings, then offers them in a chooser.
	 */
	private void share(String text) {
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("text/plain");

		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(
				it, 0);
		if (!resInfo.isEmpty()) {
			List<Intent> targetedShareIntents = new ArrayList<Intent>();

			// If no resolved package matches, targetedShareIntents stays empty and remove(0) below
			// throws IndexOutOfBoundsException.
			for (ResolveInfo info : resInfo) {
				Intent targeted = new Intent(Intent.ACTION_SEND);
				targeted.setType("image/*");
				String packageName = info.activityInfo.packageName;
				if (packageName.contains("mms")
						|| packageName.contains("com.tencent.mm")
						|| packageName.contains("tencent.mobileqq")
						|| packageName.contains("com.sina.weibo")) {
					targeted.putExtra(Intent.EXTRA_TEXT, text);
					targeted.setPackage(packageName);
					targeted.setClassName(packageName, info.activityInfo.name);
					targetedShareIntents.add(targeted);
				}
			}

			// The first kept intent becomes the chooser's main target. The rest are added through
			// EXTRA_INITIAL_INTENTS, so each filtered app appears once.
			Intent chooserIntent = Intent.createChooser(
					targetedShareIntents.remove(0), "推荐给好友");
			if (chooserIntent == null) {
				return;
			}

			chooserIntent.putExtra(
					Intent.EXTRA_INITIAL_INTENTS,
					targetedShareIntents.toArray(new Parcelable[] {}));
			// If the chosen activity cannot be found, the exception is swallowed and nothing
			// happens.
			try {
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException ex) {

			}
		}
	}

	/**
	 * Returns this package's versionName, or null if the lookup throws.
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes the stored user rows and the saved collections, then opens the login screen. This
	 * activity is not finished, so it stays on the back stack.
	 */
	private void logoff() {
		user_mode = getHelper().get_user_mode();
		// The UserInfo preference keys are blanked only when the user table exists. Otherwise the
		// stored credentials are left as they are.
		if (user_mode.isTableExists()) {
			user_mode.delete(user_mode.queryForAll());// 移除数据库里的登录用户信息
			sp = getSharedPreferences("UserInfo",
					Context.MODE_PRIVATE);
			// Each key gets its own synchronous commit, so the four writes land one at a time
			// rather than all together.
			sp.edit().putString("username", "").commit();
			sp.edit().putString("userguid", "").commit();
			sp.edit().putString("userphone", "").commit();
			sp.edit().putString("token", "").commit();
		}
		RuntimeExceptionDao<UserCollects, String> collects = getHelper()
				.get_collects();
		// The collection rows are removed only when the DAO exists, its table exists and the query
		// returns a list. An empty list deletes nothing.
		if (collects != null) {
			if (collects.isTableExists()) {
				if (collects.queryForAll() != null) {
					collects.delete(collects.queryForAll());// 移除数据库里收藏的新闻信息
				}
			}
		}
		// The dialog is nulled after dismissal so a later handler message or click cannot reuse a
		// dismissed instance.
		if (dialog != null) {
			dialog.dismissDialog();
			dialog = null;
		}
		Toast.makeText(this, "注销完成！", Toast.LENGTH_SHORT).show();
		startActivity(new Intent(this, LoginActivity.class));
	}
}
