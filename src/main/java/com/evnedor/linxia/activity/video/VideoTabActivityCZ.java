/*
 * Shows a video screen whose channels appear as a horizontal title strip above a ViewPager, with
 * one page per channel. onCreate fills channelBeans from the user's saved CZVideoUserChannelModel
 * rows, else from the ChannelModel table, and if that table is empty asks the server through
 * getSubject, whose reply reaches the handler. Every path then calls initTabValue to build the
 * titles and initViewPage to build the fragments, in that order. Titles, fragments and
 * channelBeans share indexes: tapping a title moves the pager, and selecting a page recolours the
 * titles and scrolls the strip. An activity result code of 20, or a change of night mode or font
 * type, makes onResume start a fresh instance and finish this one.
 */
package com.evnedor.linxia.activity.video;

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
import android.os.Build;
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
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.ChannelModel;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.UpdateVersionModel;
import com.evnedor.linxia.db.subscribe.SubcribeModel;
import com.evnedor.linxia.db.video.CZVideoUserChannelModel;
import com.evnedor.linxia.index.CommonActivity;
import com.evnedor.linxia.index.IndexNewsActivity;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.util.AppUploadUtil;
import com.evnedor.linxia.util.Assistant;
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

public class VideoTabActivityCZ extends BaseFragmentActivity implements
		RadioGroup.OnCheckedChangeListener,View.OnClickListener {

	private MyListView lvChannel;
	private SyncHorizontalScrollView mhsv;
	private ViewGroup rl_scroll;
	private ViewPager viewpager;
	public static Float localVersion = (float) 1.00;
	public static Float serverVersion = (float) 1.00;
	private int Hardcolo;
	private int fontType;
	static int leftFlag = 0;
	static int rightFlag = 0;
	public static int ChaItem = 0;// 当前选中页的位置
	public static String lanmuname = "新闻";// 栏目名称
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private SharedPreferences sp;
	public static String lanmuID;// 栏目id
	private NewsActivity newsActivity;
	private ZDYProgressDialog dialog;
	public static String TypeGo = "";
	private AppUploadUtil app;
	public static UpdateVersionModel versionModel;
	private UpdateVersionModel model;
	private ImageView title_bar_right_img;
	/**
	 * Set only by the txtRightCheck click, so the "already latest" toast in message 100 appears
	 * only for a check the user started.
	 */
	private boolean isUpload = false;
	private AnimationDrawable animationDrawable;
	ExpandableListView mExpandableListView;
	ListView lvParent;
	ListView lvSub;
	private ImageView reload;
	/**
	 * Its order defines the order of the title views and of fragmentList, so one index addresses
	 * all three.
	 */
	public List<ChannelModel> channelBeans;
	private List<SubcribeModel> subList;
	RuntimeExceptionDao<ChannelModel, String> dao_partent_channel;
	RuntimeExceptionDao<CZVideoUserChannelModel, String> user_channe;
	RuntimeExceptionDao<ChannelModel, String> dao_channel;
	private DataHelper databaseHelper;
	private boolean isNoImg;// 无图模式
	ImageButton command_more;
	private boolean isToNight;// 是否跳入夜间模式
	private int color = Color.GRAY;
	private Drawable drawable;
	private View item;
	private NetstateReceiver netReceiver;
	private TextView net_net;
	private ImageView main_iv_right;
	/**
	 * Receives messages on the main thread from onCreate, from the Messenger passed by getSubject,
	 * from AppUploadUtil and from NetstateReceiver; msg.what picks the action.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle bundle;
			switch (msg.what) {
			// Posted by onCreate, so the button is shown once the current message finishes, after
			// onCreate returns.
			case 123456:
				command_more.setVisibility(View.VISIBLE);
				command_more.setImageResource(R.drawable.dt_standard_signin_user);
				break;


			// 从服务器获取栏目
			case 0:
				// Saved user channels take priority, and the server list fills channelBeans only
				// when the user table is empty. msg.obj is shown as a toast. Any exception, for
				// example a bundle without "list", shows a fixed toast instead.
				try {
					rela_anren.setVisibility(View.GONE);
					channelBeans.clear();
					
					bundle = msg.getData();
					// The "list" entry holds a single element that is itself the ArrayList of
					// ParentChannelModel, hence get(0) and the unchecked cast.
					@SuppressWarnings("unchecked")
					ArrayList<ParentChannelModel> arrs2 = (ArrayList<ParentChannelModel>) bundle
							.getParcelableArrayList("list").get(0);
					
					List<CZVideoUserChannelModel> all1 = user_channe.queryForAll();
					if(all1.size()>0){
						for (CZVideoUserChannelModel u : all1) {
							ChannelModel n = new ChannelModel();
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
					}else{
						channelBeans.clear();
						for (ParentChannelModel p : arrs2) {
							channelBeans.add(channel(p));
						}
					}
					
					Log.i("test", "initTabValue:294");
					initTabValue();
					initViewPage();
					String  str=(String)msg.obj;
					Toast.makeText(getApplication(), str, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(getApplication(), "未返回栏目列表数据",
							Toast.LENGTH_SHORT).show();
				}
				break;
			// Unlike case 0, this neither clears channelBeans nor consults the user table, so the
			// server channels are appended to whatever is already in the list.
			case 1:
				rela_anren.setVisibility(View.GONE);
				dao_partent_channel = databaseHelper.get_channel_list();
				bundle = msg.getData();
				@SuppressWarnings("unchecked")
				ArrayList<ParentChannelModel> arrs = (ArrayList<ParentChannelModel>) bundle
						.getParcelableArrayList("list").get(0);
				for (ParentChannelModel p : arrs) {
					channelBeans.add(channel(p));
				}
				initTabValue();
				initViewPage();
				break;
			//版本升级
			case 100:
				if(dialog!=null){
					dialog.dismissDialog();
				}
				// msg.obj must be a Boolean. True starts the UpdateManager download and stores
				// "Upload" under "isUpload" in the XGFLAG preferences; false stores "notUpload".
				boolean f = (Boolean) msg.obj;
				if(f){//需要升级
					//升级
					UpdateManager update = new UpdateManager(VideoTabActivityCZ.this, AppUploadUtil.getVersionModel());
					update.Update("2131165184",AppUploadUtil.getVersionModel().getDownLoadUrl());
					
					sp.edit().putString("isUpload", "Upload").commit();
				}else{
					sp.edit().putString("isUpload", "notUpload").commit();
					if(isUpload){
						Toast.makeText(getApplication(), "已经是最新的版本", Toast.LENGTH_SHORT).show();
					}
					
				}
				break;
			case 222:
				animationDrawable.stop();
				break;
			case 2222:
				Toast.makeText(getApplication(), "栏目获取失败", Toast.LENGTH_SHORT).show();
				break;
			// Rebuilds titles and pages from channelBeans as it stands, without reloading any
			// channel data.
			case 1111:
				rela_anren.setVisibility(View.GONE);
				Log.i("test", "initTabValue:308");
				initTabValue();
				initViewPage();
				break;
			default:
				break;
			}
		};
	};

	ImageButton btnNavLeft = null;
	ImageButton btnNavUser = null;
	private RelativeLayout rela_anren;
	private boolean isAdd = false;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_list_data_new);
		((TextView) findViewById(R.id.command_title)).setText("视频");
		findViewById(R.id.command_return).setOnClickListener(this);
		command_more = (ImageButton) findViewById(R.id.command_more);
		handler.sendEmptyMessage(123456);
		command_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("name", "我的");
				startIntent(VideoTabActivityCZ.this, intent);
			}
		});
		isNoImg = WutuSetting.getIsImg();
		isToNight = SettingActivityNew.IS_NIGHT;
		sp = getSharedPreferences("XGFLAG", Context.MODE_PRIVATE);
		Hardcolo = getResources().getColor(R.color.common_color);
		fontType = MyApplication.FONTTYPE;
		// Must run before the adapter below is built, because it creates fragmentList,
		// fragmentnames and channelBeans.
		initChannel();
		
		main_iv_right=(ImageView) findViewById(R.id.main_iv_right);
		try{
			main_iv_right.setOnClickListener(this);
		}catch(Exception ex ){
			
		}
		
		// The adapter keeps these list objects, so initViewPage refills them in place and then
		// notifies it.
		myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(),fragmentList, fragmentnames);
		
		databaseHelper = this.getHelper();
		user_channe=databaseHelper.get_czvideo_userchannel();
		dao_partent_channel = databaseHelper.get_channel_list();
		//希望从专题表获取数据若专题表中无数据，则从服务器上获取
		List<ChannelModel> list =dao_partent_channel.queryForAll();
		// Only an empty ChannelModel table triggers the network request; tabs for that case are
		// built later in the handler, not in onCreate.
		if(list.size()==0){//网络获取
			getSubject("248");
			
		}else{
			try{
			//查找用户
			//若用户表，有则加载
			//若没有则加载系统后台栏目
			List<CZVideoUserChannelModel> sublist =user_channe.queryForAll();
			if(sublist!=null && sublist.size()>0){
				for (CZVideoUserChannelModel u : sublist) {
					ChannelModel n = new ChannelModel();
					n.setID(u.getID());
					n.setChannelName(u.getChannelName());
					n.setImageUrl(u.getImageUrl());
					n.setIsAd(u.getIsAd());
					n.setShowOrder(u.getShowOrder());
					n.setChannelUrl(u.getChannelUrl());
					n.setIsDel(u.getIsDel());
					n.setIsHtml(u.getIsHtml());
					channelBeans.add(n);
					// The loading layer is hidden here for saved user columns; the fallback
					// branch hides it too.
					rela_anren.setVisibility(View.GONE);
				}
			}else{
				channelBeans.addAll(list);
				rela_anren.setVisibility(View.GONE);
			}
			}catch(Exception ex){
				
			}
			Log.i("test", "initTabValue:435");
			initTabValue();
			initViewPage();
		}
		
		
		// A stored partner id replaces Assistant.NEWS_PARENTER only when it is non-empty.
		String parterid = sp.getString("parterid", "");
		if (parterid != null && !"".equals(parterid)) {
			Assistant.NEWS_PARENTER = parterid;
		}
		// 网络监听
		net_net = (TextView) findViewById(R.id.net_net);
		// The receiver is given the handler so it can post messages to it; it is registered here
		// and unregistered in onDestroy.
		netReceiver = new NetstateReceiver(this, net_net, handler);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, intentFilter);
		try {
			net_net.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Opens the system settings screen when the network notice is tapped.
					Intent wifiSettingsIntent = new Intent(
							"android.settings.SETTINGS");
					startActivity(wifiSettingsIntent);
				}
			});
		} catch (Exception ex) {
		}
	}
	
	/**
	 * A logged-in user, meaning Assistant.getUserInfoByOrm returns non-null, goes to
	 * CommonActivity. Otherwise a login prompt is shown and LoginActivity opens. Both receive the
	 * caller's intent with its extras.
	 */
	public void startIntent(Context context,Intent intent){		
		if(Assistant.getUserInfoByOrm(context) != null){
			intent.setClass(context, CommonActivity.class);
			startActivity(intent);			
		}else{						
			Toast.makeText(context, "请先登录！", 1000).show();
			intent.setClass(context, LoginActivity.class);
			startActivity(intent);		    
		}
	}



	@Override
	public void onPause() {
		super.onPause();
		// On return, onActivityResult runs before onResume, so the flag lives only from a result
		// with code 20 to the next onResume.
		isAdd = false;
	};

	@Override
	protected void onDestroy() {
		// Nulling the field makes a second onDestroy skip unregisterReceiver.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Looks up the title strip, loading layer and pager, and creates the three shared lists.
	 * Everything else reads these fields, so this must run first.
	 */
	public void initChannel() {
		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
		RelativeLayout lanmu = (RelativeLayout) findViewById(R.id.rel_lanmu);
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		try {
			lanmu.setOnClickListener(this);
			// Hands rl_scroll to the scroll view as the content it scrolls.
			mhsv.setSomeParam(rl_scroll, null, null, VideoTabActivityCZ.this);
			viewpager = (ViewPager) findViewById(R.id.viewpager);
			fragmentList = new ArrayList<Fragment>();
			fragmentnames = new ArrayList<Map<String, String>>();
			channelBeans = new ArrayList<ChannelModel>();
		} catch (Exception e) {

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any request that returns 20 sets isAdd.
		if(20==resultCode){
			isAdd =true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Counts NewsActivity pages over the life of the activity and is never reset. Only the very
	 * first one ever created is marked with setIsInite(true), not the first of each rebuild.
	 */
	private int index = 0;
	public void initViewPage() {
		try {
			// Rebuilds one fragment per channel in channelBeans order.
			fragmentList.clear();

			for (int i = 0; i < channelBeans.size(); i++) {
				
				
				// Only the exact, case-sensitive string "True" gives a NewsChannelWebView on the
				// channel URL. Any other value, including null, gives a NewsActivity bound to the
				// channel id.
				if("True".equals(channelBeans.get(i).getIsHtml())){
					NewsChannelWebView fragment = new NewsChannelWebView();
					fragment.setUrl(channelBeans.get(i).getChannelUrl());
					
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", channelBeans.get(i).getChannelName());
					map.put("id", channelBeans.get(i).getID());
					fragmentnames.add(map);
					
					fragmentList.add(fragment);
				}else{
					newsActivity = new NewsActivity();
					// String concatenation turns a null id into the text "null".
					newsActivity.setLanmuID(channelBeans.get(i).getID() + "");
					if(index == 0){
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
			// The limit equals the number of names, so every page is kept alive instead of being
			// recreated on swipe.
			viewpager.setOffscreenPageLimit(fragmentnames.size());
			myViewPagerAdapter.notifyDataSetChanged();
			viewpager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						// The screen width is read once, when the listener is created.
						int screenWidth=getWindowManager().getDefaultDisplay().getWidth();

						@SuppressLint("NewApi")
						@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						@Override
						public void onPageSelected(int position) {
							int index = position;
							ChaItem = position;
							// The page position indexes channelBeans directly, relying on pages
							// and channels sharing one order.
							lanmuname = channelBeans.get(index).getChannelName();
							lanmuID = channelBeans.get(index).getID() + "";

							// 刷新页面
							if(fragmentList.get(position) instanceof NewsActivity){
								((NewsActivity) fragmentList.get(position)).refresh(1);
								((NewsActivity) fragmentList.get(position)).initData();
							}												

							int visiableWidth = 0;
							int scrollViewWidth = 0;
							int nextTitleWidth = 0;
							
							// visiableWidth sums the measured widths of the titles before the
							// selected one, giving its left edge. scrollViewWidth sums all titles.
							for (int i = 0; i < rl_scroll.getChildCount(); i++) {
								NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll.getChildAt(i);
								int width = itemView.getMeasuredWidth();
								if (i < position) {
									visiableWidth += width;
								} 
								scrollViewWidth += width;
								if (position == i) {
									itemView.setTextColor(Hardcolo);
									itemView.setIsHorizontaline(false);
									itemView.setCompoundDrawables(null, null, null, drawable);
								} else {
									itemView.setTextColor(color);
									itemView.setIsHorizontaline(false);
									itemView.setCompoundDrawables(null, null, null, null);
								}
							}

							int titleWidth = rl_scroll.getChildAt(position).getMeasuredWidth();
							// This centres the selected title. With a 1080-pixel screen, 900
							// pixels of titles before it and a 120-pixel title: move = 900 -
							// (1080-120)/2 = 420, putting its left edge at 480 and its centre at
							// 540.
							int move=visiableWidth - (screenWidth - titleWidth) / 2;
							// Direction comes from the previous selection, and nextTitleWidth
							// stays 0. Moving right scrolls once the title's right edge reaches
							// half the screen; moving left scrolls while the titles from the left
							// edge of the selected title to the end span at least half a screen.
							if (mPreSelectItem < position) {
								// 右划
								if (visiableWidth + titleWidth + nextTitleWidth >= screenWidth / 2) {
									mhsv.setScrollX(move);
								}
							} else {
								// 左划
								if ((scrollViewWidth - visiableWidth) >= screenWidth / 2) {
									mhsv.setScrollX(move);
								}
							}

							// Stored for the direction test on the next selection; it starts at 0.
							mPreSelectItem = position;
						}

						@Override
						public void onPageScrolled(int position, float arg1,
								int offset) {
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});

		} catch (Exception e) {
		}

	}

	private int mPreSelectItem;

	/**
	 * addSub first appends the logged-in user's saved channels to channelBeans. Pages built later
	 * by initViewPage therefore include them too.
	 */
	private void initTabValue() {
		drawable=getResources().getDrawable(R.drawable.dt_standard_shouye_xiahuaxian);
		// setCompoundDrawables draws nothing without bounds, so the underline gets its minimum
		// size here.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		try {
			rl_scroll.removeAllViews();
			addSub();
			for (int i = 0; i < channelBeans.size()+1; i++) {
				
				NewsTitleTextView tv = new NewsTitleTextView(VideoTabActivityCZ.this);
				int itemWidth = (int) tv.getPaint().measureText(channelBeans.get(i).getChannelName());
				// The width is 1.5 times the text width with integer division; text of 101 pixels
				// gives 101 - 50 + 101 = 152.
				tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth
						- itemWidth / 2 + itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT,
						-1.0f));
				tv.setTextSize(16);
				tv.setGravity(Gravity.CENTER);
				tv.setText(channelBeans.get(i).getChannelName());
				// The index of the tapped view selects the channel, the fragment and the pager
				// page, so all three must stay in the same order.
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rl_scroll.setFocusable(true);
						for (int i = 0; i < rl_scroll.getChildCount(); i++) {
							NewsTitleTextView child = (NewsTitleTextView) rl_scroll.getChildAt(i);
							if (child != v) {
								child.setTextColor(color);
								child.setCompoundDrawables(null, null, null, null);
							} else {
								lanmuname = channelBeans.get(i).getChannelName();
								lanmuID = channelBeans.get(i).getID() + "";
								
								if(fragmentList.get(i) instanceof NewsActivity){
									((NewsActivity) fragmentList.get(i)).refresh(0);
									((NewsActivity) fragmentList.get(i)).initData();
								}
								child.setCompoundDrawables(null, null, null, drawable);
								child.setTextColor(Hardcolo);
								viewpager.setCurrentItem(i);
								break;
							}
						}
					}
				});

				// The first title starts highlighted to match the pager's initial page 0.
				if (i == 0) {
					tv.setIsHorizontaline(false);
					tv.setTextColor(Hardcolo);
					tv.setCompoundDrawables(null, null, null, drawable);
				} else {
					tv.setIsHorizontaline(false);
					tv.setTextColor(Color.GRAY);
				}
				
				tv.setIsHorizontaline(false);
				rl_scroll.addView(tv);
			}

		} catch (Exception ex) {
		}
	}


	/**
	 * A channel of the news service's channel list (api 5 answers ParentChannelModel) as this screen's ChannelModel.
	 */
	private static ChannelModel channel(ParentChannelModel p) {
		ChannelModel n = new ChannelModel();
		n.setID(p.getID());
		n.setChannelName(p.getChannelName());
		n.setImageUrl(p.getImageUrl());
		n.setIsAd(p.getIsAd());
		n.setShowOrder(p.getShowOrder());
		n.setChannelUrl(p.getChannelUrl());
		n.setIsDel(p.getIsDel());
		n.setIsHtml(p.getIsHtml());
		return n;
	}

	public void getSubject(String subID) {
		//采用新闻模块的栏目接口
		String url = "http://channels.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
 		String stID = "0";
		get_channel_list(VideoTabActivityCZ.this, url, subID, stID, new Messenger(
				handler));

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This does nothing without a connection, and moves the pager only while there is exactly
		// one title per channel.
		if (!Assistant.IsContectInterNet(VideoTabActivityCZ.this, false)) {
			return;
		}
		if (channelBeans.size() == rl_scroll.getChildCount()) {
			viewpager.setCurrentItem(checkedId);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Opens CZVideoPinDaoActivity for a result and sets IndexNewsActivity.TypeGo before doing
		// so.
		case R.id.main_iv_right:
			Intent i =new Intent(this,CZVideoPinDaoActivity.class);
			IndexNewsActivity.TypeGo = "other";
			startActivityForResult(i,100);
		
			break;
		// Marks the check as user-started. The progress dialog shown here is dismissed when
		// message 100 arrives.
		case R.id.txtRightCheck:
			isUpload =true;
			if(Assistant.IsContectInterNet(this, true)){
				dialog = new ZDYProgressDialog(this);
				dialog.createDialog("正在检查...");
				dialog.showDialog();
				app=new AppUploadUtil(VideoTabActivityCZ.this, handler);
				app.updateVersion();
			}else{
				Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.command_return :
			this.finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// After the user table is copied into channelBeans, this instance finishes, and the new
		// instance builds its own list in onCreate.
		if(isAdd){
			channelBeans.clear();
			List<CZVideoUserChannelModel> all = user_channe.queryForAll();
			for (CZVideoUserChannelModel u : all) {
				ChannelModel n = new ChannelModel();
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
			startActivity(new Intent(VideoTabActivityCZ.this, VideoTabActivityCZ.class));
			this.finish();
		}
		// Both values were captured in onCreate, so a difference means the setting changed while
		// away. Restarting reapplies it.
		if (isToNight != SettingActivityNew.IS_NIGHT
				|| fontType != MyApplication.FONTTYPE) {
			startActivity(new Intent(VideoTabActivityCZ.this,
					VideoTabActivityCZ.class));
			this.finish();
		}
	}

	private void addSub() {
		if(Assistant.getUserInfoByOrm(VideoTabActivityCZ.this) != null){//用户已登陆
			SharedPreferences sp = getSharedPreferences("UserInfo", 0);
			try {
				String[] namestr = sp.getString("lanmuName", "").split("@,@");
				String[] IDstr = sp.getString("lanmuID", "").split("@,@");
				if (!"".equals(namestr[0]) && !"".equals(IDstr[0])) {
					int len = IDstr.length;
					for (int i = 0; i < len; i++) {// 循环添加栏目
						ChannelModel bean = new ChannelModel();
						bean.setID(IDstr[i]);
						bean.setChannelName(namestr[i]);
						channelBeans.add(bean);
					}
				}
			} catch (Exception e) {

			}
		}
	}
	
	
	/**
	 * 当前网络类型："1" 为 WiFi，"2" 为其他网络，取不到时为 "0"
	 */
	public String getNetType() {
		// With no active network, info is null, and the exception from getType leaves "0" as the
		// result.
		NetworkInfo info = null;
		String s = "0";
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			info = cm.getActiveNetworkInfo();
		
			s = info.getType() == ConnectivityManager.TYPE_WIFI ? "1"
					: "2";
		} catch (Exception ex) {

		}
		return s;
	}
	
}
