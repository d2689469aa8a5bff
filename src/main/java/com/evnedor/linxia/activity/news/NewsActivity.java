/*
 * Shows one column's news in a pull-to-refresh list with an ad gallery above it. The page loads
 * lazily, when it becomes visible or is marked to load. initData loads once per view: from the
 * network when connected, otherwise from the cached table. Pulling down reloads the first page,
 * and pulling up appends the next one. One Handler receives the news (1111), ad (1000) and
 * ad-click (1002) replies. The state field and the last tapped ad's link fields are set before a
 * request and read back when its reply arrives, so they must be set before the request goes out.
 */
package com.evnedor.linxia.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.ad.ADModel;
import com.evnedor.linxia.ad.MyAdGallery;
import com.evnedor.linxia.adapter.news.NewsListAdapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.ChooseLanmu;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.DeviceCommonInfoByActivity;
import com.evnedor.linxia.view.MyListView;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个栏目的新闻列表（NewsListActivity 的 Fragment 版）：广告、下拉刷新、上拉加载、点击按资源类型打开。 栏目 ID 取参数 "lanmuid"，没有时取
 * setLanmuID 的值。在 ViewPager 里只有 setIsInite(true) 的页或被选中的页（initData）才加载。
 */
public class NewsActivity extends BaseFragment {
	private View mMainView;
	/**
	 * The column ID is sent with every request and used for the cache query. It stays 0 until it
	 * is set by an argument or by setLanmuID.
	 */
	private String lanmuID = "0";
	/**
	 * isInite means the page should load as soon as its view exists. isLoaded means initData has
	 * already run for the current view, and it is reset in onCreateView.
	 */
	private boolean isInite = false;
	private boolean isLoaded = false;
	private PullToRefreshScrollView ptrsList;
	private MyListView lvNewsList;
	private List<NewsListModel> lstNews = new ArrayList<NewsListModel>();
	private NewsListAdapter adapter;
	private RelativeLayout adLayout;
	private MyAdGallery adgallery;
	private LinearLayout ovalLayout;
	private TextView txtADTitle;
	/**
	 * Empty for a first-page load and up for an append. The handler reads it again when the reply
	 * arrives to decide whether to replace the list or append to it.
	 */
	private String state = "";
	/**
	 * These hold the link data of the last tapped ad. They are saved on the tap and used when the
	 * 1002 reply arrives.
	 */
	private String LinkTo = "";
	private String LinkUrl = "";
	private String ChID = "";

	public void setLanmuID(String lanmuID) {
		this.lanmuID = lanmuID;
	}

