/*
 * Runs the video section as a fragment: a horizontally scrolling strip of channel titles sits
 * above a ViewPager that holds one VideoFragment_V2 page per channel. Channels go into
 * channelBeans from the stored user channel table when it has rows; otherwise they are requested
 * over the network, and the replies arrive on handler, whose message codes rebuild the views, fill
 * the table, or turn the loading spinner into a retry button. Each rebuild calls initTabValue and
 * then initviewpage, so title view i and page i always belong to channelBeans entry i. Selecting a
 * page or tapping a title updates pos and the static lanmuname and lanmuID. A connectivity
 * receiver is registered in onCreateView and unregistered in onDestroyView.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragment;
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
 * Implements the radio group listener so that a checked id can switch the page, as done in
 * onCheckedChanged.
 */
public class VideoTabActivityTest extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener {
	//标题的颜色
	private int color;
	/**
	 * Text colour of the selected title. Every other title is drawn in gray.
	 */
	private int Hardcolo = Color.parseColor("#f54343");
	private PopupWindow mPopupWindow;
	private ViewPager viewpager;
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;
	/**
	 * Static, so it is shared by all instances. It is set to the first channel's name on each
	 * rebuild and then follows page selection and title taps.
	 */
	public static String lanmuname = "新闻";
	public static String lanmuID;
	private RelativeLayout rela_more_menu;
	private View sub_view;
	private ViewGroup rl_scroll;
	/**
	 * The ordered channel list. Its index matches the child index in rl_scroll and the page index
	 * in fragmentList.
	 */
	public List<MediaChanne> channelBeans;
	private SyncHorizontalScrollView mhsv;
	private DataHelper databaseHelper;
	private News_Lanmu_Adapter myViewPagerAdapter;
	/**
	 * DAO for the stored channel rows, set in onCreateView. It is read again by handler and by
	 * onActivityResult.
	 */
	RuntimeExceptionDao<VideoUserChannelModel, String> user_channe;
	private Thread myThread;
	private View[] menu;
	private FrameLayout full_screen;
	private String videoChID;
	private ImageView video_popu;
	private RelativeLayout rel_popu;
	/**
	 * Index of the current page, read by fullScreen, player and pause.
	 */
	private int pos = 0;
	private TextView net_net;
	// texview滚到相应位置
	private int mPreSelectItem;
	/**
	 * Holds only the last page built by initviewpage.
	 */
	private VideoFragment_V2 news_activity;
	private ImageView video_photo;
	private ImageView reload;
	private RelativeLayout rela_anren;
	/**
	 * Spinner or retry view added to rela_anren while no channels are stored.
	 */
	private View item;
	private AnimationDrawable animationDrawable;
	private View mMainView;
	private NetstateReceiver netReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inite has to run first, because it finds the views and creates the lists that the
		// adapter and the channel loading use.
		try {
			mMainView = inflater.inflate(R.layout.video_video_tab2, container,
					false);

			// 视频固定位置
			if (getActivity().getIntent().hasExtra("videoChID")) {
				videoChID = getActivity().getIntent().getStringExtra("videoChID");
			}

			inite();

			getFragmentManager();
			// The adapter keeps the same list instances that initviewpage clears and refills. This
			// is why notifyDataSetChanged is enough to show new pages.
			myViewPagerAdapter = new News_Lanmu_Adapter(
					getChildFragmentManager(), fragmentList, fragmentnames);

			databaseHelper = getHelper();
			// When this check passes, getlanmu2 sends the request, but its reply goes to handler2,
			// which acts on no message code.
			boolean net_wifi = Assistant.IsContectInterNet2(getActivity());
			if (net_wifi) {
				getlanmu2();

			}
			user_channe = databaseHelper.get_video_user_channe();
			// An empty table means the channels must be fetched, with replies on handler, and a
			// spinner is shown meanwhile. Otherwise the view is built at once from the stored
			// rows.
			int size = user_channe.queryForAll().size();
			if (size == 0)

			{
				getlanmu();
				item = getActivity().getLayoutInflater().inflate(
						R.layout.onclick_reload, null);
				reload = (ImageView) item.findViewById(R.id.reload_btn);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.FILL_PARENT,
						RadioGroup.LayoutParams.FILL_PARENT, Gravity.CENTER);
				item.setLayoutParams(params);
				reload.setImageResource(R.drawable.progress_round);
				animationDrawable = (AnimationDrawable) reload.getDrawable();
				animationDrawable.start();
				// The spinner stays until handler case 0, 10000 or 1111 removes it, or until case
				// 222 turns it into a retry button.
				rela_anren.addView(item);

			} else {
				rela_anren.setVisibility(View.GONE);
				// Copies each stored row into a MediaChanne in query order. That order becomes the
				// tab and page order.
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
				
				//视频定位
				if(videoChID!=null&&!"".equals(videoChID)){
				 // serachItem returns 0 for an unknown id, so in that case the first channel is
				 // shown.
				 int x=serachItem(videoChID);
				
				//切换到视频所在的频道
				 viewpager.setCurrentItem(x);
				
				 
				// 选中状态
				 int centerOffset = -getActivity().getWindowManager().getDefaultDisplay().getWidth()
					 / 2;
				
				 // Repaints the strip directly so that only title x shows the selected colour. All
				 // other titles get gray text and the color background.
				 for (int childIndex = 0; childIndex < rl_scroll
				 .getChildCount(); childIndex++) {
				
					 NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
				 .getChildAt(childIndex);
				
					 if (x != childIndex) {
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

			full_screen = (FrameLayout) mMainView.findViewById(R.id.full_screen);
			video_popu = (ImageView) mMainView.findViewById(R.id.video_popu);
			rel_popu = (RelativeLayout) mMainView.findViewById(R.id.rel_popu);

			rela_more_menu = (RelativeLayout) mMainView
					.findViewById(R.id.rela_more_menu);

			// Each click builds a new popup through initPopuWindow and drops it below rel_popu.
			rela_more_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initPopuWindow(R.layout.video_first_popu);

					mPopupWindow.showAsDropDown(mMainView
							.findViewById(R.id.rel_popu));

				}
			});
			//网络提示
			net_net = (TextView) mMainView.findViewById(R.id.net_net);
			 // The receiver is given net_net and the same handler that receives the channel
			 // replies.
			 netReceiver = new NetstateReceiver(getActivity(),net_net,handler);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			 // Registered on the hosting activity. onDestroyView unregisters it and clears the
			 // field.
			 getActivity().registerReceiver(netReceiver, intentFilter);
		
			 net_net.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Opens the general system Settings screen.
					Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
					startActivity(wifiSettingsIntent);
				}
			});
			video_photo = (ImageView) mMainView.findViewById(R.id.my_upload_video);
			video_photo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// With no stored user, a toast is shown and the login screen opens instead of
					// the upload screen.
					UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
					if (user != null) {
						Intent intent = new Intent(getActivity(), UploadVideoFile.class);
						intent.putExtra("video_activity", "fgbdfb");
						getActivity().startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "请先登录！", 1000).show();
						Intent intent = new Intent(getActivity(), LoginActivity.class);
						getActivity().startActivity(intent);
					}
				}
			});

		} catch (Exception e) {
		}
		return mMainView;
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment. It handles the channel reply
	 * codes 0, 10000, 1111, 222 and 2222.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Reply case: rows already stored take priority over the received list. The toast text
			// comes from msg.obj.
			case 0:
				if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);

				}

				channelBeans.clear();
				// The bundle's "list" holds the real channel ArrayList as its first element.
				ArrayList<MediaChanne> channels = (ArrayList<MediaChanne>) msg.getData()
						.getParcelableArrayList("list").get(0);
				List<VideoUserChannelModel> saved = user_channe.queryForAll();
				if (saved.size() > 0) {
					for (VideoUserChannelModel u : saved) {
						MediaChanne n = new MediaChanne();
						n.setID(u.getID());
						n.setName(u.getName());
						n.setImageUrl(u.getImageUrl());
						n.setAdID(u.getAdID());
						n.setNewCount(u.getNewCount());
						channelBeans.add(n);
					}
				} else {
					channelBeans.addAll(channels);
				}
				// Stops here if the fragment is detached, before any view or context is touched.
				if (getActivity() == null) break;
				initTabValue();
				initviewpage();
				String tip = (String) msg.obj;
				Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
				break;
			// Like case 0, but when the table is empty it also stores the received channels, and
			// it shows no toast.
			case 10000:
				if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);

				}

				channelBeans.clear();
				ArrayList<MediaChanne> arrs = (ArrayList<MediaChanne>) msg.getData()
						.getParcelableArrayList("list").get(0);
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

				else {
					if (user_channe.isTableExists()) {

						for (MediaChanne m : arrs) {
							// Ids that are already stored are skipped, so repeated replies add no
							// duplicate rows.
							if (user_channe.idExists(m.getID())) {

							} else {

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

					channelBeans.addAll(arrs);
				}
				if (getActivity() == null) break;
				initTabValue();
				initviewpage();

				break;
			// Hides the spinner and rebuilds from whatever channelBeans already holds.
			case 1111:
				if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);

				}
				if (getActivity() == null) break;
				initTabValue();
				initviewpage();

				break;
			// Loading failed. The spinner stops, a static image is shown, and the view becomes a
			// retry button.
			case 222:
				animationDrawable.stop();
				reload.setImageResource(R.drawable.dt_standard_index_news_bg);

				item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Integer i = (Integer) reload.getTag();
						final Integer cnt = i == null ? Integer.valueOf(0)
								: Integer.valueOf(i.intValue());
						// Retries only while the static image is shown. The first tap switches
						// back to the spinner, so further taps during that load send no extra
						// request.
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
			// Shows a failure toast, but only while the fragment is attached.
			case 2222:
				if (getActivity() != null) Toast.makeText(getActivity(), "栏目获取失败", Toast.LENGTH_SHORT).show();

				break;
			default:
				break;
			}
		}
	};
