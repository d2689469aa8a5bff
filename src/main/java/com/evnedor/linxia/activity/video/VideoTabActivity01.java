/*
 * Shows a horizontally scrolling row of video channel titles above a ViewPager with one
 * VideoFragment per channel, and keeps the highlighted title, the current page and the static
 * lanmuname/lanmuID selection in step. Channels come from the local ORMLite table when it has
 * rows; otherwise a remote fetch is started, a spinner overlay is shown, and the Handler rebuilds
 * the UI when a result message arrives. Every rebuild refills channelBeans first, then calls
 * initTabValue for the title row and initviewpage for the pages, in that order. A connectivity
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.video.MediaChanne;
import com.evnedor.linxia.db.video.VideoUserChannelModel;
import com.evnedor.linxia.index.CommonActivity;
import com.evnedor.linxia.receiver.NetstateReceiver;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that owns the channel list, the title strip and the pager, and reacts to fetch results,
 * channel edits and network changes.
 */
public class VideoTabActivity01 extends BaseFragmentActivity implements
		OnCheckedChangeListener {
	private PopupWindow mPopupWindow;
	/**
	 * Static, so it keeps the name of the last selected channel across instances; it is
	 * overwritten by initviewpage, page selection and title clicks.
	 */
	public static String lanmuname = "新闻";
	public static String lanmuID;
	private ViewPager viewpager;
	/** 栏目集合 */
	public List<MediaChanne> channelBeans;
	/** 用作定位 */
	private SyncHorizontalScrollView mhsv;
	/**
	 * Position selected before the current one; onPageSelected compares against it to tell forward
	 * from backward paging when deciding whether to scroll.
	 */
	private int mPreSelectItem;
	private ViewGroup rl_scroll;
	private View[] menu;
	private VideoFragment news_activity;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;
	/** 栏目的标题选中时颜色 */
	private int Hardcolo;
	private int backColor = Color.parseColor("#00000000");
	/** 栏目标题背景色 */
	private int color = Color.parseColor("#00000000");
	/** 下划线 */
	private Drawable drawable;
	private NetstateReceiver netReceiver;
	private Thread myThread;

	private ImageView title_bar_right_img;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private RelativeLayout rela_anren;
	private View item;
	private String videoChID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_video_tab);
		Hardcolo=getResources().getColor(R.color.common_color);

		// Optional channel ID to open on; when it is absent or empty, the first channel stays
		// selected.
		if(getIntent().hasExtra("videoChID")){
			videoChID=getIntent().getStringExtra("videoChID");
		}
		// Must run before the adapter is built, because it creates the fragment and name lists
		// handed to the adapter; otherwise null lists would be passed.
		inite();
		myViewPagerAdapter = new News_Lanmu_Adapter(
				getSupportFragmentManager(), fragmentList, fragmentnames);

		databaseHelper = getHelper();

		if (Assistant.IsContectInterNet2(this)) {
			// With network, a fetch is started whose replies go to handler2, which does nothing
			// beyond the base Handler; the UI is not rebuilt from this call.
			getlanmu2();
		}
		user_channe = databaseHelper
				.get_video_user_channe();

		// An empty channel table means nothing can be shown yet, so a fetch is started on the main
		// handler and a spinning reload overlay fills rela_anren until a result or failure message
		// arrives.
		if (user_channe.queryForAll().size() == 0) {
			getlanmu();

			item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
			reload = (ImageView) item.findViewById(R.id.reload_btn);
			// Match-parent size in both directions with a weight of 17, so the overlay covers the
			// whole container.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
			item.setLayoutParams(params);
			reload.setImageResource(R.drawable.progress_round);
			animationDrawable = (AnimationDrawable) reload.getDrawable();
			animationDrawable.start();
			rela_anren.addView(item);
		} else {

			// The table has rows, so the overlay is hidden and the tabs are built straight from
			// the stored channels.
			rela_anren.setVisibility(View.GONE);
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
			
			if(videoChID!=null&&!"".equals(videoChID)){
				// serachItem returns 0 when the ID is not found, so an unknown ID falls back to
				// the first page.
				int x=serachItem(videoChID);
				viewpager.setCurrentItem(x);
				int i2 = -getWindowManager().getDefaultDisplay().getWidth() / 2;
				// Only the title at the chosen index gets the highlight color; the others are
				// greyed and given the transparent background.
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

		// The receiver is given the banner view and the handler, and it is registered for
		// connectivity broadcasts; onDestroy unregisters it.
		net_net = (TextView) findViewById(R.id.net_net);
		netReceiver = new NetstateReceiver(VideoTabActivity01.this,
				net_net, handler);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, intentFilter);
		net_net.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the network banner opens the system settings screen.
				Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");
				startActivity(wifiSettingsIntent);
			}
		});



		}catch(Exception e){}

	}
	/**
	 * Linear search returning the index of the first channel whose ID equals str, or 0 when none
	 * matches. For example, with channel IDs a, b, c, searching for "c" returns 2 and searching
	 * for "z" returns 0.
	 */
	public int serachItem(String str){
		int n=0;
		for(int i=0;i<channelBeans.size();i++){
			if(channelBeans.get(i).getID().equals(str)){
				n=i;
				break;
			}
		}
		return n;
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
		// The null check and the reset keep a second onDestroy call from unregistering the same
		// receiver twice.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroy();

	}

	/**
	 * Channel table used as the source of truth; it is read on every rebuild and filled by the
	 * 10000 handler case.
	 */
	RuntimeExceptionDao<VideoUserChannelModel, String> user_channe;
	private DataHelper databaseHelper;

	/**
	 * 初始化界面各控件
	 */

	public void inite() {

		initeTitle(); 
		setTitle("视频");
		mhsv = (SyncHorizontalScrollView) findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
		title_bar_right_img=(ImageView) findViewById(R.id.title_bar_right_img);
		title_bar_right_img.setVisibility(View.VISIBLE);
		title_bar_right_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// The Intent is empty; startIntent decides whether it opens the profile screen or
				// the login screen.
				startIntent(VideoTabActivity01.this,intent);

			}
		});

		rela_anren=(RelativeLayout) findViewById(R.id.rela_anren);

		findViewById(R.id.main_iv_right).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VideoTabActivity01.this.getBaseContext(),
						VideoPinDaoActivity.class);
				// Opens the channel editor with request code 100; when it returns resultCode 20,
				// onActivityResult reloads channels from the table.
				startActivityForResult(intent, 100);


			}
		});

		mhsv.setSomeParam(rl_scroll, null, null, VideoTabActivity01.this);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		fragmentnames = new ArrayList<Map<String, String>>();
		channelBeans = new ArrayList<MediaChanne>();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the request code is ignored; resultCode 20 alone triggers the rebuild. initviewpage
		// clears fragmentList but only appends to fragmentnames, so fragmentnames is emptied here
		// first so that the names stay in step with the fragments.
		if (20==resultCode) {
			fragmentnames.clear();
			addSub();
			initTabValue();
			initviewpage();

		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	private Handler handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

	/**
	 * Replaces channelBeans with a copy of every row in the channel table, copying ID, name, image
	 * URL, ad ID and new-count one field at a time.
	 */
	private void addSub() {

		channelBeans.clear();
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
	}



	public void initviewpage() {
		// Pages are rebuilt from scratch on each call; each VideoFragment only gets its channel ID
		// here.
		fragmentList.clear();
		// When the list is empty, the static selection keeps its previous values.
		if (channelBeans.size() > 0) {
			lanmuname = channelBeans.get(0).getName();
			lanmuID = channelBeans.get(0).getID()+"";

		}

		for (int i = 0; i < channelBeans.size(); i++) {
			news_activity = new VideoFragment();

			Log.i("TAH", channelBeans.get(i).getID()+"");
			news_activity.setLanmuID(channelBeans.get(i).getID()+"");
			fragmentList.add(news_activity);
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", channelBeans.get(i).getName());
			map.put("id", channelBeans.get(i).getID());
			fragmentnames.add(map);
		}
		viewpager.setOffscreenPageLimit(0);

		viewpager.setAdapter(myViewPagerAdapter);
		myViewPagerAdapter.notifyDataSetChanged();
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public void onPageSelected(int position) {
				lanmuname = channelBeans.get(position).getName();
				lanmuID = channelBeans.get(position).getID()+"";

				int gray = Color.GRAY;
				int curWidth = 0;
				int totalWidth = 0;
				int nextWidth = 0;
				int x;
				for (int i = 0; i < rl_scroll.getChildCount(); i++) {
					NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
							.getChildAt(i);

					// Measured widths are used, so the titles must already have been laid out for
					// the scroll offset to be right.
					int w = itemView.getMeasuredWidth();
					if (i < position) {
						curWidth += w;
					}
					totalWidth += w;

					if (position != i) {
						itemView.setTextColor(gray);
						itemView.setIsHorizontaline(false);
						itemView.setCompoundDrawables(null, null, null, null);
					} else {
						itemView.setTextColor(Hardcolo);
						itemView.setIsHorizontaline(false);
						itemView.setCompoundDrawables(null, null, null,
								drawable);

					}
				}
				int width = VideoTabActivity01.this.getWindowManager()
						.getDefaultDisplay().getWidth();
				int cur = rl_scroll.getChildAt(position).getMeasuredWidth();
				// scroll so the selected title ends up centred on screen
				x = curWidth - (width - cur) / 2;





				// nextWidth stays 0, so paging forward scrolls once the selected title's right
				// edge (800 in the example) reaches half the screen width (540). Paging back
				// scrolls once the width from the selected title to the end (1000 for eight
				// titles) is at least 540.
				if (mPreSelectItem < position) {
					if (curWidth + cur + nextWidth >= width / 2) {
						mhsv.setScrollX(x);
					}
				} else {
					if (totalWidth - curWidth >= width / 2) {
						mhsv.setScrollX(x);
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

	/**
	 * Recreates one title view per channel, in the same order as the pages, so a child's index in
	 * rl_scroll is also its page index.
	 */
	private void initTabValue() {
		drawable = getResources().getDrawable(
				R.drawable.dt_standard_shouye_xiahuaxian);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		rl_scroll.removeAllViews();
		for (int i = 0; i < channelBeans.size(); i++) {
			NewsTitleTextView tv = new NewsTitleTextView(this
					);

			// The slot is twice the measured text width plus a layout weight of 1, so short names
			// still get room and any leftover width is shared out.
			int itemWidth = (int) tv.getPaint().measureText(channelBeans.get(i).getName());
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
					itemWidth * 2, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tv.setLayoutParams(l);
			tv.setTextSize(16);
			tv.setText(channelBeans.get(i).getName());
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The clicked view is found by identity to get its index; titles before it are
					// reset, and the loop stops at the match, so titles after it keep their state
					// until onPageSelected recolors them.
					for (int j = 0; j < rl_scroll.getChildCount(); j++) {
						NewsTitleTextView child = (NewsTitleTextView) rl_scroll
								.getChildAt(j);
						if (child != v) {
							child.setBackgroundColor(color);
							child.setCompoundDrawables(null, null, null, null);

						} else {
							lanmuname = channelBeans.get(j).getName();
							lanmuID = channelBeans.get(j).getID()+"";
							Log.i("lanmu","ID:"+lanmuID+"name:"+lanmuname);
							child.setCompoundDrawables(null, null, null,
									drawable);
							viewpager.setCurrentItem(j);

							break;
						}
					}
				}
			});
			// The first title starts highlighted and underlined, matching the first page that
			// initviewpage shows.
			if (i == 0) {
				tv.setTextColor(Hardcolo);
				tv.setCompoundDrawables(null, null, null, drawable);
			} else {
				tv.setIsHorizontaline(false);
				tv.setTextColor(Color.GRAY);
				tv.setCompoundDrawables(null, null, null, null);
			}
			rl_scroll.addView(tv);

		}

	}

	public void getlanmu() {
		String url="http://api.videoportal.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
		String stID="0";
		String parentID="00000000-0000-0000-0000-000000000000";
		// The result goes to the main handler, which removes the overlay and rebuilds the UI.
		get_video_channe(this, url, stID, parentID, new Messenger(handler));

	}

	public void getlanmu2() {
		String url="http://api.videoportal.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
		String stID="0";
		String parentID="00000000-0000-0000-0000-000000000000";
		// The same request as getlanmu, but replies go to handler2.
		get_video_channe(this, url, stID, parentID, new Messenger(handler2));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		if (mPopupWindow != null) {
			mPopupWindow.isShowing();

			return false;
		} else {
			return false;
		}

	}

	private ImageView video_photo;
	private ImageView video_popu;
	private TextView net_net;
	private RelativeLayout rel_popu;
	private RelativeLayout rela_more_menu;

	private View sub_view;
	public void startIntent(Context context, Intent intent){

		// The profile screen opens with the "我的" name extra only when a stored user is found;
		// otherwise a prompt is shown and the login screen opens instead.
		if(Assistant.getUserInfoByOrm(getApplicationContext())!=null){

			intent.putExtra("name","我的");
			intent.setClass(context, CommonActivity.class);
			startActivity(intent);

		}else{
			Toast.makeText(getApplicationContext(), "请先登录！", 1000).show();
			intent.setClass(context, LoginActivity.class);

			startActivity(intent);
		}


	}

	/**
	 * Receives the fetch results. What's 0 and 10000 carry the fetched list as the first item of
	 * the "list" parcelable array; 1111 rebuilds from the current channelBeans, 2222 reports a
	 * failure, and 222 turns the spinner into a tap-to-retry image.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				if(reload!=null){
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);
				}
				channelBeans.clear();

				ArrayList<MediaChanne> arrs = (ArrayList<MediaChanne>) msg.getData().getParcelableArrayList(
						"list").get(0);
				List<VideoUserChannelModel> list = user_channe.queryForAll();
				// Stored channels take precedence, so the fetched list is shown only while the
				// table is empty; msg.obj is then shown as a toast.
				if (list.size() > 0) {
					for (VideoUserChannelModel u : list) {
						MediaChanne n = new MediaChanne();
						n.setID(u.getID());
						n.setName(u.getName());
						n.setImageUrl(u.getImageUrl());
						n.setAdID(u.getAdID());
						n.setNewCount(u.getNewCount());
						VideoTabActivity01.this.channelBeans.add(n);
					}
				} else {
					channelBeans.addAll(arrs);
				}

				initTabValue();
				initviewpage();
				String message = (String) msg.obj;
				Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
				break;
			case 1111:
				if(reload!=null){
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);
				}

				initTabValue();
				initviewpage();
				break;
			case 2222:
				Toast.makeText(getApplication(), "栏目获取失败", Toast.LENGTH_SHORT).show();

				break;
			case 222:
				// Stops the spinner and swaps in a static image; tapping the overlay retries only
				// while that static image is shown, so repeated taps during a reload do not start
				// extra fetches.
				animationDrawable.stop();
				reload.setImageResource(R.drawable.dt_standard_index_news_bg);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Integer i = (Integer) reload.getTag();
						int positon = 0;
						if (i == null) {
							positon = 0;
						} else {
							positon = i.intValue();
						}
						Drawable drawable = reload.getDrawable();
						// The images are compared by constant state, because each getDrawable call
						// returns a new Drawable object.
						if (drawable.getConstantState().equals(getResources().getDrawable(R.drawable.dt_standard_index_news_bg).getConstantState())) {
							reload.setImageResource(R.drawable.progress_round);
							animationDrawable = (AnimationDrawable) reload.getDrawable();
							animationDrawable.start();

							getlanmu();
						}
					}
				});


				break;
			case 10000:
				if(reload!=null){
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);
				}
				channelBeans.clear();
				ArrayList<MediaChanne> arrs2 = (ArrayList<MediaChanne>) msg.getData().getParcelableArrayList(
						"list").get(0);
				List<VideoUserChannelModel> all = user_channe.queryForAll();
				if (all != null && all.size() > 0) {
					for (VideoUserChannelModel u : all) {
						MediaChanne n = new MediaChanne();
						n.setID(u.getID());
						n.setName(u.getName());
						n.setImageUrl(u.getImageUrl());
						n.setAdID(u.getAdID());
						n.setNewCount(u.getNewCount());
						VideoTabActivity01.this.channelBeans.add(n);
					}
				} else {
					// Same as case 0, except that when the table is empty the fetched channels are
					// also saved into it, skipping any ID already present, so the next launch can
					// build the tabs from the table.
					if (user_channe.isTableExists()) {
						for (MediaChanne m : arrs2) {
							if (!user_channe.idExists(m.getID())) {
								VideoUserChannelModel u = new VideoUserChannelModel();
								u.setName(m.getName());
								u.setID(m.getID());
								u.setImageUrl(m.getImageUrl());
								u.setAdID(m.getAdID());
								u.setNewCount(m.getNewCount());
								user_channe.create(u);
							}
						}
					}
					channelBeans.addAll(arrs2);
				}

				initTabValue();
				initviewpage();
				break;
			}
		}
	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (Assistant.IsContectInterNet(this, false)) {

			// The checked ID is used directly as a page index, and only while the title count
			// still matches the channel list.
			if (channelBeans.size() == rl_scroll.getChildCount()) {

				viewpager.setCurrentItem(checkedId);
			}

		}

	}
}