	public void setIsInite(boolean isInite) {
		this.isInite = isInite;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The lanmuid argument takes precedence over any value set through setLanmuID.
		if (getArguments() != null && getArguments().getString("lanmuid") != null) {
			lanmuID = getArguments().getString("lanmuid");
		}
		mMainView = inflater.inflate(R.layout.news_list_fragment, container, false);
		adLayout = (RelativeLayout) mMainView.findViewById(R.id.ad_news);
		adgallery = (MyAdGallery) mMainView.findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) mMainView.findViewById(R.id.ovalLayout);
		txtADTitle = (TextView) mMainView.findViewById(R.id.adtitle);
		adLayout.setVisibility(View.GONE);
		lvNewsList = (MyListView) mMainView.findViewById(R.id.lvNewsList);
		adapter = new NewsListAdapter(getActivity(), lstNews);
		lvNewsList.setAdapter(adapter);
		lvNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChooseLanmu.toLanmu(getActivity(), lstNews.get(position));
			}
		});
		ptrsList = (PullToRefreshScrollView) mMainView.findViewById(R.id.ptrsList);
		// BOTH enables pull-down for a refresh and pull-up for the next page.
		ptrsList.setMode(PullToRefreshBase.Mode.BOTH);
		ptrsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateTool.getCurrentTime());
				ptrsList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
				state = "";
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				ptrsList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				state = "up";
				getData();
			}
		});
		// Reset so that a re-created view loads again through initData.
		isLoaded = false;
		return mMainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 单独显示（如 CommonActivity）或当前可见的页直接加载
		if (isInite || getUserVisibleHint()) {
			initData();
		}
	}

	/**
	 * 加载本栏目（只加载一次；界面还没建好时等 onActivityCreated）
	 */
	public void initData() {
		// The flag is set first, so a call made before the view exists is remembered and
		// onActivityCreated performs the load later.
		isInite = true;
		if (mMainView == null || getActivity() == null || isLoaded) {
			return;
		}
		isLoaded = true;
		// When offline, only the cache is shown. Ads are not requested, so the ad area stays
		// hidden.
		if (Assistant.IsContectInterNet2(getActivity())) {
			state = "";
			getData();
			getDataByADType();
		} else {
			getCacheData();
		}
	}

	/**
	 * 0：点了栏目标题，已加载的列表重新取最新；1：滑到本页，保留已加载的列表
	 */
	public void refresh(int type) {
		// Type 1, and any call made before the first load, does nothing; the first load is left to
		// initData.
		if (type == 0 && isLoaded && getActivity() != null) {
			state = "";
			getData();
		}
	}

	private void getCacheData() {
		RuntimeExceptionDao<NewsListModel, String> dao = getHelper().get_list_mode();
		lstNews.clear();
		if (dao.isTableExists()) {
			// Only rows whose ChID equals this column are loaded. If the table is missing, the
			// list stays empty.
			lstNews.addAll(dao.queryForEq("ChID", lanmuID));
		}
		adapter.notifyDataSetChanged();
	}

	private void getData() {
		if ("up".equals(state)) {
			// The up request sends the current item count so the next page follows what is already
			// loaded; for example, with 20 items loaded it sends 20, asking for 10 more.
			get_new_list(getActivity(), "http://api.example/interface/NewsChildAPI.ashx?action=GetNewsChildUpList", "10",
					lstNews.size() + "", lanmuID, "1", "up", new Messenger(handler), null);
		} else {
			get_new_list(getActivity(), "http://api.example/interface/NewsChildAPI.ashx?action=GetNewsChildDownList",
					"10", lanmuID, "1", "", "", new Messenger(handler), null);
		}
	}

	private void getDataByADType() {
		get_ad_list(getActivity(), "http://api.example/Interface/ADsAPI.ashx?action=ListAd", "0", lanmuID, "2", "1",
				"False", "1", new Messenger(handler));
	}

	/**
	 * 上报广告点击，回复 1002 后打开广告
	 */
	private void getADClickResult(ADModel ad) {
		DeviceCommonInfoByActivity device = new DeviceCommonInfoByActivity();
		String UserGUID = "00000000-0000-0000-0000-000000000000";
		UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
		if (user != null && user.getUserGUID() != null && user.getUserGUID().length() > 0) {
			UserGUID = user.getUserGUID();
		}
		Point size = new Point();
		((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
		NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// Wi-Fi reports 1. Any other network type, or no active network, reports 2.
		String Network = info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
		get_ad_click(getActivity(), "http://api.example/interface/StatisticsAPI.ashx?action=InsertADStatistics", "1",
				ad.getID(), ad.getADName(), UserGUID, device.getDevice().replaceAll(" ", ""),
				device.getDeviceVERSION(), size.x + "*" + size.y, Network, "0", "0", "1", new Messenger(handler));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1111:
				List<NewsListModel> arrs = (List<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0);
				if (arrs.size() > 0) {
					// A pull-up appends and any other load replaces. An empty page keeps the
					// current list and shows a notice instead.
					if (!"up".equals(state)) {
						lstNews.clear();
					}
					lstNews.addAll(arrs);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
				// This ends the spinner for both pull directions. The ad replies never touch it.
				ptrsList.onRefreshComplete();
				break;
			case 1000:
				// A missing bundle or list counts as no ads, and the ad area is hidden.
				final List<ADModel> ads = msg.getData() == null || msg.getData().getParcelableArrayList("list") == null
						? new ArrayList<ADModel>()
						: (List<ADModel>) msg.getData().getParcelableArrayList("list").get(0);
				if (ads.size() == 0) {
					adLayout.setVisibility(View.GONE);
					break;
				}
				String[] adImageURL = new String[ads.size()];
				String[] adTitle = new String[ads.size()];
				for (int i = 0; i < ads.size(); i++) {
					adImageURL[i] = ads.get(i).getImgUrl();
					adTitle[i] = ads.get(i).getADName();
				}
				adLayout.setVisibility(View.VISIBLE);
				// Auto-scroll runs at 3000 ms per image, with indicator dots in ovalLayout.
				// onDestroyView stops the timer.
				adgallery.start(getActivity(), adImageURL, new int[] {}, 3000, ovalLayout, R.drawable.dot_focused,
						R.drawable.dot_normal, txtADTitle, adTitle);
				adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
					@Override
					public void onItemClick(int curIndex) {
						// The link fields are saved before the click is reported, because the 1002
						// handler reads them.
						LinkTo = ads.get(curIndex).getLinkTo();
						LinkUrl = ads.get(curIndex).getLinkUrl();
						ChID = ads.get(curIndex).getChID();
						getADClickResult(ads.get(curIndex));
					}
				});
				break;
			case 1002:
				// LinkTo "1"：LinkUrl 为 "资源类型,ID"，打开详情；否则打开广告所属栏目
				if ("1".equals(LinkTo) && LinkUrl.contains(",")) {
					String[] links = LinkUrl.split(",");
					Intent intent = new Intent(getActivity(), TestNewsDetailActivity.class);
					intent.putExtra("ID", links[1]);
					intent.putExtra("ResourceType", links[0]);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), NewsListActivity.class);
					intent.putExtra("lanmuChID", ChID);
					intent.putExtra("ChannelName", "新闻列表");
					startActivity(intent);
				}
				break;
			default:
				// Other codes show their message, if there is one, and end any pending refresh so
				// the spinner does not stay on screen.
				if (msg.obj != null) {
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				ptrsList.onRefreshComplete();
				break;
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the timer started by adgallery.start. mMainView is set to null so that initData
		// waits for a new view.
		adgallery.stopTimer();
		mMainView = null;
	}
}
