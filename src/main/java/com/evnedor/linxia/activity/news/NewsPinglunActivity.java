/*
 * The network work runs outside this class: list requests go to NewsHttpService, posts go to
 * send_user_pinglun, and every reply comes back as a Message to the single handler. The state
 * field chooses between replacing the list (empty) and appending the next page ("up"). It is set
 * before each request and read again when the reply arrives, so a reply is interpreted under
 * whatever state was set last.
 */
package com.evnedor.linxia.activity.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.NewsPinglun;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.service.NewsHttpService;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻评论：列出一条新闻的评论（下拉刷新、上拉加载），登录后可发表评论。 发表成功后评论数写入 "UserInfo" 的 "count"，详情页返回时读取。
 */
public class NewsPinglunActivity extends BaseActivity {
	/**
	 * Base of every comment request; the action name and its parameters are appended directly
	 * after it.
	 */
	private static final String COMMENT_URL = "http://news.example/interface/CommentAPI.ashx?action=";
	/**
	 * Sent as rid with both the list request and the post.
	 */
	private String newID;
	/**
	 * Only the exact text "True" allows posting; null or any other value blocks it.
	 */
	private String isComment;
	/**
	 * Number shown in tvCount, and the value saved to shared preferences after a successful post.
	 */
	private int count = 0;
	/**
	 * "" means reload from the start, "up" means append the next page.
	 */
	private String state = "";
	private TextView tvCount;
	private EditText etContent;
	private PullToRefreshScrollView ptrsComment;
	/**
	 * The adapter reads this same list directly, so it must only change on the main thread and be
	 * followed by notifyDataSetChanged.
	 */
	private List<NewsPinglun> comments = new ArrayList<NewsPinglun>();
	private CommentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_pinglun);
		Intent intent = getIntent();
		newID = intent.getStringExtra("newID");
		isComment = intent.getStringExtra("isComment");
		// A missing extra makes parseInt throw as well, so null, empty and non-numeric input all
		// start the count at 0.
		try {
			count = Integer.parseInt(intent.getStringExtra("gentie"));
		} catch (Exception e) {
			count = 0;
		}
		((TextView) findViewById(R.id.title_bar_center)).setText(R.string.news_comment_title);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tvPinglunTitle)).setText(intent.getStringExtra("title"));
		((TextView) findViewById(R.id.tvPinglunSource)).setText(
				(intent.getStringExtra("source") == null ? "" : intent.getStringExtra("source")) + "  "
						+ (intent.getStringExtra("date") == null ? "" : intent.getStringExtra("date")));
		tvCount = (TextView) findViewById(R.id.tvPinglunCount);
		tvCount.setText(getString(R.string.news_comment_count, count));
		etContent = (EditText) findViewById(R.id.etPinglun);
		findViewById(R.id.btnPinglunSend).setOnClickListener(this);
		MyListView lvComment = (MyListView) findViewById(R.id.lvPinglun);
		adapter = new CommentAdapter();
		lvComment.setAdapter(adapter);
		ptrsComment = (PullToRefreshScrollView) findViewById(R.id.ptrsPinglun);
		// Both pull directions are enabled, and each listener sets state before calling
		// getComments.
		ptrsComment.setMode(PullToRefreshBase.Mode.BOTH);
		ptrsComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				state = "";
				getComments();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				state = "up";
				getComments();
			}
		});
		getComments();
	}

	/**
	 * 请求评论列表（NewsHttpService api 4）
	 */
	private void getComments() {
		Intent intent = new Intent(this, NewsHttpService.class);
		intent.putExtra("api", 4);
		// The service replies through this Messenger, so its results arrive in handler on the main
		// thread.
		intent.putExtra("com.evnedor.linxia.activity.news.NewsPinglunActivity.message", new Messenger(handler));
		// "up" selects the GetUp action; a fresh load uses GetCommentList.
		intent.putExtra("url", COMMENT_URL + ("up".equals(state) ? "GetUp" : "GetCommentList"));
		intent.putExtra("rid", newID);
		// Page size for every request.
		intent.putExtra("top", "10");
		// Offset of the page: with 20 comments loaded, pulling up sends dtop "20", while a refresh
		// always sends "0".
		intent.putExtra("dtop", "up".equals(state) ? comments.size() + "" : "0");
		intent.putExtra("StID", "0");
		startService(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.btnPinglunSend:
			sendComment();
			break;
		default:
			break;
		}
	}

	private void sendComment() {
		String content = etContent.getText().toString().trim();
		// Checks run in order: commenting allowed, text not blank, user logged in, network
		// reachable. The first failure shows a toast and stops; a missing login also opens
		// LoginActivity.
		if (!"True".equals(isComment)) {
			Toast.makeText(this, "该新闻不支持评论", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请先输入内容", Toast.LENGTH_SHORT).show();
			return;
		}
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user == null) {
			Toast.makeText(this, "请您先登录后再评论！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		if (!Assistant.IsContectInterNet(this, false)) {
			Toast.makeText(this, "请检查网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// Only the content is URL-encoded as UTF-8; the GUID and newID are appended as they
			// are. Any exception while building or sending ends in the failure toast.
			String url = COMMENT_URL + "InsertContent&commentContent=" + URLEncoder.encode(content, "UTF-8")
					+ "&GetGoodPoint=0&pid=&userGUID=" + user.getUserGUID() + "&rid=" + newID + "&Sign=1&StID=0";
			send_user_pinglun(this, url, new Messenger(handler));
		} catch (Exception e) {
			Toast.makeText(this, "评论失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				// The reply list travels as element 0 of the parcelable list stored under "list",
				// so the cast is unchecked.
				List<NewsPinglun> list = (List<NewsPinglun>) msg.getData().getParcelableArrayList("list").get(0);
				// A refresh replaces everything. An empty "up" page keeps the current rows and
				// only reports that there is no more data.
				if (!"up".equals(state)) {
					comments.clear();
				} else if (list.size() == 0) {
					Toast.makeText(NewsPinglunActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
				comments.addAll(list);
				adapter.notifyDataSetChanged();
				// The empty label appears only when no comment is loaded at all.
				findViewById(R.id.tvPinglunEmpty).setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
				// Every reply path calls this, including errors, so the pull indicator never stays
				// spinning.
				ptrsComment.onRefreshComplete();
				break;
			case 3001:
				// 评论成功：清空输入，评论数加一并记下，重新加载列表
				Toast.makeText(NewsPinglunActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				etContent.setText("");
				count++;
				tvCount.setText(getString(R.string.news_comment_count, count));
				SharedPreferences sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
				sp.edit().putString("count", count + "").commit();
				// Signals to the caller that a comment was added.
				setResult(RESULT_OK);
				// Reset so the reload replaces the list instead of appending to it.
				state = "";
				getComments();
				break;
			default:
				// Any other what code shows its text, if present, and then ends the refresh.
				if (msg.obj != null) {
					Toast.makeText(NewsPinglunActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				ptrsComment.onRefreshComplete();
				break;
			}
		}
	};

	/**
	 * Rows are inflated only when no recycled view is given, and every field is rebound on each
	 * call.
	 */
	class CommentAdapter extends BaseAdapter {
		@Override
		public int getCount() {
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.news_comment_item, parent, false);
			}
			NewsPinglun p = comments.get(position);
			// Falls back to the user name when the nickname is null or empty.
			String name = TextUtils.isEmpty(p.getUserNickName()) ? p.getUserName() : p.getUserNickName();
			((TextView) convertView.findViewById(R.id.tvPinglunName)).setText(name);
			((TextView) convertView.findViewById(R.id.tvPinglunTime)).setText(p.getAddTime());
			((TextView) convertView.findViewById(R.id.tvPinglunContent)).setText(p.getContent());
			ImageLoader.getInstance().displayImage(p.getHeadImgUrl(),
					(ImageView) convertView.findViewById(R.id.ivPinglunHead), MyImageLoader.option());
			return convertView;
		}
	}
}
