/*
 * Hosts the four-tab home screen: a pager that cannot be swiped holds the news, video, module and
 * user-center fragments, and bottom tab labels switch between them while setSelectColor swaps
 * their icons and colors. onCreate reads the cached version row, queues a delayed close of the
 * loading dialog and may start an update check, whose result comes back to the handler as message
 * 100. onActivityResult sets flags that onResume acts on and onPause clears. Turning to landscape
 * moves the current tab's video player into the full_screen container, and turning back to
 * portrait empties that container and resumes playback.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveActivity;
import com.evnedor.linxia.activity.video.VideoTabActivityTest;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.application.ExitApplication;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.evnedor.linxia.db.index.StartPageModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.ActivityUserCenter;
import com.evnedor.linxia.util.AppUploadUtil;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.UpdateManager;
import com.evnedor.linxia.view.CustomViewPager;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class MyHomeActivity extends BaseFragmentActivity {
	/**
	 * Used only by the onCreate log; the other lifecycle logs use the literal "tag".
	 */
	private String tag = "IndexNewsActivity";
	// 基本
	private IndexNewsActivity indexnews;
	/**
	 * Swiping is turned off in initView, so the page changes only through tab clicks in onClick.
	 */
	public CustomViewPager mViewPager;
	private ArrayList<Fragment> fragmentList;
	private NetstateReceiver netReceiver;
	private VideoTabActivityTest videoTabActivityTest;
	private IndexNewsActivity indexNewsActivity;
	private ActivityUserCenter activityUserCenter;
	private HomeModelFragment homeModelFragment;
	private ActiveActivity activeActivity;
	private ImageView home_iv;
	private TextView tv_home,tv_video,tv_mokuai,tv_my; //首页，订阅,服务,我
	/**
	 * Only when true does a "no update" result from the handler show the latest-version toast.
	 */
	private boolean isUpload = false;
	/**
	 * Set by result code 1 in onActivityResult, used in onResume, and cleared in onPause.
	 */
	private boolean isMoreChange = false;
	/**
	 * Set by result code 20 in onActivityResult; onResume does not reset it, so onPause does.
	 */
	private boolean isAdd = false;
	private FrameLayout full_screen;
	ListView lvParent;
	ListView lvSub;
	ExpandableListView mExpandableListView;
	FrameLayout my_content_view;
	
	public static String lanmuID;
	public static UpdateVersionModel versionModel;
	private RuntimeExceptionDao<StartPageModel, String> startPage;
	
	private SharedPreferences sp;
	private AppUploadUtil app;
	private MyApplication myApp;
	public static int ChaItem=0;
	public List<ParentChannelModel> channelBeans;

	public static String lanmuname = "新闻";
	public static String TypeGo = "";
	public static boolean isStart = false;
	public SharedPreferences spAnimation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhome);
		Log.e(tag, "onCreate");
        isStart = true;
		myApp = (MyApplication) getApplication();
		 // initView writes the "isAnimation" flag here, so this must be assigned before initView
		 // runs.
		 spAnimation=getSharedPreferences("spAnimation", Context.MODE_PRIVATE);
		sp = getSharedPreferences("XGFLAG", Context.MODE_PRIVATE);
		// 缓存更新
		UpdateVersion = getHelper().get_UpdateVersion();
		// Only serverVersion comes from the cache; the local version is always 1.0 here.
		localVersion = Float.valueOf("1.0");
		// 超时后关闭加载框
				Message msg = new Message();
				msg.what = 6666;
				handler.sendMessageDelayed(msg, 3000);
		// 判断缓存是否存在，存在是否有数据
		try {
			if (UpdateVersion.isTableExists()) {
				List<UpdateVersionModel> mList = UpdateVersion.queryForAll();
				if (mList != null && mList.size() > 0) {
					// Only the first cached row is read.
					model = mList.get(0);
				}
				if (model != null) {
					serverVersion = Float.parseFloat(model.getVersionNo());
				}
			}
		} catch (Exception e) {
		}
		initView();
		
		// A stored non-empty "parterid" replaces Assistant.NEWS_PARENTER; a missing or empty one
		// leaves the current value.
		String parter = sp.getString("parterid", "");
		if (parter != null && !"".equals(parter)) {
			Assistant.NEWS_PARENTER = parter;
		}

		// 检查更新
		try {
			// setUpload(false) makes the check run once per application flag, so a later
			// recreation of this activity does not check again. The util is given the handler, so
			// its result reaches handleMessage on the main thread.
			if (myApp != null && myApp.isUpload()) {
				app = new AppUploadUtil(MyHomeActivity.this,handler);
				app.updateVersion();
				myApp.setUpload(false);
			}
		} catch (Exception e) {
		}
