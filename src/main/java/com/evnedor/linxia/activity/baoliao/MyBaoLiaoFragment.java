/*
 * Lists the logged-in user's reports in a list that refreshes only by pulling down. The handler
 * fills the activity's list field, which MyBaoLiaoAdapter receives at construction together with
 * the screen width. Every load goes through getData, which checks the stored user first, and each
 * reply, whatever its code, stops the refresh indicator.
 */
package com.evnedor.linxia.activity.baoliao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.baoliao.MyBaoLiaoAdapter;
import com.evnedor.linxia.base.BaoLiaoAPI;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.biaoliao.BaoliaoModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爆料（一个 Activity）：列出登录用户的爆料和审核状态（api 202），可删除（MyBaoLiaoAdapter 删除后
 * 调 getData 重新加载），点一条进入详情。未登录时转到登录界面。
 */
public class MyBaoLiaoFragment extends BaseActivity {
	private PullToRefreshListView my_baoliao_list;
	private List<BaoliaoModel> list = new ArrayList<BaoliaoModel>();
	private MyBaoLiaoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_baoliao);
		initeTitle();
		setTitle("我的爆料");
		// The screen width in pixels is measured once and passed to the adapter.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		my_baoliao_list = (PullToRefreshListView) findViewById(R.id.my_baoliao_list);
		// Only pull-down refresh is enabled: each refresh reloads the whole list, and there is no
		// paging.
		my_baoliao_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		adapter = new MyBaoLiaoAdapter(this, list, dm.widthPixels);
		ListView listView = my_baoliao_list.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header takes row 0
				BaoliaoModel model = list.get(position - 1);
				Intent intent = new Intent(MyBaoLiaoFragment.this, BaoliaoDetailActivity.class);
				intent.putExtra("ID", model.getID());
				intent.putExtra("isComment", model.getIsComment());
				intent.putExtra("isNoComment", model.getIsCommentNoName());
				startActivity(intent);
			}
		});
		my_baoliao_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getData();
			}
		});
		// The first load runs straight from onCreate; with no user, it finishes this activity
		// during onCreate.
		getData();
	}

	/**
	 * Loads the logged-in user's reports; without a user the login screen opens instead.
	 */
	public void getData() {
		UserInfoModel user = Assistant.getUserInfoByOrm(this);
		if (user == null) {
			Toast.makeText(this, "请先登录！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
			// finish takes this screen off the back stack, so going back from login does not
			// return here.
			finish();
			return;
		}
		get_my_baoliao(this, BaoLiaoAPI.API_BAOLIAO_MY_BAOLIAO_URL, user.getUserGUID(), "1", new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A successful reply replaces every row, matching the one-page reload.
				list.clear();
				list.addAll((List<BaoliaoModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			case -1:
				// "没有数据" (no reports, e.g. after deleting the last one) or "获取失败"
				list.clear();
				adapter.notifyDataSetChanged();
				// The reply text is shown as well, so an emptied list comes with an explanation.
				Toast.makeText(MyBaoLiaoFragment.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				// what 0 keeps the current rows and only shows the message.
				Toast.makeText(MyBaoLiaoFragment.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// Reached for every code, so the refresh indicator always stops.
			my_baoliao_list.onRefreshComplete();
		}
	};
}
