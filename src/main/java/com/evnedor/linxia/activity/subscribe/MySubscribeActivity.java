/*
 * Channel editing screen with two lists: the channels the user has picked (mySub) and the
 * remaining ones (allSub). When online, it requests the server channel list and reads the local
 * database cache, then copies each cached IsDingYue flag onto server channels with the same name
 * before showing them. When offline, it shows the cache alone. Taps move a channel between the two
 * lists through handler and write its new flag to the database. The title-bar button or Back saves
 * every picked channel and sets result code 20.
 */
package com.evnedor.linxia.activity.subscribe;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.subscribe.SubcribeModel;
import com.evnedor.linxia.util.Assistant;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_title;
	private TextView tv_right;
	private ListView lv_mySub;
	private ListView lv_allSub;

	private MySubscribeAdapter myadAdapter;
	private AllSubscribeAdapter alladAdapter;

	private List<SubcribeModel> mySub;
	private List<SubcribeModel> allSub;
	/**
	 * Cached rows from the database. Once a server reply arrives, they only carry the old
	 * subscription flags over to it.
	 */
	private List<SubcribeModel> temList;
	private RuntimeExceptionDao<SubcribeModel, String> dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingyue);
		init();
		initTitleBar();

	}

	private void init() {
		dao = getHelper().get_sub();
		temList = new ArrayList<SubcribeModel>();
		lv_mySub = (ListView) findViewById(R.id.lv_dingyue);
		lv_allSub = (ListView) findViewById(R.id.lv_lanmu);
		lv_allSub.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Message msg = handler.obtainMessage();
				msg.arg1 = position;
				msg.what = 111;
				handler.sendMessage(msg);

			}
		});
		lv_mySub.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows whose IsDel is "True" stay in the picked list, and initData always puts
				// them there.
				if (!"True".equals(mySub.get(position).getIsDel())) {
					Message msg = handler.obtainMessage();
					msg.arg1 = position;
					msg.what = 11;
					handler.sendMessage(msg);
				}

			}
		});
		tv_title = (TextView) findViewById(R.id.title_bar_center);
		tv_right = (TextView) findViewById(R.id.title_bar_left);
		mySub = new ArrayList<SubcribeModel>();
		allSub = new ArrayList<SubcribeModel>();
		myadAdapter = new MySubscribeAdapter(getLayoutInflater(), handler);
		alladAdapter = new AllSubscribeAdapter(getLayoutInflater(), handler);
		myadAdapter.setData(mySub);
		alladAdapter.setData(allSub);
		lv_mySub.setAdapter(myadAdapter);
		lv_allSub.setAdapter(alladAdapter);

		// Offline, getCache shows the cache. Online, the cache is loaded only so the handler can
		// merge its flags into the server reply.
		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			getCache();
		} else {
			getChannel();
			getCache();
		}
	}

	private void getCache() {
		temList = dao.queryForAll();

		if (!Assistant.IsContectInterNet2(getApplicationContext())) {
			initData(temList);
		}
	}

	private void initTitleBar() {
		tv_title.setText("频道编辑");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("完成");
		tv_right.setOnClickListener(this);
	}

	/**
	 * Appends to mySub and allSub without clearing them. Example: IsDel "False" with IsDingYue
	 * "true" goes to mySub; IsDel "False" with IsDingYue "false" goes to allSub. A model that is
	 * not subscribed and whose IsDel is neither "True" nor "False" goes to neither list.
	 */
	private void initData(List<SubcribeModel> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (SubcribeModel model : list) {
			if ("True".equals(model.getIsDel())
					|| "true".equals(model.getIsDingYue())) {
				mySub.add(model);
			} else if ("False".equals(model.getIsDel())) {
				allSub.add(model);
			}
		}
		alladAdapter.setData(allSub);
		myadAdapter.setData(mySub);
		alladAdapter.notifyDataSetChanged();
		myadAdapter.notifyDataSetChanged();
		// Heights are recomputed after the data changes because SetHeight measures the rows the
		// adapter currently has.
		SetHeight(alladAdapter, lv_allSub);
		SetHeight(myadAdapter, lv_mySub);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_bar_left:
			setResult(20);
			// Only the picked channels are written here; channels moved to allSub were already
			// saved by dao.update when they were tapped.
			for (SubcribeModel sub : mySub) {
				dao.createOrUpdate(sub);
			}
			finish();
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setResult(20);
			// Saves the same way as the title-bar button; returning super's result lets the
			// default Back handling finish the screen.
			for (SubcribeModel sub : mySub) {
				dao.createOrUpdate(sub);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	private void getChannel() {
		String url = "http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList&stID=0&parentID=0&Sign=1";
		get_subscribe_list(MySubscribeActivity.this, url, new Messenger(handler));
	}

	Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1: {
				@SuppressWarnings("unchecked")
				ArrayList<SubcribeModel> list = (ArrayList<SubcribeModel>) msg
						.getData().getParcelableArrayList("list").get(0);

				// With an empty cache the server list is shown as it is; otherwise the cached
				// flags are copied onto it first.
				if (temList.size() == 0) {
					initData(list);
				} else {
					if (list == null || list.size() <= 0) {
						break;
					}
					// keep the cached subscription state for channels with the same name
					for (int i = 0; i < temList.size(); i++) {
						SubcribeModel temp = temList.get(i);
						SubcribeModel subModel;
						for (int j = 0; j < list.size(); j++) {
							subModel = list.get(j);
							// Names must match exactly, and getChannelName must not be null on
							// server models. The nested loops cost cache size times server size
							// comparisons.
							if (subModel.getChannelName().equals(
									temp.getChannelName())) {
								subModel.setIsDingYue(temp.getIsDingYue());
							}
						}
					}
					initData(list);
				}
				break;

			}
			case 11:
				// msg.arg1 is the tapped row in lv_mySub. The flag is saved before the model moves
				// to the end of allSub.
				SubcribeModel m = mySub.get(msg.arg1);
				m.setIsDingYue("false");
				dao.update(m);
				allSub.add(mySub.get(msg.arg1));
				mySub.remove(msg.arg1);
				myadAdapter.notifyDataSetChanged();
				alladAdapter.notifyDataSetChanged();
				SetHeight(alladAdapter, lv_allSub);
				SetHeight(myadAdapter, lv_mySub);
				break;
			case 111:
				// Mirror of case 11: the model is marked "true", saved, and moved from allSub to
				// the end of mySub.
				SubcribeModel model = allSub.get(msg.arg1);
				model.setIsDingYue("true");
				dao.update(model);
				mySub.add(allSub.get(msg.arg1));
				allSub.remove(msg.arg1);
				myadAdapter.notifyDataSetChanged();
				alladAdapter.notifyDataSetChanged();
				SetHeight(alladAdapter, lv_allSub);
				SetHeight(myadAdapter, lv_mySub);
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "无网络连接",
						Toast.LENGTH_SHORT).show();
				break;
			case 333:
				Toast.makeText(getApplicationContext(), "无网络数据",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}

		}
	};

	// sizes the list view so that all its rows are shown
	private void SetHeight(BaseAdapter adapter, ListView lv) {
		// Measures each row with unspecified width and height, then adds one divider between each
		// pair of rows. Example: 3 rows of 80px with 1px dividers give 80*3 + 1*2 = 242.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv.getLayoutParams();
		params.height = totalHeight
				+ (lv.getDividerHeight() * (adapter.getCount() - 1));
		lv.setLayoutParams(params);
	}
}