// The 6666 message queued above is handled on the main thread only after onCreate returns, so
// loading is already assigned when it fires.
if("CHI".equals(getIntent().getStringExtra("CHI"))){
	loading = new ZDYProgressDialog(this);
	loading.createDialog("正在加载...");
	loading.showDialog();
}
	}


	private void initView() {
		home_iv = (ImageView) findViewById(R.id.home_iv);
		mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
		mViewPager.setNoScroll(true);//设置viewpager滑动
		tv_home = (TextView)findViewById(R.id.tv_home);
		tv_video = (TextView)findViewById(R.id.tv_video);
		tv_mokuai = (TextView)findViewById(R.id.tv_mokuai);
		tv_mokuai.setOnClickListener(this);
		tv_my = (TextView)findViewById(R.id.tv_my);
		full_screen = (FrameLayout) findViewById(R.id.full_screen);
		tv_home.setOnClickListener(this);
		tv_video.setOnClickListener(this);
		tv_my.setOnClickListener(this);
		// The home tab starts highlighted, which matches the initial tempSelect of 0.
		Drawable drawable = getResources().getDrawable(R.drawable.dt_standard_index_shouye1);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_home.setCompoundDrawables(null, drawable, null, null);
		tv_home.setTextColor(getResources().getColor(R.color.common_color));
		// Only the exact value "True" stores false and posts 654321; any other value, or a missing
		// extra, stores true.
		String isAnimation=getIntent().getStringExtra("isAnimation");
		// 通过ID获取缓存类
		startPage = getHelper().get_startPage();
		// Must run after mViewPager is assigned, because findPage builds its tags from the pager
		// id.
		initePager();
		if(isAnimation!=null&&isAnimation.equals("True")){
			spAnimation.edit().putBoolean("isAnimation", false).commit();
			handler.sendEmptyMessage(654321);
		}else{
			spAnimation.edit().putBoolean("isAnimation", true).commit();
		}
	}
	 /**
     * 初始化页面
     */
    private void initePager() {

        //页面放入数据源
        fragmentList = new ArrayList<Fragment>();
        // The positions 0 to 3 here must match the order of the fragments in fragmentList, since
        // the restored tags are keyed by position.
        indexNewsActivity = (IndexNewsActivity) findPage(0, new IndexNewsActivity());
        fragmentList.add(indexNewsActivity);
        videoTabActivityTest = (VideoTabActivityTest) findPage(1, new VideoTabActivityTest());
        fragmentList.add(videoTabActivityTest);
        homeModelFragment = (HomeModelFragment) findPage(2, new HomeModelFragment());
        fragmentList.add(homeModelFragment);
        activityUserCenter = (ActivityUserCenter) findPage(3, new ActivityUserCenter());
        fragmentList.add(activityUserCenter);

        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // With the limit equal to the page count (4), every fragment stays alive, so the fields
        // used in onClick and onConfigurationChanged keep pointing to live views.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCurrentItem(0);
    }

    /**
     * FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>". After the
     * activity is recreated, the FragmentManager holds the restored instances, and reusing them
     * keeps the fields on the attached fragments. The new instance is built either way and is only
     * used when nothing is restored.
     */
    private Fragment findPage(int position, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + position);
        return restored != null ? restored : created;
    }

	@Override
	protected void onStart() {
		Log.e("tag", "onStart");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		Log.e("tag", "onRestart");
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		Log.e("tag", "onDestroy");
		// The receiver is unregistered only when set, and the field is cleared so it cannot be
		// unregistered twice.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	/* 根据返回码记录频道是否有变化，在onResume中刷新 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 20 and 1 are different values, so one result sets at most one flag.
		if (20 == resultCode) {
			isAdd = true;
		}
		if (1 == resultCode) {
			isMoreChange = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume() {
		super.onResume();
		Log.e("tag", "onResume");
		/* 在更多-频道管理页面设置的频道改变在此处进行操作 */
		if (isMoreChange) {
			// The system calls onActivityResult before onResume, so the flags are already set when
			// this runs.
			indexNewsActivity.cjNewsActivity.resultFromMore();
			isMoreChange = false;
		}
		/* 在缓存栏目跳转-频道管理页面点击添加后返回此处进行添加操作 */
		if (isAdd) {
			indexNewsActivity.addSub();
		}
	}

	public void onPause() {
		Log.e("tag", "onPause");
		super.onPause();
		// Clearing here means a returned result affects only the next resume.
		isAdd = false;
		isMoreChange = false;
	}

	// 通过缓存数据判断是否更新
	public static Float localVersion = 1F;
	public static Float serverVersion = 1F;
	private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion;
	private UpdateVersionModel model;
	
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// While the player is full screen, back only forces portrait; onConfigurationChanged
			// then restores the normal layout.
			if (full_screen.getVisibility() == View.VISIBLE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				// Example: a first press at t=10000 with exitTime 0 gives a difference over 2000,
				// so it shows the toast and sets exitTime to 10000. A press at 11500 (difference
				// 1500) exits; a press at 12500 (difference 2500) shows the toast again.
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {

					ExitApplication.getInstance().exit();
				}
			}
			// Reset on every back press, including one that only shows the toast.
			isStart = false;
		} else {
			// Other keys and back key-up events get the default handling.
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6666:
				if (loading != null && loading.getDialog() != null && loading.getDialog().isShowing()) {
					loading.dismissDialog();
				}
				break;
			case 100:
				if (dialog != null) {
					dialog.dismissDialog();
				}
				
				// msg.obj must be a Boolean; a null obj throws NullPointerException when it is
				// unboxed.
				boolean f = (Boolean) msg.obj;
				if (f) {
					// 弹出更新对话框
					UpdateManager update = new UpdateManager(MyHomeActivity.this, AppUploadUtil.getVersionModel());
			
			    update.Update("2131165184",AppUploadUtil.getVersionModel().getDownLoadUrl());
					// The "isUpload" preference records "Upload" or "notUpload" in whichever file
					// sp points to at that moment.
					sp.edit().putString("isUpload", "Upload").commit();
				} else {
					sp.edit().putString("isUpload", "notUpload").commit();
					if (isUpload) {
						Toast.makeText(getApplication(), "已经是最新的版本", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				break;
			}
		}
	};
private ZDYProgressDialog loading;
	private ZDYProgressDialog dialog;
	/**
	 * Serves the prebuilt fragmentList, so the list must be filled before setAdapter is called.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {
		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}
	
	/**
	 * Index of the highlighted tab, which setSelectColor uses to grey out the previous one.
	 */
	private int tempSelect = 0;
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
	//	首页
		case R.id.tv_home:
			// Each tab pauses video in the other fragments before switching. The home tab also
			// sends the news fragment's inner pager back to its first page.
			videoTabActivityTest.pause(); // 停止视频
			indexNewsActivity.viewpager.setCurrentItem(0);
			mViewPager.setCurrentItem(0);
			setSelectColor(0);
			break;
//		订阅
		case R.id.tv_video:
			indexNewsActivity.pause();
			// This replaces sp, so later "isUpload" writes in the handler go to "UserInfo" and no
			// longer to "XGFLAG".
			sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
			sp.edit().putString("ShareType", "2").commit();
			mViewPager.setCurrentItem(1);
			setSelectColor(1);
			break;
//		模块
		case R.id.tv_mokuai:
			 videoTabActivityTest.pause(); // 停止视频
			 indexNewsActivity.pause() ;// 停止视频
			 // setSelectColor(2) also calls homeModelFragment.inite before the page changes.
			 setSelectColor(2);
		     mViewPager.setCurrentItem(2);
			break;
		case R.id.tv_my:
			 videoTabActivityTest.pause(); // 停止视频
			 indexNewsActivity.pause() ;// 停止视频
			setSelectColor(3);
			mViewPager.setCurrentItem(3);
			
			break;
		}
	}
	
	/* 修改底部选择的颜色 */
	public void setSelectColor(int i)
    {
		// Clicking the tab that is already selected does nothing, so inite runs only when
		// switching to the module tab from another tab.
		if(tempSelect!=i){
		Log.i("tabdebug", "i=" + i);
		// The first switch highlights the new tab and the second greys out the old one. For
		// example, going from 0 to 2 gives tv_mokuai the mokuai1 icon and common_color, gives
		// tv_home the shouye icon and grey, and sets tempSelect to 2.
		switch (i)
		    {
		    case 0:
		    	Drawable drawable = getResources().getDrawable(R.drawable.dt_standard_index_shouye1);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tv_home.setCompoundDrawables(null, drawable, null, null);
				tv_home.setTextColor(getResources().getColor(R.color.common_color));
		        break;
		    case 1:
		    	Drawable draw = getResources().getDrawable(R.drawable.dt_standard_index_read1);
		    	draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    	tv_video.setCompoundDrawables(null, draw, null, null);
				tv_video.setTextColor(getResources().getColor(R.color.common_color));
		        break;
		    case 2:
		    	homeModelFragment.inite();
		    	Drawable draaw = getResources().getDrawable(R.drawable.dt_standard_index_mokuai1);
		    	draaw.setBounds(0, 0, draaw.getMinimumWidth(), draaw.getMinimumHeight());
		    	tv_mokuai.setCompoundDrawables(null, draaw, null, null);
				tv_mokuai.setTextColor(getResources().getColor(R.color.common_color));
				break;
		    case 3:
		    	Drawable drawab = getResources().getDrawable(R.drawable.dt_standard_index_user1);
		    	drawab.setBounds(0, 0, drawab.getMinimumWidth(), drawab.getMinimumHeight());
		    	tv_my.setCompoundDrawables(null, drawab, null, null);
				tv_my.setTextColor(getResources().getColor(R.color.common_color));
		        break;
			}
		    switch (tempSelect)
		    {
		    case 0:
		    	Drawable draw = getResources().getDrawable(R.drawable.dt_standard_index_shouye);
		    	draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
		    	tv_home.setCompoundDrawables(null, draw, null, null);
				tv_home.setTextColor(getResources().getColor(R.color.Text40GreyColor));
		        break;
		    case 1:
		    	Drawable draaw = getResources().getDrawable(R.drawable.dt_standard_index_read);
		    	draaw.setBounds(0, 0, draaw.getMinimumWidth(), draaw.getMinimumHeight());
		    	tv_video.setCompoundDrawables(null, draaw, null, null);
				tv_video.setTextColor(getResources().getColor(R.color.Text40GreyColor));
		        break;
		    case 2:
		    	Drawable draawble = getResources().getDrawable(R.drawable.dt_standard_index_mokuai);
		    	draawble.setBounds(0, 0, draawble.getMinimumWidth(), draawble.getMinimumHeight());
		    	tv_mokuai.setCompoundDrawables(null, draawble, null, null);
				tv_mokuai.setTextColor(getResources().getColor(R.color.Text40GreyColor));
		        break;
		    case 3:
		    	 Drawable drawablb = getResources().getDrawable(R.drawable.dt_standard_index_user);
		    	 drawablb.setBounds(0, 0, drawablb.getMinimumWidth(), drawablb.getMinimumHeight());
		         tv_my.setCompoundDrawables(null, drawablb, null, null);
		         tv_my.setTextColor(getResources().getColor(R.color.Text40GreyColor));
		        break;
			}
               tempSelect = i;
		}
    }
	
		/**
		 * Returns "1" for Wi-Fi and "2" for any other active network. It returns "0" when the
		 * lookup throws, for example when getActiveNetworkInfo returns null because no network is
		 * active.
		 */
		public String getNetType() {
			String type = "0";
			try {
				ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cwjManager.getActiveNetworkInfo();
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					type = "1";
				} else {
					type = "2";
				}
			} catch (Exception e) {
				
			}
		
		   return type;
			}
		
		
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			 // Portrait: leave full screen, empty the container, then resume playback in the
			 // current tab.
			 if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {  
		            fullScreenChange(true);  
		            full_screen.setVisibility(View.GONE);
				     full_screen.removeAllViews();
		         // 恢复竖屏
		            
				     if(mViewPager.getCurrentItem()==1){
							videoTabActivityTest.player();
							
						}else{
							indexNewsActivity.player();// 从全屏播放返回后继续播放
						}
		             
		        }  
		        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {  
		            fullScreenChange(false);  
		            full_screen.setVisibility(View.VISIBLE);
					full_screen.removeAllViews();
					VideoPlayView player=null;
					// The player is taken from the video fragment on page 1 and from the news
					// fragment on any other page.
					if(mViewPager.getCurrentItem()==1){
						player = videoTabActivityTest.fullScreen();// 将竖屏播放的流传递给横屏
					}else{
						player = indexNewsActivity.fullScreen();// 将竖屏播放的流传递给横屏
					}
					
					// A view that still has a parent cannot be added to another ViewGroup, because
					// addView throws IllegalStateException. This call removes every child of the
					// old parent, not only the player.
					ViewGroup parent = (ViewGroup) player.getParent();
					if (parent != null) {
						parent.removeAllViews();
					}
					full_screen.addView(player);
		        } 
		}
		/**
		 * Passing true clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and passing false sets
		 * both. onConfigurationChanged passes true for portrait and false for landscape.
		 */
		public void fullScreenChange(boolean fullscreen){
			final WindowManager.LayoutParams attrs = getWindow().getAttributes();
			   if (fullscreen) {
			        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			        getWindow().setAttributes(attrs);
			        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			    } else {
			        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			        getWindow().setAttributes(attrs);
			        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			    }
			}

}
