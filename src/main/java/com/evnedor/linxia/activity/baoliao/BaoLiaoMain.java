/*
 * Shows the tip-off ("爆料") centre: a horizontal strip of category tabs above a ViewPager with one
 * BaoLiaoFragment per category. Categories come first from the local ORM table and then from a
 * remote request whose reply arrives through the Handler as message 101; each load rebuilds the
 * tabs and the pages from revelationClass, with an extra "全部" entry first. Tabs and pages share
 * indexes, so a tab click moves the pager, and a page change restyles the tabs and scrolls the
 * strip. The title-bar button and the release icon open their screens only when a logged-in user
 * is found, otherwise the login screen.
 */
package com.evnedor.linxia.activity.baoliao;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.baoliao.BaoLiaoClassAdapter;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.biaoliao.RevelationClass;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DisplayMetricsTool;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆料主类
 */
public class BaoLiaoMain extends BaseFragmentActivity {

    /**
     * Static, so every instance of this class shares it; it holds the name of the category last
     * selected by a tab click or page change.
     */
    public static String lanmuname = "新闻";
    /**
     * ID of the selected category; for the leading "全部" entry this is the empty string.
     */
    public static String lanmuID;
    /**
     * Index of the previously selected page, used in onPageSelected to tell whether the swipe went
     * left-to-right.
     */
    private int mPreSelectItem = 0;
    private SyncHorizontalScrollView mhsv;   //分类栏水平滚动控件
    private ViewGroup rl_scroll;         //分类栏容器--->即为分类栏水平滚动控件里面的ViewGroup对象

    private BaoLiaoFragment baoliaoFragment;
    private ArrayList<Fragment> fragmentList;
    private ViewPager viewpager;
    /**
     * One map per page with keys "name" and "id", in the same order as fragmentList and
     * revelationClass; it is handed to the adapter.
     */
    private List<Map<String, String>> fragmentnames;
    private BaoLiaoClassAdapter myViewPagerAdapter;

    private Button title_bar_right_text;
    private ImageView title_bar_right_img;

    private ImageView baoliao_release;

