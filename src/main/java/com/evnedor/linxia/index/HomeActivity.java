/*
 * Hosts the app's main screen: five bottom tab labels switch a swipe-disabled CustomViewPager
 * between five fragments, and setSelectColor swaps each tab's icon and text colour between
 * selected and grey. A single Handler is shared by the network-state receiver, the version-update
 * helper and the delayed loading dialog, and it reacts to message 100 (update check result) and
 * 6666 (end of the initial loading delay). Results from other activities only set flags in
 * onActivityResult, and onResume acts on them. The connectivity receiver is registered in onCreate
 * and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.evnedor.linxia.index;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveActivity;
import com.evnedor.linxia.application.ExitApplication;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.ActivityUserCenter;
import com.evnedor.linxia.util.AppUploadUtil;
import com.evnedor.linxia.util.UpdateManager;
import com.evnedor.linxia.view.CustomViewPager;
import com.evnedor.linxia.view.ZDYProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragmentActivity {
    private String tag = "IndexNewsActivity";

    public static UpdateVersionModel versionModel;
    private boolean isUpload = false;
    private ZDYProgressDialog dialog;
    public static String lanmuID;
    private ImageView home_iv;
    private boolean isMoreChange = false;
    private boolean isAdd = false;
    private AppUploadUtil app;
    private TextView net_net;
    private NetstateReceiver netReceiver;
    public List<ParentChannelModel> channelBeans;
    ListView lvParent;
    ListView lvSub;
    ExpandableListView mExpandableListView;
    FrameLayout my_content_view;

    public CustomViewPager mViewPager;
    private HomePager homePager;
    private TextView tv_home;
    private TextView tv_read;
    private TextView tv_mokuai;
    private TextView tv_activity;
    private TextView tv_my;
    private ArrayList<Fragment> fragmentList;
    private ZDYProgressDialog loading;
    private HomeModelFragment homeModelFragment;
    private ActiveActivity activeActivity;
    private long exitTime = 0;
    private SharedPreferences sp;
    /**
     * Runs on the main thread, so it may touch views and dialogs directly; other code reaches this
     * activity by posting what codes to it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (dialog != null) {
                        dialog.dismissDialog();
                    }
                    // Message 100 must carry a Boolean in obj; a missing or non-Boolean value
                    // would throw here. True means a newer version exists.
                    boolean f = (Boolean) msg.obj;
                    if (f) {// 需要升级
                        UpdateManager update = new UpdateManager(
                                HomeActivity.this, AppUploadUtil.getVersionModel());
                        update.Update(
                                "2131165184",
                                AppUploadUtil.getVersionModel()
                                        .getDownLoadUrl());
                        // The outcome is recorded in the XGFLAG preferences as the string "Upload"
                        // or "notUpload" so it can be read later without repeating the check.
                        sp.edit().putString("isUpload", "Upload").commit();
                        // 已经通知要升级，

                    }
                    // 不需要升级
                    else {
                        sp.edit().putString("isUpload", "notUpload").commit();
                        // The "already latest" toast appears only when isUpload is true, so a
                        // silent check leaves the user undisturbed.
                        if (isUpload) {
                            Toast.makeText(getApplication(),
                                    "已经是最新的版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 6666:
                    // The refresh runs only if the loading dialog created in initePager is still
                    // showing, which keeps a late 6666 message from refreshing twice or after the
                    // dialog was closed.
                    if (loading != null && loading.getDialog() != null
                            && loading.getDialog().isShowing()) {
                        loading.dismissDialog();
                        indexnews.refresh();// 加载新闻接口
                    }
                    break;
            }
        }
    };

    public static int ChaItem = 0;
    public static String lanmuname = "新闻";
    public static String TypeGo = "";
    public static boolean isStart = false;
    private IndexNewsActivity indexnews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Log.e(tag, "onCreate");
        isStart = true;
        // sp must be assigned before any message reaches the handler, because message 100 writes
        // to it.
        sp = getSharedPreferences("XGFLAG", MODE_PRIVATE);
        // initView builds the pager and may already post message 6666, so it runs before the
        // receiver is created.
        initView();
        MyApplication myApp = (MyApplication) getApplication();

        net_net = (TextView) findViewById(R.id.net_net);
        // The receiver gets the status label and the shared handler, so connectivity changes can
        // update net_net and post messages back here.
        netReceiver = new NetstateReceiver(getApplicationContext(), net_net,
                handler);
        // 创建IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册接收广播Intent的BroadcastReceiver
        registerReceiver(netReceiver, intentFilter);
        try {
            net_net.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Opens the system Settings screen, so the user can turn on a network after
                    // tapping the status label.
                    Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
                    startActivity(wifiSettingsIntent);
                }
            });

            // The application-wide upload flag lets the version check run only once per process:
            // it is cleared right after the check starts, so recreating this activity does not
            // check again.
            if (myApp != null && myApp.isUpload()) {
                // 在这里去进行更新版本
                app = new AppUploadUtil(this, handler);
                app.updateVersion();
                // 刚刚进来，进行一次
                myApp.setUpload(false);
            }
        } catch (Exception e) {

        }

    }

    private void initView() {
        home_iv = (ImageView) findViewById(R.id.home_iv);
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        // Swiping is turned off, so pages change only through the bottom tabs and setCurrentItem.
        mViewPager.setNoScroll(true);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_mokuai = (TextView) findViewById(R.id.tv_mokuai);
        tv_activity = (TextView) findViewById(R.id.tv_activity);
        tv_my = (TextView) findViewById(R.id.tv_my);

        tv_home.setOnClickListener(this);
        tv_activity.setOnClickListener(this);
        tv_read.setOnClickListener(this);
        tv_mokuai.setOnClickListener(this);
        tv_my.setOnClickListener(this);

        // The Home tab starts highlighted to match tempSelect's initial value of 0; setSelectColor
        // relies on that match to grey the right tab on the first switch.
        Drawable drawable = getResources().getDrawable(
                R.drawable.dt_standard_index_shouye1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        tv_home.setCompoundDrawables(null, drawable, null, null);
        tv_home.setTextColor(getResources().getColor(R.color.common_color));
        initePager();

        Log.d("xf", "screenWidth:" + screenWidth + "===screenHeight"
                + screenHeight);
    }

    /**
     * Each page reuses a fragment the FragmentManager restored after recreation, if one exists, so
     * the fields homePager, indexnews, homeModelFragment and activeActivity point at the attached
     * instances instead of detached copies. List order fixes the page index: 0 home, 1 news, 2
     * modules, 3 activities, 4 user centre.
     */
    private void initePager() {
        fragmentList = new ArrayList<>();
        Fragment f = restoredFragment(0);
        homePager = f != null ? (HomePager) f : new HomePager();
        fragmentList.add(homePager);
        f = restoredFragment(1);
        indexnews = f != null ? (IndexNewsActivity) f : new IndexNewsActivity();
        fragmentList.add(indexnews);
        f = restoredFragment(2);
        homeModelFragment = f != null ? (HomeModelFragment) f : new HomeModelFragment();
        fragmentList.add(homeModelFragment);
        f = restoredFragment(3);
        activeActivity = f != null ? (ActiveActivity) f : new ActiveActivity();
        fragmentList.add(activeActivity);
        f = restoredFragment(4);
        fragmentList.add(f != null ? f : new ActivityUserCenter());

        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        // A limit of 4 with five pages keeps every page alive once created, so switching tabs
        // never destroys a fragment and the stored fragment fields stay usable.
        mViewPager.setOffscreenPageLimit(4);

        // When launched with extra CHI set to "CHI", the news tab opens behind a loading dialog,
        // and message 6666 one second later (1000 ms) closes it and refreshes the news.
        if ("CHI".equals(getIntent().getStringExtra("CHI"))) {
            loading = new ZDYProgressDialog(this);
            loading.createDialog("正在加载...");
            loading.showDialog();
            handler.sendEmptyMessageDelayed(6666, 1000);
            setSelectColor(1);
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }

    }

    /**
     * FragmentPagerAdapter tags each fragment it adds as "android:switcher:" plus the pager's view
     * id and the item position, so this lookup finds the fragment left from a previous instance.
     * It returns null on a fresh start.
     */
    private Fragment restoredFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + position);
    }

    @Override
    protected void onDestroy() {
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 and 1 only raise flags; the work waits until onResume, when the fragments
        // are back in the resumed state.
        if (20 == resultCode) {
            isAdd = true;
        }
        if (1 == resultCode) {
            isMoreChange = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMoreChange) {
            // The flag is cleared after use, so resultFromMore runs once for each result code 1.
            homePager.resultFromMore();
            isMoreChange = false;
        }
        if (isAdd) {
            // isAdd is not cleared here but in onPause, so addSub runs on this resume, and a later
            // resume without a new result code 20 does not run it again.
            indexnews.addSub();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isAdd = false;
    }

    /**
     * 监听返回键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms to exit. exitTime starts at 0, so the first press
        // always shows the toast; for example, presses at 10000 ms and 11500 ms are 1500 ms apart,
        // which is not more than 2000, so the second one exits.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ExitApplication.getInstance().exit();
            }
            isStart = false;
            // Returning true consumes the back key, so the activity is never simply finished by
            // the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_home:
                mViewPager.setCurrentItem(0);
                setSelectColor(0);
                break;

            case R.id.tv_read:
                // The news list is refreshed on every tap of its tab, even if that tab is already
                // selected.
                indexnews.refresh();
                home_iv.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                setSelectColor(1);
                break;

            case R.id.tv_mokuai:
                home_iv.setVisibility(View.GONE);
                mViewPager.setCurrentItem(2);
                setSelectColor(2);
                break;
            case R.id.tv_activity:
                home_iv.setVisibility(View.GONE);
                mViewPager.setCurrentItem(3);
                setSelectColor(3);
                break;
            case R.id.tv_my:
                home_iv.setVisibility(View.GONE);
                setSelectColor(4);
                mViewPager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    /**
     * Index of the tab that is currently highlighted; it must agree with what the tab bar shows,
     * or the wrong tab gets greyed.
     */
    private int tempSelect = 0;

    /**
     * Highlights the new tab with its "1" icon and the common colour, then greys the previous tab;
     * selecting the tab already marked does nothing. For example, going from 0 to 3 gives
     * tv_activity the huodongdi1 icon, turns tv_home back to the plain shouye icon in
     * Text40GreyColor, and sets tempSelect to 3.
     */
    public void setSelectColor(int select) {
        if (tempSelect == select) {
            return;
        }

        Drawable drawable;
        switch (select) {
            case 0:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_shouye1);
                // A drawable needs bounds before setCompoundDrawables can show it; here it is
                // sized to its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_home.setCompoundDrawables(null, drawable, null, null);
                tv_home.setTextColor(getResources().getColor(
                        R.color.common_color));
                break;
            case 1:
                drawable = getResources()
                        .getDrawable(R.drawable.dt_standard_index_read1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_read.setCompoundDrawables(null, drawable, null, null);
                tv_read.setTextColor(getResources()
                        .getColor(R.color.common_color));
                break;
            case 2:
                // The module fragment is initialised each time its tab becomes selected, not when
                // the pager is built; any other tab does nothing extra.
                homeModelFragment.inite();

                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_mokuai1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_mokuai.setCompoundDrawables(null, drawable, null, null);
                tv_mokuai.setTextColor(getResources().getColor(
                        R.color.common_color));
                break;
            case 3:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_shouye_huodongdi1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_activity.setCompoundDrawables(null, drawable, null, null);
                tv_activity.setTextColor(getResources().getColor(
                        R.color.common_color));
                break;
            case 4:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_user1);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_my.setCompoundDrawables(null, drawable, null, null);
                tv_my.setTextColor(getResources().getColor(R.color.common_color));
                break;
        }
        // The previous tab is greyed only after the new one is highlighted, and only when the two
        // differ, which the early return ensures.
        switch (tempSelect) {
            case 0:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_shouye);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_home.setCompoundDrawables(null, drawable, null, null);
                tv_home.setTextColor(getResources().getColor(
                        R.color.Text40GreyColor));
                break;
            case 1:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_read);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_read.setCompoundDrawables(null, drawable, null, null);
                tv_read.setTextColor(getResources().getColor(
                        R.color.Text40GreyColor));
                break;
            case 2:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_mokuai);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_mokuai.setCompoundDrawables(null, drawable, null, null);
                tv_mokuai.setTextColor(getResources().getColor(
                        R.color.Text40GreyColor));
                break;
            case 3:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_shouye_huodongdi);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_activity.setCompoundDrawables(null, drawable, null, null);
                tv_activity.setTextColor(getResources().getColor(
                        R.color.Text40GreyColor));
                break;
            case 4:
                drawable = getResources().getDrawable(
                        R.drawable.dt_standard_index_user);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                tv_my.setCompoundDrawables(null, drawable, null, null);
                tv_my.setTextColor(getResources().getColor(
                        R.color.Text40GreyColor));
                break;
        }
        // Saved last so the next call knows which tab to grey.
        tempSelect = select;
    }



    /**
     * 判断当前网络状态
     *
     * @return 0：无网络或出错 1：WiFi 2：其他网络
     */
    public String getNetType() {
        // The result is a string code, not a number: "0" means no network or an error, "1" Wi-Fi
        // and "2" any other type.
        String netType = "0";
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active; the call on the next
            // line then throws, the catch swallows it, and "0" is returned.
            NetworkInfo info = cm.getActiveNetworkInfo();

            int type = info.getType();

            if (type == ConnectivityManager.TYPE_WIFI) {
                netType = "1";
            } else {
                netType = "2";
            }

        } catch (Exception e) {
        }

        return netType;
    }


    /**
     * Serves pages straight from fragmentList, so the order built in initePager decides which tab
     * index shows which fragment.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragmentList.get(arg0);
        }

        @Override
        public int getCount() {
            // The count follows the list size, five as built in initePager.
            return fragmentList.size();
        }
    }
}
