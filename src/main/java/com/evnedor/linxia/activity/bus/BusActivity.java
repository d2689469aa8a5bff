/*
 * Builds a five-tab screen: a ViewPager of five fragments, with a row of five TextView tabs above
 * it. The selected tab gets color1 and an underline drawable, and every other tab gets color2 and
 * no drawable. Tapping a tab (onClick) and swiping a page (onPageSelected) both apply the same
 * styling, and both call refresh on the fifth, favourites fragment when it is chosen. inite
 * registers a connectivity receiver that onDestroy removes, and it records the night-mode and font
 * settings so that onResume can rebuild the screen if either has changed.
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
 * 公交
 */
public class BusActivity extends BaseFragmentActivity
{
    private ViewPager viewpager;
    private TextView tv_fujin, tv_xianlu, tv_zhandian, tv_huancheng, tv_shoucang;
    private TextView net_net;
    private ArrayList<Fragment> fragmentList;
    private int color1, color2;
    private Drawable drawable;
    private NetstateReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        // Order matters: inite must run before initListener, which attaches listeners to the views
        // that inite looks up, and initFragment runs last to create shouCang and the adapter.
        this.initeTitle();
        this.setTitle("公交");
        this.inite();
        this.initListener();
        this.initFragment();
    }

    /**
     * 主题夜间模式
     */
    private boolean isToNight;
    /**
     * 字号大小
     */
    private int fontType;

    /**
     * 初始化相关控件
     */
    private void inite()
    {
        // The underline shown under whichever tab is selected; one drawable instance is moved
        // between the tabs.
        drawable = getResources().getDrawable(R.drawable.dt_standard_shouye_xiahuaxian);
        // setCompoundDrawables uses the drawable's own bounds, unlike the IntrinsicBounds variant,
        // so without this call the underline would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        
        // Snapshot of the global settings at creation time; onResume compares these against the
        // current static values to detect a change.
        this.isToNight = SettingActivityNew.IS_NIGHT;
        this.fontType = MyApplication.FONTTYPE;
        
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_fujin = (TextView) findViewById(R.id.tv_fujin);
        tv_xianlu = (TextView) findViewById(R.id.tv_xianlu);
        tv_zhandian = (TextView) findViewById(R.id.tv_zhandian);
        tv_huancheng = (TextView) findViewById(R.id.tv_huancheng);
        tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
        
        net_net = (TextView) findViewById(R.id.net_net);
        // The receiver is given the net_net view and the handler; it stays registered until
        // onDestroy, which is why it is kept in a field.
        netReceiver = new NetstateReceiver(this, net_net, handler);
        IntentFilter intentFilter = new IntentFilter();
        // The standard system broadcast sent when network connectivity changes.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netReceiver, intentFilter);
        try
        {
            // Tapping net_net opens the system Settings screen.
            net_net.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
                    startActivity(wifiSettingsIntent);
                }
            });
        }
        catch (Exception e)
        {
        }
        // The initial styling matches page 0, because the pager opens on its first item.
        color1 = getResources().getColor(R.color.common_color);
        color2 = Color.parseColor("#333333");
        tv_fujin.setTextColor(color1);
        tv_fujin.setCompoundDrawables(null, null, null, drawable);
        tv_xianlu.setTextColor(color2);
        tv_zhandian.setTextColor(color2);
        tv_huancheng.setTextColor(color2);
        tv_shoucang.setTextColor(color2);

    }

    /**
     * handleMessage is empty, so any message sent here has no effect; the instance is only handed
     * to NetstateReceiver.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
        }
    };

    /**
     * 设置监听事件
     */
    private void initListener()
    {
        // The activity is the click listener for all five tabs; its onClick overrides and chains
        // to the base class's onClick.
        tv_fujin.setOnClickListener(this);
        tv_xianlu.setOnClickListener(this);
        tv_zhandian.setOnClickListener(this);
        tv_huancheng.setOnClickListener(this);
        tv_shoucang.setOnClickListener(this);
        // Keeps the tab row in step when the user swipes. The case numbers are page indexes and
        // must match the order of fragmentList in initFragment.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int arg0)
            {
                // Each case highlights one tab and clears the other four. For example, swiping to
                // page 2 gives tv_zhandian color1 and the underline, while the rest get color2 and
                // no drawable.
                switch (arg0)
                {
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
                        // Reloads the favourites page each time it becomes current, using
                        // whichever instance instantiateItem last recorded.
                        shouCang.refresh();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }
        });
    }
    /**
     * Set in initFragment and replaced in instantiateItem when the pager supplies a restored
     * fragment; onPageSelected and onClick call refresh on it.
     */
    private ShouCangActivity shouCang;

    /**
     * 初始化ViewPager数据
     */
    private void initFragment()
    {
        // List position is the page index: 0 tv_fujin, 1 tv_xianlu, 2 tv_zhandian, 3 tv_huancheng,
        // 4 tv_shoucang.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new FuJinActivity1());// 附近
        fragmentList.add(new XianLuActivity());// 线路
        fragmentList.add(new ZhanDianActivity());// 站点
        fragmentList.add(new HuanChengActivity());// 换乘
        shouCang = new ShouCangActivity();
        fragmentList.add(shouCang);// 收藏
        // The adapter reads fragmentList directly, so the list must be filled before this call.
        viewpager.setAdapter(new com.evnedor.linxia.activity.bus.BusActivity.MyFragmentAdapter(getSupportFragmentManager()));
        // The limit applies on each side of the current page, so a value of 5 covers the four
        // other pages. Once created, no page is destroyed when the user moves away from it.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * 主界面中的FragmentAdapter
     */
    class MyFragmentAdapter extends FragmentPagerAdapter
    {

        public MyFragmentAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0)
        {
            // Returns the prebuilt instance for the index. FragmentPagerAdapter calls this only
            // when its FragmentManager has no fragment stored for that position.
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount()
        {
            return fragmentList.size();
        }

        // A recreated screen gets back the fragments the pager restored, so the favourites
        // refresh reaches the one shown.
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Object fragment = super.instantiateItem(container, position);
            // Other page types are returned unchanged; only the favourites instance is tracked.
            if (fragment instanceof ShouCangActivity) {
                shouCang = (ShouCangActivity) fragment;
            }
            return fragment;
        }
    }

    @Override
    public void onClick(View v)
    {
        // The base class handler runs first, then the tab switch below.
        super.onClick(v);
        // Each case repeats the styling of the matching onPageSelected case and then moves the
        // pager. If that tab was not already current, setCurrentItem also fires onPageSelected,
        // which applies the same styling again.
        switch (v.getId())
        {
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
                // If the pager was on another page, onPageSelected case 4 calls refresh again
                // after setCurrentItem switches pages.
                shouCang.refresh();
                viewpager.setCurrentItem(4);
                break;
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; nulling
        // the field makes this block run at most once.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * 夜间模式或字号改变时重新打开界面
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // The static settings are read again on every resume. For example, if night mode was
        // turned on elsewhere, IS_NIGHT no longer equals isToNight, so a new BusActivity is
        // started and this one finishes; the new instance reads the new values in inite.
        if(isToNight != SettingActivityNew.IS_NIGHT || fontType != MyApplication.FONTTYPE) {
            startActivity(new Intent(this, BusActivity.class));
            finish();
        }
    }
}
