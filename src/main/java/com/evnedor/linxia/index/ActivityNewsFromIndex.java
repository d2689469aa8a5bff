/*
 * Shows the news channels under one parent channel as a row of scrollable title tabs above a
 * ViewPager of pages. onCreate reads the "id" and "name" extras. For "资讯" it builds the channel
 * list from the user's saved channels, or asks the server when no parent channels are stored. For
 * any other name it uses the child channels stored under that parent id, or requests them. Server
 * replies reach the handler, which fills channelBeans and calls initTabValue before initViewPage,
 * so channelBeans, the tab views in rl_scroll and fragmentList share one index order that tab
 * clicks and page changes rely on.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsActivity;
import com.evnedor.linxia.activity.news.NewsChannelWebView;
import com.evnedor.linxia.activity.news.PinDaoActivity;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.ChannelModel;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.evnedor.linxia.db.news.UserChannelModel;
import com.evnedor.linxia.db.subscribe.SubcribeModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.AppUploadUtil;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.ChidTogetChannelName;
import com.evnedor.linxia.util.UpdateManager;
import com.evnedor.linxia.util.WutuSetting;
import com.evnedor.linxia.view.MyListView;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻栏目页，按父栏目加载子栏目并用 ViewPager 展示
 * 
 */
public class ActivityNewsFromIndex extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Public and static, so the last selected page position, channel name and channel id can be
	 * read from other classes; they are rewritten on every page selection or tab click.
	 */
	public static int ChaItem = 0;
	public static String lanmuname = "新闻", lanmuID;
	public static String TypeGo = "";
	private boolean isUpload = false;
	public static UpdateVersionModel versionModel;
	public static Float localVersion = 1.0f, serverVersion = 1.0f;
	static int leftFlag = 0;
	static int rightFlag = 0;

	/**
	 * Holds the loading animation added by startLoading; it is hidden once a channel list has been
	 * built.
	 */
	private ViewGroup rela_anren;
	private List<SubcribeModel> subList;

	RuntimeExceptionDao<ChannelModel, String> dao_channel;
	RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
	ImageButton usericon;
	ImageButton btnNavLeft = null;
	ImageButton btnNavUser = null;
	private View item;

	private AnimationDrawable animationDrawable;
	private ImageView reload;

	/**
	 * Position i here is tab i in rl_scroll and page i in fragmentList, because initTabValue and
	 * initViewPage both walk this list in order.
	 */
	public List<ParentChannelModel> channelBeans;// 栏目的数据类
	private ViewPager viewpager;
	private News_Lanmu_Adapter myViewPagerAdapter;// viewpager的适配器
	private ImageView main_iv_right;
	private SyncHorizontalScrollView mhsv;// 自定义的滚动条
	private ViewGroup rl_scroll;// 滚动条中的容器

	private List<Map<String, String>> fragmentnames;

	private Drawable drawable;// 选择某一栏、栏目下面的横线
	/**
	 * Unselected tabs use this gray, and the selected tab uses Hardcolo with the underline
	 * drawable at its bottom.
	 */
	private int color = Color.GRAY;// 未选择的字体颜色
	private int Hardcolo;// 初始选择定位的字体颜色

	private ArrayList<Fragment> fragmentList;// 碎片的列表
	private NewsActivity newsActivity;
	private NetstateReceiver netReceiver;
	private ZDYProgressDialog dialog;
	private SharedPreferences sp;
	/**
	 * Counts NewsActivity pages as they are built; only the page built while it is 0 gets
	 * setIsInite(true). It is never reset in this class.
	 */
	private int index = 0;
	// 当前选中的item
	private int mPreSelectItem;
	private boolean isNoImg;
	private boolean isToNight;
	private MyListView lvChannel;
	ListView lvParent, lvSub;
	ExpandableListView mExpandableListView;
	private UpdateVersionModel model;
	private DataHelper databaseHelper;
	RuntimeExceptionDao<UserChannelModel, String> user_channe;
	private AppUploadUtil app;
	private String id;

	private int fontType;

	/**
	 * The order matters: initChannel creates fragmentList and fragmentnames before the adapter
	 * takes them, and it finds rela_anren before startLoading adds the animation into it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_list_data_new);
		TextView title = (TextView) findViewById(R.id.command_title);
		findViewById(R.id.command_return).setOnClickListener(this);
		usericon = (ImageButton) findViewById(R.id.command_more);
		usericon.setVisibility(View.GONE);
		usericon.setOnClickListener(this);

		isNoImg = WutuSetting.getIsImg();
		isToNight = SettingActivityNew.IS_NIGHT;
		// The "XGFLAG" preferences hold "parterid", read below, and "isUpload", written by the
		// version check in the handler.
		sp = getSharedPreferences("XGFLAG", MODE_PRIVATE);
		Hardcolo = getResources().getColor(R.color.common_color);
		fontType = MyApplication.FONTTYPE;
		// 初始化数据
		initChannel();

		main_iv_right = (ImageView) findViewById(R.id.main_iv_right);
		try {
			main_iv_right.setOnClickListener(this);
		} catch (Exception e) {
		}

		// 碎片的适配器
		myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(), fragmentList, fragmentnames);

		databaseHelper = getHelper();
		user_channe = databaseHelper.get_user_channe();
		dao_partent_channel = databaseHelper.get_parentchannel_list();
		dao_channel = databaseHelper.get_channel_list();
		// Both extras default to an empty string when missing, so the title is blank and the
		// database is queried with an empty id.
		Intent intent = getIntent();
		id = "";
		String name = "";
		if (intent.hasExtra("id")) {
			id = intent.getStringExtra("id");
		}
		if (intent.hasExtra("name")) {
			name = intent.getStringExtra("name");
		}

		title.setText(name);
		startLoading();
		// The "资讯" channel is built from the user's saved channel table; the server is asked only
		// when the parent channel table holds no rows.
		if ("资讯".equals(name)) {
			List<ParentChannelModel> lists = dao_partent_channel.queryForAll();
			if (lists != null && lists.size() == 0) {
				getSubject(id);
			} else {
				try {
					// Saved user channels are copied into ParentChannelModel, so every branch
					// feeds channelBeans with the same type; an empty table leaves the loading
					// view showing.
					List<UserChannelModel> list = user_channe.queryForAll();
					if (list != null && list.size() > 0) {
						for (UserChannelModel u : list) {
							ParentChannelModel n = new ParentChannelModel();
							n.setID(u.getID());
							n.setChannelName(u.getChannelName());
							n.setImageUrl(u.getImageUrl());
							n.setIsAd(u.getIsAd());
							n.setShowOrder(u.getShowOrder());
							n.setChannelUrl(u.getChannelUrl());
							n.setIsDel(u.getIsDel());
							n.setIsHtml(u.getIsHtml());
							channelBeans.add(n);
						}
						rela_anren.setVisibility(View.GONE);
					}
				} catch (Exception e) {
				}
				Log.i("test", "initTabValue:435");
				// initTabValue runs first because its addSub call can append subscribed channels
				// to channelBeans, and initViewPage must then build a page for each of them.
				initTabValue();
				initViewPage();
			}
		} else {
			// Other channels hide the right-hand button that opens PinDaoActivity.
			main_iv_right.setVisibility(View.GONE);
			// The handler's case 200 stores fetched child channels with ParentID set to this id,
			// so a second visit to the same parent reads them here without a request.
			List<ChannelModel> lists_channels = dao_channel.queryForEq("ParentID", id);

			// With no stored child channels the list is requested, and tabs and pages are built
			// later in the handler.
			if (lists_channels != null && lists_channels.size() == 0) {
				getChannel(id);
			} else if (lists_channels != null && lists_channels.size() > 0) {
				try {
					for (ChannelModel u : lists_channels) {
						ParentChannelModel n = new ParentChannelModel();
						n.setID(u.getID());
						n.setChannelName(u.getChannelName());
						n.setImageUrl(u.getImageUrl());
						n.setIsAd(u.getIsAd());
						n.setShowOrder(u.getShowOrder());
						n.setChannelUrl(u.getChannelUrl());
						n.setIsDel(u.getIsDel());
						n.setIsHtml(u.getIsHtml());
						channelBeans.add(n);
					}
					rela_anren.setVisibility(View.GONE);
				} catch (Exception e) {
				}
				Log.i("test", "initTabValue:435");
				initTabValue();
				initViewPage();
			}
		}

		// A non-empty saved "parterid" replaces Assistant.NEWS_PARENTER; an empty or missing value
		// leaves it as it was.
		String parterid = sp.getString("parterid", "");
		if (parterid != null && !"".equals(parterid)) {
			Assistant.NEWS_PARENTER = parterid;
		}

		net_net = (TextView) findViewById(R.id.net_net);
		// The receiver gets the net_net banner and the handler, and listens for connectivity
		// changes until onDestroy unregisters it.
		netReceiver = new NetstateReceiver(this, net_net, handler);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(netReceiver, intentFilter);
		try {
			net_net.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Tapping the network banner opens the system settings screen.
					Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
					startActivity(wifiSettingsIntent);
				}
			});
		} catch (Exception e) {

		}

	}

	/**
	 * Set by onActivityResult when the result code is 20 and read in onResume. onActivityResult is
	 * delivered before onResume, so the flag is seen; onPause clears it.
	 */
	private boolean isAdd = false;

	public void onPause() {
		super.onPause();
		isAdd = false;
	}

	/**
	 * The receiver is set to null after unregistering, so a second pass through here does not
	 * unregister it again.
	 */
	protected void onDestroy() {
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Finds the tab strip, its container, the pager and the loading holder, and creates the three
	 * lists that the adapter and the builders share.
	 */
	public void initChannel() {
		// 可滚动的tab
		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		// tab的容器
		rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
		RelativeLayout lanmu = (RelativeLayout) findViewById(R.id.rel_lanmu);
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		try {
			lanmu.setOnClickListener(this);
			mhsv.setSomeParam(rl_scroll, null, null, this);
			viewpager = (ViewPager) findViewById(R.id.viewpager);

			fragmentList = new ArrayList<Fragment>();// 碎片列表
			fragmentnames = new ArrayList<Map<String, String>>();// 栏目名称列表
			channelBeans = new ArrayList<ParentChannelModel>();
		} catch (Exception e) {
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (20 == resultCode) {
			isAdd = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds one page per channel. Channels whose IsHtml is "True" get a NewsChannelWebView loaded
	 * with the channel URL, and the rest get a NewsActivity keyed by the channel id. Each branch
	 * adds a name map alongside its page, so the adapter's titles stay in step with its pages.
	 */
	public void initViewPage() {
		try {
			fragmentList.clear();
			for (int i = 0; i < channelBeans.size(); i++) {
				if ("True".equals(channelBeans.get(i).getIsHtml())) {
					NewsChannelWebView activity = new NewsChannelWebView();
					activity.setUrl(channelBeans.get(i).getChannelUrl());
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", channelBeans.get(i).getChannelName());
					map.put("id", channelBeans.get(i).getID());
					fragmentnames.add(map);
					fragmentList.add(activity);
				} else {
					newsActivity = new NewsActivity();
					newsActivity.setLanmuID(channelBeans.get(i).getID() + "");
					if (index == 0) {
						newsActivity.setIsInite(true);
					}
					fragmentList.add(newsActivity);
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", channelBeans.get(i).getChannelName());
					map.put("id", channelBeans.get(i).getID());
					fragmentnames.add(map);
					index++;
				}
			}

			viewpager.setAdapter(myViewPagerAdapter);
			// The offscreen limit equals the page count, so every page stays alive rather than
			// being rebuilt when the user swipes back to it.
			viewpager.setOffscreenPageLimit(fragmentnames.size());
			myViewPagerAdapter.notifyDataSetChanged();
			ChidTogetChannelName.ChidTogetChannelName(this);

			viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				// Read once when the listener is created and used to centre the selected tab.
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

				@SuppressLint("NewApi")
				@TargetApi(14)
				@Override
				public void onPageSelected(int position) {
					// Publishes the selected channel in the statics and, for news pages, calls
					// refresh(1) and initData on that page.
					ChaItem = position;
					lanmuname = channelBeans.get(position).getChannelName();
					lanmuID = channelBeans.get(position).getID() + "";
					if (fragmentList.get(position) instanceof NewsActivity) {
						((NewsActivity) fragmentList.get(position)).refresh(1);
						((NewsActivity) fragmentList.get(position)).initData();
					}
					// left adds up the widths of the tabs before the selected one, and width adds
					// up all of them; nextTitleWidth stays 0.
					int left = 0, width = 0, nextTitleWidth = 0;
					for (int i = 0; i < rl_scroll.getChildCount(); i++) {
						// 得到每个item标签布局
						NewsTitleTextView titlt = (NewsTitleTextView) rl_scroll.getChildAt(i);
						int measuredWidth = titlt.getMeasuredWidth();
						if (i < position) {
							left += measuredWidth;
						}
						width += measuredWidth;
						if (position != i) {
							titlt.setTextColor(color);
							titlt.setIsHorizontaline(false);
							titlt.setCompoundDrawables(null, null, null, null);
						} else {
							titlt.setTextColor(Hardcolo);
							titlt.setIsHorizontaline(false);
							// The underline is sized to the whole tab width, not to the drawable's
							// own minimum width.
							drawable.setBounds(0, 0, titlt.getWidth(), drawable.getMinimumHeight());
							titlt.setCompoundDrawables(null, null, null, drawable);
						}

					}

					int item_measuredWidth = rl_scroll.getChildAt(position).getMeasuredWidth();
					// This scroll offset puts the tab's centre at the screen centre. For example,
					// with a screen width of 1080 and tabs 200 wide, position 4 gives left 800 and
					// move = 800 - (1080 - 200) / 2 = 360, which places the tab's centre at 900 -
					// 360 = 540.
					int move = left - (screenWidth - item_measuredWidth) / 2;

					// When moving right, the strip scrolls once the selected tab's right edge
					// reaches half the screen; in the example, 800 + 200 + 0 = 1000 >= 540. When
					// moving left, it scrolls while the width from the tab's left edge to the
					// strip's end is at least half the screen.
					if (mPreSelectItem < position) {// 向右滑
						if (left + item_measuredWidth + nextTitleWidth >= screenWidth / 2) {
							mhsv.setScrollX(move);
						}

					} else {
						if (width - left >= screenWidth / 2) {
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
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds the tab strip from channelBeans. addSub runs before the loop, so subscribed
	 * channels also get tabs, and initViewPage, called afterwards, gives them pages.
	 */
	@SuppressLint("NewApi")
	private void initTabValue() {

		// 划过的线
		drawable = getResources().getDrawable(com.evnedor.linxia.R.drawable.dt_standard_shouye_xiahuaxian);
		// Starts at the drawable's minimum size; each time a tab is selected the bounds are
		// widened to that tab's width.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		try {
			rl_scroll.removeAllViews();
			addSub();
			// 添加栏目
			for (int i = 0; i < channelBeans.size(); i++) {

				NewsTitleTextView tv = new NewsTitleTextView(this);

				String namaStr = channelBeans.get(i).getChannelName();
				// The tab width is the measured text width times about 1.5, with integer division.
				// For example, text 60 px wide gives 60 - 30 + 60 = 90, and text 61 px wide gives
				// 61 - 30 + 61 = 92.
				int itemWidth = (int) tv.getPaint().measureText(namaStr);

				tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth - itemWidth / 2 + itemWidth,
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				tv.setTextSize(18);
				tv.setGravity(Gravity.CENTER);
				tv.setText(channelBeans.get(i).getChannelName());
				tv.setTextColor(color);

				// 给每个栏目添加点击监听
				tv.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("NewApi")
					public void onClick(View v) {
						// 是否获取焦点
						rl_scroll.setFocusable(true);
						// Finds the clicked tab's index by identity and uses it for channelBeans
						// and fragmentList, which depends on the shared index order.
						// setCurrentItem then also fires onPageSelected when the page changes.
						for (int i = 0; i < rl_scroll.getChildCount(); i++) {
							TextView tv = (TextView) rl_scroll.getChildAt(i);
							if (tv != v) {
								tv.setTextColor(color);

								tv.setCompoundDrawables(null, null, null, null);
							} else {
								lanmuname = channelBeans.get(i).getChannelName();
								lanmuID = channelBeans.get(i).getID() + "";
								if (fragmentList.get(i) instanceof NewsActivity) {
									((NewsActivity) fragmentList.get(i)).refresh(0);
									((NewsActivity) fragmentList.get(i)).initData();
								}
								drawable.setBounds(0, 0, tv.getWidth(), drawable.getMinimumHeight());

								tv.setCompoundDrawables(null, null, null, drawable);
								tv.setTextColor(Hardcolo);
								viewpager.setCurrentItem(i);
								break;
							}
						}

					}
				});

				// 第一个为选中状态的
				// 设置初始第一个条目的数据
				if (i == 0) {
					// The first tab starts highlighted because the ViewPager starts on page 0.
					tv.setIsHorizontaline(false);
					tv.setTextColor(Hardcolo);
					tv.setCompoundDrawables(null, null, null, drawable);
				} else {

					tv.setIsHorizontaline(false);
					tv.setTextColor(color);

				}
				tv.setIsHorizontaline(false);
				// 栏目添加到滚动的容器
				rl_scroll.addView(tv);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * 动画
	 */
	private void startLoading() {
		// Inflates the reload view, starts its frame animation and places it in rela_anren;
		// handler message 222 stops the animation.
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17.0f);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);

	}

	/**
	 * 网络请求数据
	 * 
	 * @param subID
	 */

	public void getSubject(String subID) {
		// 请求地址
		String url = "http://api.news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		// Channel type "0" is sent with the requested id. The Messenger wraps handler, so the
		// reply is handled in handleMessage on the thread that created the handler.
		String stID = "0";
		get_channel_list(this, url, subID, stID, new Messenger(handler));

	}

	/**
	 * Does nothing without a connection, and switches pages only when there is a tab for every
	 * channel.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!Assistant.IsContectInterNet(this, false)) {
			return;
		}
		if (channelBeans.size() == rl_scroll.getChildCount()) {
			viewpager.setCurrentItem(checkedId);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_iv_right:// 右侧操作按钮
			// Opens the channel editor for a result. A result code of 20 sets isAdd, and onResume
			// then restarts this screen.
			Intent i = new Intent(this, PinDaoActivity.class);
			IndexNewsActivity.TypeGo = "other";
			startActivityForResult(i, 100);
			break;
		case R.id.command_return:
			finish();
			break;

		/**
		 * 登录跳到个人刷新页面
		 */
		case R.id.command_more:
			// This button is hidden in onCreate, so this case runs only if something makes it
			// visible again.
			Intent intent = new Intent();
			intent.putExtra("name", "我的");
			this.startIntent(this, intent);
			break;
		case R.id.txtRightCheck:
			// Marks the check as user-started, so handler case 100 shows "already the newest
			// version" when no update is found.
			isUpload = true;
			if (Assistant.IsContectInterNet(this, true)) {
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();
				app = new AppUploadUtil(this, handler);
				app.updateVersion();

			} else {
				Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * Sends the intent with its extras to CommonActivity when a user record exists, and otherwise
	 * shows a login prompt and opens LoginActivity with the same extras.
	 */
	public void startIntent(Context context, Intent intent) {
		if (Assistant.getUserInfoByOrm(context) != null) {
			intent.setClass(context, CommonActivity.class);
			startActivity(intent);
		} else {
			Toast.makeText(context, "请先登录！", 1000).show();
			intent.setClass(context, LoginActivity.class);
			startActivity(intent);
		}

	}

	private void getChannel(String id) {
		// The parent id goes into the query string; NewsHttpService performs the request and the
		// reply comes back to handler.
		String url = "http://api.news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList"
				+ "&StID=0&parentID=" + id;
		requestData(getApplicationContext(), url, new Messenger(handler), 53,
				"com.evnedor.chenzhou.GET_CHANNEL_MESSENGER.message", NewsHttpService.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The activity restarts itself rather than rebuilding tabs in place. The new intent
		// carries over this intent's extras, so the new instance loads the same channel.
		if (isAdd) {
			channelBeans.clear();
			List<UserChannelModel> list = user_channe.queryForAll();
			for (UserChannelModel u : list) {
				ParentChannelModel n = new ParentChannelModel();
				n.setID(u.getID());
				n.setChannelName(u.getChannelName());
				n.setImageUrl(u.getImageUrl());
				n.setIsAd(u.getIsAd());
				n.setShowOrder(u.getShowOrder());
				n.setChannelUrl(u.getChannelUrl());
				n.setIsDel(u.getIsDel());
				n.setIsHtml(u.getIsHtml());
				channelBeans.add(n);
			}

			startActivity(new Intent(this, ActivityNewsFromIndex.class).putExtras(getIntent()));
			finish();

		}
		// Night mode and font type are compared with the values captured in onCreate, so changing
		// either in settings restarts the screen with the new look.
		if ((isToNight != SettingActivityNew.IS_NIGHT) || (fontType != MyApplication.FONTTYPE)) {
			startActivity(new Intent(this, ActivityNewsFromIndex.class).putExtras(getIntent()));
			finish();

		}
	}

	/**
	 * 加载用户订阅栏目
	 */
	private void addSub() {
		if (Assistant.getUserInfoByOrm(this) != null) {
			SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
			String[] namestr;
			String[] IDstr;
			try {
				namestr = sp.getString("lanmuName", "").split("@,@");
				IDstr = sp.getString("lanmuID", "").split("@,@");
				if ("".equals(namestr[0]) || "".equals(IDstr[0])) {
					return;
				}
				int len = IDstr.length;
				for (int i = 0; i < len; i++) {
					ParentChannelModel bean = new ParentChannelModel();
					bean.setID(IDstr[i]);
					bean.setChannelName(namestr[i]);
					channelBeans.add(bean);
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Returns "1" on Wi-Fi and "2" on any other network. With no active network,
	 * getActiveNetworkInfo returns null, the exception is caught and "0" is returned.
	 */
	public String getNetType() {
		String s = "0";
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();

			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				s = "1";
			} else {
				s = "2";
			}

		} catch (Exception e) {
		}
		return s;
	}

	private TextView net_net;
	/**
	 * Receives service replies, network-state messages and the version-check result on the main
	 * thread, keyed by msg.what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				Toast.makeText(getApplicationContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 222:
				animationDrawable.stop();
				break;
			case 2222:
				Toast.makeText(getApplication(), "栏目获取失败", Toast.LENGTH_SHORT).show();
				break;
			case 0:

				try {
					rela_anren.setVisibility(View.GONE);
					channelBeans.clear();
					// The bundle's "list" entry holds the channel list as its first element.
					ArrayList<ParentChannelModel> arrs2 = (ArrayList) msg.getData().getParcelableArrayList("list")
							.get(0);

					List<UserChannelModel> list2 = user_channe.queryForAll();
					// Saved user channels take precedence, and the server list is used only when
					// the user has none. A failure anywhere here, including msg.obj not being a
					// String, shows the "no channel list returned" toast instead.
					if (list2.size() > 0) {
						for (UserChannelModel u : list2) {
							ParentChannelModel n = new ParentChannelModel();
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
						channelBeans.clear();
						channelBeans.addAll(arrs2);
					}
					Log.i("test", "initTabValue:294");
					initTabValue();
					initViewPage();
					String message = (String) msg.obj;
					Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(getApplication(), "未返回栏目列表数据", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				rela_anren.setVisibility(View.GONE);
				dao_partent_channel = databaseHelper.get_parentchannel_list();
				ArrayList<ParentChannelModel> arrs = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
				if (arrs.size() > 0) {
					// Appends to whatever channelBeans already holds, since it is not cleared
					// first.
					channelBeans.addAll(arrs);
				}
				initTabValue();
				initViewPage();
				break;
			case 1111:
				rela_anren.setVisibility(View.GONE);
				Log.i("test", "initTabValue:308");
				initTabValue();
				initViewPage();
				break;
			case 200:
				List<ChannelModel> arrs3 = (ArrayList) msg.getData().getParcelableArrayList("list").get(0);
				channelBeans.clear();
				if (arrs3 != null && arrs3.size() != 0) {
					try {
						for (ChannelModel u : arrs3) {
							// Stamping the parent id lets onCreate find these rows with
							// queryForEq("ParentID", id). Rows whose id already exists are not
							// created again, so stored copies are not updated.
							u.setParentID(id);
							if (!dao_channel.idExists(u.getID())) {
								dao_channel.create(u);
							}
							ParentChannelModel n = new ParentChannelModel();
							n.setID(u.getID());
							n.setChannelName(u.getChannelName());
							n.setImageUrl(u.getImageUrl());
							n.setIsAd(u.getIsAd());
							n.setShowOrder(u.getShowOrder());
							n.setChannelUrl(u.getChannelUrl());
							n.setIsDel(u.getIsDel());
							n.setIsHtml(u.getIsHtml());
							channelBeans.add(n);
						}
					}

					catch (Exception e) {
					}
				} else {
					// An empty or missing reply falls back to the child channels already stored
					// for this parent.
					List<ChannelModel> modelList = dao_channel.queryForEq("ParentID", id);
					try {
						for (ChannelModel u : modelList) {
							ParentChannelModel n = new ParentChannelModel();
							n.setID(u.getID());
							n.setChannelName(u.getChannelName());
							n.setImageUrl(u.getImageUrl());
							n.setIsAd(u.getIsAd());
							n.setShowOrder(u.getShowOrder());
							n.setChannelUrl(u.getChannelUrl());
							n.setIsDel(u.getIsDel());
							n.setIsHtml(u.getIsHtml());
							channelBeans.add(n);
						}
					}

					catch (Exception e) {
					}
					Log.i("test", "initTabValue:435");
				}

				if (rela_anren != null) {
					rela_anren.setVisibility(View.GONE);
				}

				initTabValue();
				initViewPage();
				break;
			case 100:
				if (dialog != null) {
					dialog.dismissDialog();
				}
				// msg.obj carries the version-check result as a Boolean.
				boolean success = (Boolean) msg.obj;
				if (success) {
					UpdateManager update = new UpdateManager(ActivityNewsFromIndex.this,
							AppUploadUtil.getVersionModel());
					update.Update("2131165184", AppUploadUtil.getVersionModel().getDownLoadUrl());
					// The outcome is saved under "isUpload" as "Upload" or "notUpload".
					sp.edit().putString("isUpload", "Upload").commit();
				} else {
					sp.edit().putString("isUpload", "notUpload").commit();
					if (isUpload) {
						Toast.makeText(getApplication(), "已经是最新的版本", Toast.LENGTH_SHORT).show();
					}
				}
				break;

			default:
				break;
			}
		}
	};

}
