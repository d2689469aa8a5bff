/*
 * Shows a full-screen, portrait-locked guide of three swipeable pages; the last page holds a start
 * button. onCreate reads the "isSetting" extra, then initView inflates the pages and finds the
 * button, then initData fills the page list, attaches the adapter and wires the listeners.
 * initData depends on the views and button that initView creates, so the two must run in that
 * order.
 */
package com.evnedor.linxia.index;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evnedor.linxia.R;

import java.util.ArrayList;

public class LeadActivity extends Activity {
	private ViewPager viewPager;
	private ArrayList<View> views;
	private LeadViewPagerAdapter vpAdapter;
	private int currIndex = 0;
	private View view1, view2, view3, view4, view5, view6, view7;
	private Button startBt;
	private String isSetting;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lead_main);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent intent = getIntent();
		if (intent != null) {
			// isSetting stays null when the extra is absent, and startbutton then treats it like
			// any value other than "True".
			isSetting = intent.getStringExtra("isSetting");
		}
		initView();
		initData();
	}

	private void initView() {
		LayoutInflater mLi = LayoutInflater.from(this);
		view1 = mLi.inflate(R.layout.lead_view01, null);
		view2 = mLi.inflate(R.layout.lead_view02, null);
		view7 = mLi.inflate(R.layout.lead_view07, null);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		views = new ArrayList<View>();
		// The button is looked up inside view7 rather than the activity layout, because it lives
		// on the last guide page.
		startBt = (Button) view7.findViewById(R.id.startBtn);
	}

	private void initData() {

		// The order of these adds sets the page order, so view7 with the button is shown last.
		views.add(view1);
		views.add(view2);
		views.add(view7);

		vpAdapter = new LeadViewPagerAdapter(views);

		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setAdapter(vpAdapter);

		startBt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startbutton();
			}
		});

	}

	/**
	 * 启动按钮监听
	 * */
	private void startbutton() {
		// The match is case-sensitive, so "true" still opens MyHomeActivity.
		if (isSetting != null && isSetting.equals("True")) {
			finish();
		} else {
			Intent intent = new Intent(LeadActivity.this, MyHomeActivity.class);
			startActivity(intent);
			finish();
		}
	}

	// -------------------引导界面ViewPager监听器-------------------------------------------
	public class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps currIndex at the page now shown, starting from 0.
			currIndex = position;
		}
	}

}
