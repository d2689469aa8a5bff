/*
 * Shows the comment list for one on-demand video and lets a logged-in user post a comment or a
 * reply. Requests go out as Intents to DianBoService (directly in insert_comment, or through
 * get_dianbo_comment and insert_dianbo_replay), each carrying a Messenger bound to the single
 * handler. That handler updates the list, toasts errors and closes the pull-to-refresh. The same
 * handler takes messages from the adapter, which gets its own Messenger. Two int flags,
 * insertComment and insertRplay, record which mode the shared popup was opened in. insertComment
 * reads them when the user submits.
 */
package com.evnedor.linxia.activity.dianbo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.DianBoService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表类
 * 
 */

public class CommentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Container for the loading animation. Every list-result branch of the handler (100, 404, 555,
	 * 333) hides it, so the spinner disappears however the fetch ends.
	 */
	private ViewGroup rela_anren;

	// 加载效果
	private View item;
	private ImageView reload;

	private EditText txt_pinglun;// 评论文本框

	private PullToRefreshScrollView mPullRefreshScrollView;

	/**
	 * Replaced wholesale in handler case 100 and handed to the adapter with setData, so the
	 * adapter's list and this field can diverge until then.
	 */
	private List<CommentModel> listdata;

	private NoScrollListView mListView;
	private DianBoCommentAdapter adapter; // 数据适配器

	private MyPopPlViewHolder mppvh;// 弹出框信息显示

	/**
	 * Set to 200 when the composer is opened from the text box. insertComment checks insertRplay
	 * first, so a pending reply wins if both flags are set.
	 */
	private int insertComment = 0;// 判断是否为评论动作

	/**
	 * Set to 300 by handler case 300. It is cleared with insertComment after submit, on cancel, on
	 * a case 1000 result and on the back key.
	 */
	private int insertRplay = 0;// 判断是否为回复动作

	private PopupWindow pwpl;// 评论弹出框

	/**
	 * Taken from the "pid" extra of a case 300 message and placed in the reply URL as LCID.
	 */
	private String lcid;// 回复id

	private AnimationDrawable animationDrawable;

	private String vodID = "";// 点播id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		initTitleBar();// 加载标题
		inite();
		getData();
	}

	/**
	 * 加载标题
	 */
	private void initTitleBar() {
		ImageButton btn = (ImageButton) findViewById(R.id.btn_news_return);
		btn.setOnClickListener(this);
	}

	/**
	 * 初始化信息
	 */
	private void inite() {
		rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
		// Read from the launching Intent. A missing extra leaves null, which string concatenation
		// puts into the request URLs as "null".
		vodID = this.getIntent().getStringExtra("id");

		listdata = new ArrayList<CommentModel>();

		// 初始化评论窗口
		mListView = (NoScrollListView) findViewById(R.id.lv_comment);
		// The adapter gets a Messenger on the same handler, so its messages arrive in
		// handleMessage alongside the service results.
		adapter = new DianBoCommentAdapter(CommentActivity.this, listdata,
				new Messenger(handler));
		mListView.setAdapter(adapter);
		// ----------点击条目展开出现的回复评论窗口-----------
		View popplview = getLayoutInflater().inflate(
				R.layout.pinglun_popupwindow, null);
		initpwpl(popplview, 1);// 初始化评论框
		// 创建可设置宽高的PopupWindow
		pwpl = new PopupWindow(popplview, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		pwpl.setFocusable(true);// 获取焦点
		pwpl.setBackgroundDrawable(new BitmapDrawable());// 设置背景以便于可取消弹出框
		txt_pinglun = (EditText) findViewById(R.id.txt_pinglun);
		txt_pinglun.setOnClickListener(this);
		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.comment_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		// Runs before getData in onCreate, so the spinner is already showing when the first
		// request starts.
		startLoading();
	}

	/**
	 * 显示加载动画
	 */
	private void startLoading() {
		item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17);

		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);// 将背景换成动画

		// The cast only succeeds because progress_round is set as the image just above. Any other
		// drawable there would throw ClassCastException.
		animationDrawable = (AnimationDrawable) reload.getDrawable();

		animationDrawable.start();

		rela_anren.addView(item);
	}

	/**
	 * 加载评论数据
	 */
	private void getData() {
		// vodID is appended without URL encoding, unlike the comment text in insertComment.
		String url = "http://media.example/Interface/VodAPI.ashx?action=GetVodComment"
				+ "&VodID=" + vodID;
		get_dianbo_comment(CommentActivity.this.getApplicationContext(), url,
				new Messenger(handler));

	}

	/**
	 * Created during field initialisation on the thread that builds the activity, so messages sent
	 * through the Messengers are handled on the UI thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				rela_anren.setVisibility(View.GONE);
				mPullRefreshScrollView.onRefreshComplete();
				// The bundle's "list" entry wraps the real result: element 0 is itself the comment
				// list.
				ArrayList list = msg.getData()
						.getParcelableArrayList("list");
				listdata = (List<CommentModel>) list.get(0);
				adapter.setData(listdata);
				adapter.notifyDataSetChanged();
				break;
			case 404:// 网络不通
				rela_anren.setVisibility(View.GONE);
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(CommentActivity.this, "无网络连接",
						Toast.LENGTH_SHORT).show();
				break;
			case 555:// 连接超时
				rela_anren.setVisibility(View.GONE);
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(CommentActivity.this, "连接超时",
						Toast.LENGTH_SHORT).show();
				break;
			case 333:// 没有更多数据
				rela_anren.setVisibility(View.GONE);
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(CommentActivity.this, "暂无更多数据",
						Toast.LENGTH_SHORT).show();
				break;
			case 0:
				// The message object is a TextView holding a count. Its text is parsed and
				// incremented locally, e.g. "7" becomes "8". A ShowJiFen is built only if a user
				// is stored and ScoreMap holds that key.
				TextView tv_zan = (TextView) msg.obj;
				int count = Integer.parseInt(tv_zan.getText().toString());
				tv_zan.setText((count + 1) + "");
				if (Assistant.getUserInfoByOrm(CommentActivity.this
						.getApplicationContext()) != null) {
					if (UserScoreConstant.ScoreMap
							.containsKey("100302")) {
						new ShowJiFen(CommentActivity.this
								.getApplicationContext(),
								"100302", "1", "1",
								Assistant.getUserInfoByOrm(CommentActivity.this
										.getApplicationContext()));
					}
				}
				break;

			case 1000:
				String msgString = (String) msg.obj;
				// On "Success" the list is reloaded and the popup closed. On "Failed" only a toast
				// is shown. Any other string just resets both mode flags.
				if ("Success".equals(msgString)) {
					Toast.makeText(CommentActivity.this, "评论成功,审核通过才能看到!",
							1000).show();
					getData();
					pwpl.dismiss();
					if (Assistant.getUserInfoByOrm(CommentActivity.this) != null) {
						if (UserScoreConstant.ScoreMap
								.containsKey("100302")) {
							new ShowJiFen(CommentActivity.this,
									"100302", "1", "1",
									Assistant.getUserInfoByOrm(CommentActivity.this));
						}
					}
				} else if ("Failed".equals(msgString)) {
					Toast.makeText(CommentActivity.this, "评论失败！",
							1000).show();
				}
				insertRplay = 0;
				insertComment = 0;
				break;
			case 2000:
				// The adapter is set again before setSelection, so the list rebuilds and then
				// scrolls to the position carried in the message object.
				mListView.setAdapter(adapter);
				int position = (Integer) msg.obj;
				mListView.setSelection(position);
				break;

			case 300:
				// Reply mode and the target id are recorded before the popup opens, so btn_ok
				// later routes to the reply URL.
				insertRplay = 300;
				Bundle data = msg.getData();
				lcid = data.getString("pid");
				openpwpl();
				break;
			}

		}
	};

	/**
	 * 显示评论框相应内容
	 */
	private void openpwpl() {
		// Anchored to the root layout at the bottom, spanning the width given to the PopupWindow.
		pwpl.showAtLocation((View) findViewById(R.id.activity_comment), Gravity.BOTTOM
				| Gravity.CENTER, 0, 0);
	}

	// 初始化评论页
	private void initpwpl(View popupView, int type) {
		mppvh = new MyPopPlViewHolder();
		mppvh.huifu_ll = (LinearLayout) popupView.findViewById(R.id.huifu_ll);
		mppvh.plpop_btn_cancel = (Button) popupView.findViewById(R.id.btn_cancel);
		mppvh.plpop_btn_submit = (Button) popupView.findViewById(R.id.btn_ok);
		mppvh.ews_luntan_pinglun_shenfen = (TextView) popupView
				.findViewById(R.id.news_luntan_pinglun_shenfen);
		mppvh.ews_luntan_pinglun_shenfen.setText("评论");
		mppvh.plpop_edit_content = (EditText) popupView.findViewById(R.id.et_edit_content);
		mppvh.plpop_btn_cancel.setOnClickListener(this);
		mppvh.plpop_btn_submit.setOnClickListener(this);
		mppvh.huifu_ll.setOnClickListener(this);
	}

	/**
	 * 评论框显示内容holder
	 */
	class MyPopPlViewHolder {
		public Button plpop_btn_cancel = null;// 评论页关闭按钮
		public Button plpop_btn_submit = null;// 评论页发送按钮
		public EditText plpop_edit_content = null;// 评论页内容
		public TextView ews_luntan_pinglun_shenfen = null;// 评论按钮
		public LinearLayout huifu_ll = null;// 空白处关闭评论框
	}

	// 监听事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_news_return:
			finish();
			break;
		case R.id.huifu_ll:
			// Closes the popup without clearing the mode flags. They stay set until the next
			// submit, cancel or back key.
			pwpl.dismiss();
			break;
		case R.id.txt_pinglun:// 评论
			// A user without a stored login is sent to LoginActivity and the flags stay unchanged.
			// Otherwise the popup opens in comment mode.
			UserInfoModel user = Assistant.getUserInfoByOrm(CommentActivity.this);
			if (user == null) {
				Toast.makeText(this, "请先登录！", 1000).show();
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
			} else {
				openpwpl();
				insertComment = 200;
			}
			break;

		case R.id.btn_ok:
			// The text box is cleared even when it was empty. In that case insertComment only
			// toasts and keeps the flags, so the user can type again and resubmit.
			String comment = mppvh.plpop_edit_content.getText().toString();
			insertComment(comment);
			mppvh.plpop_edit_content.setText("");
			break;
		case R.id.btn_cancel:
			insertRplay = 0;
			insertComment = 0;
			pwpl.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 评论
	 * 
	 * @param comment
	 */
	private void insertComment(String comment) {
		UserInfoModel user = Assistant.getUserInfoByOrm(CommentActivity.this);
		if (TextUtils.isEmpty(comment)) {
			Toast.makeText(getApplicationContext(), "评论内容不能为空!", Toast.LENGTH_SHORT)
					.show();
		} else {
			String commStr = "";
			try {
				// Encoded as UTF-8 so spaces, & and non-ASCII characters survive as one query
				// parameter.
				commStr = URLEncoder.encode(comment, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Reply is tested before comment. If neither flag is set, nothing is sent, but the
			// flags are still reset below.
			if (insertRplay == 300) {// 回复
				String url = "http://media.example/Interface/VodAPI.ashx?action=AddSubComment"
						+ "&LCID=" + lcid
						+ "&UserGUID=" + user.getUserGUID() + "&CommentContent="
						+ commStr;
				insert_dianbo_replay(CommentActivity.this.getApplicationContext(),
						url, new Messenger(handler));
			} else if (insertComment == 200) {// 评论
				String url = "http://media.example/Interface/VodAPI.ashx?action=AddComment"
						+ "&VodID="
						+ vodID + "&CommentContent=" + commStr + "&UserGUID="
						+ user.getUserGUID() ;
				insert_comment(CommentActivity.this.getApplicationContext(), url,
						new Messenger(handler));
			}
			// Both flags are cleared right after the request is dispatched. Handler case 1000
			// clears them again when the result arrives.
			insertRplay = 0;
			insertComment = 0;
		}
	}

	// 下拉刷新上拉加载监听事件
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
		// 下拉刷新
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String currentTime = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(currentTime);// 设置最后一次刷新的时间
			// 获得加载layoutproxy对象，这里主要设置加载的文字提示的
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");// 刷新时
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");// 释放立即刷新时
			// With no connection, sending 404 reuses the handler branch that hides the spinner and
			// ends the refresh. Without it the pull indicator would stay spinning.
			if (Assistant.IsContectInterNet(CommentActivity.this, false)) {

				getData();
			} else {
				handler.sendEmptyMessage(404);
			}
		}

		// 上拉加载更多
		public void onPullUpToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String currentTime = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(currentTime);// 设置最后一次刷新的时间
			// 获得加载layoutproxy对象，这里主要设置加载的文字提示的
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			// Pull-up calls the same getData as pull-down, so it reloads the whole list for vodID
			// rather than appending a page.
			if (Assistant.IsContectInterNet(CommentActivity.this, false)) {
				getData();
			} else {
				handler.sendEmptyMessage(404);
			}
		}

	};

	/**
	 * 插入评论
	 * 
	 * @param context
	 * @param url
	 * @param messenger
	 */
	public void insert_comment(Context context, String url, Messenger messenger) {
		// The service receives the api code, the reply Messenger under its own key and the
		// prebuilt URL. The caller passes the application context, so the start is not tied to
		// this activity.
		Intent intent = new Intent(context, DianBoService.class);
		intent.putExtra("api", 106);
		intent.putExtra("com.evnedor.linxia.dianbo.COMMENT.message",
				messenger);
		intent.putExtra("url", url);
		context.startService(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clearing the flags here means a popup closed with back leaves no mode set before the
		// default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			insertRplay = 0;
			insertComment = 0;
		}
		return super.onKeyDown(keyCode, event);
	}

}
