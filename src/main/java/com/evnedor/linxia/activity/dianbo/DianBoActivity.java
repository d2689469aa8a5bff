/*
 * Shows a two-page on-demand screen: page 0 holds a TuiJianActivity fragment and page 1 an
 * AllChannelActivity fragment, with two title labels whose highlight colours follow the current
 * page. Label clicks and page swipes both update the same four colour fields and call refresh on
 * the page-0 fragment. A connectivity receiver is registered while the views are set up and
 * unregistered in onDestroy. The night-mode flag and font type are read once at creation; onResume
 * compares them with the current settings and restarts the activity if either changed.
 */
package com.evnedor.linxia.activity.dianbo;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DianBoActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView btn;
	private ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;
	private TuiJianActivity tuiJianActivity;
	/**
	 * color1/backColor1 are the selected-label text and background colours; color2/backColor2 are
	 * the unselected ones and depend on night mode.
	 */
	private int color1, color2, backColor1, backColor2;
	private TextView tv_tuijian, tv_all;

	/**
	 * Values saved at creation so onResume can detect a settings change made on another screen.
	 */
	private boolean isToNight;
	private int fontType;
	private CircularImage user_icon;
	private TextView txtRightPhotoBG;

	private NetstateReceiver netReceiver;
	private TextView net_net;
	/**
	 * Passed to NetstateReceiver; it does nothing with the messages it receives.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianbo);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		TextView tv = (TextView) findViewById(R.id.title_bar_center);
		tv.setText("点播");
		btn = (ImageView) findViewById(R.id.title_bar_back);
		tv_tuijian = (TextView) findViewById(R.id.tv_tuijian);
		tv_all = (TextView) findViewById(R.id.tv_allchannel);

		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;

		this.color1 = Color.parseColor("#FFFFFF");// 白
		this.backColor1 = Color.parseColor("#f54343");// 红背景
		net_net = (TextView) findViewById(R.id.net_net);
		// The net_net label is handed to the receiver, which gets connectivity broadcasts through
		// the filter below.
		netReceiver = new NetstateReceiver(this, net_net, handler);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(netReceiver, intentFilter// 注册网络状态监听广播
				);

		try {
			net_net.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the network label opens the system Settings screen.
					Intent wifiSettingsIntent = new Intent(
							"android.settings.SETTINGS");
					startActivity(wifiSettingsIntent);
				}
			});
		} catch (Exception e) {
		}

		// Only the unselected colours change with night mode; the selected label stays white on
		// red in both modes.
		if (SettingActivityNew.IS_NIGHT) {
			this.backColor2 = Color.parseColor("#4d4d4d");// 黑背景
			this.color2 = Color.parseColor("#999999");
		} else {

			this.color2 = Color.parseColor("#333333");// 黑
			this.backColor2 = Color.parseColor("#FFFFFF");// 白
		}
		// The recommended label starts highlighted, matching page 0, which the ViewPager shows
		// first.
		tv_tuijian.setTextColor(color1);
		tv_tuijian.setBackgroundColor(backColor1);

		tv_all.setTextColor(color2);
		tv_all.setBackgroundColor(backColor2);
	}

	private void initListener() {
		btn.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		tv_tuijian.setOnClickListener(this);

		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int index) {

				// Any index other than 0 highlights the all-channels label. Swiping to page 0
				// calls refresh(1), while tapping its label calls refresh(0).
				if (index == 0) {
					tuiJianActivity.refresh(1);
					tv_all.setTextColor(color2);
					tv_all.setBackgroundColor(backColor2);
					tv_tuijian.setTextColor(color1);
					tv_tuijian.setBackgroundColor(backColor1);
				} else {

					tv_all.setTextColor(color1);
					tv_all.setBackgroundColor(backColor1);
					tv_tuijian.setTextColor(color2);
					tv_tuijian.setBackgroundColor(backColor2);

				}
			}
		});
	}

	private void initData() {
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();

		// The page-0 fragment is also kept in a field so that refresh can be called on it
		// directly. The order of the list sets the page indexes used by setCurrentItem and
		// onPageSelected.
		tuiJianActivity = new TuiJianActivity();
		fragmentList.add(tuiJianActivity);
		fragmentList.add(new AllChannelActivity());
		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		viewpager.setOffscreenPageLimit(fragmentnames.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.tv_tuijian:
			// Colours are set here as well as in onPageSelected, because setCurrentItem(0)
			// triggers no page-selected callback when page 0 is already showing.
			tuiJianActivity.refresh(0);
			tv_all.setTextColor(color2);
			tv_all.setBackgroundColor(backColor2);
			tv_tuijian.setTextColor(color1);
			tv_tuijian.setBackgroundColor(backColor1);
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_allchannel:
			tv_all.setTextColor(color1);
			tv_all.setBackgroundColor(backColor1);
			tv_tuijian.setTextColor(color2);
			tv_tuijian.setBackgroundColor(backColor2);
			viewpager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves the fragments built in initData by position, so page count and order come straight
	 * from fragmentList.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {

		public MyFragmentAdapter(FragmentManager fm) {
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
	protected void onDestroy() {
		// Setting the field to null means the receiver is unregistered only once.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		// For example, if night mode was off at creation and the user turned it on in settings,
		// returning here starts a new DianBoActivity and finishes this one, so initView runs again
		// with the new colours and font.
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(this, DianBoActivity.class));
			finish();
		}
		// Any exception thrown in this block is caught and ignored, so the header stays as it was.
		try {
			UserInfoModel user = Assistant
					.getUserInfoByOrm(DianBoActivity.this);
			if (user != null) {
				if (null != txtRightPhotoBG) {
					if (user.getUserNickName() != null
							&& !"".equals(user.getUserNickName())) {
						txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						// With no nickname, the user name is masked: its last three characters are
						// replaced by four asterisks, e.g. "user12345" becomes "user12****".
						txtRightPhotoBG.setText(user.getUserName().substring(
								0, user.getUserName().length() - 3)
								+ "****");
					}

					String src = user.getUserIcon();

					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else if (src.indexOf("http") == -1) {
						src = "http://media.example/" + src;
					}
					// The same placeholder drawable is shown while loading, for an empty URI and
					// on failure. RGB_565 uses less memory than ARGB_8888 because it drops alpha.
					DisplayImageOptions options = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE)
							.bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(
									R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(
									R.drawable.dt_standard_index_nav_right_photo)
							.build();
					// Asks the loader for a bitmap about 90 by 90 pixels.
					ImageSize mImageSize = new ImageSize(90, 90);

					ImageLoader.getInstance().loadImage(src, mImageSize,
							options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									super.onLoadingComplete(imageUri, view,
											loadedImage);
									user_icon.setImageBitmap(loadedImage);
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									super.onLoadingFailed(imageUri, view,
											failReason);

									// On failure the icon goes back to the placeholder, centred
									// with FIT_CENTER.
									user_icon
											.setScaleType(ImageView.ScaleType.FIT_CENTER);
									user_icon
											.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
									super.onLoadingCancelled(imageUri, view);
								}
							});
				} else {

					txtRightPhotoBG.setText(user.getUserName());
				}
			} else {
				// With no stored user, the header shows the placeholder icon and a prompt to log
				// in.
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				txtRightPhotoBG.setText("请先登录");
			}
		} catch (Exception e) {
		}
	}

	private long exitTime = 0;
}
