/*
 * Shows a pull-to-refresh list of videos for one channel and plays the tapped item inline, with a
 * single shared VideoPlayView. The view moves between the tapped row's frame and a small floating
 * window (small_layout/layout_video) as that row scrolls out of and back into view. lastPostion is
 * shared by the click, scroll, refresh and completion handlers: it holds the row being played, or
 * -1 when none is. List data arrives as messages on handler, sent through the Messenger that
 * getDate builds. Pull-down replaces the list and pull-up appends to it.
 */
package com.evnedor.linxia.activity.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.AdapterVideoList;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.video.MediaList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频点播父管理类
 * 处理滑动事件
 */
public class VideoFragment_V2 extends BaseFragment {
	private ListView actualListView;
	private String lanmuID;
	private PullToRefreshListView pullToRefresh;// 上下拉刷新的ListView

	/**
	 * Index of the item now playing, or -1; onScroll does nothing while it is -1.
	 */
	private int lastPostion = -1;// 当前被点击的位置
	private int postion = -1;

	/**
	 * Backing data for adapter; every change to it is followed by notifyDataSetChanged in the
	 * handler.
	 */
	private List<MediaList> list = new ArrayList<MediaList>();

	private RelativeLayout small_layout;
	private FrameLayout layout_video;
	private ImageView close;

	protected static final int UI_PLAYER = 101;

	/**
	 * 播放列表适配器
	 */
	private AdapterVideoList adapter;
	/**
	 * 视频处理对象
	 */
	private VideoPlayView videoPlayView;

	/**
	 * 主view
	 */
	private View mMainView = null;

	/**
	 * Chosen by the refresh callbacks before getDate runs: true appends the next page, false
	 * clears the list when the reply arrives.
	 */
	private boolean isUp = false;// 要不要添加历史数据

	/**
	 * Must be set before onCreateView, because getDate runs there and sends this as the channel
	 * ID.
	 */
	public void setLanmuID(String ID) {
		this.lanmuID = ID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views must exist before initView, and initActions needs the adapter, list view and
		// player that initView creates, so the order here matters.
		mMainView = inflater.inflate(R.layout.video_activity_2, container,
				false);
		initView();
		initActions();
		this.getDate();
		return mMainView;
	}

