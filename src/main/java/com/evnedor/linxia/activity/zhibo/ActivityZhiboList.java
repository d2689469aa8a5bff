/*
 * Fetches the room list once in onCreate, with no refresh afterwards, and fills an inner adapter
 * that reads the activity's list. A tap stores the room's ChID in the static ZhiboID before
 * starting ActivityZhibo, and passes the room's small picture as an extra. That order matters
 * because ActivityZhibo reads ZhiboID for its first request. A what 10000 reply replaces the list,
 * 333 leaves it unchanged, and any other what shows a toast. The empty label then follows the list
 * size.
 */
package com.evnedor.linxia.activity.zhibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.NewsAPI;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.service.HttpService;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文直播间列表。A room is a news resource whose ChID is the room; the room opened last is kept
 * in ZhiboID, which ActivityZhibo reads.
 */
public class ActivityZhiboList extends BaseActivity {
	/** 当前直播间的 ID，由打开 ActivityZhibo 的页面设置 */
	public static String ZhiboID = "";

	private ListView listView;
	private TextView tv_empty;
	private List<NewsListModel> list = new ArrayList<NewsListModel>();
	private RoomAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhibo_list);
		initeTitle();
		String title = getIntent().getStringExtra("Title");
		// A missing or empty title falls back to the string resource.
		setTitle(TextUtils.isEmpty(title) ? getString(R.string.zhibo_list_title) : title);
		listView = (ListView) findViewById(R.id.zhibo_list);
		tv_empty = (TextView) findViewById(R.id.zhibo_list_empty);
		adapter = new RoomAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This is set before startActivity, because ActivityZhibo reads ZhiboID in
				// onCreate.
				ZhiboID = list.get(position).getChID();
				Intent intent = new Intent(ActivityZhiboList.this, ActivityZhibo.class);
				intent.putExtra("imglogin", list.get(position).getSmallPicUrl());
				startActivity(intent);
			}
		});
		String url = "http://gd.portal.example/Interface/NewsLiveAPI.ashx?action=GetNewsLiveList&StID="
				+ NewsAPI.API_NEW_STID;
		// This is the page's only request, and nothing on this page triggers it again.
		requestData(this, url, new Messenger(handler), NewsAPI.ZHIBO_LIST_API, NewsAPI.ZHIBO_LIST_MESSAGE,
				HttpService.class);
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				list.clear();
				list.addAll((List<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			// 333 keeps the current list. On the first load that list is empty, so the empty label
			// is shown.
			case 333:
				break;
			default:
				// Any other what is treated as text in msg.obj.
				Toast.makeText(ActivityZhiboList.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs after every message, so the empty label matches the list.
			tv_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
	};

	/**
	 * The adapter reads the outer list directly, so the handler's notifyDataSetChanged is enough
	 * to redraw it.
	 */
	private class RoomAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		RoomAdapter(Context context) {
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
			// Recycled rows are reused. All three texts and the image are set below, so a reused
			// row shows only the current room.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_zhibo_room, parent, false);
			}
			NewsListModel room = list.get(position);
			((TextView) convertView.findViewById(R.id.zhibo_room_title)).setText(room.getTitle());
			((TextView) convertView.findViewById(R.id.zhibo_room_summary)).setText(room.getSummary());
			((TextView) convertView.findViewById(R.id.zhibo_room_time)).setText(room.getCreateTime());
			ImageLoader.getInstance().displayImage(room.getSmallPicUrl(),
					(ImageView) convertView.findViewById(R.id.zhibo_room_image), MyImageLoader.option());
			return convertView;
		}
	}
}
