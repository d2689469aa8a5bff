/*
 * Runs a live-section screen: a ViewPager whose pages come from fragmentList, under two title tabs
 * whose colour and text size mark the selected one. Tab taps and page swipes run the same
 * restyling logic and keep isZhibo in step, so restyling happens only when the selection flips.
 * initView registers a connectivity receiver that drives the network notice view, and onDestroy
 * unregisters it. onResume reloads the screen when night mode or font type has changed, then fills
 * in the user's name and avatar from the stored user.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.widget.BaseTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * Handles clicks for the back button, the right-hand title image and both tabs through the switch
 * in onClick.
 */
public class LiveViewPagerActivity extends BaseFragmentActivity implements
		OnClickListener {

	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentList;
	private LiveVideoListActivity videoList;
	private TextView mTvZhibo, mTvHudong,txtRightPhotoBG;
	/**
	 * isZhibo is true while the first tab is highlighted; isToNight is a snapshot of night mode
	 * taken in onCreate, compared again in onResume.
	 */
	private boolean isZhibo, isToNight, isNoImg;
	private ImageView title_bar_back,  title_bar_right_img;
	/**
	 * color1 is the highlight colour and color2 the idle colour; fontType is a snapshot of the
	 * font setting taken in onCreate, compared again in onResume.
	 */
	private int color1, color2,fontType;
	private TextView net_net;
	private NetstateReceiver netReceiver;
	private CircularImage user_icon;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_live_pager);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// These snapshots must be taken before initView and never refreshed, or onResume could not
		// detect a settings change.
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType= MyApplication.FONTTYPE;
		initView();
	}

	public void initView() {
		isZhibo = true;
		TextView textView = (TextView) findViewById(R.id.title_bar_center);
		textView.setText("直播");
		mViewPager = (ViewPager) findViewById(R.id.viewpagerzhibo);
		title_bar_back = (ImageView) findViewById(R.id.title_bar_back);
		title_bar_right_img = (ImageView) findViewById(R.id.title_bar_right_img);
		// This is the only fragment added, so it sits at index 0 of the pager.
		videoList = new LiveVideoListActivity();
		
		txtRightPhotoBG = (BaseTextView) findViewById(R.id.txtRightPhotoBG);
		user_icon = (CircularImage) findViewById(R.id.user_icon);
		
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(videoList);
		mTvZhibo = (TextView) findViewById(R.id.tvzhibo);
		mTvHudong = (TextView) findViewById(R.id.tvhudong);
		net_net = (TextView) findViewById(R.id.net_net);
		// The receiver gets the notice view to update and the handler; pairing registration here
		// with unregistration in onDestroy keeps the activity from leaking it.
		netReceiver = new NetstateReceiver(this, net_net, handler);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.registerReceiver(netReceiver, intentFilter);
		try {
			net_net.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Tapping the notice opens the general system settings screen through its
					// action string.
					Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
					LiveViewPagerActivity.this.startActivity(wifiSettingsIntent);
				}
			});
		} catch (Exception e) {
		}
		title_bar_back.setOnClickListener(this);
		title_bar_right_img.setOnClickListener(this);
		mTvZhibo.setOnClickListener(this);
		mTvHudong.setOnClickListener(this);
		title_bar_back.setOnClickListener(this);
		// Night mode picks the idle colour; the highlight colour stays the same in both themes.
		color1 = Color.parseColor("#1a95d4");
		if (SettingActivityNew.IS_NIGHT) {
			color2 = Color.parseColor("#999999");
		} else {
			color2 = Color.parseColor("#333333");
		}
		mTvZhibo.setTextColor(color1);
		mTvHudong.setTextColor(color2);
		// The adapter reads fragmentList directly, so the list must be filled before this call.
		mViewPager.setAdapter(new MyViewPagerAdapter(
				getSupportFragmentManager()));
		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						// The isZhibo checks skip redundant restyling; for example, selecting page
						// 0 while isZhibo is already true changes nothing.
						if (arg0 == 0 && !isZhibo) {
							mTvZhibo.setTextColor(color1);
							mTvHudong.setTextColor(color2);

							mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
							mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							isZhibo = true;
						} else if (arg0 == 1 && isZhibo) {
							mTvZhibo.setTextColor(color2);
							mTvHudong.setTextColor(color1);

							mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
							isZhibo = false;
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}

	/**
	 * Serves fragments straight from fragmentList by position, so the page count always equals the
	 * list size.
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
			
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.tvzhibo:
			// Mirrors onPageSelected and updates isZhibo itself, so the page-change callback that
			// follows setCurrentItem finds the state already matched and does nothing.
			if (!isZhibo) {
				mViewPager.setCurrentItem(0);
				mTvZhibo.setTextColor(color1);
				mTvHudong.setTextColor(color2);

				mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				isZhibo = true;
			}
			break;
		case R.id.tvhudong:
			if (isZhibo) {
				mViewPager.setCurrentItem(1);
				mTvZhibo.setTextColor(color2);
				mTvHudong.setTextColor(color1);

				mTvZhibo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				mTvHudong.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				isZhibo = false;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Passed to NetstateReceiver; its handleMessage ignores every message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		};
	};

	private long exitTime = 0;

	@Override
	protected void onDestroy() {
		// Clearing the field after unregistering means a repeated onDestroy will not unregister
		// twice.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// If night mode or the font type changed since onCreate, the app restarts from
		// MyHomeActivity with the "CHI" extra and this screen closes so it picks up the new
		// theme. The avatar code below still runs during this pass.
		if (isToNight!=SettingActivityNew.IS_NIGHT||fontType!=MyApplication.FONTTYPE) {
			Intent intent=new Intent(this,MyHomeActivity.class);
			intent.putExtra("CHI", "CHI");
			startActivity(intent);
			finish();
		}
		
		/**
		 * 头像
		 */
		try {
			UserInfoModel user = null;
			
			// A null result leads to the logged-out branch below.
			user = Assistant.getUserInfoByOrm(this);
			
			if(user != null){
				if (txtRightPhotoBG != null) {
					// 设置名字
					if (user.getUserNickName() != null&& !"".equals(user.getUserNickName())) {
						txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						txtRightPhotoBG.setText(user.getUserName().substring(0, user.getUserName().length() - 3)+ "****");
					}
					// 设置头像
					String headimgurl = user.getUserIcon();
					if (headimgurl.indexOf("http") != headimgurl.lastIndexOf("http")) {
						headimgurl = headimgurl.substring(headimgurl.lastIndexOf("http"));
					} else if (headimgurl.indexOf("http") == -1) {
						headimgurl = "http://news-portal.example/"+ headimgurl;
					}
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE)
							.bitmapConfig(Config.RGB_565)
							.showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo) // 设置图片在下载期间显示的图片
							.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo) // 设置图片Uri为空或是错误的时候显示的图片
							.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo) // 设置图片加载/解码过程中错误时候显示的图片
							.build(); 
					// Asks the loader for a bitmap targeted at 90 by 90 pixels rather than full
					// size.
					ImageSize mImageSize = new ImageSize(90, 90);
					
					// The load is not bound to a view, so the listener places the result on
					// user_icon itself: the bitmap on success, or the default photo at FIT_CENTER
					// on failure.
					ImageLoader.getInstance().loadImage(headimgurl,mImageSize, options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,loadedImage);
									user_icon.setImageBitmap(loadedImage);
								}

								@Override
								public void onLoadingFailed(String imageUri,View view, FailReason failReason) {
									super.onLoadingFailed(imageUri, view,failReason);
									 user_icon.setScaleType(ScaleType.FIT_CENTER);
									 user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
								}

								@Override
								public void onLoadingCancelled(String imageUri,View view) {
									super.onLoadingCancelled(imageUri, view);
								}
							});
				}else{
					txtRightPhotoBG.setText(user.getUserName());
				}
			}else{
				// With no stored user, shows the default photo and a login prompt.
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}
}
