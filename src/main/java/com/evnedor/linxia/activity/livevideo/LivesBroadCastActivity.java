/*
 * Plays one channel's live stream above a row of seven weekday tabs and a pager of per-day
 * schedule fragments. onCreate reads the stream address and channel details from the launching
 * Intent, builds seven weekday models and finds today's index. It then builds the tab labels and
 * pager pages, and finally posts a message that starts IjkMediaPlayer playback. Tabs and pages
 * share one rotation, getItem, which puts today at position 3 with three earlier days to its left
 * and three later days to its right. Tab clicks and page swipes keep lanmuname, lanmuID and the
 * highlighted tab in step.
 */
package com.evnedor.linxia.activity.livevideo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.News_Lanmu_Adapter;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.NewsTitleTextView;
import com.evnedor.linxia.view.SyncHorizontalScrollView;
import com.evnedor.share.BaseShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Handles clicks for the comment, comment-count and share views itself; the back button, play
 * button and each tab get their own listeners.
 */
public class LivesBroadCastActivity extends BaseFragmentActivity implements
		OnClickListener {

	private String week = "";
	private String LChID = "";
	private String PicPath = "";
	private String CommentsNum = "";
	/**
	 * Stays null until the posted message runs playVideo; released in onDestroy.
	 */
	private IjkMediaPlayer mMediaPlayer;
	private ImageView title_bar_back;
	private SharedPreferences sp;
	private SeekBar bar;
	private Button bt_play;
	private ImageView rightImg;
	private SyncHorizontalScrollView mhsv;
	private ViewGroup rl_scroll;
	private ViewPager viewpager;
	private TextView tv_Comment;
	private TextView pinglunshu;
	private TextView tv_CommentNum;
	private TextView tv_Share;
	/**
	 * Seven models indexed by weekday, 0 for 星期一 through 6 for 星期天, each carrying the same channel
	 * ID LChID.
	 */
	private List<NewsChannelModel> channelBeans = new ArrayList<NewsChannelModel>();
	/**
	 * Today's weekday index into channelBeans, 0 to 6; stays 0 when no model name matches the
	 * current weekday.
	 */
	private int dateNum;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private LiveShouBroadCastFragment broadCastFragment;
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	/**
	 * One map per pager position with "name" and "id" keys, kept parallel to fragmentList and
	 * handed to the adapter.
	 */
	private List<Map<String, String>> fragmentnames = new ArrayList<Map<String, String>>();
	private String lanmuname = "";
	private String lanmuID = "";
	private String URL;
	private static final String TAG = "LivesBroadCastActivity";
	/**
	 * Static, so every instance shares it; set from the Intent and used in the title and the share
	 * text.
	 */
	public static String name = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadcast);
		try {
			Intent intent = getIntent();
			// RTMPUrl wins when present and non-empty, otherwise videoUrl is used, which may
			// itself be null; "".equals(null) is false, so checking equals first does not throw.
			if (!"".equals(intent.getStringExtra("RTMPUrl"))
					&& intent.getStringExtra("RTMPUrl") != null)
				URL = intent.getStringExtra("RTMPUrl");
			else
				URL = intent.getStringExtra("videoUrl");

			LChID = intent.getStringExtra("ID");
			name = intent.getStringExtra("name");
			PicPath = intent.getStringExtra("PicPath");// 分享图片
			CommentsNum = intent.getStringExtra("CommentsNum");// 评论数
		} catch (Exception e) {
		}
		// Order matters: initTitle fills channelBeans, which getTabItem scans; initView finds
		// rl_scroll and viewpager and creates the adapter that initTabValue and initviewpage then
		// use.
		initTitle();
		dateNum = getTabItem();
		initView();
		initTabValue();
		initviewpage();

		// The message is handled on the main thread after onCreate returns, so playback starts
		// only once all views are set up.
		handler.sendEmptyMessage(1);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			playVideo();
		};
	};

	private void playVideo() {
		try {
			mMediaPlayer = new IjkMediaPlayer();
			mMediaPlayer.setDataSource(URL);

			// prepareAsync returns at once; the listener set below starts playback when
			// preparation finishes.
			mMediaPlayer.prepareAsync();
			setVolumeControlStream(AudioManager.STREAM_SYSTEM);

			mMediaPlayer
					.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(IMediaPlayer mp) {
							LivesBroadCastActivity.this.mMediaPlayer.start();
						}
					});
			// The later call is the one that holds, so the volume keys control STREAM_MUSIC.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			Log.e(TAG, "error: " + e.getMessage(), e);
		}
	}

	private void initTitle() {
		NewsChannelModel ca;
		// getInt(i) turns the index into its numeral, giving 星期一 for 0 up to 星期天 for 6; if it
		// throws, that model is still added, just without a name.
		for (int i = 0; i < 7; i++) {
			ca = new NewsChannelModel();
			try {
				ca.setChannelName("星期" + getInt(i));
			} catch (Exception e) {
			}
			ca.setID(LChID);
			channelBeans.add(ca);
		}
	}

	private void initView() {
		sp = getSharedPreferences("UserInfo", 0);

		// commit writes the value synchronously before the method continues.
		sp.edit().putString("ShareType", "3").commit();
		((TextView) findViewById(R.id.title_bar_center)).setText("直播:" + name);
		title_bar_back = (ImageView) this.findViewById(R.id.title_bar_back);
		title_bar_back.setImageDrawable(getResources().getDrawable(
				R.drawable.dt_standard_index_nav_back));
		bt_play = (Button) findViewById(R.id.btn_play);
		bar = (SeekBar) findViewById(R.id.progress_bar);
		bar.setEnabled(false);
		title_bar_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LivesBroadCastActivity.this.finish();
			}
		});

		rightImg = (ImageView) this.findViewById(R.id.title_bar_right_img);
		pinglunshu = (TextView) this.findViewById(R.id.pinglunshu);
		pinglunshu.setOnClickListener(this);
		mhsv = (SyncHorizontalScrollView) this.findViewById(R.id.mhsv);
		rl_scroll = (ViewGroup) this.findViewById(R.id.tab_content);

		viewpager = (ViewPager) this.findViewById(R.id.viewpagerzhibo);
		tv_Comment = (TextView) this.findViewById(R.id.tv_Comment);
		tv_CommentNum = (TextView) this.findViewById(R.id.tv_CommentNum);
		tv_CommentNum.setText(CommentsNum);
		tv_Share = (TextView) this.findViewById(R.id.tv_Share);
		tv_Comment.setOnClickListener(this);
		tv_Share.setOnClickListener(this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		bt_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Play state is read from the static LivePlayerAdapter.isStart flag rather than
				// from the player, and each toggle flips that flag and swaps the button
				// background.
				if (LivePlayerAdapter.isStart) {
					LivesBroadCastActivity.this.mMediaPlayer.pause();
					bt_play.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
					LivePlayerAdapter.isStart = false;
				} else {
					LivesBroadCastActivity.this.mMediaPlayer.start();
					bt_play.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
					LivePlayerAdapter.isStart = true;
				}
			}
		});

		// The adapter is given fragmentList and fragmentnames while they are still empty;
		// initviewpage fills them and calls notifyDataSetChanged.
		myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(),
				fragmentList, fragmentnames);
		mhsv.setSomeParam(rl_scroll, null, null, this);

	}

	/**
	 * Returns the last index whose name equals DateTool.getWeekDay(); with no match it returns
	 * dateNum unchanged.
	 */
	private int getTabItem() {
		for (int i = 0; i < channelBeans.size(); i++) {
			if (channelBeans.get(i).getChannelName()
					.equals(DateTool.getWeekDay()))
				dateNum = i;
		}
		return dateNum;
	}

	// Maps a tab position to a weekday index so that today sits at position 3
	private int getItem(int position, int dateNum) {
		// The branches work out to (dateNum + position + 4) % 7, a rotation of 0 to 6 in which
		// each weekday appears once. Example: dateNum 0 maps positions 0 to 6 onto 4, 5, 6, 0, 1,
		// 2, 3; dateNum 5 maps them onto 2, 3, 4, 5, 6, 0, 1.
		int i = 0;
		if (dateNum == 3) {
			if (position != 3)
				i = position;
			else if (position == 3)
				i = dateNum;
		} else if (dateNum < 3) {
			if (position < 3) {
				// Earlier days that still fall late in the week; once the sum passes 6 the
				// position wraps to the start, e.g. dateNum 2, position 1 gives 1 - 1 = 0.
				if (dateNum + position + 4 <= 6) {
					i = dateNum + position + 4;
				} else {
					if (dateNum == 2)
						i = position - 1;
					else if (dateNum == 1)
						i = position - 2;
				}
			} else if (position == 3) {
				i = dateNum;
			} else if (position > 3) {
				if (dateNum == 0)
					i = position - 3;
				else if (dateNum == 1)
					i = position - 2;
				else if (dateNum == 2)
					i = position - 1;
			}
		} else if (dateNum > 3) {
			if (position < 3) {
				i = dateNum - 3 + position;
			} else if (position == 3) {
				i = dateNum;
			} else if (position > 3) {
				// Later days that would pass 6 wrap to the start of the week, e.g. dateNum 4,
				// position 6 gives 4 + 6 - 4 = 6, so i = 6 - 6 = 0.
				if (dateNum + position - 4 >= 6) {
					if (dateNum == 4)
						i = position - 6;
					else if (dateNum == 5)
						i = position - 5;
					else if (dateNum == 6)
						i = position - 4;
				} else {
					if (dateNum == 4)
						i = position + 1;
					else if (dateNum == 5)
						i = position + 2;
				}
			}
		}
		return i;
	}

	/**
	 * Sets a tab label using the same rotation as getItem(int, int), except that position 3 always
	 * reads 今天; a change to the mapping must be made in both methods.
	 */
	private void getItem(int position, int dateNum, TextView view_tv) {
		if (dateNum == 3) {
			// For dateNum 3 the rotation is the identity, so the name comes straight from position
			// and is then replaced for position 3.
			view_tv.setText(channelBeans.get(position).getChannelName());
			if (position == 3) {
				view_tv.setText("今天");
			}
		} else if (dateNum < 3) {
			if (position < 3) {
				if (dateNum + position + 4 <= 6) {
					view_tv.setText(channelBeans.get(dateNum + position + 4)
							.getChannelName());
				} else {
					if (dateNum == 2)
						view_tv.setText(channelBeans.get(position - 1)
								.getChannelName());
					else if (dateNum == 1)
						view_tv.setText(channelBeans.get(position - 2)
								.getChannelName());
				}
			} else if (position == 3) {
				view_tv.setText("今天");
			} else if (position > 3) {
				if (dateNum == 0)
					view_tv.setText(channelBeans.get(position - 3)
							.getChannelName());
				else if (dateNum == 1)
					view_tv.setText(channelBeans.get(position - 2)
							.getChannelName());
				else if (dateNum == 2)
					view_tv.setText(channelBeans.get(position - 1)
							.getChannelName());
			}
		} else if (dateNum > 3) {
			if (position < 3) {
				view_tv.setText(channelBeans.get(dateNum - 3 + position)
						.getChannelName());
			} else if (position == 3) {
				view_tv.setText("今天");
			} else if (position > 3) {
				if (dateNum + position - 4 >= 6) {
					if (dateNum == 4)
						view_tv.setText(channelBeans.get(position - 6)
								.getChannelName());
					else if (dateNum == 5)
						view_tv.setText(channelBeans.get(position - 5)
								.getChannelName());
					else if (dateNum == 6)
						view_tv.setText(channelBeans.get(position - 4)
								.getChannelName());
				} else {
					if (dateNum == 4)
						view_tv.setText(channelBeans.get(position + 1)
								.getChannelName());
					else if (dateNum == 5)
						view_tv.setText(channelBeans.get(position + 2)
								.getChannelName());
				}
			}
		}
	}

	private void initTabValue() {
		// Clearing first keeps the row at exactly one tab per channel model.
		rl_scroll.removeAllViews();
		NewsTitleTextView tmpTextView;
		int window_width;
		for (int i = 0; i < channelBeans.size(); i++) {
			tmpTextView = new NewsTitleTextView(this);
			// Each tab takes an equal share of the display width, so the seven tabs fill the row.
			window_width = getWindowManager().getDefaultDisplay().getWidth();
			LayoutParams layoutParams = new LayoutParams(window_width
					/ channelBeans.size(), LayoutParams.MATCH_PARENT);

			tmpTextView.setLayoutParams(layoutParams);
			tmpTextView.setTextSize(13);
			getItem(i, dateNum, tmpTextView);
			// 17 is Gravity.CENTER.
			tmpTextView.setGravity(17);
			tmpTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Because getItem is a permutation of 0 to 6, this loop compares every child
					// once; the matched child's index is also used as the pager position and as
					// the channelBeans index.
					for (int i = 0; i < rl_scroll.getChildCount(); i++) {
						NewsTitleTextView view = (NewsTitleTextView) rl_scroll
								.getChildAt(getItem(i, dateNum));
						if (view == v) {
							lanmuname = channelBeans.get(getItem(i, dateNum))
									.getChannelName();
							lanmuID = channelBeans.get(getItem(i, dateNum))
									.getID()
									+ "";
							viewpager.setCurrentItem(getItem(i, dateNum));
							break;
						} else {
							continue;
						}
					}
				}
			});
			// Position 3 is today and the pager opens on page 3, so this tab starts highlighted.
			if (i == 3) {
				tmpTextView
						.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg1);
				tmpTextView.setIsHorizontaline(false);
				tmpTextView.setTextColor(getResources().getColor(R.color.white));
			} else {
				tmpTextView.setIsHorizontaline(false);
				tmpTextView.setTextColor(Color.BLACK);
			}
			rl_scroll.addView(tmpTextView);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The player is null when playback never started, so release runs only when one was
			// created.
			if (mMediaPlayer != null) {
				try {
					if (mMediaPlayer != null)
						mMediaPlayer.release();
				} catch (Exception e) {

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Converts the digits of a number into Chinese weekday numerals
	public String getInt(int value) throws Exception {
		// For an int, indexOf(".") is -1, so the first loop never runs, s equals the digit count
		// and the whole string reaches the second loop. Example: value 4 gives temp "4", s = 1 and
		// bigNum[4], which is 五.
		String strbig = new String("");
		String temp = String.valueOf(value);
		int b = temp.indexOf(".");
		int s = temp.length() - (1 + b);
		int j = b;
		for (int i = 0; i < b; i++) {
			strbig = strbig + getNUM(temp.substring(i, i + 1));
			j--;
		}
		temp = temp.substring(b + 1, temp.length());
		for (int i = 0; i < s; i++)
			strbig = strbig + getNUM(temp.substring(i, i + 1));
		return strbig;
	}

	/**
	 * Indexed by weekday, so index 6 gives 天 and the last name reads 星期天.
	 */
	public String[] bigNum = { "一", "二", "三", "四", "五", "六", "天" };

	/**
	 * Only a single digit from 0 to 6 yields a numeral; 7 to 9 throw
	 * ArrayIndexOutOfBoundsException and a non-digit such as a minus sign throws
	 * NumberFormatException.
	 */
	public String getNUM(String s) {
		int t = Integer.parseInt(s);
		return bigNum[t];
	}

	@SuppressLint("NewApi")
	public void initviewpage() {
		fragmentList.clear();
		// The selection starts from the first model until a page is selected or a tab is clicked.
		if (channelBeans.size() > 0) {
			lanmuname = channelBeans.get(0).getChannelName();
			lanmuID = channelBeans.get(0).getID() + "";
		}
		for (int i = 0; i < channelBeans.size(); i++) {
			broadCastFragment = new LiveShouBroadCastFragment();
			// Week is passed as the weekday index plus one, 1 to 7; with dateNum 0, position 0
			// maps to 4 and that fragment gets week "5".
			broadCastFragment.setWeek((getItem(i, dateNum) + 1) + "");
			broadCastFragment.setLChID(channelBeans.get(getItem(i, dateNum))
					.getID()
					+ "");
			fragmentList.add(broadCastFragment);

			Map<String, String> map = new HashMap<String, String>();
			map.put("name", channelBeans.get(getItem(i, dateNum))
					.getChannelName());
			map.put("id", channelBeans.get(getItem(i, dateNum)).getID());
			fragmentnames.add(map);
		}
		viewpager.setAdapter(myViewPagerAdapter);
		myViewPagerAdapter.notifyDataSetChanged();
		// Page 3 holds today under getItem's rotation.
		viewpager.setCurrentItem(3);
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			public void onPageSelected(int arg0) {
				// Records the day shown by the newly selected page.
				lanmuname = channelBeans.get(getItem(arg0, dateNum))
						.getChannelName();
				lanmuID = channelBeans.get(getItem(arg0, dateNum)).getID() + "";
				// Restyles every tab: the child at index getItem(i) is highlighted only when that
				// index equals the selected page, so one tab is white on the highlight background
				// and the rest are black with no background.
				for (int i = 0; i < rl_scroll.getChildCount(); i++) {
					NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
							.getChildAt(getItem(i, dateNum));
					if (arg0 != getItem(i, dateNum)) {
						itemView.setTextColor(Color.BLACK);
						itemView.setIsHorizontaline(false);
						itemView.setBackground(null);
					} else {
						itemView.setTextColor(getResources().getColor(
								R.color.white));
						itemView.setIsHorizontaline(false);
						itemView.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg1);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	@Override
	public void onClick(View arg0) {
		// The comment link and the comment count both open the comment screen with the same ID and
		// count extras.
		switch (arg0.getId()) {
		case R.id.tv_Comment:
			Intent intent_comment = new Intent(LivesBroadCastActivity.this,
					LiveVideoPingLunActivity.class);
			intent_comment.putExtra("ID", LChID);
			intent_comment.putExtra("CommentsNum", CommentsNum);
			startActivity(intent_comment);
			break;
		case R.id.tv_Share:
			showShare();
			break;
		case R.id.pinglunshu:
			Intent intent = new Intent(LivesBroadCastActivity.this,
					LiveVideoPingLunActivity.class);
			intent.putExtra("ID", LChID);
			intent.putExtra("CommentsNum", CommentsNum);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void showShare() {
		try {

			// Title and text are both the live caption with the channel name; the link is built
			// from LChID, the picture comes from the Intent and "99" is passed as the share type.
			// Exceptions are swallowed, so a failed share leaves the screen unchanged.
			BaseShare bs = new BaseShare(LivesBroadCastActivity.this, "看临夏直播："
					+ name, "看临夏直播：" + name,
					"http://share.example/Share/Live.aspx?id=" + LChID,
					PicPath, 99 + "", LChID);
			bs.oneShare();
		} catch (Exception e) {

		}
	}
}