    /**
     * Category list backing both the tabs and the pages; index 0 is always the synthetic "全部"
     * entry whenever the list is non-empty.
     */
    public List<RevelationClass> revelationClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWidget must run before initDate because it creates the lists and the adapter that
        // initDate fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoliao_main);
        initWidget();
        initDate();
    }

    private void initDate() {
        List<RevelationClass> all = getHelper().get_revelationClass()
                .queryForAll();
        // With a cached list the tabs appear at once and are refreshed from the server 1.5 s
        // later; with no cached rows the request is sent immediately.
        if (all.size() > 0) {
            // Synthetic first category with an empty ID, so the tab count is the number of stored
            // categories plus one.
            RevelationClass revClass = new RevelationClass();
            revClass.setID("");
            revClass.setClassName("全部");
            revelationClass.add(revClass);
            revelationClass.addAll(all);
            initTabView();
            initviewpage();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    requestData();
                }
            }, 1500);
        } else {
            requestData();
        }
    }

    /**
     * Must run after initTabView, because onPageSelected reads rl_scroll children by page
     * position.
     */
    protected void initviewpage() {
        fragmentList.clear();
        fragmentnames.clear();
        // Resets the shared selection to the first category, which is "全部" after a load.
        if (revelationClass.size() > 0) {
            lanmuname = revelationClass.get(0).getClassName();
            lanmuID = revelationClass.get(0).getID();
        }
        for (int i = 0; i < revelationClass.size(); i++) {
            baoliaoFragment = new BaoLiaoFragment();
            fragmentList.add(baoliaoFragment);
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", revelationClass.get(i).getClassName());
            map.put("id", revelationClass.get(i).getID());
            fragmentnames.add(map);
        }
        viewpager.setAdapter(myViewPagerAdapter);
        // Retains every page in memory, so switching tabs does not recreate fragments.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        myViewPagerAdapter.notifyDataSetChanged();
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            @SuppressLint("NewApi")
            @TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            public void onPageSelected(int position) {
                lanmuname = revelationClass.get(position).getClassName();
                lanmuID = revelationClass.get(position).getID() + "";
                //pre_px is the total width of the tabs before the selected one
                //next_px is the total width of all tabs
                int pre_px = 0, next_px = 0, this_px = 0;
                for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                    NewsTitleTextView item = (NewsTitleTextView) rl_scroll
                            .getChildAt(i);
                    int currentPx = item.getMeasuredWidth();
                    if (i < position) {
                        pre_px += currentPx;
                    }
                    next_px += currentPx;
                    if (position == i) {
                        item.setTextColor(getResources().getColor(
                                R.color.common_color));
                        item.setIsHorizontaline(true);
                        item.setHorizontalineColor(getResources().getColor(
                                R.color.common_color));

                    } else {
                        item.setTextColor(Color.BLACK);
                        item.setIsHorizontaline(false);
                        item.setBackground(null);
                    }

                }
                // Full display width in pixels, despite the name.
                int scroll_mid_px = getWindowManager().getDefaultDisplay()
                        .getWidth();
                int this_width_px = rl_scroll.getChildAt(position)
                        .getMeasuredWidth();
                // Scroll offset that centres the selected tab. Example: width 1080, pre_px 800,
                // tab 200 gives 800 - (1080 - 200) / 2 = 360, putting the tab's left edge at 440
                // and its centre at 540.
                int move = pre_px - (scroll_mid_px - this_width_px) / 2;
                if (mPreSelectItem < position) { // 从左向右滑动
                    // Moving right, it scrolls only once the selected tab's right edge (tabs
                    // before it plus its own width) reaches half the screen. Near the start the
                    // strip stays put.
                    int spanPx = pre_px + this_px + this_width_px;
                    if (spanPx >= scroll_mid_px / 2) {
                        mhsv.setScrollX(move);
                    }
                } else {
                    // Moving left, spanPx is the width of the selected tab plus all tabs after it.
                    // Scrolling happens only while that is at least half the screen, so near the
                    // end the strip stays put.
                    int spanPx = next_px - pre_px;
                    if (spanPx >= scroll_mid_px / 2) {
                        mhsv.setScrollX(move);
                    }
                }
                mPreSelectItem = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    protected void initTabView() {
        // Tabs are rebuilt from scratch on each load, so the child order always matches
        // revelationClass.
        rl_scroll.removeAllViews();
        for (int i = 0; i < revelationClass.size(); i++) {
            final NewsTitleTextView tv = new NewsTitleTextView(BaoLiaoMain.this);
            // Tab width is the measured text width plus 20 dp of padding, with full height.
            int width_px = (int) (tv.getPaint().measureText(revelationClass
                    .get(i).getClassName()));
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayMetricsTool.dip2px(BaoLiaoMain.this, 20) + width_px, LinearLayout.LayoutParams.MATCH_PARENT));
            tv.setTextSize(16);
            tv.setText(revelationClass.get(i).getClassName());
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the clicked tab's index by identity among the strip's children.
                    // setCurrentItem then fires onPageSelected when it changes the page, which
                    // restyles the tabs.
                    for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                        NewsTitleTextView view = (NewsTitleTextView) rl_scroll
                                .getChildAt(i);
                        if (view == v) {
                            lanmuname = revelationClass.get(i).getClassName();
                            lanmuID = revelationClass.get(i).getID()
                                    + "";
                            viewpager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            });
            // Highlights the first tab to match the pager, which starts at page 0.
            if (i == 0) {
                tv.setIsHorizontaline(true);
                tv.setTextColor(getResources().getColor(
                        R.color.common_color));
                tv.setHorizontalineColor(getResources().getColor(
                        R.color.common_color));
            } else {
                tv.setIsHorizontaline(false);
                tv.setTextColor(Color.BLACK);
            }
            rl_scroll.addView(tv);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: -1 shows a request-failure toast, 0 a request-exception toast, 101
            // carries the category list.
            switch (msg.what) {
                case -1:
                    Toast.makeText(BaoLiaoMain.this, "数据请求失败", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    Toast.makeText(BaoLiaoMain.this, "数据请求异常", Toast.LENGTH_SHORT).show();
                    break;
                case 101:

                    revelationClass.clear();
                    // The reply bundle is read as a parcelable list under "list", whose first
                    // element is itself the list of categories.
                    List<RevelationClass> arrs = (ArrayList) msg.getData()
                            .getParcelableArrayList("list").get(0);

                    // Same rebuild as the cached path in initDate, prepending "全部" before the
                    // fetched categories.
                    if (arrs.size() > 0) {
                        RevelationClass revClass = new RevelationClass();
                        revClass.setID("");
                        revClass.setClassName("全部");
                        revelationClass.add(revClass);
                        revelationClass.addAll(arrs);
                        initTabView();
                        initviewpage();
                    }
                    break;
            }

        }
    };

    public void onStop() {
        // Removes queued messages with codes 1, -1 and 0 before the activity stops.
        handler.removeMessages(1);
        handler.removeMessages(-1);
        handler.removeMessages(0);
        super.onStop();
    }

    private void requestData() {
        String url = "http://api.example/interface/RevelationManagementAPI.ashx?action=GetClassName";
        // "0" is passed as the ID argument of the category request.
        String stID = "0";
        // The Handler is wrapped in a Messenger so the reply can be delivered back to
        // handleMessage.
        getRevelationClass(BaoLiaoMain.this, url, stID, new Messenger(handler));
    }

    private void initWidget() {
        initeTitle();
        setTitle("爆料中心");
        //我的爆料
        title_bar_right_text = (Button) findViewById(R.id.title_bar_right_text);
        title_bar_right_text.setVisibility(View.VISIBLE);
        title_bar_right_text.setText("我的爆料");

        title_bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A non-null user from the local ORM store is treated as logged in.
                UserInfoModel loginUser = Assistant.getUserInfoByOrm(BaoLiaoMain.this);
                if (loginUser != null) {
                    Intent intent = new Intent(BaoLiaoMain.this, MyBaoLiaoFragment.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_alpha_out);
                } else {
                    Intent intent = new Intent(BaoLiaoMain.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        baoliao_release = (ImageView) findViewById(R.id.baoliao_release);
        baoliao_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel loginUser = Assistant.getUserInfoByOrm(BaoLiaoMain.this);
                if (loginUser != null) {
                    Intent intent = new Intent(BaoLiaoMain.this, BaoLiaoReleaseActivity.class);
                    // Started for a result with request code 0; the reply is handled in
                    // onActivityResult.
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_alpha_out);
                } else {
                    Intent intent = new Intent(BaoLiaoMain.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //下面是分类栏
        mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
        rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
        // Gives the scroll view its inner tab container; the two null arguments are passed as
        // shown.
        mhsv.setSomeParam(rl_scroll, null, null, this);     //水平滚动控件传值

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        fragmentList = new ArrayList<Fragment>();
        revelationClass = new ArrayList<RevelationClass>();
        fragmentnames = new ArrayList<Map<String, String>>();

        // The adapter keeps references to fragmentList and fragmentnames. initviewpage therefore
        // clears and refills those same lists rather than replacing them.
        myViewPagerAdapter = new BaoLiaoClassAdapter(getSupportFragmentManager(), fragmentList, fragmentnames);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is acted on. It opens the user's own list, provided a logged-in user
        // is still found; the request code is not checked.
        if (resultCode == 1) {
            UserInfoModel loginUser = Assistant.getUserInfoByOrm(BaoLiaoMain.this);
            if (loginUser != null) {
                Intent intent = new Intent(this, MyBaoLiaoFragment.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_alpha_out);
            }
        }
    }

}