	/**
	 * 获取视频播放对象
	 */
	public VideoPlayView getVideoPlayView() {
		return videoPlayView;
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		pullToRefresh = (PullToRefreshListView) mMainView
				.findViewById(R.id.pullToRefresh);
		small_layout = (RelativeLayout) mMainView
				.findViewById(R.id.small_layout);
		layout_video = (FrameLayout) mMainView.findViewById(R.id.layout_video);
		close = (ImageView) mMainView.findViewById(R.id.close);
		// One player instance is reused for every row; it is moved between parents rather than
		// recreated.
		videoPlayView = new VideoPlayView(getActivity());

		adapter = new AdapterVideoList(getActivity(), list);

		actualListView = pullToRefresh.getRefreshableView();
		actualListView.setAdapter(adapter);

		// BOTH enables pull-down (refresh) and pull-up (load more) on the same list.
		pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 当拉动刷新时把历史数据全部清空下载最新数据
						isUp = false;
						// Any playback is torn down before the reload, since the rows it points at
						// are about to be replaced.
						if (videoPlayView.isPlay()) {
							videoPlayView.stop();
							postion = -1;
							lastPostion = -1;
							layout_video.removeAllViews();
							small_layout.setVisibility(View.GONE);
						}
						// The reload is posted through handler with a 500 ms delay, so onDestroy's
						// removeCallbacksAndMessages also cancels it.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								getDate();
							}
						}, 500);

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUp = true;
						getDate();
					}
				});
	}

	/**
	 * Schedules UI_PLAYER 500 ms later to re-attach the playing view, only when playback is
	 * active.
	 */
	public void player() {
		if (videoPlayView != null && videoPlayView.isPlay()) {
			handler.sendEmptyMessageDelayed(UI_PLAYER, 500);
		}
	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Messages can arrive after the fragment has detached; without an activity the views
			// cannot be updated or toasts shown.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case UI_PLAYER:
				int first = actualListView.getFirstVisiblePosition();
				// Rows are found with a +1 offset from the first visible position: lastPostion 7
				// with first visible 5 gives child 3.
				View sly = actualListView.getChildAt(lastPostion - first + 1);
				if (small_layout.getVisibility() == View.VISIBLE) {
					layout_video.removeAllViews();
					layout_video.addView(videoPlayView);
				} else {
					FrameLayout view = (FrameLayout) sly
							.findViewById(R.id.layout_video);
					view.removeAllViews();
					view.addView(videoPlayView);
				}
				break;
			case 10000:
				// The reply carries a parcelable list under "list" whose first element is the page
				// of MediaList items.
				ArrayList getlist = msg.getData()
						.getParcelableArrayList("list");
				List<MediaList> temp_list = (List<MediaList>) getlist.get(0);
				// Pull-down replaces the list; pull-up keeps the existing items and adds the new
				// page after them.
				if (!isUp) {
					list.clear();
				}
				list.addAll(temp_list);
				adapter.notifyDataSetChanged();
				// Each case ends the refresh animation, including the default, so the list is
				// never left spinning.
				pullToRefresh.onRefreshComplete();
				break;
			case 1200:
				Toast.makeText(getActivity(), "\u83b7\u53d6\u89c6\u9891\u5217\u8868\u5931\u8d25", Toast.LENGTH_LONG)
						.show();
				pullToRefresh.onRefreshComplete();
				break;
			case 333:
				Toast.makeText(getActivity(), "\u6682\u65e0\u6570\u636e", Toast.LENGTH_LONG)
						.show();
				pullToRefresh.onRefreshComplete();
				break;
			case 222:
				Toast.makeText(getActivity(), "\u83b7\u53d6\u89c6\u9891\u5217\u8868\u5931\u8d25", Toast.LENGTH_LONG)
						.show();
				pullToRefresh.onRefreshComplete();
				break;
			default:
				pullToRefresh.onRefreshComplete();
				break;
			}
		};
	};

	private void initActions() {

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the floating window stops playback and resets lastPostion, so later
				// scrolls no longer move the player.
				if (videoPlayView.isPlay()) {
					videoPlayView.stop();
					layout_video.removeAllViews();
					small_layout.setVisibility(View.GONE);
					postion = -1;
					lastPostion = -1;
				}
			}
		});

		actualListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Bounds are inclusive: current 6, min 4, max 7 gives true. The max passed in is
			// firstVisibleItem+visibleItemCount, one past the last visible index.
			public boolean rangeInDefined(int current, int min, int max) {
				return current >= min && current <= max ? true : false;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int lastVisibleItemPosition = actualListView
						.getLastVisiblePosition();
				// Skipped while nothing is playing, or when the activity requests orientation 0
				// (landscape).
				if (lastPostion != -1
						&& getActivity().getRequestedOrientation() != 0) {
					// When the list shows rows beyond the playing one, the player goes back into
					// its row if that row is in range, and to the floating window if it is not.
					if (lastVisibleItemPosition > (lastPostion + 1)) {
						if (rangeInDefined(lastPostion + 1, firstVisibleItem,
								firstVisibleItem + visibleItemCount)) {
							if (small_layout.getVisibility() == View.VISIBLE) {
								if (null != videoPlayView
										&& videoPlayView.isPlay()) {
									int first = actualListView
											.getFirstVisiblePosition();
									View layout = actualListView
											.getChildAt(lastPostion - first + 1);
									// getChildAt returns null for rows that are not laid out, so
									// the move happens only while the row's view exists.
									if (null != layout) {
										small_layout.setVisibility(View.GONE);
										FrameLayout play = (FrameLayout) layout
												.findViewById(R.id.layout_video);
										play.removeAllViews();
										layout_video.removeAllViews();
										play.addView(videoPlayView);
									}
								}
							}
						} else {
							if (!rangeInDefined(lastPostion + 1, firstVisibleItem,
									firstVisibleItem + visibleItemCount)) {
								if (small_layout.getVisibility() == View.GONE) {
									if (null != videoPlayView
											&& videoPlayView.isPlay()) {
										int first = actualListView
												.getFirstVisiblePosition();
										View layout = actualListView
												.getChildAt(lastPostion
														- first + 1);
										if (null != layout) {
											small_layout
													.setVisibility(View.VISIBLE);
											FrameLayout play = (FrameLayout) layout
													.findViewById(R.id.layout_video);
											play.removeAllViews();
											layout_video.removeAllViews();
											layout_video.addView(videoPlayView);
										}
									}
								}
							}
						}
					} else if (lastVisibleItemPosition > (lastPostion + 1)) {
						if (small_layout.getVisibility() == View.VISIBLE) {
							if (null != videoPlayView
									&& videoPlayView.isPlay()) {
								int first = actualListView
										.getFirstVisiblePosition();
								View layout = actualListView
										.getChildAt(lastPostion - first + 1);
								if (null != layout) {
									small_layout.setVisibility(View.GONE);
									FrameLayout play = (FrameLayout) layout
											.findViewById(R.id.layout_video);
									play.removeAllViews();
									layout_video.removeAllViews();
									play.addView(videoPlayView);
								}
							}
						}
					} else {
						// Otherwise the playing row is at or below the last visible position, so
						// the player moves into the floating window.
						if (small_layout.getVisibility() == View.GONE) {
							if (null != videoPlayView
									&& videoPlayView.isPlay()) {
								int first = actualListView
										.getFirstVisiblePosition();
								View layout = actualListView
										.getChildAt(lastPostion - first + 1);
								if (null != layout) {
									FrameLayout play = (FrameLayout) layout
											.findViewById(R.id.layout_video);
									play.removeAllViews();
									small_layout.setVisibility(View.VISIBLE);
									layout_video.removeAllViews();
									layout_video.addView(videoPlayView);
								}
							}
						}
					}
				}
			}
		});

		adapter.setClick(new AdapterVideoList.onClick() {
			@Override
			public void onclick(int position) {
				// Tapping the row that is already playing does nothing.
				if (lastPostion != position) {

					// 4: 正在播放
					if (videoPlayView.VideoStatus() == 4) {
						videoPlayView.stop();
						videoPlayView.release();
					}

					// If the player was floating, it is taken out of the window and its controller
					// shown again before it moves into the tapped row.
					if (small_layout.getVisibility() == View.VISIBLE) {
						small_layout.setVisibility(View.GONE);
						layout_video.removeAllViews();
						videoPlayView.setShowContoller(true);
					}

					// A view can have only one parent, so the player is detached before addView;
					// this clears every child of that parent.
					if (videoPlayView.getParent() != null) {
						((ViewGroup) (videoPlayView.getParent()))
								.removeAllViews();
					}
					int first = actualListView.getFirstVisiblePosition();
					// Same +1 offset as elsewhere: position 4 with first visible 2 gives child 3.
					View layout = actualListView.getChildAt(position - first
							+ 1);
					FrameLayout play = (FrameLayout) layout
							.findViewById(R.id.layout_video);
					play.removeAllViews();
					play.addView(videoPlayView);

					// Playback starts with the tapped item's URL, and lastPostion is then set so
					// scroll handling follows this row.
					videoPlayView.start(list.get(position).getMediaUrl());
					lastPostion = position;

				}

			}
		});

		videoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {

			@Override
			public void completion(IMediaPlayer mp) {
				// On completion the floating window is closed, the player released and removed
				// from its parent, and lastPostion cleared.
				if (small_layout.getVisibility() == View.VISIBLE) {
					layout_video.removeAllViews();
					small_layout.setVisibility(View.GONE);
					videoPlayView.setShowContoller(true);
				}
				FrameLayout layout = (FrameLayout) videoPlayView.getParent();
				videoPlayView.release();
				if (null != layout && layout.getChildCount() > 0) {
					layout.removeAllViews();
				}
				lastPostion = -1;
			}
		});

	}

	/***
	 * 加载视频播放列表
	 */
	public void getDate() {
		if (isUp) {
			String url = "http://api.example/interface/MediaAPI.ashx?action=GetDataByChannelIDShangLa";
			String StID = "0";
			String top = "10";
			// For pull-up, the current item count is sent as the number of items already loaded,
			// e.g. 20 after two pages of 10.
			String dtop = list.size()+"";
			String ChannelID = lanmuID;
			// Replies sent through this Messenger arrive as messages on handler, on the thread
			// that created it.
			get_video_list(getActivity(),url, StID, top, dtop, ChannelID, "up", new Messenger(handler));
		} else {
			String url = "http://api.example/interface/MediaAPI.ashx?action=GetDataByChannelIDXiaLa";
			String StID = "0";
			String top = "10";
			String ChannelID = lanmuID;
			// Pull-down requests the first page of 10 with an empty count.
			get_video_list(getActivity(),url, StID, top, "", ChannelID, "down", new Messenger(handler));
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onCreateView, so the null check skips cleanup until the views
		// exist; hiding the page stops playback.
		if (videoPlayView != null && isVisibleToUser == false) {
			videoPlayView.stop();
			layout_video.removeAllViews();
			small_layout.setVisibility(View.GONE);
			postion = -1;
			lastPostion = -1;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only pauses, so returning to the fragment can continue from the same point.
		if (videoPlayView != null && videoPlayView.isPlay()) {
			videoPlayView.pause();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending list-result messages are dropped so they are not delivered to the handler after
		// the fragment is destroyed. UI_PLAYER messages and the delayed reload are removed too.
		handler.removeMessages(10000);
		handler.removeMessages(333);
		handler.removeMessages(1200);
		handler.removeMessages(222);
		handler.removeCallbacksAndMessages(null);
		// The player is stopped and released after pending messages are removed, so no queued
		// UI_PLAYER can attach it afterwards.
		if (videoPlayView != null) {
			videoPlayView.stop();
			videoPlayView.release();
		}
	}
}
