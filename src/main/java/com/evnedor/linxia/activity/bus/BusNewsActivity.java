/*
 * Runs a five-tab bus screen: a ViewPager of five fragments sits under a row of five TextView
 * tabs. The selected tab gets color1 and the underline drawable at its bottom edge, and every
 * other tab gets color2 and no drawable. Tab taps in onClick and swipes in onPageSelected apply
 * the same styling, and both refresh shouCang when the fifth tab is chosen. onCreate must run
 * inite before initListener and initFragment, because those use the views, colours and drawable it
 * sets up. A NetstateReceiver registered in inite is removed in onDestroy, and onResume rebuilds
 * the screen if the night or font setting captured in inite has since changed.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.SettingActivityNew;

import java.util.ArrayList;

/**
 * 公交查询
 *
 */
public class BusNewsActivity extends BaseFragmentActivity {
    /**
     * Handed to NetstateReceiver; handleMessage is empty, so any message the receiver posts here
     * is simply dropped.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }

        ;
    };

    private NetstateReceiver netReceiver;
    private TextView net_net;
    private ViewPager viewpager;
    private TextView tv_fujin;
    private TextView tv_xianlu;
    private TextView tv_zhandian;
    private TextView tv_huancheng;
    private TextView tv_shoucang;
    /**
     * Underline shown at the bottom of the selected tab; it is shared by all five tabs and moved
     * from one to another.
     */
    private Drawable drawable;
    private ArrayList<Fragment> fragmentList;
    /**
     * color1 marks the selected tab's text and color2 the rest; both are resolved once in inite.
     */
    private int color1, color2;
    private ShouCangActivity shouCang;
    /**
     * isToNight and fontType are snapshots of the global settings taken at creation, compared
     * against the live values in onResume.
     */
    private boolean isToNight;
    private int fontType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        initeTitle();
        setTitle("公交");
        inite();// 初始化view
        initListener();
        initFragment();
    }

    /**
     * Finds the views, starts listening for connectivity changes and puts the tabs into their
     * start state, with page 0 (tv_fujin) selected to match the page the ViewPager shows first.
     */
    private void inite() {
        drawable = getResources().getDrawable(
                R.drawable.dt_standard_shouye_xiahuaxian);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // bounds must be fixed here before any tab uses it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // Read here rather than in onResume, so a change made on another screen shows up as a
        // difference when this one comes back.
        isToNight = SettingActivityNew.IS_NIGHT;
        fontType = MyApplication.FONTTYPE;
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_fujin = (TextView) findViewById(R.id.tv_fujin);
        tv_xianlu = (TextView) findViewById(R.id.tv_xianlu);
        tv_zhandian = (TextView) findViewById(R.id.tv_zhandian);
        tv_huancheng = (TextView) findViewById(R.id.tv_huancheng);
        tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
        net_net=(TextView) findViewById(R.id.net_net);
		// The receiver gets the net_net view and the handler; it must be unregistered in onDestroy
		// or the activity leaks it.
		netReceiver = new NetstateReceiver(this,net_net,handler);
		IntentFilter intentFilter = new IntentFilter();  
		// This action string is the system connectivity-change broadcast
		// (ConnectivityManager.CONNECTIVITY_ACTION).
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  
		registerReceiver(netReceiver,intentFilter);  
		try {
			net_net.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// "android.settings.SETTINGS" is the action that opens the main system
					// Settings screen.
					Intent intent = new Intent("android.settings.SETTINGS");
					startActivity(intent);
				}
			});
		} catch (Exception e) {
		}
        color1 = getResources().getColor(R.color.common_color);
        color2 = Color.parseColor("#333333");
        tv_fujin.setTextColor(color1);
        tv_fujin.setCompoundDrawables(null, null, null, drawable);
        tv_xianlu.setTextColor(color2);
        tv_zhandian.setTextColor(color2);
        tv_huancheng.setTextColor(color2);
        tv_shoucang.setTextColor(color2);
    }

    private void initListener() {
        tv_fujin.setOnClickListener(this);
        tv_xianlu.setOnClickListener(this);
        tv_zhandian.setOnClickListener(this);
        tv_huancheng.setOnClickListener(this);
        tv_shoucang.setOnClickListener(this);
        // onPageSelected fires for swipes and also when onClick calls setCurrentItem with a new
        // page, so a tap reaches this code too; for the fifth tab refresh then runs both here and
        // in onClick.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order of fragmentList: 0 tv_fujin, 1 tv_xianlu, 2
                // tv_zhandian, 3 tv_huancheng, 4 tv_shoucang.
                switch (position) {
                    case 0:
                        tv_fujin.setTextColor(color1);
                        tv_fujin.setCompoundDrawables(null, null, null, drawable);
                        tv_huancheng.setCompoundDrawables(null, null, null, null);
                        tv_zhandian.setCompoundDrawables(null, null, null, null);
                        tv_shoucang.setCompoundDrawables(null, null, null, null);
                        tv_xianlu.setCompoundDrawables(null, null, null, null);
                        tv_xianlu.setTextColor(color2);
                        tv_zhandian.setTextColor(color2);
                        tv_huancheng.setTextColor(color2);
                        tv_shoucang.setTextColor(color2);
                        break;
                    case 1:
                        tv_fujin.setCompoundDrawables(null, null, null, null);
                        tv_xianlu.setCompoundDrawables(null, null, null, drawable);
                        tv_zhandian.setCompoundDrawables(null, null, null, null);
                        tv_shoucang.setCompoundDrawables(null, null, null, null);
                        tv_huancheng.setCompoundDrawables(null, null, null, null);
                        tv_fujin.setTextColor(color2);
                        tv_xianlu.setTextColor(color1);
                        tv_zhandian.setTextColor(color2);
                        tv_huancheng.setTextColor(color2);
                        tv_shoucang.setTextColor(color2);
                        break;
                    case 2:
                        tv_fujin.setCompoundDrawables(null, null, null, null);
                        tv_xianlu.setCompoundDrawables(null, null, null, null);
                        tv_zhandian.setCompoundDrawables(null, null, null, drawable);
                        tv_shoucang.setCompoundDrawables(null, null, null, null);
                        tv_huancheng.setCompoundDrawables(null, null, null, null);
                        tv_fujin.setTextColor(color2);
                        tv_xianlu.setTextColor(color2);
                        tv_zhandian.setTextColor(color1);
                        tv_huancheng.setTextColor(color2);
                        tv_shoucang.setTextColor(color2);
                        break;
                    case 3:
                        tv_fujin.setCompoundDrawables(null, null, null, null);
                        tv_xianlu.setCompoundDrawables(null, null, null, null);
                        tv_zhandian.setCompoundDrawables(null, null, null, null);
                        tv_shoucang.setCompoundDrawables(null, null, null, null);
                        tv_huancheng.setCompoundDrawables(null, null, null, drawable);
                        tv_fujin.setTextColor(color2);
                        tv_xianlu.setTextColor(color2);
                        tv_zhandian.setTextColor(color2);
                        tv_huancheng.setTextColor(color1);
                        tv_shoucang.setTextColor(color2);
                        break;
                    case 4:
                        tv_fujin.setCompoundDrawables(null, null, null, null);
                        tv_xianlu.setCompoundDrawables(null, null, null, null);
                        tv_zhandian.setCompoundDrawables(null, null, null, null);
                        tv_shoucang.setCompoundDrawables(null, null, null, drawable);
                        tv_huancheng.setCompoundDrawables(null, null, null, null);
                        tv_fujin.setTextColor(color2);
                        tv_xianlu.setTextColor(color2);
                        tv_zhandian.setTextColor(color2);
                        tv_huancheng.setTextColor(color2);
                        tv_shoucang.setTextColor(color1);
                        // Only the fifth page asks its fragment to refresh each time it is shown;
                        // the other pages keep whatever they already hold.
                        shouCang.refresh();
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

    /**
     * The order of the adds is the page order, and it must match the positions in onPageSelected
     * and the setCurrentItem calls in onClick.
     */
    private void initFragment() {
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new FuJinActivity1());
        fragmentList.add(new LineFragment());
        fragmentList.add(new StationSearchFragment());
        fragmentList.add(new HuanChengActivity());
        // Kept in a field so tab 4 can call refresh on it (the pager's restored one after a
        // recreation); it must stay the fifth entry.
        shouCang = new ShouCangActivity();
        fragmentList.add(shouCang);
        viewpager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // ViewPager keeps this many pages alive on each side of the current page. With five pages
        // the limit is 5, which covers the farthest distance of 4, so no page is ever destroyed
        // and rebuilt while swiping.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Registered for all five tabs in initListener. super.onClick runs first, then the ids of the
     * five tabs are matched, and any other id falls to default.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_fujin:
                tv_fujin.setTextColor(color1);
                tv_fujin.setCompoundDrawables(null, null, null, drawable);
                tv_huancheng.setCompoundDrawables(null, null, null, null);
                tv_zhandian.setCompoundDrawables(null, null, null, null);
                tv_shoucang.setCompoundDrawables(null, null, null, null);
                tv_xianlu.setCompoundDrawables(null, null, null, null);
                tv_xianlu.setTextColor(color2);
                tv_zhandian.setTextColor(color2);
                tv_huancheng.setTextColor(color2);
                tv_shoucang.setTextColor(color2);
                // Styling is set before the page change; setCurrentItem then also triggers
                // onPageSelected, which applies the same styling again.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_xianlu:
                tv_fujin.setCompoundDrawables(null, null, null, null);
                tv_xianlu.setCompoundDrawables(null, null, null, drawable);
                tv_zhandian.setCompoundDrawables(null, null, null, null);
                tv_shoucang.setCompoundDrawables(null, null, null, null);
                tv_huancheng.setCompoundDrawables(null, null, null, null);
                tv_fujin.setTextColor(color2);
                tv_xianlu.setTextColor(color1);
                tv_zhandian.setTextColor(color2);
                tv_huancheng.setTextColor(color2);
                tv_shoucang.setTextColor(color2);
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_zhandian:
                tv_fujin.setCompoundDrawables(null, null, null, null);
                tv_xianlu.setCompoundDrawables(null, null, null, null);
                tv_zhandian.setCompoundDrawables(null, null, null, drawable);
                tv_shoucang.setCompoundDrawables(null, null, null, null);
                tv_huancheng.setCompoundDrawables(null, null, null, null);
                tv_fujin.setTextColor(color2);
                tv_xianlu.setTextColor(color2);
                tv_zhandian.setTextColor(color1);
                tv_huancheng.setTextColor(color2);
                tv_shoucang.setTextColor(color2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.tv_huancheng:
                tv_fujin.setCompoundDrawables(null, null, null, null);
                tv_xianlu.setCompoundDrawables(null, null, null, null);
                tv_zhandian.setCompoundDrawables(null, null, null, null);
                tv_shoucang.setCompoundDrawables(null, null, null, null);
                tv_huancheng.setCompoundDrawables(null, null, null, drawable);
                tv_fujin.setTextColor(color2);
                tv_xianlu.setTextColor(color2);
                tv_zhandian.setTextColor(color2);
                tv_huancheng.setTextColor(color1);
                tv_shoucang.setTextColor(color2);
                viewpager.setCurrentItem(3);
                break;
            case R.id.tv_shoucang:
                tv_fujin.setCompoundDrawables(null, null, null, null);
                tv_xianlu.setCompoundDrawables(null, null, null, null);
                tv_zhandian.setCompoundDrawables(null, null, null, null);
                tv_shoucang.setCompoundDrawables(null, null, null, drawable);
                tv_huancheng.setCompoundDrawables(null, null, null, null);
                tv_fujin.setTextColor(color2);
                tv_xianlu.setTextColor(color2);
                tv_zhandian.setTextColor(color2);
                tv_huancheng.setTextColor(color2);
                tv_shoucang.setTextColor(color1);
                shouCang.refresh();
                viewpager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    /**
     * Serves the pages from fragmentList by position, so getCount is always five.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // yet for this position; otherwise the stored one is reused.
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // A recreated screen gets back the fragments the pager restored, so the favourites
        // refresh reaches the one shown.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position, or the one
            // from getItem if it holds none.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof ShouCangActivity) {
                shouCang = (ShouCangActivity) fragment;
            }
            return fragment;
        }

    }

    @Override
    protected void onDestroy() {
        // The null check and reset make a repeated call harmless, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the user switched night mode or font type elsewhere, for example IS_NIGHT was false
        // at creation and is now true, a fresh instance is started and this one finished, so the
        // new one builds its layout under the new settings.
        if (isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE) {
            startActivity(new Intent(BusNewsActivity.this, BusNewsActivity.class));
            BusNewsActivity.this.finish();
        }

    }
}
