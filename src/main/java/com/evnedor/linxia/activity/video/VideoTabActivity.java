/*
 * Shows video channels as a strip of title tabs above a ViewPager that holds one VideoFragment_V2
 * per channel, and keeps tab i and page i pointing at channel i of channelBeans. onCreate fills
 * that list from the local ORM channel table when it has rows; otherwise it shows a spinner and
 * requests the list, and handler rebuilds it from the reply. Every rebuild refills channelBeans,
 * then calls initTabValue, then initviewpage, because the page listener reads the tab views. The
 * static lanmuname and lanmuID follow the selected channel. A rotation to landscape moves the
 * current fragment's player view into the full_screen frame, and portrait moves it back.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaChanne;
import com.evnedor.linxia.db.video.VideoUserChannelModel;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements RadioGroup.OnCheckedChangeListener so that a checked id can select a page; see
 * onCheckedChanged.
 */
public class VideoTabActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener{
	 private SyncHorizontalScrollView mhsv;
	 /**
	  * Index i here must match tab i of rl_scroll and page i of viewpager, so each rebuild refills
	  * this list before initTabValue and initviewpage run.
	  */
	 public List<MediaChanne> channelBeans;//栏目
	private ViewGroup rl_scroll;

	private ViewPager viewpager;
	/**
	 * The page selected before the current one; onPageSelected compares it with the new position
	 * to decide which side's width must reach half the screen before it scrolls.
	 */
	private int mPreSelectItem;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private VideoFragment_V2 news_activity;
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;
	/**
	 * Text colour of the selected tab; every other tab uses gray.
	 */
	private int Hardcolo = Color.parseColor("#f54343");
	
	RuntimeExceptionDao<VideoUserChannelModel, String> user_channe;
	private DataHelper databaseHelper;
	/**
	 * Static so that code without an instance can read the selected channel's name, with lanmuID
	 * holding its id; both are set from the first channel on each rebuild and updated on page
	 * select or tab click.
	 */
	public static String lanmuname = "新闻";