/**
 * Linear scan that returns the first index whose ID equals videochid, or 0 when none matches. For
 * ids [a, b, c], "c" gives 2 and "z" gives 0.
 */
public int serachItem(String videochid) {
	 int x=0;
	for(int i=0;i<channelBeans.size();i++){
		 if(channelBeans.get(i).getID().equals(videochid)){
			 x=i;
			 break;
		 }
	}		
	return x;
}
	/**
	 * Every message falls to the default case and is passed to the base Handler.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Unregisters before calling super. Clearing the field keeps a second call from unregistering
	 * again.
	 */
	@Override
	public void onDestroyView() {
		if (netReceiver != null) {
			getActivity().unregisterReceiver(netReceiver);
			netReceiver = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 初始化控件
	 */
	public void inite() {
		// h横向滚动试图
		mhsv = (SyncHorizontalScrollView) mMainView.findViewById(R.id.mhsv);
		// 滚动tab内容
		rl_scroll = (ViewGroup) mMainView.findViewById(R.id.tab_content);

		RelativeLayout back = (RelativeLayout) mMainView.findViewById(R.id.rel_back);
		ImageView lanmu = (ImageView) mMainView.findViewById(R.id.rel_lanmu);
		rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		// Opens the channel editor with the current list as a Serializable extra. onActivityResult
		// reacts to its result code 20.
		lanmu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						VideoPinDaoActivity.class);
				intent.putExtra("channelBeans",
						(Serializable) channelBeans);
				startActivityForResult(intent, 100);
			}
		});

		mhsv.setSomeParam(rl_scroll, null, null, getActivity());

		viewpager = (ViewPager) mMainView.findViewById(R.id.viewpager);

		// New, empty lists. The adapter is built on these instances, so calling inite again later
		// would leave the adapter on the old lists.
		fragmentList = new ArrayList<Fragment>();

		fragmentnames = new ArrayList<Map<String, String>>();
		channelBeans = new ArrayList<MediaChanne>();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 is handled, whatever the request code. Channels are reloaded from
		// the table, and pos is reset because the old index may no longer exist.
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

	public void initviewpage() {
		// viewPager内容
		fragmentList.clear();
		fragmentnames.clear();

		// With no channels, lanmuname and lanmuID keep their earlier values.
		if (channelBeans.size() > 0) {
			lanmuname = channelBeans.get(0).getName();
			lanmuID = channelBeans.get(0).getID() + "";
		}

		// 每一个view都加入fragment
		for (int i = 0; i < channelBeans.size(); i++) {
			// 每一个新建Fragment
			news_activity = new VideoFragment_V2();
			// 确定当前每个fragment加载的是相应的栏目数据
			Log.i("TAH", channelBeans.get(i).getID() + "");
			// The id is joined with an empty string, so a null id becomes the text "null".
			news_activity.setLanmuID(channelBeans.get(i).getID() + "");
			fragmentList.add(news_activity);
			// 加每个栏目的名字和对应的id
			Map<String, String> map = new HashMap<String, String>();

			map.put("name", channelBeans.get(i).getName());
			map.put("id", channelBeans.get(i).getID());
			fragmentnames.add(map);
		}

		// ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
		viewpager.setOffscreenPageLimit(0);
		// 设置适配器给viewpager
		viewpager.setAdapter(myViewPagerAdapter);
		myViewPagerAdapter.notifyDataSetChanged();
		// Each rebuild replaces the listener, which captures the current lists.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@SuppressLint("NewApi")
			@TargetApi(14)
			@Override
			public void onPageSelected(int position) {
				// Keeps pos in step for fullScreen, player and pause.
				pos = position;

				lanmuname = channelBeans.get(position).getName();
				lanmuID = channelBeans.get(position).getID() + "";
				// 选中项左侧标题的总宽度
				int totalwidth = 0;
				int right = 0;
				// 获取子元素的总宽度
				int rl_scrollWidth = 0;

				// Sums the widths of the titles left of the selection into totalwidth, and the
				// widths of all titles into rl_scrollWidth. It also recolours every title.
				for (int x = 0; x < rl_scroll.getChildCount(); x++) {
					NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
							.getChildAt(x);
					int measuredWidth = itemView.getMeasuredWidth();

					if (x < position) {
						totalwidth += measuredWidth;
					}
					// 计算整个horizontalScrollView的宽度
					rl_scrollWidth += measuredWidth;

					// 选中状态

					if (position != x) {
						itemView.setTextColor(Color.GRAY);
						itemView.setBackgroundColor(color);
						itemView.setIsHorizontaline(false);
					} else {
						itemView.setTextColor(Hardcolo);
						itemView.setIsHorizontaline(false);
					}

				}

				// 滚动条居中
				int screenWidth = getActivity().getWindowManager()
						.getDefaultDisplay().getWidth();

				int selecteditem = rl_scroll.getChildAt(position)
						.getMeasuredWidth();

				// This is the scroll offset that centres the selected title. With a 1080 screen, a
				// 120-wide title and 600 of titles to its left: 600 - (1080 - 120) / 2 = 120.
				int right_width = totalwidth - (screenWidth - selecteditem) / 2;
				// Moving right, it scrolls only once the right edge of the title reaches half the
				// screen. With a 300 left width and a 120 title, 420 < 540, so it does not scroll.
				// Moving left, it scrolls only if the width from the selection onward is at least
				// half the screen.
				if (mPreSelectItem < position) {
					if (totalwidth + selecteditem + right >= screenWidth / 2) {
						mhsv.setScrollX(right_width);
					}

				} else {
					if ((rl_scrollWidth - totalwidth) >= screenWidth / 2) {
						mhsv.setScrollX(right_width);

					}

				}
				mPreSelectItem = position;

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	/**
	 * Rebuilds the title strip with one view per channel. The first title starts selected.
	 */
	private void initTabValue() {
		// 销毁现在已添加的View
		rl_scroll.removeAllViews();
		for (int i = 0; i < channelBeans.size(); i++) {
			final NewsTitleTextView tv = new NewsTitleTextView(getActivity());
			// The text is measured with the default paint, before setTextSize(18). The width is
			// then about 1.5 times that value: 100 gives 100 - 50 + 100 = 150, and 101 gives 152.
			int itemWidth = (int) tv.getPaint().measureText(channelBeans.get(i).getName()); 
			tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth-(itemWidth/2)+itemWidth,
					LinearLayout.LayoutParams.MATCH_PARENT));
			tv.setTextSize(18);
			tv.setText(channelBeans.get(i).getName());
			tv.setGravity(Gravity.CENTER);
			// Finds the index of the tapped title and moves the pager there, which triggers
			// onPageSelected to recolour the strip. Titles after the tapped one are not visited.
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < rl_scroll.getChildCount(); i++) {
						final NewsTitleTextView child = (NewsTitleTextView) rl_scroll
								.getChildAt(i);
						if (child != v) {
							child.setBackgroundColor(color);
							continue;
						}
						lanmuname = channelBeans.get(i).getName();
						lanmuID = channelBeans.get(i).getID() + "";
						Log.i("lanmu", "ID:" + lanmuID + "name:" + lanmuname);
						viewpager.setCurrentItem(i);
						break;
					}
				}
			});
			if (0 == i) {
				tv.setIsHorizontaline(false);
				tv.setTextColor(Hardcolo);
			} else {
				tv.setIsHorizontaline(false);
				tv.setTextColor(Color.GRAY);
			}
			rl_scroll.addView(tv);
		}
	}

	// 拿到栏目名
	public void getlanmu() {

		// The reply comes back through a Messenger that wraps handler, so it is processed by
		// handler's message codes.
		String url = "http://media.video-portal.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
		// 类型
		String stID = "0";
		// 父id
		String parentID = "00000000-0000-0000-0000-000000000000";
		get_video_channe(getActivity(), url, stID, parentID, new Messenger(handler));

	}

	public void getlanmu2() {

		String url = "http://media.video-portal.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
		// 类型
		String stID = "0";
		// 父id
		String parentID = "00000000-0000-0000-0000-000000000000";
		// The same request as getlanmu, but the reply goes to handler2.
		get_video_channe(getActivity(), url, stID, parentID, new Messenger(handler2));

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is used directly as the page index. This only happens when the connection
		// check passes and the strip has one title per channel.
		boolean net_wifi = Assistant.IsContectInterNet(getActivity(), false);
		if (net_wifi) {

			if (channelBeans.size() == rl_scroll.getChildCount()) {

				viewpager.setCurrentItem(checkedId);

			}

		}

	}

	/**
	 * 初始化PopuWindow
	 */
	private void initPopuWindow(int menuViewID) {
		LayoutInflater LayoutInflater = (LayoutInflater) getActivity().getSystemService(
				getActivity().LAYOUT_INFLATER_SERVICE);
		sub_view = LayoutInflater.inflate(menuViewID, null);
		// A new popup is built on each call, 200 px wide. Its background has to be set for outside
		// touches to dismiss it.
		mPopupWindow = new PopupWindow(sub_view, 200,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#ffffff"));
		// 点back键和其他地方使其消失
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.setOutsideTouchable(true);

		// 设置PopupWindow进出动画
		mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

		mPopupWindow.update();
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		// 设置可触
		sub_view.setFocusableInTouchMode(true);
		// The menu key closes the popup while it is shown.
		sub_view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_MENU) && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();// 这里写明模拟menu的PopupWindow退出就行
					return true;
				}
				return false;
			}

		});

		menu = new View[4];
		menu[0] = sub_view.findViewById(R.id.video_popu_1);
		menu[1] = sub_view.findViewById(R.id.video_popu_2);
		menu[2] = sub_view.findViewById(R.id.video_popu_3);
		menu[3] = sub_view.findViewById(R.id.video_popu_4);
		// The user is read once, when the popup is built. The login state at that moment decides
		// what each item does.
		final UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
		menu[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

				if (user != null) {
					Intent intent = new Intent(getActivity(), UploadVideoFile.class);
					intent.putExtra("video_activity", "fgbdfb");
					getActivity().startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "请先登录", 1000).show();
					Intent intent2 = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent2);
				}
			}
		});

		menu[1].setOnClickListener(new View.OnClickListener() {

			Intent intent;

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				if (user != null) {
					intent = new Intent(getActivity(), MyUploadVideo.class);

				} else {
					Toast.makeText(getActivity(), "请先登录", 1000).show();
					intent = new Intent(getActivity(), LoginActivity.class);
				}
				getActivity().startActivity(intent);

			}
		});

		menu[2].setOnClickListener(new View.OnClickListener() {

			Intent intent;

			@Override
			public void onClick(View v) {

				mPopupWindow.dismiss();
				if (user != null) {
					intent = new Intent(getActivity(), UploadMain.class);

				} else {
					Toast.makeText(getActivity(), "请先登录", 1000).show();
					intent = new Intent(getActivity(), LoginActivity.class);
				}
				getActivity().startActivity(intent);

			}
		});

		// The search item opens search without any login check.
		menu[3].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mPopupWindow.dismiss();
				Intent intent = new Intent(getActivity(), VideoSearchActivity.class);
				getActivity().startActivity(intent);

			}
		});

	}

	// 横竖屏切换时，系统自动调用这个方法
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		int orientation = newConfig.orientation;
		int or = newConfig.orientation;

	}

	/**
	 * Returns the player view of the page at pos. At least one page must exist.
	 */
	public VideoPlayView fullScreen() {
		VideoPlayView videoPlayView = ((VideoFragment_V2) fragmentList.get(pos))
				.getVideoPlayView();
		return videoPlayView;
	}

	/**
	 * Delegates playback to the page at pos.
	 */
	public void player() {
		// No channel page yet (the list is still loading): nothing plays.
		if (fragmentList.isEmpty()) return;
		((VideoFragment_V2) fragmentList.get(pos)).player();
	}

	/**
	 * Calls the page's onStop directly, outside the normal lifecycle.
	 */
	public void pause() {
		if (fragmentList.isEmpty()) return;
		((VideoFragment_V2) fragmentList.get(pos)).onStop();
	}
}
