/*
 * Shows one channel's news list with an ad banner gallery above it. At start it takes the channel
 * id from the intent. Offline, it fills the list and gallery from local ORMLite tables; online, it
 * asks the server for both through the base class request helpers. Each request carries a
 * Messenger around the shared handler, which switches on msg.what to merge news into lstNews,
 * rebuild the gallery, or open the target of a clicked ad. Pull down reloads the newest items and
 * replaces the list; pull up asks for more and appends, and the state field tells the handler
 * which to do.
 */
package com.evnedor.linxia.activity.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.ad.ADModel;
import com.evnedor.linxia.ad.MyAdGallery;
import com.evnedor.linxia.adapter.news.NewsListAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.ChannelModel;
import com.evnedor.linxia.db.ParentChannelModel;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.ChooseLanmu;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.DeviceCommonInfoByActivity;
import com.evnedor.linxia.util.WutuSetting;
import com.evnedor.linxia.view.MyListView;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity {
	ImageButton btnNavLeft = null;
	ImageButton btnNavUser = null;
	private RelativeLayout adLayout;
	private MyAdGallery adgallery;
	private LinearLayout ovalLayout;
	private TextView txtADTitle;
	private String[] adImageURL;
	private String[] adTitle;
	private PullToRefreshScrollView ptrsList;
	private MyListView lvNewsList;
	private List<NewsListModel> lstNews;
	private ArrayList<NewsListModel> arrs;
	private NewsListAdapter adapter;
	private ScrollView mScrollView;
	private MyListView lvAD;
	private DataHelper dbHelper;
	private RuntimeExceptionDao<NewsListModel, String> daoNewsList;

	ListView lvParent;
	ListView lvSub;
	RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
	RuntimeExceptionDao<ChannelModel, String> dao_channel;

	SharedPreferences sp;

	private View adView;

	/**
	 * Holds "up" while a pull-up load is wanted and "" otherwise. getData picks the endpoint from
	 * it and the handler picks append or replace, so it must be set before getData is called.
	 */
	private String state = "";// 判断上拉 下拉

	/**
	 * Stays "0" when the intent has no lanmuChID; it filters cached rows and is sent as the chid
	 * of every request.
	 */
	private String strChID = "0";// 请求栏目id

	/**
	 * These four fields are written by the gallery click listener just before the click is
	 * reported; the handler later reads LinkTo, LinkUrl and ChID to open the ad's target.
	 */
	private String LinkTo = "";// 广告链接内容
	private String LinkUrl = "";// 广告链接ID
	private String ChID = "";// 广告栏目ID
	private String ChannelLogo = "";// 广告图片地址
	/**
	 * Snapshot of WutuSetting.getIsImg() taken in onCreate; onResume compares it with the current
	 * setting to see whether it changed while the screen was away.
	 */
	private boolean isToNoImg;



	private static int countGetDataNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		isToNoImg = WutuSetting.getIsImg();
		// initView must run before getIntentValue, because the cache and network paths use
		// daoNewsList, lstNews and adapter, which initView creates.
		initView();
		getIntentValue();
		try {
			sp = this.getSharedPreferences("SPNews", Context.MODE_PRIVATE);
			// Seeds the SPNews preferences only when RANDOMNUM is still empty, so only the first
			// launch stores CHID. By then getIntentValue has run, so the stored CHID is the
			// intent's channel.
			if (sp.getString("RANDOMNUM", "").length() < 1) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("CHID", strChID);
				editor.putString("RANDOMNUM", "-1");
				editor.commit();
			}
		} catch (Exception e) {
		}

	}

	public void getIntentValue() {
		try {
			if (getIntent() != null) {
				if (getIntent().hasExtra("lanmuChID")) {
					strChID = getIntent().getStringExtra("lanmuChID");
				}
				if (getIntent().hasExtra("ChannelName")) {
					((TextView) findViewById(R.id.title_bar_center))
							.setText(getIntent().getStringExtra("ChannelName"));
				}
				// The ad views must be looked up and hidden before either path below can fill or
				// show them.
				initADView();
				// Offline, cached ads and news for strChID are shown; online, the first page and
				// the ad list are requested, and their replies arrive on the handler.
				if (!Assistant.IsContectInterNet2(this)) {
					bindADCacheData();
					// 新闻列表查询数据库
					getCacheData();
				} else {
					getData(strChID);
					getDataByADType();
				}
			}
		} catch (Exception e) {
		}
	}

	public void getCacheData() {
		try {
			if (daoNewsList.isTableExists()) {
				// Only rows whose ChID column equals strChID are read. The list is cleared first,
				// so an empty result leaves no stale items from another channel.
				List<NewsListModel> acCacheData = daoNewsList.queryForEq("ChID", strChID);
				lstNews.clear();
				if (acCacheData != null && acCacheData.size() > 0) {
					lstNews.addAll(acCacheData);
					adapter.notifyDataSetChanged();
				}

			}
		} catch (Exception e) {
			Toast.makeText(NewsListActivity.this, "暂无更多数据，等会再试试。", Toast.LENGTH_SHORT).show();
		}
	}

	public void getData(String chID) {
		String url;
		// For a pull-up, dtop is the number of items already listed. For example, with 20 items
		// shown it is sent as "20", alongside top "10".
		if (state.equals("up")) {
			url = "http://api.example/interface/NewsChildAPI.ashx?action=GetNewsChildUpList";
			String top = "10";
			String dtop = lstNews.size() + "";
			String chid = chID;
			String sign = "1";
			get_new_list(this, url, top, dtop, chid, sign, "up", new Messenger(handler));
		} else {
			url = "http://api.example/interface/NewsChildAPI.ashx?action=GetNewsChildDownList";
			String num = "10";
			String chid = chID;
			String sign = "1";
			get_new_list(this, url, num, chid, sign, "", "", new Messenger(handler));
		}

	}

	/**
	 * 初始化标题栏返回按钮和新闻列表
	 */
	public void initView() {
		ImageView imgLogo = (ImageView) findViewById(R.id.title_bar_back);
		imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.dt_standard_index_nav_back));
		imgLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		findViewById(R.id.title_bar_right_img).setVisibility(View.GONE);
		// The adapter wraps this same lstNews instance, so later code changes lstNews in place
		// rather than replacing it; that is what lets notifyDataSetChanged show the new rows.
		dbHelper = getHelper();
		daoNewsList = dbHelper.get_list_mode();
		lvNewsList = (MyListView) findViewById(R.id.lvNewsList);
		lstNews = new ArrayList<NewsListModel>();
		adapter = new NewsListAdapter(this, lstNews);
		lvNewsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		ptrsList = (PullToRefreshScrollView) findViewById(R.id.ptrsList);
		mScrollView = ptrsList.getRefreshableView();
		ptrsList.setOnRefreshListener(mOnRefreshListener);

		// Reused by the handler to hold each page that is received.
		arrs = new ArrayList<NewsListModel>();
		lvNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpater, View v, int pos, long arg3) {
				// pos indexes lstNews directly, which lines up with the rows because the adapter
				// shows that same list.
				ChooseLanmu.toLanmu(NewsListActivity.this, lstNews.get(pos));
			}
		});
	}

	/**
	 * 下拉刷新、上拉加载更多接口
	 */
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshBase) {
			String currentTime = DateTool.getCurrentTime();
			// Stamps the header with the time of this refresh before the labels are set.
			refreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(currentTime);
			ptrsList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
			ptrsList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			ptrsList.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
			// Clearing state makes the reply replace the list. When offline, message 0 only closes
			// the refresh indicator.
			if (Assistant.IsContectInterNet(NewsListActivity.this, false)) {
				state = "";
				getData(strChID);
			} else {
				handler.sendEmptyMessage(0);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshBase) {
			DateTool.getCurrentTime();
			ptrsList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
			ptrsList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
			ptrsList.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
			if (Assistant.IsContectInterNet(NewsListActivity.this, false)) {
				// Makes getData ask for more items and the handler append them; state stays "up"
				// until the next pull-down clears it.
				state = "up";
				getData(strChID);
			} else {
				handler.sendEmptyMessage(0);
			}
		}

	};

	@Override
	public DataHelper getHelper() {
		// Opens the ORMLite helper the first time and returns the same cached instance on later
		// calls.
		if (dataHelper == null)
			dataHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		return dataHelper;
	}

	/**
	 * Dispatches every server reply on msg.what. In the news branch, both the normal path and the
	 * catch call onRefreshComplete, so a failed parse still closes the indicator.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1111:
				try {
					// A news reply whose obj is the no-more-data text only shows a toast.
					// Otherwise the page is the first element of the "list" parcelable array in
					// the message bundle.
					if (!msg.obj.toString().equals("暂无更多数据")) {
						dao_partent_channel = dbHelper.get_parentchannel_list();
						dao_channel = dbHelper.get_channel_list();
						arrs.clear();
						arrs = (ArrayList<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0);
						if (arrs.size() > 0) {
							// With state "up", a page of 10 added to 20 shown items gives 30; in
							// any other state the list is replaced by the page.
							if (state.equals("up")) {
								lstNews.addAll(arrs);
								adapter.notifyDataSetChanged();
							} else {
								lstNews.clear();
								lstNews.addAll(arrs);
								adapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(NewsListActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(NewsListActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
					}
					ptrsList.onRefreshComplete();
				} catch (Exception e) {
					ptrsList.onRefreshComplete();
				}
				break;
			// Sent by the pull listeners when there is no connection; it only closes the refresh
			// indicator.
			case 0:
				ptrsList.onRefreshComplete();
				break;
			// Ad list reply. The no-more-data text hides the banner. The text "清空" first deletes
			// this channel's cached ad rows, and after that the received ads feed the gallery.
			case 1000:
				try {
					if (msg.obj.toString().equals("暂无更多数据")) {
						adLayout.setVisibility(View.GONE);
					} else {
						ArrayList<ADModel> alADCacheData = new ArrayList<>();
						RuntimeExceptionDao<ADModel, String> adList = getHelper().get_ad_list();
						if (msg.obj.toString().equals("清空")) {
							adList.delete(adList.queryForEq("ChID", strChID));
						}
						ArrayList<ADModel> tempADCacheData = (ArrayList<ADModel>) msg.getData()
								.getParcelableArrayList("list").get(0);
						if (tempADCacheData.size() > 0) {
							alADCacheData.clear();
							alADCacheData.addAll(tempADCacheData);
							adLayout.setVisibility(View.VISIBLE);
							// Both arrays are built in step from the same list, so index i in each
							// refers to the same ad.
							adImageURL = new String[alADCacheData.size()];
							adTitle = new String[alADCacheData.size()];
							for (int i = 0; i < alADCacheData.size(); i++) {
								adImageURL[i] = alADCacheData.get(i).getImgUrl();
								adTitle[i] = alADCacheData.get(i).getADName();
							}
							adgallery.start(NewsListActivity.this, adImageURL, new int[] {}, 3000, ovalLayout,
									R.drawable.dot_focused, R.drawable.dot_normal, txtADTitle, adTitle);
							// The listener captures this reply's ad list, so curIndex resolves
							// against the ads just loaded. It stores the link fields before
							// reporting the click.
							adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
								@Override
								public void onItemClick(int curIndex) {
									LinkTo = alADCacheData.get(curIndex).getLinkTo();
									LinkUrl = alADCacheData.get(curIndex).getLinkUrl();
									ChID = alADCacheData.get(curIndex).getChID();
									ChannelLogo = alADCacheData.get(curIndex).getImgUrl().trim();
									getADClickResult(alADCacheData.get(curIndex).getID(),
											alADCacheData.get(curIndex).getADName());
								}
							});
						} else {
							adLayout.setVisibility(View.GONE);
						}

					}
				} catch (Exception e) {
				}
				break;
			// Opens the target of the last clicked ad from the stored link fields. With LinkTo
			// "1", LinkUrl holds two comma-separated values: "5,abc" gives ResourceType "5" and ID
			// "abc" for the detail screen. Any other LinkTo opens a new instance of this activity
			// for ChID.
			case 1002:
				try {
					if (LinkTo.equals("1")) {
						String[] LinkUrls = LinkUrl.split(",");
						String strTempID = LinkUrls[0];
						String strTempGUID = LinkUrls[1];
						Intent intent = new Intent(NewsListActivity.this, TestNewsDetailActivity.class);
						intent.putExtra("ID", strTempGUID);
						intent.putExtra("ResourceType", strTempID);
						startActivity(intent);
					} else {
						Intent intent = new Intent(NewsListActivity.this, NewsListActivity.class);
						intent.putExtra("lanmuChID", ChID);
						intent.putExtra("ChannelName", "新闻列表");
						startActivity(intent);
					}
				} catch (Exception e) {
				}
				break;
			// Any other what shows obj as a toast and closes the refresh indicator.
			default:
				Toast.makeText(NewsListActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				ptrsList.onRefreshComplete();
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Acts only when the image setting changed while away: the adapter redraws its rows and
		// the banner's visibility is flipped.
		if (isToNoImg != WutuSetting.getIsImg()) {
			isToNoImg = WutuSetting.getIsImg();
			adapter.notifyDataSetChanged();
			if (adLayout.getVisibility() == View.VISIBLE) {
				adLayout.setVisibility(View.GONE);
			} else {
				adLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void initADView() {
		adLayout = (RelativeLayout) findViewById(R.id.ad_news);
		adgallery = (MyAdGallery) findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
		txtADTitle = (TextView) findViewById(R.id.adtitle);
		// Stays hidden until a cache read or server reply supplies at least one ad.
		adLayout.setVisibility(View.GONE);
	}

	public void bindADCacheData() {
		try {
			ArrayList<ADModel> alADCacheData = new ArrayList<>();
			RuntimeExceptionDao<ADModel, String> adList = getHelper().get_ad_list();
			// Reads cached ads for this channel whose ADTypeID is "1"; an empty result leaves the
			// banner hidden, as initADView left it.
			ArrayList<ADModel> tempADCacheData = (ArrayList<ADModel>) adList.queryBuilder().where().eq("ChID", strChID)
					.and().eq("ADTypeID", "1").query();
			if (tempADCacheData.size() > 0) {
				alADCacheData.clear();
				alADCacheData.addAll(tempADCacheData);
				adLayout.setVisibility(View.VISIBLE);
				adImageURL = new String[alADCacheData.size()];
				adTitle = new String[alADCacheData.size()];
				for (int i = 0; i < alADCacheData.size(); i++) {
					adImageURL[i] = alADCacheData.get(i).getImgUrl();
					adTitle[i] = alADCacheData.get(i).getADName();
				}
				adgallery.start(this, adImageURL, new int[] {}, 3000, ovalLayout, R.drawable.dot_focused,
						R.drawable.dot_normal, txtADTitle, adTitle);
				// Same click handling as the server branch, bound to the cached list.
				adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
					@Override
					public void onItemClick(int curIndex) {
						LinkTo = alADCacheData.get(curIndex).getLinkTo();
						LinkUrl = alADCacheData.get(curIndex).getLinkUrl();
						ChID = alADCacheData.get(curIndex).getChID();
						ChannelLogo = alADCacheData.get(curIndex).getImgUrl().trim();
						getADClickResult(alADCacheData.get(curIndex).getID(), alADCacheData.get(curIndex).getADName());
					}
				});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 上报广告点击统计
	 */
	public void getADClickResult(String ID, String ADName) {
		DeviceCommonInfoByActivity device = new DeviceCommonInfoByActivity();
		try {
			String URL = "http://api.example/interface/StatisticsAPI.ashx?action=InsertADStatistics";
			String OPType = "1";
			String OPID = ID;
			String OPName = ADName;
			String UserGUID = "00000000-0000-0000-0000-000000000000";
			// If the user lookup throws, the default GUID above is kept; an empty GUID is also
			// replaced by it just below.
			try {
				UserGUID = Assistant.getUserInfoByOrm(this).getUserGUID();
			} catch (Exception e) {
			}
			if (UserGUID.length() < 1) {
				UserGUID = "00000000-0000-0000-0000-000000000000";
			}
			// Spaces are removed from the device name before it is sent.
			String Device = device.getDevice().replaceAll(" ", "");
			String System = device.getDeviceVERSION();

			WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Point size = new Point();
			Display display = wm.getDefaultDisplay();
			display.getSize(size);
			int width = size.x;
			int height = size.y;
			// Screen size is sent as width*height, for example "1080*1920".
			String Resolution = width + "*" + height;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			String Network;
			// Network is "1" on Wi-Fi and "2" for any other active connection type.
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				Network = "1";
			} else {
				Network = "2";
			}
			String CarrierOperator = "0";
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			// CarrierOperator stays "0" when the subscriber id is null or matches none of the
			// listed prefixes; 46000 and 46002 both map to "1".
			String imsi = tm.getSubscriberId();
			if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
					CarrierOperator = "1";
				} else if (imsi.startsWith("46001")) {
					CarrierOperator = "2";
				} else if (imsi.startsWith("46003")) {
					CarrierOperator = "3";
				}
			}
			String sign = "1";
			String StID = "0";

			// The report goes out with a Messenger around the shared handler, so any reply is
			// handled there.
			get_ad_click(this, URL, OPType, OPID, OPName, UserGUID, Device, System, Resolution, Network,
					CarrierOperator, StID, sign, new Messenger(handler));
		} catch (Exception e) {
		}
	}

	/**
	 * 请求广告数据
	 */

	public void getDataByADType() {
		// Requests the ad list for strChID; the reply goes to the shared handler through the
		// Messenger.
		String URL = "http://api.example/Interface/ADsAPI.ashx?action=ListAd";
		String StID = "0";
		String Chid = strChID;
		String ADType = "2";
		String sign = "1";
		String ADFor = "1";
		String IsIndexAD = "False";
		get_ad_list(this, URL, StID, Chid, ADType, ADFor, IsIndexAD, sign, new Messenger(handler));

	}
}
