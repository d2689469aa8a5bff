/*
 * Shows the news section as a row of channel tabs above a ViewPager that holds one page per
 * channel. The channel list comes from the local user-channel table when it has rows. Otherwise it
 * comes from a network request whose reply arrives in `handler` through a Messenger; while that
 * request runs, a spinning view sits in rela_anren and turns into a tap-to-retry icon on failure.
 * initTabValue and initviewpage both walk channelBeans in order and skip any channel named "首页",
 * so tab j and page j show the same channel, and both must run again whenever channelBeans is
 * refilled.
 */
package com.evnedor.linxia.activity.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.news.UserChannelModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;
import com.evnedor.widget.BaseTextView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻主版块
 *
 */
public class NewsActivityTab extends BaseFragmentActivity implements OnCheckedChangeListener {

    ImageButton btnNavLeft = null;
    ImageButton btnNavUser = null;
    /**
     * Scroll container around the tab row; onPageSelected sets its horizontal offset so the
     * selected tab comes toward the screen centre.
     */
    private SyncHorizontalScrollView mhsv;
    private ViewPager viewpager;
    private News_Lanmu_Adapter myViewPagerAdapter;
    /**
     * The same list instance is given to the adapter in onCreate; initviewpage clears and refills
     * it in place and then notifies the adapter.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Public and static so other classes can read the current channel; initviewpage sets it to the
     * first channel, and tab clicks and page selection update it.
     */
    public static String lanmuID;
    public static String lanmuname = "新闻";


    private DataHelper databaseHelper;
    RuntimeExceptionDao<UserChannelModel, String> user_channe;

    private NewsActivity news_activity;
    /**
     * Name/id maps given to the adapter alongside fragmentList; initviewpage appends one map for
     * each page it creates.
     */
    private List<Map<String, String>> fragmentnames;

    /**
     * Channels in display order, including any named "首页", which get neither a tab nor a page; it
     * is refilled from the database or a network reply before each rebuild.
     */
    public List<NewsChannelModel> channelBeans;


    private Thread myThread;


    //重新加载
    private ImageView reload;
    /**
     * reload, item and animationDrawable are only created in onCreate's empty-database branch,
     * which is why handler checks reload for null before touching the loading view.
     */
    private AnimationDrawable animationDrawable;
    private View item;