	private Thread myThread;
	private RelativeLayout rela_anren;
	private View item;
	private ImageView reload;
	/**
	 * Background for unselected tabs; nothing in this class assigns it, so it keeps the int
	 * default 0.
	 */
	private int color;
	private AnimationDrawable animationDrawable;
	private View sub_view;
	private PopupWindow mPopupWindow;
	private View[] menu;
	private RelativeLayout rel_popu;
	private RelativeLayout rela_more_menu;
	private ImageView video_popu;
	/**
	 * Index of the selected page; onConfigurationChanged uses it to pick the fragment whose player
	 * it moves.
	 */
	private int pos = 0;
	public static String lanmuID;
	private NetstateReceiver netReceiver;
	private TextView net_net;
	private String videoChID;
	/**
	 * Only its visibility is read elsewhere: onKeyDown treats VISIBLE as being in full screen.
	 */
	private FrameLayout full_screen;//全屏的时候显示的FrameLayout
	private ImageView video_photo;
	@Override
	protected void onCreate(Bundle arg0) {
		try {
			
		
		super.onCreate(arg0);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_video_tab1);
		
		// When this id is present and non-empty, its tab is selected after the stored channels are
		// shown.
		if (getIntent().hasExtra("videoChID")) {
			videoChID = getIntent().getStringExtra("videoChID");
		}
		// inite creates the list objects the adapter receives on the next line; later rebuilds
		// clear and refill these same objects, so they must not be replaced.
		inite();
		myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(),fragmentList, fragmentnames);
		databaseHelper = getHelper();
		// When online, the channel list is also requested in the background; that reply goes to
		// handler2, not handler.
		if(Assistant.IsContectInterNet2(this)==true){
			getlanmu2();//启动后台获取网络
		}
		user_channe = databaseHelper.get_video_user_channe();
		// An empty channel table means nothing can be shown yet, so the list is fetched with
		// replies to handler, and a spinning item fills rela_anren until handler removes it.
		if (user_channe.queryForAll().size() == 0) {
			// 加载数据
			getlanmu();
			item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
			reload = (ImageView) item.findViewById(R.id.reload_btn);
			// -1 is MATCH_PARENT for both width and height, and 17 equals Gravity.CENTER.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, -1,
					17);
			item.setLayoutParams(params);
			reload.setImageResource(R.drawable.progress_round);
			// The cast needs progress_round to load as an AnimationDrawable; any other drawable
			// type throws ClassCastException here.
			animationDrawable = (AnimationDrawable) reload.getDrawable();
			animationDrawable.start();
			rela_anren.addView(item);
		} else {
			rela_anren.setVisibility(View.GONE);
			// 直接显示数据
			List<VideoUserChannelModel> list = user_channe.queryForAll();
			if (list != null && list.size() > 0) {
				for (VideoUserChannelModel u : list) {
					MediaChanne n = new MediaChanne();
					n.setID(u.getID());
					n.setName(u.getName());
					n.setImageUrl(u.getImageUrl());
					n.setAdID(u.getAdID());
					n.setNewCount(u.getNewCount());
					channelBeans.add(n);
				}
			}
			
			initTabValue();
			initviewpage();
			if( videoChID!=null &&!"".equals(videoChID) ){
				// serachItem returns 0 when no channel has this id, so an unknown id leaves the
				// first page selected.
				int x = serachItem(videoChID);

				viewpager.setCurrentItem(x);
				int width = getWindowManager().getDefaultDisplay().getWidth();
				int movePosition = (int) (-width / 2);
				// Gives tab x the selected colour and resets the others, so the strip matches the
				// page just chosen.
				for (int i = 0; i < rl_scroll.getChildCount(); i++) {
					NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
							.getChildAt(i);
					if (x != i) {
						itemView.setTextColor(Color.GRAY);
						itemView.setIsHorizontaline(false);
						itemView.setBackgroundColor(color);
					} else {
						itemView.setTextColor(Hardcolo);
						itemView.setIsHorizontaline(false);
					}
				}

			}
			
		}
		full_screen = (FrameLayout) findViewById(R.id.full_screen);
		video_popu = (ImageView) findViewById(R.id.video_popu);
		rel_popu = (RelativeLayout) findViewById(R.id.rel_popu);
		rela_more_menu = (RelativeLayout) findViewById(R.id.rela_more_menu);
		// Each click builds a new popup from video_first_popu, so onMenuOpened has a popup to show
		// only after this button has been pressed once.
		rela_more_menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				initPopuWindow(R.layout.video_first_popu);
				mPopupWindow.showAsDropDown(findViewById(R.id.rel_popu));
				
			}
		});

		net_net = (TextView) findViewById(R.id.net_net);
		// Listens for connectivity broadcasts while the activity lives; onDestroy unregisters it.
		netReceiver = new NetstateReceiver(this, net_net, handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(netReceiver, filter);//注册检测网络的广播
		net_net.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the network notice opens the system settings screen.
				Intent mIntent = new Intent(
						Settings.ACTION_SETTINGS);
				startActivity(mIntent);
			}
		});
		
		video_photo = (ImageView) findViewById(R.id.my_upload_video);
		video_photo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uploading needs a stored user; without one a toast appears and the login screen
				// opens instead.
				UserInfoModel ui = Assistant.getUserInfoByOrm(VideoTabActivity.this);
				if (ui != null) {
					Intent intent2 = new Intent(VideoTabActivity.this,
							UploadVideoFile.class);
					intent2.putExtra("video_activity", "fgbdfb");
					startActivity(intent2);
					overridePendingTransition(R.anim.push_bottom_in, R.anim.push_alpha_out);
				} else {
					Toast.makeText(VideoTabActivity.this, "请先登录！",
							1000).show();
					Intent intent2 = new Intent(
							VideoTabActivity.this,
							LoginActivity.class);
					startActivity(intent2);
				}
			}
		});
		}catch(Exception e){
			
		}
	}
	/**
	 * Linear search by channel id that returns the first matching index, or 0 when nothing matches
	 * or the list is empty. For ids [a, b, c] and ID "b" it returns 1. getID must be non-null for
	 * each channel checked before a match.
	 */
	public int serachItem(String ID) {
		int itemID=0;
		for (int i = 0; i < channelBeans.size(); i++) {
			MediaChanne chanme = channelBeans.get(i);
			if(chanme.getID().equals(ID)){
				itemID=i;
				break;
			}
		}
		return itemID;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// The null check and reset stop a second call from unregistering again, which would throw
		// IllegalArgumentException.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();
	}
	/**
	 * Finds the tab strip, pager and button views, wires the back and channel-editor buttons, and
	 * creates the three lists that the adapter in onCreate is built on.
	 */
	public void inite() {
		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
		RelativeLayout back = (RelativeLayout) findViewById(R.id.rel_back);
		ImageView lanmu = (ImageView) findViewById(R.id.rel_lanmu);
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		lanmu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(),
						VideoPinDaoActivity.class);
				// The cast works because channelBeans is an ArrayList; the editor starts with
				// request code 100, and onActivityResult reacts to result code 20.
				intent.putExtra("channelBeans",
						(Serializable) VideoTabActivity.this.channelBeans);
				startActivityForResult(intent, 100);
			}
		});

		mhsv.setSomeParam(rl_scroll, null, null, this);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();
		channelBeans = new ArrayList<MediaChanne>();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 reloads, and the request code is not checked. The list is read again
		// from the database rather than from data, and pos goes back to 0 to match the first
		// channel that initviewpage writes to lanmuname and lanmuID.
		if (20 == resultCode) {
			pos = 0;
			channelBeans.clear();
			List<VideoUserChannelModel> all = user_channe.queryForAll();
			if (all != null && all.size() > 0) {
				for (VideoUserChannelModel u : all) {
					MediaChanne n = new MediaChanne();
					n.setID(u.getID());
					n.setName(u.getName());
					n.setImageUrl(u.getImageUrl());
					n.setAdID(u.getAdID());
					n.setNewCount(u.getNewCount());
					channelBeans.add(n);
				}
			}
			initTabValue();
			initviewpage();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Fills fragmentList with one VideoFragment_V2 per channel, each given its channel id, and
	 * adds a name/id map per channel to fragmentnames. It then sets the adapter again and notifies
	 * it so the pager reloads. The page listener recolours the tabs and scrolls the strip so the
	 * selected tab is centred.
	 */
	public void initviewpage() {
		fragmentList.clear();
		if (channelBeans.size()>0) {
			lanmuname = channelBeans.get(0).getName();
			lanmuID = channelBeans.get(0).getID()+"";
		}
		for (int i = 0; i < channelBeans.size(); i++) {
			news_activity = new VideoFragment_V2();
			Log.i("TAH", channelBeans.get(i).getID()+"");
			news_activity.setLanmuID(channelBeans.get(i).getID()+"");
			fragmentList.add(news_activity);
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", channelBeans.get(i).getName());
			map.put("id", channelBeans.get(i).getID());
			fragmentnames.add(map);
		}
		 // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
		 viewpager.setOffscreenPageLimit(0); 
		viewpager.setAdapter(myViewPagerAdapter);
		myViewPagerAdapter.notifyDataSetChanged();
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(14)
			public void onPageSelected(final int position) {
				pos = position;
				lanmuname = channelBeans.get(position).getName();
				lanmuID = channelBeans.get(position).getID()+"";
				// itemWidthSum adds up the tabs left of the new position, and itemWidthSum2 adds
				// up all tabs; both use measured widths, so they are 0 before layout.
				int itemWidthSum = 0;
				int itemWidth = 0;
				int itemWidthSum2 = 0;
				for (int i = 0; i < rl_scroll.getChildCount(); i++) {
					NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
							.getChildAt(i);
					int width = itemView.getMeasuredWidth();
					if (i < position) {
						itemWidthSum += width;
					}
					itemWidthSum2 += width;
					if (position != i) {
						itemView.setTextColor(Color.GRAY);
						itemView.setIsHorizontaline(false);
						itemView.setBackgroundColor(color);
					} else {
						itemView.setTextColor(Hardcolo);
						itemView.setIsHorizontaline(false);
					}
				}
				
				int width=VideoTabActivity.this.getWindowManager().getDefaultDisplay().getWidth();
				itemWidth = rl_scroll.getChildAt(position).getMeasuredWidth();
				// 让选中的标题居中显示
				int movePosition = itemWidthSum - (width - itemWidth) / 2;
				// When moving right, it scrolls once the tabs up to and including the new one
				// reach half the screen (600 + 200 = 800 >= 540 above). When moving left, it
				// scrolls while the width from the new tab to the end is at least half the screen.
				if (mPreSelectItem < position) {
					if (itemWidthSum + itemWidth >= width / 2) {
						mhsv.setScrollX(movePosition);
					}
				} else {
					if (itemWidthSum2 - itemWidthSum >= width / 2) {
						mhsv.setScrollX(movePosition);
					}
				}
				// Stored after scrolling so the next selection compares against this one.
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

	/**
	 * Replaces the tab views with one NewsTitleTextView per channel, in list order, with the first
	 * coloured as selected. The width is the text width w plus w - w/2; for w = 75 that is 75 - 37
	 * + 75 = 113. The text is measured before setTextSize(18), so the width follows the paint's
	 * earlier size.
	 */
	private void initTabValue() {
		rl_scroll.removeAllViews();
		for (int i = 0; i < channelBeans.size(); i++) {
			NewsTitleTextView tv = new NewsTitleTextView(this);
			float measureText = tv.getPaint().measureText(channelBeans.get(i).getName());
			int itemWidth = (int) measureText;
			int intemWidth_0=itemWidth/2;
			tv.setLayoutParams(new LayoutParams(itemWidth-intemWidth_0+itemWidth,
					LayoutParams.MATCH_PARENT));
			tv.setTextSize(18);
			tv.setText(channelBeans.get(i).getName());
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Finds the clicked tab's index by identity; setCurrentItem then fires
					// onPageSelected when that index differs from the current page, and
					// onPageSelected does the recolouring and scrolling.
					for (int i = 0; i < rl_scroll.getChildCount(); i++) {
						NewsTitleTextView child = (NewsTitleTextView) rl_scroll
								.getChildAt(i);
						// Only tabs before the clicked one are reset here, because the loop stops
						// at the clicked tab.
						if (child != v) {
							child.setBackgroundColor(color);
						} else {
							lanmuname = channelBeans.get(i).getName();
							lanmuID = channelBeans.get(i).getID()+"";
							Log.i("lanmu", "ID:"+lanmuID+"name:"+lanmuname);
							viewpager.setCurrentItem(i);
							break;
						}
					}
				}
			});

			if (i == 0) {
				tv.setIsHorizontaline(false);
				tv.setTextColor(Hardcolo);
			} else {
				tv.setIsHorizontaline(false);
				tv.setTextColor(Color.GRAY);
			}
			rl_scroll.addView(tv);
		}
	}
	//获取频道和加载视图
		public void getlanmu() {
			// Requests the channel list with fixed id arguments; each reply goes to handler, which
			// shows the result in the tabs and pages.
			String apiurl = "http://media.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
			String stID = "0";
			String parentID = "00000000-0000-0000-0000-000000000000";
			get_video_channe(this, apiurl, stID, parentID, new Messenger(handler));
				
			}
		//后台更新频道
		public void getlanmu2() {
			// Same request as getlanmu, but replies go to handler2.
			String apiurl = "http://media.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
			String stID = "0";
			String parentID = "00000000-0000-0000-0000-000000000000";
			get_video_channe(this, apiurl, stID, parentID, new Messenger(handler2));
	}
	
	/**
	 * Created on the main thread, so replies run there and may touch views. Message 2222 shows a
	 * toast; 222 stops the spinner and makes the item retry on tap; 0, 1111 and 10000 remove the
	 * loading item and rebuild the tabs and pages.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 2222:
				Toast.makeText(getApplication(), "栏目获取失败", Toast.LENGTH_SHORT)
				.show();
				break;
			case 222:
				animationDrawable.stop();
				reload.setImageResource(R.drawable.dt_standard_index_news_bg);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Integer tag = (Integer) reload.getTag();
						int index = 0;
						if (tag == null) {
							index = 0;
						} else {
							index = tag.intValue();

						}
						// The request restarts only while the static image is showing, compared by
						// constant state, so taps during loading do nothing.
						if (reload
								.getDrawable()
								.getConstantState()
								.equals(getResources()
										.getDrawable(
												R.drawable.dt_standard_index_news_bg)
										.getConstantState())) {
							reload.setImageResource(R.drawable.progress_round);
							animationDrawable = (AnimationDrawable) reload
									.getDrawable();
							animationDrawable.start();
							getlanmu();
						}

					}
				});

				break;
			case 0:
				if (reload != null) {
					// reload is set only where onCreate adds the loading item, so the view is
					// removed only if it was added.
					VideoTabActivity.this.rela_anren.removeView(item);
					VideoTabActivity.this.rela_anren.setVisibility(View.GONE);
				}
				VideoTabActivity.this.channelBeans.clear();
				Bundle bund = msg.getData();
				// The bundle's list holds the channel list as its first element, hence the cast of
				// get(0).
				ArrayList<MediaChanne> arrs2 = (ArrayList<MediaChanne>) bund
						.getParcelableArrayList("list").get(0);
				List<VideoUserChannelModel> all1 = VideoTabActivity.this.user_channe
						.queryForAll();
				// Stored channels take precedence over the reply. The reply is shown only when the
				// table is empty, and in this case it is not written to the table.
				if (all1.size() > 0) {
					for (VideoUserChannelModel u : all1) {
						MediaChanne n = new MediaChanne();
						n.setID(u.getID());
						n.setName(u.getName());
						n.setImageUrl(u.getImageUrl());
						n.setAdID(u.getAdID());
						n.setNewCount(u.getNewCount());
						VideoTabActivity.this.channelBeans.add(n);
					}
				} else {
					VideoTabActivity.this.channelBeans.addAll(arrs2);
				}

				VideoTabActivity.this.initTabValue();
				VideoTabActivity.this.initviewpage();

				// msg.obj must be a String here, or the cast throws ClassCastException.
				String result1 = (String) msg.obj;
				Toast.makeText(getApplication(), result1, Toast.LENGTH_SHORT)
				.show();

				break;
			case 1111:
				if (reload != null) {
					VideoTabActivity.this.rela_anren.removeView(item);
					VideoTabActivity.this.rela_anren.setVisibility(View.GONE);
				}
				// Rebuilds from channelBeans as it stands, without reading the reply.
				VideoTabActivity.this.initTabValue();
				VideoTabActivity.this.initviewpage();
				break;
			case 10000:
				if (reload != null) {
					VideoTabActivity.this.rela_anren.removeView(item);
					VideoTabActivity.this.rela_anren.setVisibility(View.GONE);
				}
				VideoTabActivity.this.channelBeans.clear();
				Bundle bund2 = msg.getData();
				ArrayList<MediaChanne> arrs = (ArrayList<MediaChanne>) bund2
						.getParcelableArrayList("list").get(0);
				List<VideoUserChannelModel> all = VideoTabActivity.this.user_channe
						.queryForAll();
				if (all != null && all.size() > 0) {
					for (VideoUserChannelModel u : all) {
						MediaChanne n = new MediaChanne();
						n.setID(u.getID());
						n.setName(u.getName());
						n.setImageUrl(u.getImageUrl());
						n.setAdID(u.getAdID());
						n.setNewCount(u.getNewCount());
						VideoTabActivity.this.channelBeans.add(n);
					}
				} else {
					// With an empty table, each reply channel whose id is not stored yet is saved,
					// so the next launch can show the list from the database.
					if (VideoTabActivity.this.user_channe.isTableExists()) {
						// 判断数据库表是否存在
						for (MediaChanne m : arrs) {

							if (!VideoTabActivity.this.user_channe.idExists(m
									.getID())) {
								VideoUserChannelModel u = new VideoUserChannelModel();
								u.setName(m.getName());
								u.setID(m.getID());
								u.setImageUrl(m.getImageUrl());
								u.setAdID(m.getAdID());
								u.setNewCount(m.getNewCount());
								VideoTabActivity.this.user_channe.create(u);
							}
						}
					}

					VideoTabActivity.this.channelBeans.addAll(arrs);
				}

				VideoTabActivity.this.initTabValue();
				VideoTabActivity.this.initviewpage();

				break;

			default:
				break;
			}
		};
	};
	/**
	 * Passes every message to the default handleMessage, which does nothing, so replies to
	 * getlanmu2 leave the screen as it is.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(android.os.Message msg) {

			super.handleMessage(msg);
		};
	};
	/**
	 * Adds one item so the system offers a menu at all; onMenuOpened shows the popup instead.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// mPopupWindow stays null until the more-menu button has been pressed once. Returning
		// false keeps the system menu from opening.
		if (mPopupWindow != null && !mPopupWindow.isShowing()) {
			mPopupWindow.showAsDropDown(findViewById(R.id.rel_popu));
		}
		return false;
	}
	/**
	 * Each call inflates menuViewID into a new 200 pixel wide white popup and replaces
	 * mPopupWindow, sub_view and menu. The popup is focusable so its content gets key events. The
	 * signed-in user is read once, when the popup is built, and all four item listeners use that
	 * value. The layout must contain the four video_popu ids, or setting a listener on a null view
	 * throws.
	 */
	private void initPopuWindow(int menuViewID) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		sub_view = inflater.inflate(menuViewID, null);
		mPopupWindow = new PopupWindow(sub_view, 200, LayoutParams.WRAP_CONTENT);
		// 实例化一个白色的ColorDrawable
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
		// 设置弹出窗体的背景
		mPopupWindow.setBackgroundDrawable(dw);
		// 设置弹出窗体外部可触摸
		mPopupWindow.setOutsideTouchable(true);
		// 设置弹出窗体动画效果
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		mPopupWindow.update();
		//设置弹出窗体可触摸
		mPopupWindow.setTouchable(true);
		//设置弹出窗体为可聚焦
		mPopupWindow.setFocusable(true);
		sub_view.setFocusableInTouchMode(true);
		sub_view.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				boolean k = false;
				// The menu key is consumed to close a showing popup; every other key returns false
				// and passes through.
				if (arg1 == KeyEvent.KEYCODE_MENU
						&& mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
					k=true;
					return k;
				}
				return k;
			}
		});
		menu = new View[4];
		menu[0] = sub_view.findViewById(R.id.video_popu_1);
		menu[1] = sub_view.findViewById(R.id.video_popu_2);
		menu[2] = sub_view.findViewById(R.id.video_popu_3);
		menu[3] = sub_view.findViewById(R.id.video_popu_4);
		UserInfoModel user = Assistant.getUserInfoByOrm(VideoTabActivity.this);
		menu[0].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
				
				if (user!=null) {
					Intent intent2 = new Intent(VideoTabActivity.this,
							UploadVideoFile.class);
					intent2.putExtra("video_activity", "fgbdfb");
					startActivity(intent2);
					overridePendingTransition(R.anim.push_bottom_in, R.anim.push_alpha_out);
				}else {
					Toast.makeText(VideoTabActivity.this, "请先登录", 1000).show();
					Intent intent2 = new Intent(
							VideoTabActivity.this,
							LoginActivity.class
					);
					startActivity(intent2);

				}
			}
		});
		menu[1].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
				Intent intent = null;
				// Without a user the login screen opens instead of MyUploadVideo; in both cases
				// exactly one intent starts.
				if (user!=null) {
					intent = new Intent(VideoTabActivity.this, MyUploadVideo.class);
				}else {
					Toast.makeText(VideoTabActivity.this, "请先登录", 1000).show();
					intent = new Intent(
							VideoTabActivity.this,
							LoginActivity.class
					);
				}
				startActivity(intent);
				
			}
		});
		menu[2].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPopupWindow.dismiss();
				Intent intent = null;
				if (user!=null) {
					intent = new Intent(VideoTabActivity.this,
							UploadMain.class);
				}else {
					Toast.makeText(VideoTabActivity.this, "请先登录", 1000).show();
					intent = new Intent(
							VideoTabActivity.this,
							LoginActivity.class
					);
				}
				startActivity(intent);
				
			}
		});
		// Search needs no login.
		menu[3].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				mPopupWindow.dismiss();
				Intent intent = new Intent(VideoTabActivity.this,
						VideoSearchActivity.class);
				startActivity(intent);
			}
		});
		}
	/**
	 * The framework calls this instead of recreating the activity only for changes the activity
	 * declares it handles. Portrait restores the window flags, hides and empties full_screen and
	 * calls player() on the current fragment. Landscape sets full screen and moves that fragment's
	 * VideoPlayView into full_screen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// No channel page yet (the list is still loading): there is no player to move.
		if (fragmentList.isEmpty()) return;
		
		if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) {//如果是竖屏
			fullScreenChange(true);
			full_screen.setVisibility(View.GONE);
			full_screen.removeAllViews();
			((VideoFragment_V2)fragmentList.get(pos)).player();
			
        }
		if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_LANDSCAPE) {//如果是横屏        
        	fullScreenChange(false);
        	full_screen.setVisibility(View.VISIBLE);
        	full_screen.removeAllViews();
        	VideoPlayView videoPlayView = ((VideoFragment_V2)fragmentList.get(pos)).getVideoPlayView();
        	// A view can have only one parent, so it is detached first; removeAllViews also
        	// removes any siblings it had there.
        	ViewGroup parent = (ViewGroup) videoPlayView.getParent();
        	if(parent!=null){
        		parent.removeAllViews();
        	}
        	full_screen.addView(((VideoFragment_V2)fragmentList.get(pos)).getVideoPlayView());
        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In full screen, Back requests portrait, and the rotation then runs
		// onConfigurationChanged to restore the player; otherwise Back finishes. super is never
		// called, so no key gets the default onKeyDown handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (full_screen.getVisibility() == View.VISIBLE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				finish();
			}
		}
		return false;
	}
	
	/**
	 * 横竖屏切换时更改屏幕显示
	 * 
	 * @param fullScreen
	 *            true退出全屏,false设为全屏
	 */
	public void fullScreenChange(boolean fullScreen) {
		// FLAG_LAYOUT_NO_LIMITS, which lets the window extend beyond the screen decorations, is
		// added and cleared together with FLAG_FULLSCREEN, so it is set only while in full screen.
		android.view.WindowManager.LayoutParams attr = getWindow()
				.getAttributes();
		if (fullScreen) {// 退出全屏
			// ANDing with the complement clears only the full-screen bit and leaves every other
			// flag as it was.
			attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attr);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {// 设为全屏
			attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attr);
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}
	/**
	 * checkedId is used directly as a page index, and only when online and when the tab count
	 * equals the channel count.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (Assistant.IsContectInterNet(this, false)
				&& channelBeans.size() == rl_scroll.getChildCount()) {
			viewpager.setCurrentItem(checkedId);
		}
	}
	
}
