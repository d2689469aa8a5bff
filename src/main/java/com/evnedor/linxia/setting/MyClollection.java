/*
 * Shows a two-page swipeable view of collections, each page a CollectionManagerFragment made with
 * a different argument. onCreate hides the title bar, sets the layout, looks up the buttons in
 * InitView and then builds the pager in InitViewPager. The activity itself serves as the
 * page-change listener and as the click listener for both image buttons.
 */
package com.evnedor.linxia.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragmentActivity;

import java.util.ArrayList;

public class MyClollection extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	private ImageButton ordermanager_return;

	private ViewPager mPager;// 页卡内容
	private CollectionManagerFragment firstFragment,secondFragment;// 各个页卡
	private int currentPage;// 当前页卡编号
	private ImageButton imageButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection);
		// InitView must run first, because InitViewPager registers a click listener on
		// imageButton, which stays null until InitView looks it up.
		InitView();
		InitViewPager();
	}
	private ArrayList<Fragment> fragmentList;
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vpMyCollets);
		fragmentList = new ArrayList<Fragment>();
		// The two pages differ only in the argument passed to newInstance: page 0 gets "1" and
		// page 1 gets "2".
		firstFragment = CollectionManagerFragment.newInstance("1");
		secondFragment = CollectionManagerFragment.newInstance("2");
		fragmentList.add(firstFragment);
		fragmentList.add(secondFragment);
		// Pages come straight from fragmentList, so a pager position is a list index and getCount
		// follows the list size; setCurrentItem(0) then opens on the "1" page.
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		});
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(this);
		imageButton.setOnClickListener(this);
	}

	private void InitView() {
		ordermanager_return = (ImageButton) findViewById(R.id.ordermanager_return);
		imageButton = (ImageButton) findViewById(R.id.imageButton);
		ordermanager_return.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onClick(View arg0) {
	}

}
