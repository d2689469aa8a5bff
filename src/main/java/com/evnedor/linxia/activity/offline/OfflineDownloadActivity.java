/*
 * Hosts a two-page offline download screen: the first page is a FragmentDownLoad, and the second
 * is a FragmentFinish. If the launching intent carries a "name" extra, the first page gets a
 * DownLoadFileModel built from the name, url and logo extras. onCreate runs view lookup, fragment
 * setup and listener wiring in that order, since the adapter and listeners read fields set by the
 * earlier steps. The tab labels follow the pager through setTab, and names reported through
 * onFinished are passed to the finished page.
 */
package com.evnedor.linxia.activity.offline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.setting.SettingActivityNew;

import java.util.ArrayList;

/**
 * @功能 离线下载
 */
public class OfflineDownloadActivity extends BaseFragmentActivity implements View.OnClickListener, FragmentDownLoad.DownLoadFinishListener {
    private ViewPager mViewPager;
    private TextView tv_downloading, tv_finish;
    private ImageView back;
    private ArrayList<Fragment> fragmentList;
    private FragmentFinish fragmentFinish;

    /**
     * Text and background colours for the selected tab (color1, backColor1) and the unselected tab
     * (color2, backColor2); setTab swaps them between the two labels.
     */
    private int color1, color2, backColor1, backColor2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        inite();
        initFragment();
        initListener();
    }

    private void inite() {
        tv_downloading = (TextView) findViewById(R.id.tv_downloading);
        tv_finish = (TextView) findViewById(R.id.tv_download_finish);
        ((TextView) findViewById(R.id.title_bar_center)).setText("离线下载");
        findViewById(R.id.title_bar_right_img).setVisibility(View.INVISIBLE);
        back = (ImageView) findViewById(R.id.title_bar_back);
        back.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        color1 = Color.parseColor("#FFFFFF");
        backColor1 = Color.parseColor("#f54343");
        // Night mode only changes the unselected tab's colours; the selected tab stays white on
        // red in both modes.
        if (SettingActivityNew.IS_NIGHT) {
            backColor2 = Color.parseColor("#4d4d4d");
            color2 = Color.parseColor("#999999");
        } else {
            color2 = Color.parseColor("#333333");
            backColor2 = Color.parseColor("#FFFFFF");
        }
        // Colours are set before setTab runs, so the first tab starts out highlighted to match the
        // pager's initial page 0.
        setTab(0);
    }

    private void initFragment() {
        DownLoadFileModel fileModel = new DownLoadFileModel();
        Intent intent = getIntent();
        FragmentDownLoad downLoad = new FragmentDownLoad();
        fragmentList = new ArrayList<>();
        // Without a "name" extra the download fragment is added with no data. The listener is
        // registered in both branches so finished downloads always reach onFinished.
        if (intent.getStringExtra("name") != null) {
            fileModel.setName(intent.getStringExtra("name"));
            fileModel.setUrl(intent.getStringExtra("url"));
            fileModel.setImgUrl(intent.getStringExtra("logo"));
            downLoad.setDownLoadListener(this);
            downLoad.setData(fileModel);
            fragmentList.add(downLoad);
        } else {
            downLoad.setDownLoadListener(this);
            fragmentList.add(downLoad);
        }
        fragmentFinish = new FragmentFinish();
        fragmentList.add(fragmentFinish);
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // The limit equals the page count (2), so the pager keeps both pages attached rather than
        // destroying the off-screen one.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void initListener() {
        back.setOnClickListener(this);
        tv_downloading.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                setTab(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Serves pages straight from fragmentList, so positions 0 and 1 map to the download and
     * finished fragments in the order initFragment added them.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragmentList.get(pos);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Any index other than 0 or 1 leaves both labels' colours unchanged.
     */
    private void setTab(int i) {
        switch (i) {
            case 0:
                tv_downloading.setTextColor(color1);
                tv_finish.setTextColor(color2);
                tv_downloading.setBackgroundColor(backColor1);
                tv_finish.setBackgroundColor(backColor2);
                break;
            case 1:
                tv_downloading.setTextColor(color2);
                tv_finish.setTextColor(color1);
                tv_downloading.setBackgroundColor(backColor2);
                tv_finish.setBackgroundColor(backColor1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a label recolours the tabs and moves the pager; the resulting page change also
        // calls setTab with the same index, so both paths end in the same state.
        switch (v.getId()) {
            case R.id.title_bar_back:
                this.finish();
                break;
            case R.id.tv_downloading:
                setTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_download_finish:
                setTab(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onFinished(String strName) {
        fragmentFinish.refresh(strName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
