/*
 * Loads one live room's posts, building the request from the room ID that ActivityZhiboList stored
 * statically. An inner adapter shows the posts by reading the activity's list directly. The same
 * getData runs at start and on the title-bar refresh, and each reply replaces the list instead of
 * appending. After every message the empty label is toggled from the list size.
 */
package com.evnedor.linxia.activity.zhibo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.livevideo.LivePinglun;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.NewsAPI;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播间：直播间图片（extra "imglogin"）与主持人发布的直播内容，房间取 ActivityZhiboList.ZhiboID；
 * 标题栏右侧刷新
 */
public class ActivityZhibo extends BaseActivity {
	private ListView listView;
	private TextView tv_empty;
	private List<LivePinglun> list = new ArrayList<LivePinglun>();
	private PostAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhibo);
		initeTitle();
		setTitle(getString(R.string.zhibo_title));
		ImageView head = (ImageView) findViewById(R.id.zhibo_head);
		String img = getIntent().getStringExtra("imglogin");
		// With no picture extra, the header is hidden entirely rather than left blank.
		if (TextUtils.isEmpty(img)) {
			head.setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().displayImage(img, head, MyImageLoader.option());
		}
		listView = (ListView) findViewById(R.id.zhibo_posts);
		tv_empty = (TextView) findViewById(R.id.zhibo_empty);
		adapter = new PostAdapter(this);
		listView.setAdapter(adapter);
		findViewById(R.id.zhibo_refresh).setOnClickListener(this);
		getData();
	}

	private void getData() {
		String url = "http://gd.portal.example/Interface/NewsLiveAPI.ashx?action=GetNewsLiveContent&ChID="
				+ ActivityZhiboList.ZhiboID;
		requestData(this, url, new Messenger(handler), NewsAPI.ZHIBODETAIL_LIST_API,
				NewsAPI.ZHIBODETAIL_LIST_MESSAGE, HttpService.class);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.zhibo_refresh) {
			getData();
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// what 10000 carries the posts, which replace the current rows.
			case 10000:
				list.clear();
				list.addAll((List<LivePinglun>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			// what 333 empties the list, so a refresh that returns it clears the old posts.
			case 333:
				list.clear();
				adapter.notifyDataSetChanged();
				break;
			// Any other what is treated as text in msg.obj. The current posts stay in place.
			default:
				Toast.makeText(ActivityZhibo.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs after every message, so the empty label follows the list, including after
			// an error.
			tv_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
	};

	/**
	 * The adapter reads the outer list directly, so calling notifyDataSetChanged after changing
	 * that list is enough.
	 */
	private class PostAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		PostAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused. Every text and the image are set below, so no field from
			// an earlier post stays visible.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_zhibo_post, parent, false);
			}
			LivePinglun post = list.get(position);
			((TextView) convertView.findViewById(R.id.zhibo_post_user)).setText(TextUtils
					.isEmpty(post.UserNickName) ? post.UserName : post.UserNickName);
			((TextView) convertView.findViewById(R.id.zhibo_post_time)).setText(post.CommentTime);
			((TextView) convertView.findViewById(R.id.zhibo_post_content)).setText(post.CommentContent);
			ImageLoader.getInstance().displayImage(post.UserIcon,
					(ImageView) convertView.findViewById(R.id.zhibo_post_icon), MyImageLoader.option());
			return convertView;
		}
	}
}
