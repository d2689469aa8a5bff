/*
 * Shows a leader's page: the icon animates out of the grid cell that was tapped, and below it is a
 * paged list of questions sent to that leader. getData stores whether the request is a load-more
 * in isUp before sending it. The handler reads isUp because both kinds of reply share what 1: a
 * reload clears the list first and a load-more appends. Pull-down sends offset "0" and pull-up
 * sends the current list size. A tap maps the row back to the list by subtracting the header row.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.wenzheng.WenZhengProgressAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.WenZhengAPI;
import com.evnedor.linxia.db.wenzheng.MyWenzhengModel;
import com.evnedor.linxia.util.MyImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 领导页：头像（extra "url"）从所点的格子（left、top、right、bottom）展开到页首，标题是 "aredNanme"，
 * 下面是向这位领导（"id"）提的问政及其进展（api 308，下拉刷新、上拉加载更多），点一条进入详情。
 */
public class LeaderIndexActivity extends BaseActivity {
	private String id;
	private PullToRefreshListView leader_question_list;
	private List<MyWenzhengModel> list = new ArrayList<MyWenzhengModel>();
	private WenZhengProgressAdapter adapter;
	/**
	 * getData sets this just before each request, so it describes the latest request sent. The
	 * handler uses it to choose between clearing and appending, and to decide whether what -1
	 * shows a toast.
	 */
	private boolean isUp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_index);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		initeTitle();
		setTitle(intent.getStringExtra("aredNanme"));
		ImageView leader_icon = (ImageView) findViewById(R.id.leader_icon);
		ImageLoader.getInstance().displayImage(intent.getStringExtra("url"), leader_icon, MyImageLoader.option());
		// Missing bounds default to 0, which openFrom rejects, so the icon then appears without
		// animation.
		openFrom(leader_icon, intent.getIntExtra("left", 0), intent.getIntExtra("top", 0),
				intent.getIntExtra("right", 0), intent.getIntExtra("bottom", 0));

		leader_question_list = (PullToRefreshListView) findViewById(R.id.leader_question_list);
		leader_question_list.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new WenZhengProgressAdapter(this, list);
		ListView listView = leader_question_list.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				// the pull-to-refresh header takes row 0
				Intent detail = new Intent(LeaderIndexActivity.this, WenZhengDetailActivity.class);
				detail.putExtra("ID", list.get(position - 1).getID());
				detail.putExtra("FLAG", "0");
				startActivity(detail);
			}
		});
		leader_question_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(true);
			}
		});
		getData(false);
	}

	/** The icon grows from the tapped grid cell to its place at the top of this page. */
	private void openFrom(final View icon, final int left, final int top, final int right, final int bottom) {
		// post defers the work until after layout. Before layout the icon's width, height and
		// screen location are still 0.
		icon.post(new Runnable() {
			@Override
			public void run() {
				// The animation is skipped for empty or inverted source bounds and for an icon
				// that has not been measured. The size checks also prevent division by zero in the
				// scale below.
				if (right <= left || bottom <= top || icon.getWidth() == 0 || icon.getHeight() == 0) {
					return;
				}
				int[] location = new int[2];
				icon.getLocationOnScreen(location);
				AnimationSet set = new AnimationSet(true);
				// The start scale is the cell size divided by the icon size, ending at 1. For
				// example, a 100px cell and a 200px icon start at 0.5. No pivot is given, so
				// scaling is anchored at the icon's top-left.
				set.addAnimation(new ScaleAnimation((float) (right - left) / icon.getWidth(), 1f,
						(float) (bottom - top) / icon.getHeight(), 1f));
				// The start offset puts the icon's top-left on the cell's top-left. For example, a
				// cell at x 40 and an icon at x 160 start at -120 and slide to 0.
				set.addAnimation(new TranslateAnimation(left - location[0], 0, top - location[1], 0));
				set.setDuration(300);
				icon.startAnimation(set);
			}
		});
	}

	private void getData(boolean up) {
		isUp = up;
		if (up) {
			// Load-more sends the number of rows held as its offset. For example, with 30 rows it
			// sends "30".
			getAreaWenZheng(this, WenZhengAPI.WENZHENG_AREA_UP_LIST_URL, "10", String.valueOf(list.size()), id,
					new Messenger(handler));
		} else {
			// A reload always starts from offset "0".
			getAreaWenZheng(this, WenZhengAPI.WENZHENG_AREA_DOWN_LIST_URL, "10", "0", id, new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Only a reload clears the list. A load-more reply is appended after the rows
				// already shown.
				if (!isUp) {
					list.clear();
				}
				list.addAll((List<MyWenzhengModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			case -1:
				// The "no more data" toast is shown only for a load-more. An empty reload result
				// leaves the list unchanged and silent.
				if (isUp) {
					Toast.makeText(LeaderIndexActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
				break;
			case 0:
				Toast.makeText(LeaderIndexActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs for every message, so both pull directions stop their spinner.
			leader_question_list.onRefreshComplete();
		}
	};
}
