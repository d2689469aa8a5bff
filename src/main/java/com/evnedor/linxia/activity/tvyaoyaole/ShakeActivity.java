/*
 * Hosts a two-page pager, with the shake page first and the prize page second, plus two tab labels
 * that mirror the current page. Page changes and tab clicks both keep the shake sensor running
 * only on page 0 and refresh the prize page when it is shown. selectTab recolours the tabs using
 * night-mode colours read once in inite.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.setting.SettingActivityNew;

import java.util.ArrayList;

public class ShakeActivity extends BaseFragmentActivity {
	/**
	 * backColor1 and color1 style the selected tab; backColor2 and color2 style the other tab and
	 * depend on night mode.
	 */
	private int backColor1, backColor2;
	private int color1,color2;

	private ViewPager mViewPager;
	private FragmentShake fragmentShake;
	private FragmentPrize fragmentPrize;
	private TextView tv_shake, tv_exchange;
	private boolean isToNight;
	private ArrayList<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shake);
		// Views must be found before listeners attach and before intieFragment calls selectTab.
		inite();
		initListener();
		intieFragment();
	}

	/**
	 * 初始化
	 */
	private void inite() {
		tv_shake = (TextView) findViewById(R.id.tv_shake);
		tv_exchange = (TextView) findViewById(R.id.tv_exchange);
		final TextView tv_title = (TextView) findViewById(R.id.title_bar_center);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);

		tv_title.setText("TV摇摇乐");
		isToNight = SettingActivityNew.IS_NIGHT;
		color1 = Color.parseColor("#FFFFFF");
		backColor1 = Color.parseColor("#f54343");
		if (isToNight) {
			backColor2 = Color.parseColor("#4d4d4d");
			color2 = Color.parseColor("#999999");
		} else {
			backColor2 = Color.parseColor("#FFFFFF");
			color2 = Color.parseColor("#333333");
		}

	}

	private void intieFragment() {
		fragmentList = new ArrayList<Fragment>();
		fragmentShake = new FragmentShake();
		fragmentList.add(fragmentShake);
		fragmentPrize = new FragmentPrize();
		fragmentList.add(fragmentPrize);

		selectTab(0);
		mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		// A limit equal to the page count, 2 here, keeps both fragments created while off screen.
		mViewPager.setOffscreenPageLimit(fragmentList.size());
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				selectTab(arg0);
				// Leaving page 0 stops the sensor so that shakes on the prize page send no draw.
				if (arg0 == 0) {
					fragmentShake.start();
				} else {
					fragmentPrize.refresh();
					fragmentShake.stop();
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

	private void initListener() {
		tv_shake.setOnClickListener(this);
		tv_exchange.setOnClickListener(this);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.title_bar_right_img).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the sensor state for whichever page is showing when the activity returns.
		if (mViewPager.getCurrentItem() == 0) {
			fragmentShake.start();
		} else {
			fragmentShake.stop();
		}
	}

	@Override
	public void onClick(View arg0) {
		// The base class's click handling runs first; ids not matched below get only that
		// handling.
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.tv_shake:
			fragmentShake.start();
			mViewPager.setCurrentItem(0);
			selectTab(0);
			break;
		case R.id.tv_exchange:
			// Stopping before the switch keeps a shake during the page change from drawing;
			// setCurrentItem then also fires onPageSelected if the page actually changes.
			fragmentShake.stop();
			selectTab(1);
			fragmentPrize.startRefresh();
			mViewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置标签的字体颜色和背景色
	 * 
	 * @param position
	 */
	private void selectTab(int position) {
		// Any position other than 0 or 1 leaves the colours unchanged.
		switch (position) {
		case 0:
			tv_shake.setTextColor(color1);
			tv_shake.setBackgroundColor(backColor1);
			tv_exchange.setTextColor(color2);
			tv_exchange.setBackgroundColor(backColor2);
			break;
		case 1:
			tv_shake.setTextColor(color2);
			tv_shake.setBackgroundColor(backColor2);
			tv_exchange.setTextColor(color1);
			tv_exchange.setBackgroundColor(backColor1);
			break;
		}
	}

	/**
	 * Serves the prebuilt fragments from fragmentList, so page index 0 is fragmentShake and 1 is
	 * fragmentPrize.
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
}
