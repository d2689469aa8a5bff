/*
 * Detail screen for one video. onCreate reads ID, ID2 and Title, builds the views, then requests
 * the detail and the first comment page. Each server call answers on its own Handler through a
 * Messenger; detailHandler fills media, which play and share depend on. Votes and favorites are
 * first written to the local DigPai and UserCollects tables, keyed by video ID, and the handlers
 * correct or complete those rows when the server answers. The player view is created once and
 * added on the first play, and orientation changes switch it between inline and full screen.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.livevideo.PingLunBean;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.base.API;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.DigPai;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.view.NoScrollListView;
import com.evnedor.share.BaseShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频详情：播放器、简介、顶踩、评论（含发表）、分享与收藏。 Opened with the extras ID (the video),
 * Title and ID2 (the video's GUID, used for sharing).
 */
public class VideoMainActivity extends BaseActivity {
	private String ID, ID2, title;
	/**
	 * Null until detailHandler runs; play refuses to start without it, and share falls back to the
	 * title.
	 */
	private MediaList media;
	/**
	 * Shown through format strings; replaced by the detail reply and by each vote reply.
	 */
	private String dingNum = "0", caiNum = "0";
	private FrameLayout fl_player;
	private ImageView iv_image;
	private LinearLayout ll_title, ll_content, ll_bottom;
	private TextView tv_name, tv_date, tv_detail, tv_ding, tv_cai, tv_collect, tv_more;
	private EditText et_comment;
	private NoScrollListView lv_comment;
	private List<PingLunBean> comments = new ArrayList<PingLunBean>();
	private CommentAdapter adapter;
	private VideoPlayView videoPlayView;
	/**
	 * Whether videoPlayView is inside fl_player; completion removes it and clears this, so the
	 * next play adds it again.
	 */
	private boolean isPlayerAdded = false;
	/**
	 * Tells commentHandler whether the pending reply appends a page or replaces the list.
	 */
	private boolean isMore = false;
	/**
	 * Portrait player height saved on entering landscape; 0 means nothing has been saved yet.
	 */
	private int playerHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_main);
		initeTitle();
		Intent intent = getIntent();
		ID = intent.getStringExtra("ID");
		ID2 = intent.getStringExtra("ID2");
		title = intent.getStringExtra("Title");
		setTitle(title);
		initView();
		getDetail();
		getComments(false);
	}

	private void initView() {
		ll_title = (LinearLayout) findViewById(R.id.video_main_titlebar);
		ll_content = (LinearLayout) findViewById(R.id.video_main_content);
		ll_bottom = (LinearLayout) findViewById(R.id.video_main_bottom);
		fl_player = (FrameLayout) findViewById(R.id.video_main_player);
		iv_image = (ImageView) findViewById(R.id.video_main_image);
		tv_name = (TextView) findViewById(R.id.video_main_name);
		tv_date = (TextView) findViewById(R.id.video_main_date);
		tv_detail = (TextView) findViewById(R.id.video_main_detail);
		tv_ding = (TextView) findViewById(R.id.video_main_ding);
		tv_cai = (TextView) findViewById(R.id.video_main_cai);
		tv_collect = (TextView) findViewById(R.id.video_main_collect);
		tv_more = (TextView) findViewById(R.id.video_main_more);
		et_comment = (EditText) findViewById(R.id.video_main_comment_edit);
		lv_comment = (NoScrollListView) findViewById(R.id.video_main_comments);
		tv_name.setText(title);
		adapter = new CommentAdapter(this);
		lv_comment.setAdapter(adapter);
		findViewById(R.id.video_main_play).setOnClickListener(this);
		findViewById(R.id.video_main_share).setOnClickListener(this);
		findViewById(R.id.video_main_comment_send).setOnClickListener(this);
		tv_ding.setOnClickListener(this);
		tv_cai.setOnClickListener(this);
		tv_collect.setOnClickListener(this);
		tv_more.setOnClickListener(this);
		// Counts show "0" until the detail arrives; the favorite label comes from the local table
		// alone.
		showCounts();
		showCollect();

		// Created once here and reused for every play; onPause and onDestroy call into it, so it
		// must exist from this point on.
		videoPlayView = new VideoPlayView(this);
		videoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
			@Override
			public void completion(IMediaPlayer mp) {
				fl_player.removeView(videoPlayView);
				videoPlayView.release();
				isPlayerAdded = false;
			}
		});
	}

	private void getDetail() {
		get_video_detail(this, API.VIDEO_DETAIL_URL, ID, new Messenger(detailHandler));
	}

	/**
	 * 刷新评论（第一页）或加载更多（从已有条数之后取）
	 */
	private void getComments(boolean more) {
		isMore = more;
		if (more) {
			// Load more asks for 10 comments after those already shown, e.g. offset "20" once two
			// pages are loaded.
			get_video_comments_shangla(this, API.VIDEO_COMMENTS_SHANGLA_URL, "10",
					String.valueOf(comments.size()), ID, API.sign, new Messenger(commentHandler));
		} else {
			get_video_comments_xiala(this, API.VIDEO_COMMENTS_XIALA_URL, "10", ID, API.sign,
					new Messenger(commentHandler));
		}
	}

	private void showCounts() {
		tv_ding.setText(getString(R.string.video_main_ding, dingNum));
		tv_cai.setText(getString(R.string.video_main_cai, caiNum));
	}

	private boolean isCollected() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user == null) {
			return false;
		}
		// The favorite row is keyed by video ID and counts only when it belongs to the logged-in
		// user.
		UserCollects collect = getHelper().get_collects().queryForId(ID);
		return collect != null && user.getUserGUID().equals(collect.getUserGUID());
	}

	private void showCollect() {
		tv_collect.setText(isCollected() ? R.string.video_main_collected : R.string.video_main_collect);
	}

	private Handler detailHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				// The first element of "list" is the list of videos; its first video is this one.
				List<MediaList> list = (List<MediaList>) msg.getData().getParcelableArrayList("list").get(0);
				media = list.get(0);
				dingNum = msg.getData().getString("digCount");
				caiNum = msg.getData().getString("PaiCount");
				// ID2 from the extras wins; the detail's value is used only when none came in.
				if (TextUtils.isEmpty(ID2)) {
					ID2 = media.getID2();
				}
				tv_name.setText(media.getName());
				tv_date.setText("日期：" + media.getUploadDate());
				tv_detail.setText(media.getDetail());
				showCounts();
				ImageLoader.getInstance().displayImage(media.getImageUrl(), iv_image, MyImageLoader.option());
				break;
			default:
				Toast.makeText(VideoMainActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private Handler commentHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				List<PingLunBean> list = (List<PingLunBean>) msg.getData().getParcelableArrayList("list").get(0);
				// A refresh replaces the list; load more appends to it.
				if (!isMore) {
					comments.clear();
				}
				comments.addAll(list);
				adapter.notifyDataSetChanged();
				// The load-more button is shown after any non-empty page.
				tv_more.setVisibility(View.VISIBLE);
				break;
			case 333:
				// An empty reply on load more keeps the current comments; on refresh it empties
				// the list and hides load more.
				if (isMore) {
					Toast.makeText(VideoMainActivity.this, "暂无更多评论", Toast.LENGTH_SHORT).show();
				} else {
					comments.clear();
					adapter.notifyDataSetChanged();
					tv_more.setVisibility(View.GONE);
				}
				break;
			default:
				Toast.makeText(VideoMainActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 顶 (17)、踩 (16) 的结果：obj 为新的计数；失败时删掉本地记录，可以再试
	 */
	private Handler digHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			if ((msg.what != API.VIDEO_DING_API && msg.what != API.VIDEO_CAI_API) || "Failed".equals(result)) {
				getHelper().get_digPai().deleteById(ID);
				Toast.makeText(VideoMainActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// The reply text replaces the shown count rather than adding one to it.
			if (msg.what == API.VIDEO_DING_API) {
				dingNum = result;
			} else {
				caiNum = result;
			}
			showCounts();
		}
	};

	/**
	 * 发表评论 (20) 的结果：成功后清空输入并刷新评论
	 */
	private Handler sendHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == API.VIDEO_INSERT_COMMENTS_API && "Success".equals(msg.obj)) {
				Toast.makeText(VideoMainActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				et_comment.setText("");
				getComments(false);
			} else {
				Toast.makeText(VideoMainActivity.this, "评论失败！", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 收藏的结果：10000 已收藏（带服务器上的收藏 ID），10007 已取消
	 */
	private Handler collectHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				RuntimeExceptionDao<UserCollects, String> collects = getHelper().get_collects();
				ArrayList<String> temp_list = (ArrayList<String>) msg.getData().getParcelableArrayList("list").get(0);
				// The server's favorite ID is stored in the local row; collect sends it later when
				// removing the favorite.
				UserCollects collect = collects.queryForId(ID);
				// Needs both a returned ID and a local row, which collect may have deleted in the
				// meantime.
				if (temp_list.size() > 0 && collect != null) {
					collect.setID(temp_list.get(0));
					collects.update(collect);
				}
				Toast.makeText(VideoMainActivity.this, "成功收藏！", Toast.LENGTH_SHORT).show();
				showCollect();
				break;
			case 10007:
				Toast.makeText(VideoMainActivity.this, "已取消该收藏！", Toast.LENGTH_SHORT).show();
				showCollect();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.video_main_play:
			play();
			break;
		case R.id.video_main_ding:
			dingOrCai(true);
			break;
		case R.id.video_main_cai:
			dingOrCai(false);
			break;
		case R.id.video_main_collect:
			collect();
			break;
		case R.id.video_main_share:
			share();
			break;
		case R.id.video_main_more:
			getComments(true);
			break;
		case R.id.video_main_comment_send:
			sendComment();
			break;
		default:
			break;
		}
	}

	private void play() {
		// Requires the detail reply and a non-empty media URL.
		if (media == null || TextUtils.isEmpty(media.getMediaUrl())) {
			Toast.makeText(this, "暂无视频", Toast.LENGTH_SHORT).show();
			return;
		}
		// The view is added only once; later taps just restart it.
		if (!isPlayerAdded) {
			fl_player.addView(videoPlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			isPlayerAdded = true;
		}
		videoPlayView.start(media.getMediaUrl());
	}

	/**
	 * 每个用户对一个视频只能顶或踩一次，记录保存在 DigPai 表
	 */
	private void dingOrCai(boolean ding) {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		String userid = user == null ? "00000000-0000-0000-0000-000000000000" : user.getUserGUID();
		RuntimeExceptionDao<DigPai, String> dao = getHelper().get_digPai();
		// The vote row is keyed by video ID only, so there is one row per video on this device; a
		// different user's row is overwritten below.
		DigPai old = dao.queryForId(ID);
		if (old != null && userid.equals(old.getUserGuid())) {
			Toast.makeText(this, "您已经评价过了！", Toast.LENGTH_SHORT).show();
			return;
		}
		DigPai dig = new DigPai();
		dig.setID(ID);
		dig.setType("视频");
		// 1 marks ding, 2 marks cai.
		dig.setDigOrPai(ding ? "1" : "2");
		dig.setUserGuid(userid);
		// Written before the server answers; digHandler deletes it again on failure so the vote
		// can be retried.
		dao.createOrUpdate(dig);
		if (ding) {
			video_ding(this, API.VIDEO_DING_URL, ID, new Messenger(digHandler));
		} else {
			video_cai(this, API.VIDEO_CAI_URL, ID, new Messenger(digHandler));
		}
	}

	private void sendComment() {
		// Trimmed first, so whitespace-only input is rejected.
		String content = et_comment.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "评论内容不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user == null) {
			Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		try {
			// The content is URL-encoded as UTF-8 before sending.
			insert_video_comments(this, API.VIDEO_COMMENTS_INSERT_URL, URLEncoder.encode(content, "utf-8"),
					user.getUserGUID(), ID, new Messenger(sendHandler));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 收藏与取消收藏：已收藏时删除（本地与服务器），否则添加
	 */
	private void collect() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		RuntimeExceptionDao<UserCollects, String> collects = getHelper().get_collects();
		UserCollects old = collects.queryForId(ID);
		if (old != null && user.getUserGUID().equals(old.getUserGUID())) {
			// Removal sends the server ID saved by collectHandler; the local row is deleted at
			// once without waiting for the reply.
			del_user_collects(this, "http://media-portal.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
					old.getID(), new Messenger(collectHandler));
			collects.deleteById(ID);
		} else {
			UserCollects collect = new UserCollects();
			collect.setStid("0");
			collect.setCollectID(ID);
			collect.setUserGUID(user.getUserGUID());
			collect.setUserName(user.getUserName());
			// 2表示是视频收藏
			collect.setCollectType("2");
			// The local row exists before the server answers, so the label flips once
			// collectHandler calls showCollect.
			collects.createOrUpdate(collect);
			add_user_collects(this, "http://media-portal.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
					"2", "0", ID, user.getUserGUID(), user.getUserName(), new Messenger(collectHandler));
		}
	}

	private void share() {
		// Before the detail arrives, the title serves as both name and text, and an empty logo is
		// passed.
		String name = media == null ? title : media.getName();
		String detail = media == null ? title : media.getDetail();
		String logo = media == null ? "" : media.getImageUrl();
		// 分享统计按媒体（类型 2）记录
		getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("ShareType", "2").commit();
		// The share page is addressed by ID2.
		String pageUrl = "http://portal.example/Share/MediaShares.aspx?GUID=" + ID2;
		BaseShare bs = new BaseShare(this, name, detail, pageUrl, logo, "99", ID2);
		bs.oneShare();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ViewGroup.LayoutParams lp = fl_player.getLayoutParams();
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏时播放器占满屏幕
			playerHeight = lp.height;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			ll_title.setVisibility(View.GONE);
			ll_content.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.GONE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && playerHeight != 0) {
			// Runs only when a landscape switch has saved a height; otherwise the layout is left
			// as it is.
			lp.height = playerHeight;
			ll_title.setVisibility(View.VISIBLE);
			ll_content.setVisibility(View.VISIBLE);
			ll_bottom.setVisibility(View.VISIBLE);
		}
		// Reapplying the params makes the height change take effect.
		fl_player.setLayoutParams(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 全屏时返回键先回到竖屏
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// Returning true keeps this press from closing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Playback pauses whenever the screen leaves the foreground.
		videoPlayView.pause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		videoPlayView.release();
	}

	/**
	 * 评论列表，每行显示用户、时间和内容
	 */
	private class CommentAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		CommentAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's comments list directly, so the handlers call
			// notifyDataSetChanged after changing it.
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and every field is set again below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_video_comment, parent, false);
			}
			PingLunBean comment = comments.get(position);
			((TextView) convertView.findViewById(R.id.video_comment_user)).setText(comment.UserName);
			((TextView) convertView.findViewById(R.id.video_comment_time)).setText(comment.CommentTime);
			((TextView) convertView.findViewById(R.id.video_comment_content)).setText(comment.CommentContent);
			ImageLoader.getInstance().displayImage(comment.UserIcon,
					(ImageView) convertView.findViewById(R.id.video_comment_icon), MyImageLoader.option());
			return convertView;
		}
	}
}
