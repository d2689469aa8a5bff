/*
 * Shows one institution's header, taken from the launching Intent, above a paged pull-to-refresh
 * list of questions sent to it. getData chooses the request by state. "down" sends no offset, and
 * "up" sends the current list size, so each page follows from how many rows are already held. The
 * handler tells the two replies apart by message what: a first page replaces the list and a
 * further page appends to it. Both replies, and errors, end the refresh.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.wenzheng.WenZhengAdapter;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.base.WenZhengAPI;
import com.evnedor.linxia.db.wenzheng.WenZhengModel;
import com.evnedor.linxia.util.MyImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构页：机构的图标、名称和简介（extras aredIcon、aredNanme、reMark），下面是问这个机构（DeptID）的问政：
 * 第一页 api 323，上拉加载更多 api 322，点一条进入详情。
 */
public class InstitutionIndexActivity extends BaseFragmentActivity {
	/**
	 * The department ID is read once from the Intent in onCreate and is sent with every page
	 * request.
	 */
	private String deptID;
	private PullToRefreshListView institution_question_list;
	private List<WenZhengModel> list = new ArrayList<WenZhengModel>();
	private WenZhengAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institution_index);
		Intent intent = getIntent();
		deptID = intent.getStringExtra("DeptID");
		initeTitle();
		setTitle(intent.getStringExtra("aredNanme"));
		ImageLoader.getInstance().displayImage(intent.getStringExtra("aredIcon"),
				(ImageView) findViewById(R.id.institution_icon), MyImageLoader.option());
		((TextView) findViewById(R.id.institution_name)).setText(intent.getStringExtra("aredNanme"));
		((TextView) findViewById(R.id.institution_remark)).setText(intent.getStringExtra("reMark"));

		institution_question_list = (PullToRefreshListView) findViewById(R.id.institution_question_list);
		// BOTH enables pull-down, which reloads from the first page, and pull-up, which fetches
		// the next page.
		institution_question_list.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new WenZhengAdapter(this, list);
		ListView listView = institution_question_list.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the pull-to-refresh header takes row 0
				Intent detail = new Intent(InstitutionIndexActivity.this, WenZhengDetailActivity.class);
				detail.putExtra("ID", list.get(position - 1).getID());
				detail.putExtra("FLAG", "0");
				startActivity(detail);
			}
		});
		institution_question_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData("up");
			}
		});
		// The initial load takes the pull-down path, so the list starts from the first page.
		getData("down");
	}

	private void getData(String state) {
		if ("up".equals(state)) {
			// The current row count is sent so the next page follows what is held. For example,
			// with 20 rows shown it sends "20".
			get_politics_question_list(this, WenZhengAPI.POLITICS_INSITITUTION_QUESTION_UPURL, "10", deptID,
					String.valueOf(list.size()), state, new Messenger(handler));
		} else {
			// The first-page request sends null in the slot where the load-more request sends the
			// count.
			get_politics_question_list(this, WenZhengAPI.POLITICS_INSITITUTION_QUESTION_DOWN_URL, "10", deptID, null,
					state, new Messenger(handler));
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WenZhengAPI.POLITICS_INSITITUTION_QUESTION_DOWN_API:// 第一页
				// Clearing before adding makes a pull-down replace the rows instead of duplicating
				// them.
				list.clear();
				list.addAll((List<WenZhengModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			case WenZhengAPI.POLITICS_INSITITUTION_QUESTION_UP_API:// 更多
				// A further page is appended without clearing, so the list size grows and becomes
				// the next request's offset.
				list.addAll((List<WenZhengModel>) msg.getData().getParcelableArrayList("list").get(0));
				adapter.notifyDataSetChanged();
				break;
			// Both what 10 and what 0 carry a text in msg.obj, which is shown as a toast.
			case 10:
			case 0:
				Toast.makeText(InstitutionIndexActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs after every message, so both pull directions always stop their spinner.
			institution_question_list.onRefreshComplete();
		}
	};
}
