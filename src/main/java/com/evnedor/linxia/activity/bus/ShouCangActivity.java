/*
 * Hosts three swipeable pages in a ViewPager with a strip of three labels above them, keeping the
 * highlighted label in step with the visible page. A label tap repaints the labels and moves the
 * pager; a page change, by swipe or by setCurrentItem, repaints both labels and their containers
 * through onPageSelected. Tab colours are picked once when the view is created, with the
 * unselected scheme depending on SettingActivityNew.IS_NIGHT. The three page fragments are kept in
 * fields so refresh can forward to each of them.
 */
package com.evnedor.linxia.activity.bus;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.setting.SettingActivityNew;

import java.util.ArrayList;

/**
 * Although named as an activity, this extends BaseFragment and builds its view in onCreateView.
 */
public class ShouCangActivity extends BaseFragment implements OnClickListener{
	private View mMainView;
	private LinearLayout ll_xianlu;
	private LinearLayout ll_zhandian;
	private LinearLayout ll_huancheng;
	private TextView tv_xianlu;
	private TextView tv_zhandian;
	private TextView tv_huancheng;
	private ViewPager mViewPager;
	private ArrayList<Fragment> fragmentList;
	private FragmentXianLu xianLu;
	private FragmentZhanDianCollect zhandian;
	private FragmentHuanChengCollect huanChengCollect;
	/**
	 * color1 and bacColor1 are the selected label's text and background; color2 and bacColor2 are
	 * the unselected label's.
	 */
	private int color1,color2,bacColor1,bacColor2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_shoucang, container, false);
		inite();
		return mMainView;
	}

	
	private void inite(){
		fragmentList = new ArrayList<Fragment>();
		mViewPager = (ViewPager) mMainView.findViewById(R.id.viewpager);
		tv_xianlu = (TextView) mMainView.findViewById(R.id.tv_xianlu);
		tv_zhandian = (TextView) mMainView.findViewById(R.id.tv_zhandian);
		tv_huancheng = (TextView) mMainView.findViewById(R.id.tv_huancheng);
		ll_xianlu = (LinearLayout) mMainView.findViewById(R.id.ll_xianlu);
		ll_zhandian = (LinearLayout) mMainView.findViewById(R.id.ll_zhandian);
		ll_huancheng= (LinearLayout) mMainView.findViewById(R.id.ll_huancheng);
		tv_xianlu.setOnClickListener(this);
		tv_huancheng.setOnClickListener(this);
		tv_zhandian.setOnClickListener(this);
		color1 = Color.parseColor("#FFFFFF");
		bacColor1 = getResources().getColor(R.color.common_color);
		// Night mode shows unselected labels as white on #333333 and day mode flips that to
		// #333333 on white; the selected label stays white on common_color in both.
		if(SettingActivityNew.IS_NIGHT){
			color2 = Color.parseColor("#FFFFFF");
			bacColor2 = Color.parseColor("#333333");
		}else{
			bacColor2 = Color.parseColor("#FFFFFF");
			color2 = Color.parseColor("#333333");
		}

		// The starting colours mark the first tab as selected, matching the pager's initial page
		// 0.
		ll_xianlu.setBackgroundColor(color1);
		ll_zhandian.setBackgroundResource(R.drawable.search_item_shape);
		ll_huancheng.setBackgroundResource(R.drawable.search_item_shape);
		tv_xianlu.setTextColor(color1);
		tv_zhandian.setTextColor(color2);
		tv_huancheng.setTextColor(color2);
		tv_xianlu.setBackgroundColor(bacColor1);
		tv_zhandian.setBackgroundColor(bacColor2);
		tv_huancheng.setBackgroundColor(bacColor2);
		initeFragment();
		
	}
	
	private void initeFragment(){
		xianLu = new FragmentXianLu();
		fragmentList.add(xianLu);
		zhandian = new FragmentZhanDianCollect();
		fragmentList.add(zhandian);
		huanChengCollect = new FragmentHuanChengCollect();
		fragmentList.add(huanChengCollect);
		// The child fragment manager is used because the pages live inside this fragment rather
		// than directly in the activity.
		mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
		// A limit equal to the page count (3) keeps every page alive while swiping, so none is
		// destroyed and rebuilt when it leaves the screen.
		mViewPager.setOffscreenPageLimit(fragmentList.size());
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int select) {
				// Positions 0, 1 and 2 are the xianlu, zhandian and huancheng tabs; each case
				// highlights one label and its container and resets the other two containers to
				// search_item_shape.
				switch (select) {
				case 0:
					ll_xianlu.setBackgroundColor(color1);
					ll_zhandian.setBackgroundResource(R.drawable.search_item_shape);
					ll_huancheng.setBackgroundResource(R.drawable.search_item_shape);
					tv_xianlu.setTextColor(color1);
					tv_zhandian.setTextColor(color2);
					tv_huancheng.setTextColor(color2);
					tv_xianlu.setBackgroundColor(bacColor1);
					tv_zhandian.setBackgroundColor(bacColor2);
					tv_huancheng.setBackgroundColor(bacColor2);
					break;
				case 1:
					ll_zhandian.setBackgroundColor(color1);
					ll_xianlu.setBackgroundResource(R.drawable.search_item_shape);
					ll_huancheng.setBackgroundResource(R.drawable.search_item_shape);
					tv_xianlu.setTextColor(color2);
					tv_zhandian.setTextColor(color1);
					tv_huancheng.setTextColor(color2);
					tv_xianlu.setBackgroundColor(bacColor2);
					tv_zhandian.setBackgroundColor(bacColor1);
					tv_huancheng.setBackgroundColor(bacColor2);
					break;
				case 2:
					ll_huancheng.setBackgroundColor(color1);
					ll_xianlu.setBackgroundResource(R.drawable.search_item_shape);
					ll_zhandian.setBackgroundResource(R.drawable.search_item_shape);
					tv_xianlu.setTextColor(color2);
					tv_zhandian.setTextColor(color2);
					tv_huancheng.setTextColor(color1);
					tv_xianlu.setBackgroundColor(bacColor2);
					tv_zhandian.setBackgroundColor(bacColor2);
					tv_huancheng.setBackgroundColor(bacColor1);
					break;
				default:
					break;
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
	class MyFragmentAdapter extends FragmentPagerAdapter{

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in initeFragment, so position must be below 3.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		// A recreated screen gets back the pages the pager restored, so refresh reaches the
		// ones shown.
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass may hand back a fragment the fragment manager already holds instead
			// of calling getItem, so the fields are re-pointed at whatever it returns.
			Object fragment = super.instantiateItem(container, position);
			if (fragment instanceof FragmentXianLu) {
				xianLu = (FragmentXianLu) fragment;
			} else if (fragment instanceof FragmentZhanDianCollect) {
				zhandian = (FragmentZhanDianCollect) fragment;
			} else if (fragment instanceof FragmentHuanChengCollect) {
				huanChengCollect = (FragmentHuanChengCollect) fragment;
			}
			return fragment;
		}
	}
	@Override
	public void onClick(View view) {
		// Only the labels are repainted here; the container backgrounds follow when setCurrentItem
		// changes the page and onPageSelected runs.
		switch (view.getId()) {
		case R.id.tv_xianlu:
			tv_xianlu.setTextColor(color1);
			tv_zhandian.setTextColor(color2);
			tv_huancheng.setTextColor(color2);
			tv_xianlu.setBackgroundColor(bacColor1);
			tv_zhandian.setBackgroundColor(bacColor2);
			tv_huancheng.setBackgroundColor(bacColor2);
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tv_zhandian:
			tv_xianlu.setTextColor(color2);
			tv_zhandian.setTextColor(color1);
			tv_huancheng.setTextColor(color2);
			tv_xianlu.setBackgroundColor(bacColor2);
			tv_zhandian.setBackgroundColor(bacColor1);
			tv_huancheng.setBackgroundColor(bacColor2);
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tv_huancheng:
			tv_xianlu.setTextColor(color2);
			tv_zhandian.setTextColor(color2);
			tv_huancheng.setTextColor(color1);
			tv_xianlu.setBackgroundColor(bacColor2);
			tv_zhandian.setBackgroundColor(bacColor2);
			tv_huancheng.setBackgroundColor(bacColor1);
			mViewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Forwards to all three pages, so it needs onCreateView to have built them first; the fields
	 * may point at restored pages set in instantiateItem.
	 */
	public void refresh(){
		xianLu.refresh();
		zhandian.refresh();
		huanChengCollect.refresh();
	}
	
}
