/*
 * Shows the cable TV bill-payment screen with two pages, a user lookup and an online payment page,
 * held in a ViewPager and picked through two tab labels. onCreate builds the views and tab colours
 * first, then the fragment list and adapter, then the listeners, because the later steps read what
 * the earlier ones set. Tab highlighting comes from the pager's page-change callback, so tab
 * clicks and swipes recolour the tabs the same way. onResume relaunches the activity when night
 * mode or font type changed since it was built, then fills the header with the logged-in user's
 * name and avatar.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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

public class DigitalTVActivity extends BaseFragmentActivity implements View.OnClickListener{

	private ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;
	private TextView tv_usersearch,tv_onlinepay,txtRightPhotoBG;
	private ImageView btn;
	/**
	 * Night mode and font type are captured at creation; onResume compares them with the current
	 * global settings to decide whether to rebuild the screen.
	 */
	private boolean isToNight; // 是否是夜间模式
	private int fontType;
	private CircularImage user_icon; // 用户头像
	/**
	 * color1 on backColor1 (white on red) marks the selected tab; color2 on backColor2 marks the
	 * unselected one and depends on night mode.
	 */
	private int color1,color2,backColor1,backColor2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shuzidianshi);
		initView();
		initData();
		initListener();
	}
	
	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		TextView tv_title=(TextView) findViewById(R.id.title_bar_center);
		tv_title.setText("有线电视缴费");
		btn=(ImageView) findViewById(R.id.title_bar_back);
		tv_usersearch=(TextView) findViewById(R.id.tv_usersearch);
		tv_onlinepay=(TextView) findViewById(R.id.tv_onlinepay);
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
		
		//设置字体颜色
		color1 = Color.parseColor("#FFFFFF");
		backColor1= Color.parseColor("#f54343");
		// Unselected colours differ by mode: grey text on dark grey at night, dark text on white
		// by day.
		if (SettingActivityNew.IS_NIGHT) {
			backColor2 = Color.parseColor("#4d4d4d");
			color2=Color.parseColor("#999999");
		} else {
			backColor2 = Color.parseColor("#FFFFFF");
			color2=Color.parseColor("#333333");
		}
		// The pager starts on page 0, so the lookup tab begins highlighted.
		tv_usersearch.setTextColor(color1);
		tv_usersearch.setBackgroundColor(backColor1);
		tv_onlinepay.setTextColor(color2);
		tv_onlinepay.setBackgroundColor(backColor2);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// 检测字体是否发生改变
		if (isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE) {
			Intent intent = new Intent(this, DigitalTVActivity.class);
			startActivity(intent);
			finish();
		}
		
		try {
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			if (user != null) {// 如果用户已经登录
				if (this.txtRightPhotoBG != null) {// 如果用户昵称不为空，就显示昵称，否则显示用户名
					if (user.getUserNickName() != null && !"".equals(user.getUserNickName())) {
						this.txtRightPhotoBG.setText(user.getUserNickName());
					} else {
						// The user name loses its last three characters and gains four asterisks,
						// e.g. alice123 becomes alice****; a name shorter than three characters
						// throws and is absorbed by the catch below.
						this.txtRightPhotoBG.setText(user.getUserName()
								.substring(0, user.getUserName().length() - 3) + "****");
					}
					String src = user.getUserIcon();
					// If http appears more than once, only the text from its last occurrence is
					// kept; with no http at all, the value is treated as a path on the media host;
					// with exactly one, it is used unchanged.
					if (src.indexOf("http") != src.lastIndexOf("http")) {
						src = src.substring(src.lastIndexOf("http"));
					} else {
						if (src.indexOf("http") == -1) {// 如果http在地址串中没有出现
							src = "http://media.example/" + src;
						}
					}
					// 显示用户头像
					DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
							.imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565)
							.showImageOnLoading(R.drawable.dt_standard_index_nav_right_photo)
							.showImageForEmptyUri(R.drawable.dt_standard_index_nav_right_photo)
							.showImageOnFail(R.drawable.dt_standard_index_nav_right_photo).build();
					// The avatar is requested at 90 by 90 pixels with the default photo shown
					// while loading, for empty URIs and on failure; RGB_565 uses half the memory
					// per pixel of ARGB_8888.
					ImageSize mImageSize = new ImageSize(90, 90); // 请求一个 90，90
																	// 的图片
					ImageLoader.getInstance().loadImage(src, mImageSize, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							user_icon.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
							user_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
							user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							super.onLoadingCancelled(imageUri, view);
						}
					});
				} else {
					this.txtRightPhotoBG.setText(user.getUserName());
				}
			} else {// 如果用户没有登录
				user_icon.setImageResource(R.drawable.dt_standard_index_nav_right_photo);
				this.txtRightPhotoBG.setText("请先登录");
			}			
		} catch (Exception e) {
			
		}
	}
	private void initListener() {
		btn.setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
		tv_onlinepay.setOnClickListener(this);
		tv_usersearch.setOnClickListener(this);
		//点击切换改变状态
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Page 0 highlights the lookup tab; any other index highlights the payment tab.
				if(arg0==0){
					tv_usersearch.setTextColor(color1);
					tv_usersearch.setBackgroundColor(backColor1);
					tv_onlinepay.setTextColor(color2);
					tv_onlinepay.setBackgroundColor(backColor2);
				}else{
					tv_usersearch.setTextColor(color2);
					tv_usersearch.setBackgroundColor(backColor2);
					tv_onlinepay.setTextColor(color1);
					tv_onlinepay.setBackgroundColor(backColor1);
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
	private void initData() {
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new UserSearch()); //用户查询
		fragmentList.add(new OnlinePay()); //网上缴费
		
		viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// The off-screen limit equals the page count, so both fragments stay alive and keep their
		// state while swiping.
		viewpager.setOffscreenPageLimit(fragmentList.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.tv_usersearch:// 用户查询
			// Only text colours change here; backgrounds are updated by onPageSelected when
			// setCurrentItem actually changes the page.
			tv_usersearch.setTextColor(color1);
			tv_onlinepay.setTextColor(color2);
			viewpager.setCurrentItem(0);
			break;
		case R.id.tv_onlinepay:// 网上缴费
			tv_onlinepay.setTextColor(color1);
			tv_usersearch.setTextColor(color2);
			viewpager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Serves the fragments straight from fragmentList, so the list's order defines page indices 0
	 * and 1.
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter{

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
}
