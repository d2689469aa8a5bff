/*
 * Shows a channel's video list in a pull-to-refresh ListView and plays one item at a time in a
 * single shared VideoPlayView. That player is moved between three containers: the tapped row's
 * layout_video frame, the floating small_layout window, and the full_screen frame in landscape.
 * Pulling down reloads the list and pulling up appends more, both through getDate; results come
 * back as messages on handler, where isUp decides whether the list is cleared first. lastPostion
 * holds the adapter position now playing, or -1 for none, and the scroll listener, the click
 * callback and the UI_PLAYER message all use it to find the row view holding the player. A
 * refresh, the close button or playback completion detaches the player and resets that state.
 */
package com.evnedor.linxia.activity.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.AdapterVideoList;
import com.evnedor.linxia.activity.video.popuvideo.AdapterVideoList.onClick;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.video.MediaList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DuliVideoActivity extends BaseActivity {
	/**
	 * Adapter position of the row whose frame holds the player, or -1; the code turns it into a
	 * ListView child index as lastPostion - firstVisible + 1.
	 */
	private int lastPostion = -1;// 上一次播放位置
	private int postion = -1;
	/**
	 * Backing list shared with the adapter; it is cleared or appended in place, so the adapter
	 * sees changes after notifyDataSetChanged.
	 */
	private List<MediaList> list = new ArrayList<MediaList>();
	private ListView actualListView;// 实际的ListView对象
	private PullToRefreshListView pullToRefresh;
	private RelativeLayout small_layout;// 小屏幕Layout
	private FrameLayout layout_video;// 视频容器
	private FrameLayout full_screen;// 全屏容器
	private ImageView close;// 关闭视频关闭按钮
	private AdapterVideoList adapter;// 适配器
	private VideoPlayView videoPlayView;// 播放视图
	/**
	 * Message code that reattaches the player after a rotation back to portrait; see player().
	 */
	protected static final int UI_PLAYER = 101;
	private TextView title_bar_center;// 标题
	private ImageView title_bar_back;// 返回按钮
	/**
	 * Channel ID from the DuliID intent extra, sent as ChannelID by getDate.
	 */
	private String lanmuID = "";
	private String lanmuName = "";
	/**
	 * True when the latest request came from a pull-up; it selects the append request and stops
	 * the result handler from clearing the list.
	 */
	private boolean isUp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_video_fragment);
		lanmuID = getIntent().getStringExtra("DuliID");
		lanmuName = getIntent().getStringExtra("lanmuName");
		// initView must run before initActions, which wires listeners onto the views and adapter
		// it creates; getDate then sends the pull-down style request, since isUp starts false.
		initView();
		initActions();
		getDate();

	}

	public VideoPlayView getVideoPlayView() {
		return videoPlayView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		full_screen = (FrameLayout) findViewById(R.id.full_screen);
		pullToRefresh = (PullToRefreshListView) findViewById(R.id.pullToRefresh);
		small_layout = (RelativeLayout) findViewById(R.id.small_layout);
		layout_video = (FrameLayout) findViewById(R.id.layout_video);
		close = (ImageView) findViewById(R.id.close);
		title_bar_center = (TextView) findViewById(R.id.title_bar_center);
		title_bar_center.setText(lanmuName);
		title_bar_back = (ImageView) findViewById(R.id.title_bar_back);
		title_bar_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// One player instance serves the whole screen; every container move below first removes it
		// from its current parent, since a view can have only one parent.
		videoPlayView = new VideoPlayView(this);
		adapter = new AdapterVideoList(this, list);
		actualListView = pullToRefresh.getRefreshableView();
		actualListView.setAdapter(adapter);
		// Mode.BOTH enables both the pull-down reload and the pull-up append callbacks below.
		pullToRefresh.setMode(Mode.BOTH);
		pullToRefresh
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isUp = false;
						// A refresh changes the rows under the player, so any playing video is
						// stopped and detached and the position state reset before reloading.
						if (videoPlayView.isPlay()) {
							videoPlayView.stop();
							postion = -1;
							lastPostion = -1;
							layout_video.removeAllViews();
							small_layout.setVisibility(View.GONE);
						}
						// The pull-down reload is sent after a 500 ms delay on handler, while
						// pull-up requests at once.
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
						if (videoPlayView.isPlay()) {
							videoPlayView.stop();
							postion = -1;
							lastPostion = -1;
							layout_video.removeAllViews();
							small_layout.setVisibility(View.GONE);
						}
						getDate();
					}
				});
	}

	/**
	 * Schedules UI_PLAYER 500 ms later, and only while playing, so the row lookup by lastPostion
	 * happens after a delay rather than inside the configuration change.
	 */
	public void player() {
		if (videoPlayView != null && videoPlayView.isPlay()) {
			handler.sendEmptyMessageDelayed(UI_PLAYER, 500);
		}
	}

	private void initActions() {
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Close only acts while a video plays: it stops it, forgets the row and empties
				// the small window.
				if (videoPlayView.isPlay()) {
					videoPlayView.stop();
					postion = -1;
					lastPostion = -1;
					layout_video.removeAllViews();
					small_layout.setVisibility(View.GONE);
				}
			}
		});
		// An empty listener still makes the small window clickable, so taps on it are consumed
		// instead of reaching the list beneath.
		small_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		actualListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// Inclusive on both ends; callers pass firstVisibleItem + visibleItemCount as max, one
			// past the last visible position.
			public boolean rangeInDefined(int current, int min, int max) {
				return current >= min && current <= max;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int lastVisiblePostion = actualListView
						.getLastVisiblePosition();
				// The code treats lastPostion + 1 as the playing row's ListView position; nothing
				// moves when no row is playing or while landscape is requested, where the player
				// lives in full_screen.
				if (lastPostion != -1
						&& getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

					// Playing row is above the last visible row. Example: lastPostion 2,
					// firstVisibleItem 1, visibleItemCount 5, last visible 5; 3 lies in [1, 6], so
					// if the small window shows, the player returns into child 2 - 1 + 1 = 2 and
					// that row's layout is disabled.
					if (lastVisiblePostion > (lastPostion + 1)) {
						if (rangeInDefined(lastPostion + 1, firstVisibleItem,
								firstVisibleItem + visibleItemCount)) {
							if (small_layout.getVisibility() == View.VISIBLE) {
								if (videoPlayView != null
										&& videoPlayView.isPlay()) {
									int visiblePosition = actualListView
											.getFirstVisiblePosition();
									View v = actualListView.getChildAt(lastPostion
											- visiblePosition + 1);
									if (v != null) {
										small_layout
												.setVisibility(View.GONE);
										FrameLayout frameLayout = (FrameLayout) v
												.findViewById(R.id.layout_video);
										frameLayout.removeAllViews();
										layout_video.removeAllViews();
										frameLayout.addView(videoPlayView);
										View itemView = (View) frameLayout
												.getParent();
										if (itemView != null) {
											itemView.findViewById(R.id.layout)
													.setEnabled(false);
										}
									}
								}
							}
						} else if (!rangeInDefined(lastPostion + 1, firstVisibleItem,
								firstVisibleItem + visibleItemCount)) {
							// Row outside the inclusive range: if the small window is hidden and a
							// row view is found at the computed index, the player moves into
							// small_layout.
							if (small_layout.getVisibility() == View.GONE) {
								if (videoPlayView != null
										&& videoPlayView.isPlay()) {
									int visiblePosition = actualListView
											.getFirstVisiblePosition();
									View v = actualListView.getChildAt(lastPostion
											- visiblePosition + 1);
									if (v != null) {
										small_layout.setVisibility(View.VISIBLE);
										FrameLayout frameLayout = (FrameLayout) v
												.findViewById(R.id.layout_video);
										frameLayout.removeAllViews();
										layout_video.removeAllViews();
										layout_video.addView(videoPlayView);
									}
								}
							}
						}
					} else {
						if (lastVisiblePostion > (lastPostion + 1)) {
							if (small_layout.getVisibility() == View.VISIBLE) {
								if (videoPlayView != null
										&& videoPlayView.isPlay()) {
									int visiblePosition = actualListView
											.getFirstVisiblePosition();
									View v = actualListView.getChildAt(lastPostion
											- visiblePosition + 1);
									if (v != null) {
										small_layout
												.setVisibility(View.GONE);
										FrameLayout frameLayout = (FrameLayout) v
												.findViewById(R.id.layout_video);
										frameLayout.removeAllViews();
										layout_video.removeAllViews();
										frameLayout.addView(videoPlayView);
										View itemView = (View) frameLayout
												.getParent();
										if (itemView != null) {
											itemView.findViewById(R.id.layout)
													.setEnabled(false);
										}
									}
								}
							}
						} else {
							// Playing row is the last visible row or below it, so the player
							// floats into the small window. Example: firstVisibleItem 0, last
							// visible 3, lastPostion 2; child 2 - 0 + 1 = 3 is found, its frame is
							// emptied and the player goes to layout_video.
							if (small_layout.getVisibility() == View.GONE) {
								if (videoPlayView != null
										&& videoPlayView.isPlay()) {
									int visiblePosition = actualListView
											.getFirstVisiblePosition();
									View v = actualListView.getChildAt(lastPostion
											- visiblePosition + 1);
									if (v != null) {
										FrameLayout frameLayout = (FrameLayout) v
												.findViewById(R.id.layout_video);
										frameLayout.removeAllViews();
										small_layout.setVisibility(View.VISIBLE);
										layout_video.removeAllViews();
										layout_video.addView(videoPlayView);
									}
								}
							}
						}
					}
				}
			}
		});
		adapter.setClick(new onClick() {
			@Override
			public void onclick(int position) {
				// When VideoStatus() is 4 and position - 1 differs from lastPostion, the current
				// playback is stopped and released before the new one starts.
				if (videoPlayView.VideoStatus() == 4) {
					if ((position - 1) != lastPostion) {
						videoPlayView.stop();
						videoPlayView.release();
					}
				}
				// Pulls the player out of the small window and restores its controller, since it
				// is about to sit in a row again.
				if (small_layout.getVisibility() == View.VISIBLE) {
					small_layout.setVisibility(View.GONE);
					layout_video.removeAllViews();
					videoPlayView.setShowContoller(true);
				}
				// Empties the previous row's frame and re-enables its layout view, which other
				// paths disable while the row holds the player.
				if (lastPostion != -1) {
					ViewGroup last = (ViewGroup) videoPlayView.getParent();
					if (last != null) {
						last.removeAllViews();
						View itemView = (View) last.getParent();
						if (itemView != null) {
							itemView.findViewById(R.id.layout).setEnabled(true);
						}
					}
				}
				if (videoPlayView.getParent() != null) {
					((ViewGroup) videoPlayView.getParent()).removeAllViews();
				}
				// Same child index rule: adapter position minus first visible position plus one;
				// the tapped row must be on screen for v to be found.
				int visiblePosition = actualListView.getFirstVisiblePosition();
				View v = actualListView.getChildAt(position - visiblePosition
						+ 1);
				FrameLayout frameLayout = (FrameLayout) v
						.findViewById(R.id.layout_video);
				frameLayout.removeAllViews();
				frameLayout.addView(videoPlayView);
				// Playback starts from the item's media URL, then lastPostion records the row for
				// the scroll and rotation code.
				videoPlayView.start(list.get(position).getMediaUrl());
				lastPostion = position;
			}
		});

		videoPlayView
				.setCompletionListener(new VideoPlayView.CompletionListener() {

					@Override
					public void completion(IMediaPlayer mp) {
						// Completion returns to the idle state: small window hidden with
						// controller restored, player released and removed from its frame, the row
						// layout re-enabled and lastPostion cleared.
						if (small_layout.getVisibility() == View.VISIBLE) {
							layout_video.removeAllViews();
							small_layout.setVisibility(View.GONE);
							videoPlayView.setShowContoller(true);
						}
						FrameLayout frameLayout = (FrameLayout) videoPlayView
								.getParent();
						videoPlayView.release();
						if (frameLayout != null
								&& frameLayout.getChildCount() > 0) {
							frameLayout.removeAllViews();
							View v = (View) frameLayout.getParent();
							if (v != null) {
								v.findViewById(R.id.layout).setEnabled(true);
							}
						}
						lastPostion = -1;
					}
				});

	}

	/**
	 * Builds one of two channel requests and hands get_video a Messenger wrapping handler; both
	 * ask for 20 items with StID 0.
	 */
	public void getDate() {
		if (isUp) {
			String url = "http://media.example/interface/MediaAPI.ashx?action=GetDataByChannelIDShangLa";
			String StID = "0";
			String top = "20";
			// Pull-up sends the current item count as dtop, while pull-down sends it empty.
			// Example: with 20 items shown, a pull-up request carries dtop 20.
			String dtop = list.size()+"";
			String ChannelID = lanmuID;
			get_video(this, url, StID, top,dtop, ChannelID, "up", new Messenger(
					handler));
		} else {
			String url = "http://media.example/interface/MediaAPI.ashx?action=GetDataByChannelIDXiaLa";
			String StID = "0";
			String top = "20";
			String dtop = "";
			String ChannelID = lanmuID;
			get_video(this, url, StID, top,dtop, ChannelID, "down", new Messenger(
					handler));
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Only pauses; the player stays attached to its container and is not released here.
		if (videoPlayView != null && videoPlayView.isPlay()) {
			videoPlayView.pause();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Back to portrait: leave full screen, empty full_screen and let player() reattach the
		// view to its row or the small window.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			fullScreenChange(true);
			full_screen.setVisibility(View.GONE);
			full_screen.removeAllViews();
			player();
		}
		// Landscape: set the full-screen flags through fullScreenChange(false), then move the
		// player out of whatever holds it into full_screen.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			fullScreenChange(false);
			full_screen.setVisibility(View.VISIBLE);
			full_screen.removeAllViews();
			VideoPlayView videoPlayView = getVideoPlayView();
			ViewGroup parent = (ViewGroup) videoPlayView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			full_screen.addView(getVideoPlayView());
		}
	}

	/**
	 * true clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and is used on return to portrait;
	 * false sets both and is used in landscape.
	 */
	public void fullScreenChange(boolean fullScreen) {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (fullScreen) {
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued list-result messages so handleMessage does not update the list and views
		// after the activity is destroyed.
		handler.removeMessages(10000);
		handler.removeMessages(333);
		handler.removeMessages(1200);
		handler.removeMessages(222);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while full_screen shows only requests portrait; otherwise the activity finishes.
		// Every key returns false, so none is reported as handled.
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
	 * Receives list results and failures through the Messenger passed to get_video, plus the
	 * delayed UI_PLAYER reattach; every list outcome ends the pull-to-refresh animation with
	 * onRefreshComplete.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				Bundle b = msg.getData();
				// The bundle's "list" entry holds the items as its first element.
				ArrayList<MediaList> temp_list = (ArrayList<MediaList>) b.getParcelableArrayList(
						"list").get(0);
				// Pull-down replaces the list; pull-up appends after the existing items.
				if (!isUp) {
					list.clear();
				}
				list.addAll(temp_list);
				adapter.notifyDataSetChanged();
				pullToRefresh.onRefreshComplete();
				break;
			// Both codes show the same load-failure toast and leave the list unchanged.
			case 222:
			case 1200:
				Toast.makeText(DuliVideoActivity.this, "获取视频列表失败",
						Toast.LENGTH_LONG).show();
				pullToRefresh.onRefreshComplete();
				break;
			case 333:
				Toast.makeText(DuliVideoActivity.this, "暂无数据",
						Toast.LENGTH_LONG).show();
				pullToRefresh.onRefreshComplete();
				break;
			case UI_PLAYER:
				// Reattaches the player after rotation: into the small window if it shows,
				// otherwise into the lastPostion row, whose layout is then disabled.
				int visiblePosition = actualListView.getFirstVisiblePosition();
				View v = actualListView.getChildAt(lastPostion - visiblePosition
						+ 1);
				if (small_layout.getVisibility() == View.VISIBLE) {
					layout_video.removeAllViews();
					layout_video.addView(videoPlayView);
				} else {
					FrameLayout frameLayout = (FrameLayout) v
							.findViewById(R.id.layout_video);
					frameLayout.removeAllViews();
					frameLayout.addView(videoPlayView);
					View itemView = (View) frameLayout.getParent();
					if (itemView != null) {
						itemView.findViewById(R.id.layout).setEnabled(false);
					}
				}
				break;
			default:
				pullToRefresh.onRefreshComplete();
				break;
			}
		}
	};
}
