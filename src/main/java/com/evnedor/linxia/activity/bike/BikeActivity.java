/*
 * Hosts the public bike screen: two tab labels sit over a ViewPager that holds a nearby fragment
 * and a search fragment. Tapping a label and swiping both end in select, which colours the active
 * label, so the label and the page stay in step; tapping also moves the pager. The pager adapter
 * reads the activity's fragments list, which initePager fills before the adapter is attached.
 */
package com.evnedor.linxia.activity.bike;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**公共自行车主页
 */
public class BikeActivity extends BaseFragmentActivity {
	
	private TextView tv_nearby, tv_search;
	private ViewPager mViewPager;
	private List<BaseFragment> fragments;
	/**
	 * Highlight colour for the active tab label, read once in onCreate before select can run.
	 */
	private int color;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bike);
		color = getResources().getColor(R.color.common_color);
		
		initeTitle();
		setTitle("公共自行车");
		
		// Views must be looked up before initeListener and initePager use them.
		initLayout();
		initeListener();
		initePager();
	}


	private void initLayout() {
		tv_nearby = (TextView) findViewById(R.id.tv_nearby);
		tv_search = (TextView) findViewById(R.id.tv_search);
		
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
	}
	
	private void initeListener() {
		tv_nearby.setOnClickListener(this);
		tv_search.setOnClickListener(this);
	}
	
	private void initePager() {
		fragments = new ArrayList<BaseFragment>();
		fragments.add(new FragmentBikeNearby());	//附近
		fragments.add(new FragmentBikeSearch());	//搜索
		
		mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
		
		// With two pages a limit of 2 keeps both fragments alive, so switching tabs does not
		// destroy the other page's view.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// A swipe only recolours the labels, because the pager has already moved.
				select(index);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	private void select(int index) {
		// Any index other than 0 or 1 leaves both colours unchanged.
		switch(index) {
		case 0://附近
			tv_nearby.setTextColor(color);
			tv_search.setTextColor(Color.BLACK);
			break;
		case 1://搜索
			tv_nearby.setTextColor(Color.BLACK);
			tv_search.setTextColor(color);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.tv_nearby://附近
			select(0);
			mViewPager.setCurrentItem(0);
			break;
			
		case R.id.tv_search://搜索
			select(1);
			mViewPager.setCurrentItem(1);
			break;
		}
	}
	
	class MyFragmentAdapter extends FragmentPagerAdapter{

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}
}
