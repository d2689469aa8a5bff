/*
 * Points-mall screen built from a ViewPager whose adapter pages over fragmentList, which holds one
 * FragmentPrize. The night-mode flag and font type are copied in onCreate and compared on every
 * resume. If either global has changed, the activity launches a fresh copy of itself and finishes,
 * so the new onCreate reads the current values.
 */
package com.evnedor.linxia.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.tvyaoyaole.FragmentPrize;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.setting.SettingActivityNew;

import java.util.ArrayList;

/**
 * 功能：积分商城
 */
public class StoreActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ArrayList<Fragment> fragmentList;
	private ViewPager mViewPager;
	private boolean isToNight;
	private int fontType;
	private FragmentPrize fragmentPrize;// 奖品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		initeTitle();
		setTitle("积分商城");
		inite();
		intieFragment();
	}

	private void inite() {
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		isToNight = SettingActivityNew.IS_NIGHT;
		fontType = MyApplication.FONTTYPE;
	}

	private void intieFragment() {
		fragmentList = new ArrayList<Fragment>();
		fragmentPrize = new FragmentPrize();
		fragmentList.add(fragmentPrize);
		// The adapter reads fragmentList directly, so the list is filled before setAdapter; the
		// offscreen limit equals its size, keeping every page alive.
		mViewPager.setAdapter(new MyFragmentAdapter(
				this.getSupportFragmentManager()));
		mViewPager.setOffscreenPageLimit(fragmentList.size());
		mViewPager.setCurrentItem(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(this, StoreActivity.class));
			finish();
		}
	}

	/**
	 * 功能:Fragment适配器
	 */
	class MyFragmentAdapter extends FragmentPagerAdapter {

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions map one-to-one onto fragmentList entries.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

}
