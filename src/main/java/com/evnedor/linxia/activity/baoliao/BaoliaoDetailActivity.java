/*
 * Loads one report by ID, shows its author, text, accepted badge and media, and below it a paged
 * comment thread where the user can post comments or replies through a popup. onCreate reads the
 * comment flags and wires the views. onResume takes the ID from a push-click payload or from the
 * intent, then sends a detail request and a comment request whose results come back to mHandler as
 * Messages. mHandler dispatches on what and arg1: comment results fill commList, detail results
 * set model and run initDetail. The shared fields isUP and num decide whether comment results
 * replace or append, and which offset the next page uses.
 */
package com.evnedor.linxia.activity.baoliao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.DateUtil;
import com.evnedor.linxia.adapter.baoliao.BaoLiaoDetailPicAdapter;
import com.evnedor.linxia.adapter.baoliao.BaoliaoCommAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.linxia.db.biaoliao.BaoLiaoMedia;
import com.evnedor.linxia.db.biaoliao.BaoliaoModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.StringOper;
import com.evnedor.linxia.util.VideoUtils;
import com.evnedor.linxia.view.CircularImage;
import com.evnedor.linxia.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoDetailActivity extends BaseActivity
{
	/**
	 * Same value as the what code that mHandler handles by switching the popup to reply mode and
	 * opening it.
	 */
	public static final int Reply = 100;

	/**
	 * The flags are read before initView because initView hands isNoComment to the comment
	 * adapter's constructor; a missing extra leaves the field at its default "True".
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baoliao_detail);
		Intent i = getIntent();
		if (i != null && i.getStringExtra("isComment") != null) {
			this.isComment = i.getStringExtra("isComment");
		}
		if (i != null && i.getStringExtra("isNoComment") != null) {
			this.isNoComment = i.getStringExtra("isNoComment");
		}
		initView();
	}

	/**
	 * Detail results are appended here on each delivery, and model is only ever taken from index
	 * 0.
	 */
	private List<BaoliaoModel> list = new ArrayList<BaoliaoModel>();
	private List<BaoLiaoMedia> filelist = new ArrayList<BaoLiaoMedia>();
	/**
	 * Each entry is itself a list of comment models, added straight from the bundle; commAdapter
	 * holds this same list object, so changes show after notifyDataSetChanged.
	 */
	private List<List<BaoLiaoCommModel>> commList = new ArrayList<List<BaoLiaoCommModel>>();
	private BaoliaoModel model = null;

	/* 声明图片显示初始化变化量 */
	private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类

	private CircularImage baoliao_head;
	private TextView baoliao_name, baoliao_time, baoliao_content;
	private ImageView baoliao_accept;

	/**
	 * Runs from mHandler once detail data has arrived, so model is set and options has already
	 * been built in initView.
	 */
	private void initDetail() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenwidth = dm.widthPixels;
		baoliao_head = (CircularImage) findViewById(R.id.baoliao_head);
		baoliao_name = (TextView) findViewById(R.id.baoliao_name);
		baoliao_time = (TextView) findViewById(R.id.baoliao_time);
		baoliao_content = (TextView) findViewById(R.id.baoliao_content);
		ImageLoader.getInstance().displayImage(model.getUserIcon(), baoliao_head, options);
		baoliao_name.setText(model.getUserNickName());
		baoliao_accept = (ImageView) findViewById(R.id.baoliao_accept);
		baoliao_time.setText(DateUtil.formatDate(model.getCreateTime()));
		
		if (model.getClassName().equalsIgnoreCase("##")) {
			baoliao_content.setText(model.getRevelationContent());
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder(
					model.getClassName() + "　" + model.getRevelationContent());
			ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
					getResources().getColor(R.color.common_color));
			builder.setSpan(yellowSpan, 0, model.getClassName().length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			baoliao_content.setText(builder);
		}
		// Only the exact string "False" hides the badge; any other value shows the accepted icon.
		if (model.getIsAccept().equals("False")) {
			baoliao_accept
					.setImageResource(R.drawable.dt_standard_baoliao_mybaoliaolist_unaccept);
			baoliao_accept.setVisibility(View.GONE);
		}else {
			baoliao_accept.setVisibility(View.VISIBLE);
			baoliao_accept
					.setImageResource(R.drawable.dt_standard_baoliao_mybaoliaolist_accept);
		}
		// Cleared so a repeated delivery doesn't duplicate entries; the order is audio, then
		// images, then video, and the adapter and click handler rely on these positions.
		filelist.clear();
		// Counts are compared as text: "1" uses the URL whole, any other non-"0" value splits it
		// on commas, e.g. "a.mp3,b.mp3" gives two audio entries.
		if (!model.getAudioCount().equalsIgnoreCase("0")) {
			if (model.getAudioCount().equalsIgnoreCase("1")) {
				BaoLiaoMedia bm = new BaoLiaoMedia();
				bm.setType("audio");
				bm.setUrl(model.getAudioUrl());
				filelist.add(bm);
			}else {
				String[] urls = model.getAudioUrl().split(",");
				for (int i = 0; i < urls.length; i++) {
					BaoLiaoMedia bm = new BaoLiaoMedia();
					bm.setType("audio");
					bm.setUrl(urls[i]);
					filelist.add(bm);
				}
			}	

		}
		if (!model.getPicCount().equalsIgnoreCase("0")) {
			// Each image URL serves as both the media URL and the thumbnail URL.
			for (String s : StringOper.CutStringWithURL(model.getPicMidUrl())) {
				BaoLiaoMedia bm = new BaoLiaoMedia();
				bm.setType("image");
				bm.setUrl(s);
				bm.setImageurl(s);
				filelist.add(bm);
			}
		}

		if (!model.getVideoCount().equalsIgnoreCase("0")) {
			if (model.getVideoCount().equalsIgnoreCase("1")) {
				BaoLiaoMedia bm = new BaoLiaoMedia();
				bm.setType("video");
				bm.setUrl(model.getVideoUrl());
				bm.setImageurl(model.getVideoImageUrl());
				filelist.add(bm);
			} else {
				String[] urls = model.getVideoUrl().split(",");
				// Video URLs and thumbnail URLs are paired by index; a video without a matching
				// thumbnail entry gets an empty thumbnail URL.
				String[] imgurls = model.getVideoImageUrl().split(",");
				// Example: videos "v1,v2" with thumbnails "t1" give v1 paired with t1 and v2 with
				// "".
				for (int i = 0; i < urls.length; i++) {
					BaoLiaoMedia bm = new BaoLiaoMedia();
					bm.setType("video");
					bm.setUrl(urls[i]);
					bm.setImageurl(i < imgurls.length ? imgurls[i] : "");
					filelist.add(bm);
				}
			}
		}
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		group.removeAllViews();
		ImageView[] imageViews = new ImageView[filelist.size()];
		// viewGroup is cleared first, then one ImageView per media entry is added, so each
		// delivery replaces the previous set of views.
		for (int i = 0; i < imageViews.length; i++) {
			ImageView imageView = new ImageView(BaoliaoDetailActivity.this);

			// Each generated view fills its parent and loads the entry's thumbnail URL without the
			// rounded-avatar options.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			imageViews[i] = imageView;
			ImageLoader.getInstance().displayImage(filelist.get(i).getImageurl(), imageView);
			group.addView(imageViews[i]);
		}

		// picAdapter shares filelist, so this refresh shows the rebuilt media list.
		picAdapter.notifyDataSetChanged();
	}

	private String ID;

	/**
	 * Runs on every resume, so the detail and comments are fetched again each time the screen
	 * returns to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		XGPushClickedResult click = XGPushManager
				.onActivityStarted(BaoliaoDetailActivity.this);
		// A push click takes priority over the intent; if its payload lacks a non-null "ID", ID
		// keeps its previous value.
		if (click != null) // 判断是否来自信鸽的打开方式
		{
			Toast.makeText(this, click.toString(), Toast.LENGTH_LONG).show();
			String content = click.getCustomContent();
			if (content != null && content.length() != 0) {
				try {
					JSONObject obj = new JSONObject(content);
					// 获取自定义key-value
					if (obj.isNull("ID") == false)
						ID = obj.getString("ID");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			ID = getIntent().getStringExtra("ID");
		}
		// Reset so the comment result replaces commList instead of appending.
		isUP = 0;
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onActivityStarted in onResume.
		XGPushManager.onActivityStoped(BaoliaoDetailActivity.this);
	}

	private void initData() {
		// The comment request starts at offset "0" and asks for num rows, so after paging to 30
		// comments a resume reloads all 30.
		get_BaoliaoDetail(this,
				"http://news-api.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID",
				ID, "1", new Messenger(mHandler));
		// Comments are requested by the same ID as the detail, including an ID from a push
		// payload.
		get_BaoliaoComm(BaoliaoDetailActivity.this,
				"http://news-api.example/interface/RevelationCommentAPI.ashx?action=GetUp",
				"0", String.valueOf(num), ID,
				"1", new Messenger(mHandler));

	}

	private PullToRefreshScrollView mPullRefreshScrollView;
	private NoScrollListView baoliao_xlistview;
	private NoScrollListView image_xlistview;
	private BaoliaoCommAdapter commAdapter;
	private BaoLiaoDetailPicAdapter picAdapter;
	private int screenwidth;
	private ScrollView mScrollView;

	/**
	 * Must run before any response arrives, since mHandler uses the views, adapters and overlay
	 * created here.
	 */
	private void initView() {
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.baoliao_detail_scrollview);
		baoliao_xlistview = (NoScrollListView) findViewById(R.id.baoliao_xlistview);
		image_xlistview = (NoScrollListView) findViewById(R.id.baoliao_image_listview);
		// Pull-down reloads the first 10 comments; pull-up asks for 10 more from offset num, e.g.
		// offset "10" when 10 are shown, after which num becomes 20.
		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						// 下拉的时候只加载10条评论数据
						isUP = 0;
						get_BaoliaoComm(BaoliaoDetailActivity.this,
								"http://news-api.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0",
								"10",
								ID, "1",
								new Messenger(mHandler));
					}
					
					//上拉刷新事件，追加新的评论列表数据
					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// Makes mHandler append the next comment result rather than replace the
						// list.
						isUP = 1;
						get_BaoliaoComm(BaoliaoDetailActivity.this,
								"http://news-api.example/interface/RevelationCommentAPI.ashx?action=GetUp",
								String.valueOf(num), "10", ID, "1",
								new Messenger(mHandler));
					}
				});
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		// The adapter gets its own Messenger to mHandler.
		commAdapter = new BaoliaoCommAdapter(this, commList, new Messenger(
				mHandler), isNoComment);
		baoliao_xlistview.setAdapter(commAdapter);

		// One popup is built once and reused for both top-level comments and replies; initpwpl
		// wires its buttons first.
		View v = getLayoutInflater().inflate(R.layout.pinglun_popupwindow, null);
		initpwpl(v, 1);
		pwpl = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		pwpl.setFocusable(true);
		// A background drawable on a focusable popup lets outside touches and the back key close
		// it.
		pwpl.setBackgroundDrawable(new BitmapDrawable());
		txt_pinglun = (EditText) findViewById(R.id.txt_pinglun);
		txt_pinglun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks the next submit as a top-level comment; the popup opens only when
				// isComment is exactly "True".
				isReplay = 0;
				if ("True".equals(isComment)) {
					openpwpl();
				} else {
					Toast.makeText(getApplicationContext(), "该爆料不能评论",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		picAdapter = new BaoLiaoDetailPicAdapter(this, filelist);
		image_xlistview.setAdapter(picAdapter);
		// Only rows whose type is "video" react; audio and image rows ignore the click.
		image_xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (filelist.get(position).getType()
						.equalsIgnoreCase("video")) {
					Intent it = new Intent();
					// The intent is prepared by VideoUtils before the URL extra is added and the
					// activity started.
					VideoUtils.chooeseVideo(BaoliaoDetailActivity.this, it);
					it.putExtra("video_url", filelist.get(position).getUrl());
					startActivity(it);
				}
			}
		});
		/* 显示图片配置 */
		options = new DisplayImageOptions.Builder()

		.cacheInMemory(true)
		// 设置图片可以缓存在内存中，不过这个会加重程序内存负荷
		.cacheOnDisc(true)
		// 设置图片可以缓存在外存中
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		// 设置图片的缩放类型，该方法可以有多种效果，这里是合适尺寸
		.bitmapConfig(Bitmap.Config.RGB_565)
		// 设置图片的解码类型，就这里设置RBG_565就可以了，有特别需求可以再设置
		.showImageOnLoading(R.drawable.user_headimg)
		// 在ImageView加载过程中显示图片
		.showImageForEmptyUri(R.drawable.user_headimg)
		// image连接地址为空时
		.showImageOnFail(R.drawable.user_headimg)
		// image加载失败
		.displayer(new RoundedBitmapDisplayer(1))
		// 设置成圆角图片
		.build(); // 创建配置过得DisplayImageOptions对象

		// Loading overlay: hidden when data arrives in case 1, and its animation is swapped for a
		// static image on failure in case -1.
		onclick_reload = (FrameLayout) findViewById(R.id.dt_standard_goodstype_goodslist_bgloading);

		reload_btn = (ImageView) findViewById(R.id.reload_btn);
		reload_btn.setImageDrawable(getResources().getDrawable(
				R.drawable.progress_round));
		// The cast needs progress_round to be an animation drawable.
		animationDrawable = (AnimationDrawable) reload_btn.getDrawable();
		// 默认进入页面则开启动画
		animationDrawable.start();

		reload_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isUP = 0;
				// Repeats the two requests of initData and shows the overlay again; stop before
				// start makes the animation run again from its first frame.
				get_BaoliaoDetail(BaoliaoDetailActivity.this,
						"http://news-api.example/interface/RevelationManagementAPI.ashx?action=GetRevelationInfoByID",
						ID, "1", new Messenger(mHandler));
				get_BaoliaoComm(BaoliaoDetailActivity.this,
						"http://news-api.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0",
						String.valueOf(num), ID,
						"1", new Messenger(mHandler));
				onclick_reload.setVisibility(View.VISIBLE);
				reload_btn.setImageDrawable(getResources().getDrawable(
						R.drawable.progress_round));
				animationDrawable.stop();
				animationDrawable.start();

			}
		});
	}

	// 加入评论相关
	private PopupWindow pwpl = null;
	private Button btn_news_return;
	private EditText txt_pinglun;
	private FrameLayout onclick_reload;
	private ImageView reload_btn;
	private AnimationDrawable animationDrawable;

	/**
	 * Receives network results and adapter events on the main thread, dispatching on msg.what.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				onclick_reload.setVisibility(View.GONE);
				// On what 1, arg1 3 marks a comment result and any other arg1 a detail result.
				if (msg.arg1 == 3) {
					// Pull-up results are appended; all others replace the current comments.
					if (isUP != 1) {
						commList.clear();
					}
					// msg.arg1 = 3 则是评论，需要去解析其中的子评论列表等数据
					Bundle b = msg.getData();
					List list = b.getParcelableArrayList("list");
					commList.addAll((List) list.get(0));
					// Keeps num at least 10, e.g. 7 comments give 10 and 23 give 23; this becomes
					// the next pull-up offset and reload size.
					num = Math.max(10, commList.size());
					commAdapter.notifyDataSetChanged();
					mPullRefreshScrollView.onRefreshComplete();
				} else {
					Bundle b = msg.getData();
					List list = b.getParcelableArrayList("list");
					BaoliaoDetailActivity.this.list.addAll((List) list.get(0));
					model = BaoliaoDetailActivity.this.list.get(0);
					initDetail();
				}
				break;
			// msg.obj is a TextView holding a number; its count goes up by one locally, and
			// non-numeric text makes parseInt throw.
			case 0:
				TextView ding = (TextView) msg.obj;
				String count = ding.getText().toString();
				int dc = Integer.parseInt(count);
				ding.setText(String.valueOf((dc + 1)));
				break;
			// Reply mode: the parent comment id comes from the bundle key "pid" and is used on the
			// next submit.
			case 100:
				isReplay = 1;
				Bundle b = msg.getData();
				pid = b.getString("pid");
				openpwpl();
				break;
			// The adapter is set again, then the list scrolls to the Integer position in msg.obj.
			case 200:
					baoliao_xlistview.setAdapter(commAdapter);
					int i = (Integer) msg.obj;
					baoliao_xlistview.setSelection(i);
				break;
			// After a comment is posted, the first 10 comments are reloaded and a toast says the
			// comment is under review.
			case 2:
				isUP = 0;
				get_BaoliaoComm(BaoliaoDetailActivity.this,
						"http://news-api.example/interface/RevelationCommentAPI.ashx?action=GetUp", "0",
						"10",
						ID, "1",
						new Messenger(mHandler));
				Toast.makeText(BaoliaoDetailActivity.this, "您的评论回复正在审核中，稍候可见", Toast.LENGTH_SHORT).show();
				break;
			// Failure: the spinner stops and becomes a static image while the overlay stays
			// visible, so reload_btn can be tapped to retry.
			case -1:
				animationDrawable.stop();
				reload_btn.setImageDrawable(getResources().getDrawable(
						R.drawable.dt_standard_index_news_bg));
				mPullRefreshScrollView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Parent comment id used when isReplay is 1.
	 */
	private String pid;
	
	/**
	 * Compared as strings; only "True" allows opening the comment popup.
	 */
	private String isComment = "True";
	private String isNoComment = "True";

	/**
	 * Shows the popup at the bottom centre of the main layout.
	 */
	private void openpwpl() {
		pwpl.showAtLocation((View) findViewById(R.id.baoliao_detail_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/**
	 * 0 posts a top-level comment with an empty parent id, 1 posts a reply under pid.
	 */
	private int isReplay = 0;
	/**
	 * Also wires the screen's back button, which finishes the activity.
	 */
	private void initpwpl(View v, int pos) {
		mppvh = new MyPopPlViewHolder();

		mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) v.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.plpop_edit_content = (EditText) v.findViewById(R.id.et_edit_content);
		mppvh.plpop_btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pwpl.dismiss();
			}
		});
		mppvh.plpop_btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = mppvh.plpop_edit_content.getText().toString();
				// Whitespace-only text passes this check.
				if (content.isEmpty()
						|| content.equalsIgnoreCase("")) {
					Toast.makeText(BaoliaoDetailActivity.this, "评论内容不能为空",
							Toast.LENGTH_SHORT).show();

					return;
				}
				try {
					// With no stored user, the login screen opens and the typed text is kept,
					// since only the posting path clears it.
					UserInfoModel user = Assistant
							.getUserInfoByOrm(BaoliaoDetailActivity.this);
					if (user != null) {
						// The text is URL-encoded as UTF-8 before it is sent.
						String commStr = URLEncoder.encode(
								mppvh.plpop_edit_content.getText().toString(),
								"utf-8");
						if (isReplay == 0) {
							add_BaoliaoComm(BaoliaoDetailActivity.this,
									"http://news-api.example/interface/RevelationCommentAPI.ashx?action=InsertContent",
									model.getID(),
									commStr, "0", "", user.getUserGUID(), "1",
									new Messenger(mHandler));
						} else {
							add_BaoliaoComm(BaoliaoDetailActivity.this,
									"http://news-api.example/interface/RevelationCommentAPI.ashx?action=InsertContent",
									model.getID(),
									commStr, "0", pid, user.getUserGUID(), "1",
									new Messenger(mHandler));
						}
						mppvh.plpop_edit_content.setText("");
					} else {
						Intent i = new Intent();
						i.setClass(BaoliaoDetailActivity.this, LoginActivity.class);
						startActivity(i);
					}
					// The popup closes whether or not the comment was sent.
					pwpl.dismiss();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		// back按钮返回
		btn_news_return = (Button) findViewById(R.id.btn_news_return);
		btn_news_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mppvh.ews_luntan_pinglun_shenfen.setText("评论");
	}

	/**
	 * The media player belongs to picAdapter and is released only if one was created.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (picAdapter.mediaPlayer != null)
			picAdapter.mediaPlayer.release();
	}

	/**
	 * Holds the popup's views after initpwpl looks them up.
	 */
	private class MyPopPlViewHolder
	{
		public Button plpop_btn_cancel = null;
		public Button plpop_btn_submit = null;
		public EditText plpop_edit_content = null;
		public TextView ews_luntan_pinglun_shenfen = null;
		public LinearLayout huifu_ll = null;
	}

	private MyPopPlViewHolder mppvh = null;
	/**
	 * Comments loaded so far (at least 10): the page size of a full reload and the offset for
	 * pull-up.
	 */
	private int num = 10;
	/**
	 * 1 makes the next comment result append, 0 makes it replace; set just before each comment
	 * request.
	 */
	private int isUP = 0;
}
