/*
 * Fragment for the home recommendation page: a pull-to-refresh scroll view holding an image
 * carousel, a news list and an activity list. All three are filled from one inherited request
 * whose reply reaches the handler through a Messenger. A pull-down clears state and replaces all
 * three lists. A pull-up sets state to "up" and only appends news, passing the current news count
 * with the request. Clicks on rows or carousel pages go through open, which plays video items in
 * one shared VideoPlayView at the top and sends everything else to ChooseLanmu. The parent page
 * drives the player through getVideoPlayView, player and pause; onStop pauses it and onDestroy
 * releases it.
 */
package com.evnedor.linxia.index;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.adapter.index.ActivityAdapter;
import com.evnedor.linxia.adapter.index.CJIndexNewsAdapter;
import com.evnedor.linxia.adapter.news.AdPagerAdapter;
import com.evnedor.linxia.adapter.news.myViewPager;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.IndexAPI;
import com.evnedor.linxia.db.index.CJIndexNewsListModel;
import com.evnedor.linxia.db.index.HomeListModel;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.ChooseLanmu;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.MyListView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐：轮播图（ResImagesList）、新闻（ResList，上拉加载更多）、活动（ActiveList）。 视频新闻（ResourceFlag 为 3）在页面顶部播放。
 */
public class HomePager extends BaseFragment {
	private View mMainView;
	private PullToRefreshScrollView ptrsHome;
	private myViewPager vpImages;
	private TextView tvImageTitle;
	private FrameLayout layoutVideo;
	private VideoPlayView videoPlayView;
	private CJIndexNewsAdapter newsAdapter;
	private ActivityAdapter activeAdapter;
	/**
	 * The adapters hold these exact list objects, so the handler must clear and refill them, never
	 * replace them with new lists.
	 */
	private List<CJIndexNewsListModel> newsList = new ArrayList<CJIndexNewsListModel>();
	private List<CJIndexNewsListModel> activeList = new ArrayList<CJIndexNewsListModel>();
	private List<CJIndexNewsListModel> imageList = new ArrayList<CJIndexNewsListModel>();
	/**
	 * state is "" for a full reload and "up" for loading more. The handler reads it when a reply
	 * arrives, so the most recent pull decides how that reply is applied.
	 */
	private String state = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.index_home_pager, container, false);
		ptrsHome = (PullToRefreshScrollView) mMainView.findViewById(R.id.ptrsHome);
		vpImages = (myViewPager) mMainView.findViewById(R.id.vpHomeImages);
		tvImageTitle = (TextView) mMainView.findViewById(R.id.tvHomeImageTitle);
		layoutVideo = (FrameLayout) mMainView.findViewById(R.id.layout_video);
		MyListView lvNews = (MyListView) mMainView.findViewById(R.id.lvHomeNews);
		MyListView lvActive = (MyListView) mMainView.findViewById(R.id.lvHomeActive);
		// The player is created once per fragment instance, so if the view is rebuilt it keeps the
		// same player and its playback.
		if (videoPlayView == null) {
			videoPlayView = new VideoPlayView(getActivity());
		}
		newsAdapter = new CJIndexNewsAdapter(getActivity(), newsList);
		lvNews.setAdapter(newsAdapter);
		activeAdapter = new ActivityAdapter(getActivity(), activeList, getChildFragmentManager());
		lvActive.setAdapter(activeAdapter);
		lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(newsList.get(position));
			}
		});
		lvActive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(activeList.get(position));
			}
		});
		// Carousel positions index imageList directly; this works because the handler builds the
		// pager adapter from that same list.
		vpImages.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tvImageTitle.setText(imageList.get(position).getTitle());
			}
		});
		// BOTH enables pull-down for refresh and pull-up for loading more.
		ptrsHome.setMode(PullToRefreshBase.Mode.BOTH);
		ptrsHome.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateTool.getCurrentTime());
				state = "";
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				state = "up";
				getData();
			}
		});
		getData();
		return mMainView;
	}

	private void getData() {
		// Offline, a what of 404 is posted to this fragment's own handler. That falls into its
		// default branch, which stops the refresh spinner and toasts the message.
		if (!Assistant.IsContectInterNet2(getActivity())) {
			Message m = handler.obtainMessage(404, "请检查网络连接！");
			handler.sendMessage(m);
			return;
		}
		// The news count goes along with the request, so after 10 items are loaded a pull-up asks
		// for data starting from count 10.
		get_cj_index_news_list(getActivity(), IndexAPI.CJ_API_INDEX_NEWS_LIST_URL, "10", newsList.size() + "", state,
				"0", new Messenger(handler));
	}

	/**
	 * 视频新闻在页面内播放，其余如频道列表按资源类型打开
	 */
	private void open(CJIndexNewsListModel model) {
		// Only items whose flag is "3" and that have a non-empty URL play inline; everything else,
		// including a video with no URL, goes to ChooseLanmu.
		if ("3".equals(model.getResourceFlag()) && model.getResourceUrl() != null
				&& model.getResourceUrl().length() > 0) {
			// An Android view can have only one parent, and addView throws if it already has one,
			// so the player is detached first (for example, from the fullscreen container).
			if (videoPlayView.getParent() != null) {
				((ViewGroup) videoPlayView.getParent()).removeView(videoPlayView);
			}
			layoutVideo.addView(videoPlayView);
			layoutVideo.setVisibility(View.VISIBLE);
			videoPlayView.start(model.getResourceUrl());
			return;
		}
		// The Gson round trip converts the model into NewsListModel by matching JSON field names.
		// Fields with no counterpart are dropped, and missing ones keep their default values.
		ChooseLanmu.toLanmu(getActivity(), new Gson().fromJson(new Gson().toJson(model), NewsListModel.class));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment is detached. In that case getActivity is null
			// and the message is ignored rather than touching views or showing toasts.
			if (getActivity() == null) {
				return;
			}
			// The refresh is completed for every message, errors included, so the pull indicator
			// always stops.
			ptrsHome.onRefreshComplete();
			switch (msg.what) {
			case IndexAPI.CJ_INDEX_NEWS_LIST_API:
				// The reply carries a "list" ArrayList whose first element is itself a list, and
				// only its first HomeListModel is used. An empty list here throws.
				HomeListModel home = ((List<HomeListModel>) msg.getData().getParcelableArrayList("list").get(0)).get(0);
				// On load-more, an empty result only shows a toast and leaves the existing news in
				// place; the carousel and activities are untouched.
				if ("up".equals(state)) {
					if (home.getResList().size() == 0) {
						Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
					}
					newsList.addAll(home.getResList());
				} else {
					newsList.clear();
					newsList.addAll(home.getResList());
					activeList.clear();
					activeList.addAll(home.getActiveList());
					activeAdapter.notifyDataSetChanged();
					imageList.clear();
					imageList.addAll(home.getResImagesList());
					// A new pager adapter is built on every full reload from the carousel image
					// URLs, in the same order as imageList, so a clicked page position maps to the
					// right model.
					List<String> urls = new ArrayList<String>();
					for (CJIndexNewsListModel m : imageList) {
						urls.add(m.getSmallPicUrl());
					}
					AdPagerAdapter imageAdapter = new AdPagerAdapter(getActivity(), urls);
					imageAdapter.setOnPageClickListener(new AdPagerAdapter.OnPageClickListener() {
						@Override
						public void onPageClick(int position) {
							open(imageList.get(position));
						}
					});
					vpImages.setAdapter(imageAdapter);
					// With no carousel items, the pager is hidden and the title is cleared instead
					// of reading item 0.
					vpImages.setVisibility(imageList.size() > 0 ? View.VISIBLE : View.GONE);
					tvImageTitle.setText(imageList.size() > 0 ? imageList.get(0).getTitle() : "");
				}
				// News changes in both branches, so the news adapter is notified after either one.
				newsAdapter.notifyDataSetChanged();
				break;
			// This handles the offline 404 from getData and any other message code, and shows the
			// text only when one is attached.
			default:
				if (msg.obj != null) {
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * 在"更多"里改了频道后，首页重新加载
	 */
	public void resultFromMore() {
		// Before onCreateView runs, the views and lists are not set up, so the call does nothing;
		// onCreateView loads the data itself.
		if (mMainView != null) {
			state = "";
			getData();
		}
	}

	public VideoPlayView getVideoPlayView() {
		return videoPlayView;
	}

	/**
	 * 全屏返回后把播放器放回页面顶部
	 */
	public void player() {
		// The player is put back only if it is still playing and currently has no parent, for
		// example after fullscreen removed it.
		if (videoPlayView != null && videoPlayView.isPlay() && videoPlayView.getParent() == null) {
			layoutVideo.addView(videoPlayView);
		}
	}

	public void pause() {
		if (videoPlayView != null && videoPlayView.isPlay()) {
			videoPlayView.pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Playback is paused whenever the fragment stops, so video does not keep playing behind
		// another screen.
		pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player outlives view rebuilds (see onCreateView), so it is released only when the
		// fragment itself is destroyed.
		if (videoPlayView != null) {
			videoPlayView.release();
		}
	}
}