    /**
     * Page index from the previous selection, starting at 0; onPageSelected compares it with the
     * new position to pick the scroll rule.
     */
    private int mPreSelectItem;
    private ViewGroup rl_scroll;
    private RelativeLayout rela_anren;
    /**
     * Channel ID from the launching intent; when set, onCreate opens the pager on that channel's
     * page.
     */
    private String lanmuChID;
    private NetstateReceiver netReceiver;
    private TextView net_net;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_news_tab);
        // Must run before any code below, because it finds rl_scroll, viewpager and rela_anren and
        // creates the lists that the adapter and the database branch use.
        initChannel();

        ImageView imgLogo = (ImageView) findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.GONE);
        BaseTextView tv = (BaseTextView) findViewById(R.id.tvTitle);
        tv.setText("新闻");
        tv.setVisibility(View.VISIBLE);

        if(getIntent() != null){
            if(getIntent().hasExtra("lanmuChID")){
                lanmuChID = getIntent().getStringExtra("lanmuChID");
            }
            if(getIntent().hasExtra("ChannelName")){
                // String concatenation turns a missing lanmuChID into the text "null", so the
                // title reads like "Name,null" when only ChannelName is given.
                tv.setText(getIntent().getStringExtra("ChannelName")+","+lanmuChID);
            }
        }

        // The adapter receives the still-empty lists now; initviewpage fills them later and calls
        // notifyDataSetChanged.
        myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(), fragmentList, fragmentnames);
        databaseHelper = getHelper();
        user_channe = databaseHelper.get_user_channe();



        // 读取数据库，判断若无数据，则进行网络获取，若有，则进行本地获取
        if (user_channe.queryForAll().size() == 0) {

            // The reply reaches handler's switch through the Messenger; until then the spinner
            // below fills rela_anren.
            getlanmu();
            item = getLayoutInflater().inflate(
                    R.layout.onclick_reload, null);

            reload = (ImageView) item.findViewById(R.id.reload_btn);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 17.0f);

            item.setLayoutParams(layoutParams);
            reload.setImageResource(R.drawable.progress_round);
            // The cast assumes progress_round is an animation-list drawable.
            animationDrawable = (AnimationDrawable) reload.getDrawable();
            animationDrawable.start();
            rela_anren.addView(item);
        } else {
            // Saved channels exist, so the loading area is hidden and tabs and pages are built
            // right away from the database rows.
            rela_anren.setVisibility(View.GONE);
            List<UserChannelModel> list = user_channe.queryForAll();
            if (list.size() > 0) {
                for (UserChannelModel u : list) {
                    NewsChannelModel n = new NewsChannelModel();
                    n.setID(u.getID());
                    n.setChannelName(u.getChannelName());
                    n.setImageUrl(u.getImageUrl());
                    n.setIsAd(u.getIsAd());
                    n.setShowOrder(u.getShowOrder());
                    n.setChannelUrl(u.getChannelUrl());
                    n.setIsHtml(u.getIsHtml());
                    channelBeans.add(n);
                }
            }
            initTabValue();
            initviewpage();
        }
        if(Assistant.IsContectInterNet2(this)){
            // A second channel request whose reply goes to handler2, so it does not rebuild the
            // tabs built above.
            getlanmu2();
        }
        net_net = (TextView) findViewById(R.id.net_net);
        // The receiver gets the status TextView and the same handler that processes channel
        // replies; onDestroy unregisters it.
        netReceiver = new NetstateReceiver(this, net_net, handler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, intentFilter);
        net_net.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentone = new Intent(Settings.ACTION_SETTINGS);       //进入系统设置界面
                startActivity(intentone);
            }
        });

        if(lanmuChID != null && !"".equals(lanmuChID)){

            // serachItem turns the channel ID into a page index that skips "首页" entries. The
            // highlight is then applied by hand, using the same colour and background as
            // onPageSelected.
            int x = serachItem(lanmuChID);
            viewpager.setCurrentItem(x);
            int dispalyWidth = ((-getWindowManager().getDefaultDisplay().getWidth())/2);
            for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                NewsTitleTextView tv_item = (NewsTitleTextView) rl_scroll.getChildAt(i);
                if (x != i) {
                    tv_item.setTextColor(Color.BLACK);
                    tv_item.setIsHorizontaline(false);
                } else {
                    tv_item.setTextColor(getResources().getColor(R.color.cursor));
                    tv_item.setIsHorizontaline(false);
                    tv_item.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg);

                }
            }
            return;
        }

    }

    /**
     * Same request as getlanmu, but the reply goes to handler2.
     */
    public void getlanmu2() {
        String url = "http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
        String stID = "0";
        String parentID = Assistant.NEWS_PARENTER;
        String sign = "1";

        get_news_lanmu(NewsActivityTab.this, url, stID, parentID, sign, new Messenger(handler2));
    }

    /**
     * handler2 only calls Handler's default handleMessage, so replies routed here change nothing
     * in this activity.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        if (netReceiver != null) {
            // The receiver registered in onCreate is released before the activity is torn down;
            // the field is nulled so this block runs at most once.
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 0 and 1 rebuild from a reply, 222 switches to retry mode, 1111 rebuilds from
            // the current channelBeans, and 2222 only shows a toast.
            switch (msg.what) {

                case 0: // 网络数据获取成功
                    if (reload != null) {
                        rela_anren.removeView(item);
                        rela_anren.setVisibility(View.GONE);
                    }
                    channelBeans.clear();

                    // The Bundle's "list" entry holds a list whose first element is itself the
                    // channel ArrayList; the cast to that type is unchecked.
                    ArrayList<NewsChannelModel> e1 = (ArrayList<NewsChannelModel>) msg.getData().getParcelableArrayList("list").get(0);

                    // 本地已保存的用户栏目优先，否则使用网络返回的数据
                    List<UserChannelModel> ee =  user_channe.queryForAll();
                    if (ee.size() > 0) {
                        for (UserChannelModel u : ee) {
                            NewsChannelModel n = new NewsChannelModel();
                            n.setID(u.getID());
                            n.setChannelName(u.getChannelName());
                            n.setImageUrl(u.getImageUrl());
                            n.setIsAd(u.getIsAd());
                            n.setShowOrder(u.getShowOrder());
                            n.setChannelUrl(u.getChannelUrl());
                            n.setIsHtml(u.getIsHtml());
                            channelBeans.add(n);
                        }
                    } else {
                        channelBeans.addAll(e1);
                    }
                    initTabValue();
                    initviewpage();
                    // msg.obj is expected to carry a String message for the toast.
                    String m = (String) msg.obj;
                    Toast.makeText(NewsActivityTab.this.getApplication(), m,
                            Toast.LENGTH_SHORT).show();
                    break;
                // Same rebuild as case 0 but with no toast.
                case 1:
                    if (reload != null) {
                        rela_anren.removeView(item);
                        rela_anren.setVisibility(View.GONE);
                    }
                    channelBeans.clear();

                    ArrayList<NewsChannelModel> e2 = (ArrayList<NewsChannelModel>) msg.getData().getParcelableArrayList("list").get(0);

                    // 本地已保存的用户栏目优先，否则使用网络返回的数据
                    List<UserChannelModel> ee2 =  user_channe.queryForAll();
                    if (ee2.size() > 0) {
                        for (UserChannelModel u : ee2) {
                            NewsChannelModel n = new NewsChannelModel();
                            n.setID(u.getID());
                            n.setChannelName(u.getChannelName());
                            n.setImageUrl(u.getImageUrl());
                            n.setIsAd(u.getIsAd());
                            n.setShowOrder(u.getShowOrder());
                            n.setChannelUrl(u.getChannelUrl());
                            n.setIsHtml(u.getIsHtml());
                            channelBeans.add(n);
                        }
                    } else {
                        channelBeans.addAll(e2);
                    }
                    initTabValue();
                    initviewpage();
                    break;

                case 222: // 获取失败，显示重新加载按钮
                    // This relies on animationDrawable and reload from onCreate's empty-database
                    // branch.
                    animationDrawable.stop();
                    reload.setImageResource(R.drawable.dt_standard_index_news_bg);


                    // 重新加载按钮点击事件
                    item.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Integer state = (Integer) reload.getTag();
                            if (state == null) {
                                state = 0;
                            }
                            Drawable a = reload.getDrawable();
                            // Drawables loaded from the same resource share a ConstantState
                            // through the Resources cache. Equality therefore means the retry
                            // icon, not the spinner, is showing, so taps during loading start no
                            // extra request.
                            ConstantState c1 = a.getConstantState();
                            android.graphics.drawable.Drawable.ConstantState c2 = getResources()
                                    .getDrawable(R.drawable.dt_standard_index_news_bg)
                                    .getConstantState();
                            // 仅在显示重新加载图标时重新请求
                            if (c1.equals(c2)) {
                                reload.setImageResource(R.drawable.progress_round);
                                animationDrawable = (AnimationDrawable) reload
                                        .getDrawable();

                                animationDrawable.start();

                                // Sends the request again with handler as the reply target, so
                                // success or failure comes back into this switch.
                                getlanmu();
                            }

                        }
                    });
                    break;
                // Rebuilds from whatever channelBeans already holds, without clearing it or
                // reading the database.
                case 1111:
                    if (reload != null) {
                        rela_anren.removeView(item);
                        rela_anren.setVisibility(View.GONE);
                    }
                    initTabValue();
                    initviewpage();
                    break;
                // Only shows a toast; the loading view and channel list stay as they are.
                case 2222:
                    Toast.makeText(NewsActivityTab.this.getApplication(),
                            "栏目获取失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Finds the views, wires the back and channel-manager buttons, and creates the three lists
     * once. Later code clears and refills them rather than replacing them, which keeps the
     * adapter's references valid.
     */
    public void initChannel() {
        mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
        rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
        RelativeLayout rel_back = (RelativeLayout) findViewById(R.id.rel_back);// 返回键
        RelativeLayout rel_lanmu = (RelativeLayout) findViewById(R.id.rel_lanmu);
        rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);

        rel_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rel_lanmu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current channel list is handed to PinDaoActivity through the static
                // MyApplication.list, and this activity then finishes.
                MyApplication.list = channelBeans;
                Intent intent = new Intent(NewsActivityTab.this
                        .getBaseContext(), PinDaoActivity.class);
                startActivity(intent);
                finish();

            }
        });

        // Links the scroll container to the tab row and passes this activity, which implements
        // OnCheckedChangeListener.
        mhsv.setSomeParam(rl_scroll, null, null, this);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        fragmentList = new ArrayList<Fragment>();
        fragmentnames = new ArrayList<Map<String, String>>();
        channelBeans = new ArrayList<NewsChannelModel>();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 reloads channels from the database only. An empty table leaves
        // channelBeans empty, so no tabs or pages are built.
        if (20 == resultCode) {
            channelBeans.clear();
            List<UserChannelModel> e = user_channe.queryForAll();
            for (UserChannelModel u : e) {
                NewsChannelModel n = new NewsChannelModel();
                n.setID(u.getID());
                n.setChannelName(u.getChannelName());
                n.setImageUrl(u.getImageUrl());
                n.setIsAd(u.getIsAd());
                n.setShowOrder(u.getShowOrder());
                n.setIsHtml(u.getIsHtml());
                n.setChannelUrl(u.getChannelUrl());
                channelBeans.add(n);
            }

            // 初始化 tab
            initTabValue();
            initviewpage();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the pager's fragments from channelBeans. Each non-"首页" channel becomes a web page
     * or a news list, and its name and ID are added to fragmentnames at the same position. It then
     * reattaches the adapter and installs a new page-change listener.
     */
    @SuppressLint("NewApi")
    public void initviewpage() {
        fragmentList.clear();
        if (channelBeans.size() > 0) {
            // The defaults come from channelBeans index 0 even when that channel is a "首页" entry
            // with no page.
            lanmuname = channelBeans.get(0).getChannelName();
            lanmuID = channelBeans.get(0).getID() + "";
        }
        for (int i = 0; i < channelBeans.size(); i++) {
            if (!"首页".equals(channelBeans.get(i).getChannelName())) {
                // The flag is compared case-insensitively with "true", so getIsHtml must not
                // return null here.
                if (channelBeans.get(i).getIsHtml().toLowerCase().equals("true")) {
                    NewsChannelWebView newsChannelWebView = new NewsChannelWebView();
                    Bundle bundle = new Bundle();
                    // The web page fragment reads its address from the "PageUrl" argument.
                    bundle.putString("PageUrl", channelBeans.get(i).getChannelUrl());
                    newsChannelWebView.setArguments(bundle);
                    fragmentList.add(newsChannelWebView);

                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("name", channelBeans.get(i).getChannelName());
                    map1.put("id", channelBeans.get(i).getID());
                    fragmentnames.add(map1);
                } else {
                    news_activity = new NewsActivity();
                    Log.i("TAH", channelBeans.get(i).getID() + "");
                    // The news list fragment gets its channel ID through a setter rather than
                    // through arguments.
                    news_activity.setLanmuID(channelBeans.get(i).getID() + "");
                    fragmentList.add(news_activity);

                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("name", channelBeans.get(i).getChannelName());
                    map1.put("id", channelBeans.get(i).getID());
                    fragmentnames.add(map1);
                }

            }
        }

        // Setting the adapter again on each rebuild makes the pager drop its old pages and start
        // from the refilled fragmentList.
        viewpager.setAdapter(myViewPagerAdapter);
        myViewPagerAdapter.notifyDataSetChanged();
        viewpager.setOnPageChangeListener(new OnPageChangeListener() {
            @SuppressLint("NewApi")
            @TargetApi(14)
            @Override
            public void onPageSelected(int position) {
                lanmuname = channelBeans.get(position).getChannelName();
                lanmuID = channelBeans.get(position).getID() + "";
                int dispalyWidth = 0;
                int temp = 0;
                // dispalyWidth sums the widths of tabs to the left of the selected one, temp sums
                // all tab widths, and the selected tab gets the highlight colour and background.
                for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                    NewsTitleTextView tv_item = (NewsTitleTextView) rl_scroll.getChildAt(i);
                    int width = tv_item.getMeasuredWidth();

                    if (i < position) {
                        dispalyWidth += width;
                    }
                    temp += width;
                    if (position != i) {

                        tv_item.setTextColor(Color.BLACK);
                        tv_item.setIsHorizontaline(false);
                        tv_item.setBackground(null);
                    } else {

                        tv_item.setTextColor(getResources().getColor(R.color.cursor));
                        tv_item.setIsHorizontaline(false);
                        tv_item.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg);

                    }
                }
                int scrollWidth = getWindowManager().getDefaultDisplay().getWidth();
                int moveWidth = rl_scroll.getChildAt(position).getMeasuredWidth();
                int nextWidth = 0;
                // This offset puts the selected tab's centre at the screen centre. For example,
                // with 100-pixel tabs, position 5 and a 720-pixel screen: dispalyWidth=500,
                // moveWidth=100, dispalyWidth2=500-(720-100)/2=190, so the tab spans 310..410 on
                // screen, centred on 360.
                int dispalyWidth2 = dispalyWidth - (scrollWidth - moveWidth) / 2;
                // 向左滑动
                if (mPreSelectItem < position) {

                    // nextWidth is always 0 here, so this scrolls once the selected tab's right
                    // edge (600 in the example) is at least half the screen width (360).
                    if (dispalyWidth + moveWidth + nextWidth >= scrollWidth / 2) {
                        mhsv.setScrollX(dispalyWidth2);
                    }
                } else {
                    // When moving back, this scrolls only if the tabs from the selected one to the
                    // end (1000-500=500 in the example) are at least half a screen wide.
                    if (temp - dispalyWidth >= scrollWidth / 2) {
                        mhsv.setScrollX(dispalyWidth2);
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

    //	根据栏目id确定栏目下标
    public int serachItem(String cid) {
        // Counts only non-"首页" channels so the result is a page index, and returns 0 if no ID
        // matches. For example, with [首页, A id "5", B id "7"] and cid "7": index 0 is skipped, A
        // raises page to 1, and B matches, so the result is 1, which is B's page.
        int m = 0;
        int page = 0;
        for (int i = 0; i < channelBeans.size(); i++) {
            if (channelBeans.get(i).getID().equals(cid)) {
                m = page;
                break;
            }
            if (!"首页".equals(channelBeans.get(i).getChannelName())) {
                page++;
            }
        }
        return m;
    }

    /**
     * 初始化标签根据选中的频道
     */
    private void initTabValue() {
        // Existing tabs are removed first, so repeated calls do not duplicate them.
        rl_scroll.removeAllViews();
        for (int i = 0; i < channelBeans.size(); i++) {
            if (!"首页".equals(channelBeans.get(i).getChannelName())) {
                NewsTitleTextView tv = new NewsTitleTextView(this);
                //文本宽度
                int textWidth = (int) tv.getPaint().measureText(channelBeans.get(i).getChannelName());
                // The width is about 1.5 times the text width, using integer division: text 64
                // gives 64-32+64=96. The text is measured with the paint before setTextSize(16)
                // below is applied.
                tv.setLayoutParams(new LinearLayout.LayoutParams(textWidth - textWidth / 2 + textWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                tv.setTextSize(16);
                tv.setText(channelBeans.get(i).getChannelName());
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Finds the clicked tab's child index; since tabs and pages skip the same
                        // channels, index j is also the page index.
                        for (int j = 0; j < rl_scroll.getChildCount(); j++) {
                            NewsTitleTextView view = (NewsTitleTextView) rl_scroll
                                    .getChildAt(j);
                            if (view != v)
                                continue;
                            lanmuname = channelBeans.get(j).getChannelName();
                            lanmuID = channelBeans.get(j).getID() + "";

                            Log.i("lanmu", "ID:" + lanmuID + "name:"
                                    + lanmuname);
                            viewpager.setCurrentItem(j);
                            break;
                        }
                    }
                });

                // i counts entries in channelBeans, not tabs, so only the channel at list position
                // 0 starts highlighted.
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg);
                    tv.setIsHorizontaline(false);
                    tv.setTextColor(getResources().getColor(R.color.cursor));
                } else {
                    tv.setIsHorizontaline(false);
                    tv.setTextColor(Color.BLACK);
                }
                rl_scroll.addView(tv);
            }
        }
    }

    /**
     * 获取新闻栏目
     */
    public void getlanmu() {
        // Requests the channel list under parent Assistant.NEWS_PARENTER with stID "0" and sign
        // "1"; handler receives the reply.
        String url = "http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
        String stID = "0";
        String parentID = Assistant.NEWS_PARENTER;
        String sign = "1";

        get_news_lanmu(NewsActivityTab.this, url, stID, parentID, sign, new Messenger(handler));

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The page switch happens only when online. It also requires one tab per channel, which
        // holds only when no channel is named "首页", so that indexes in channelBeans, tabs and
        // pages line up.
        if (Assistant.IsContectInterNet(this, false)) {
            if (channelBeans.size() == rl_scroll.getChildCount())
                viewpager.setCurrentItem(checkedId);
        }

    }


}
