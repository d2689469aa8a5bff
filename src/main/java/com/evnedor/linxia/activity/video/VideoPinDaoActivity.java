/*
 * Lets the user edit which video channels they follow: a draggable grid shows the channels stored
 * in the user_channe table, and a second grid shows server channels not yet followed. On create,
 * if the network check passes, getlanmu2 makes a request whose Messenger wraps handler2, and a
 * message to handler2 runs getDataBase and then getData; offline, those two run directly.
 * getDataBase fills channelBeans from the database, seeding it from the "channelBeans" intent
 * extra when the table is empty. getData's request uses handler, whose messages 10000 and 0
 * replace fuwuqi_data and call Eq to rebuild pinDaoInfos1. Clicks move channels between the two
 * lists and tables, and the back button rewrites the user table from the grid and returns result
 * 20.
 */
package com.evnedor.linxia.activity.video;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.video.VideoListViewAdapter;
import com.evnedor.linxia.adapter.video.VideoTitltAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.video.MediaChanne;
import com.evnedor.linxia.db.video.VideoMoreChannelModel;
import com.evnedor.linxia.db.video.VideoUserChannelModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.DragGridView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class VideoPinDaoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private DragGridView mGridView;
	private VideoTitltAdapter adapter;
	private VideoListViewAdapter adapter2;
	private TextView title_bar;
	public static boolean isSelectType = false;
	/**
	 * Backs the lower grid lv: server channels whose names are not in channelBeans, rebuilt by Eq
	 * and changed by both click handlers.
	 */
	private List<VideoMoreChannelModel> pinDaoInfos1 = new ArrayList<VideoMoreChannelModel>();
	private GridView lv;
	/**
	 * Latest server channel list, replaced wholesale by handler messages 10000 and 0; only Eq
	 * reads it.
	 */
	private List<MediaChanne> fuwuqi_data = new ArrayList<MediaChanne>();
	/**
	 * Created in initView, so initView must run before getDataBase, Eq or any click touches it.
	 */
	private List<VideoUserChannelModel> channelBeans;
	private MediaChanne bean;

	private DataHelper databaseHelper;
	RuntimeExceptionDao<MediaChanne, String> new_channe;
	RuntimeExceptionDao<VideoUserChannelModel, String> user_channe;
	RuntimeExceptionDao<VideoMoreChannelModel, String> more_channe;

	/**
	 * Runs on the main thread and owns all grid updates; messages 10000 and 0 expect a Bundle
	 * "list" whose first element is itself an ArrayList of MediaChanne.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10000:
				String lanmu;
				List<Parcelable> list3 = msg.getData().getParcelableArrayList(
						"list");

				fuwuqi_data.clear();
				fuwuqi_data.addAll((ArrayList<MediaChanne>) list3.get(0));
				// Eq must follow the refill so pinDaoInfos1 matches the new server list before a
				// fresh adapter is bound to lv.
				Eq();
				adapter2 = new VideoListViewAdapter(VideoPinDaoActivity.this,
						pinDaoInfos1);
				lv.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();

				break;

			case 0:
				List<Parcelable> list2 = msg.getData().getParcelableArrayList(
						"list");

				fuwuqi_data.clear();
				fuwuqi_data.addAll((ArrayList<MediaChanne>) list2.get(0));
				Eq();
				adapter2 = new VideoListViewAdapter(VideoPinDaoActivity.this,
						pinDaoInfos1);
				lv.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();
				// Message 0 also carries a String in obj, shown as a toast after the grid is
				// rebound.
				lanmu = (String) msg.obj;
				Toast.makeText(VideoPinDaoActivity.this, lanmu, Toast.LENGTH_SHORT).show();

				break;

			case 77:
				// Binding a new adapter over channelBeans makes the user grid show whatever that
				// list now holds.
				adapter = new VideoTitltAdapter(VideoPinDaoActivity.this,
						channelBeans);
				// 初始化网格适配器
				mGridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				break;
			case 11:
				// Message 11 only refreshes existing adapters and expects adapter to have been set
				// by an earlier 77 message.
				if (adapter2 != null) {
					adapter2.notifyDataSetChanged();
				}
				adapter.notifyDataSetChanged();

				break;

			case 2324:
				Toast.makeText(VideoPinDaoActivity.this, "该频道不能取消", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(VideoPinDaoActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pindao_main);

		databaseHelper = getHelper();
		new_channe = databaseHelper.get_video_channe();
		user_channe = databaseHelper.get_video_user_channe();
		more_channe = databaseHelper.get_video_more_channe();
		initView();
		// With a connection, the database and server loads wait until handler2 gets a message;
		// offline, the database is read and getData still makes its request.
		if (Assistant.IsContectInterNet2(VideoPinDaoActivity.this)) {
			getlanmu2();
		} else {

			getDataBase();
			getData();

		}

	}

	/**
	 * Ignores msg.what: any message reloads the user channels and then asks for the server list
	 * again.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			getDataBase();
			getData();
		}
	};

	public void getlanmu2() {
		String get_url1 = "http://media.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
		String stID = "0";
		String ParentID = "00000000-0000-0000-0000-000000000000";
		get_video_channe(VideoPinDaoActivity.this, get_url1, stID, ParentID,
				new Messenger((handler2)));

	}

	/**
	 * 初始化频道列表
	 */
	public void Eq() {

		// 把服务器栏目中不在用户栏目里的加入更多栏目
		List<String> hasNot = new ArrayList<String>();
		// Channels are matched by name, not ID. For example, server list A, B, C with user
		// channels B gives pinDaoInfos1 A and C, each copied into a new VideoMoreChannelModel; a
		// repeated server name not followed is added again.
		for (VideoUserChannelModel cb : channelBeans) {
			hasNot.add(cb.getName());
		}

		pinDaoInfos1.clear();
		for (int i = 0; i < fuwuqi_data.size(); i++) {
			if (!hasNot.contains(fuwuqi_data.get(i).getName())) {

				MediaChanne model = fuwuqi_data.get(i);

				VideoMoreChannelModel m = new VideoMoreChannelModel();
				m.setName(model.getName());
				m.setID(model.getID());
				m.setImageUrl(model.getImageUrl());
				m.setAdID(model.getAdID());
				m.setNewCount(model.getNewCount());
				pinDaoInfos1.add(m);

			}
			Log.i("sdfsdf", pinDaoInfos1.size() + "");

		}

	}

	private void getDataBase() {

		List<VideoUserChannelModel> list5 = new ArrayList<VideoUserChannelModel>();
		list5 = user_channe.queryForAll();

		// A non-empty table wins; otherwise the table is seeded from the intent extra, skipping
		// IDs already stored, and then read back so channelBeans holds the stored rows.
		if (list5 != null && list5.size() > 0) {
			channelBeans.clear();
			channelBeans.addAll(list5);
			handler.sendEmptyMessage(77);
		} else {

			channelBeans.clear();
			@SuppressWarnings("unchecked")
			List<MediaChanne> channelBeans = (ArrayList<MediaChanne>) getIntent()
					.getSerializableExtra("channelBeans");

			if (user_channe.isTableExists()) {

				for (MediaChanne m : channelBeans) {

					if (!user_channe.idExists(m.getID())) {

						VideoUserChannelModel u = new VideoUserChannelModel();
						u.setName(m.getName());
						u.setID(m.getID());
						u.setImageUrl(m.getImageUrl());
						u.setAdID(m.getAdID());
						u.setNewCount(m.getNewCount());
						user_channe.create(u);
					}
				}

			}
			list5 = user_channe.queryForAll();

			// this. is needed because the local list taken from the intent extra shadows the field
			// of the same name.
			this.channelBeans.addAll(list5);
			handler.sendEmptyMessage(77);

		}

	}

	/**
	 * 获取频道
	 */
	private void getData() {

		String get_url1 = "http://media.example/interface/MediaChannels.ashx?action=GetMediaChannelsList";
		String stID = "0";
		String ParentID = "00000000-0000-0000-0000-000000000000";
		get_video_channe(VideoPinDaoActivity.this, get_url1, stID, ParentID,
				new Messenger((handler)));

	}

	private void initView() {

		title_bar = (TextView) this.findViewById(R.id.titlebar_title);
		title_bar.setText("编辑频道");
		TextView back = (TextView) this.findViewById(R.id.titl_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// adapter stays null until the first 77 message binds the grid, so pressing back
				// before that only shows a toast.
				if (adapter == null) {

					Toast.makeText(VideoPinDaoActivity.this, "数据加载中请稍后",
							1000).show();
				} else {
					// Collects the items in the adapter's current order, then deletes and
					// re-creates each row so the table is written again in that order; result code
					// 20 tells the caller to reload.
					int count = adapter.getCount();

					List<VideoUserChannelModel> tem = new ArrayList<VideoUserChannelModel>();
					for (int i = 0; i < count; i++) {
						VideoUserChannelModel item = (VideoUserChannelModel) adapter.getItem(i);

						tem.add(item);
						Log.i("----------------------------------------",
								"--------------------------------------------"
										+ item.getID());

					}

					for (VideoUserChannelModel u : tem) {
						user_channe.delete(u);

					}
					for (VideoUserChannelModel u : tem) {
						user_channe.create(u);

					}
					setResult(20, null);

					finish();

				}

			}

		});
		channelBeans = new ArrayList<VideoUserChannelModel>();

		// 初始化GridView
		mGridView = (DragGridView) this.findViewById(R.id.mGridView);
		lv = (GridView) findViewById(R.id.listView);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		lv.setCacheColorHint(0);
		mGridView.setOnItemClickListener(this);
		// Moves a channel from the lower grid into the user's channels: inserts it into
		// user_channe if its ID is absent, removes it from more_channe, appends it to channelBeans
		// and removes it from pinDaoInfos1 before refreshing both grids.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				pinDaoInfos1.get(position).getName();

				String guid = pinDaoInfos1.get(position).getID() + "";

				Log.i("======================", guid);

				VideoUserChannelModel u = new VideoUserChannelModel();
				VideoMoreChannelModel m = pinDaoInfos1.get(position);
				u.setName(m.getName());
				u.setID(m.getID());
				u.setImageUrl(m.getImageUrl());
				u.setAdID(m.getAdID());
				u.setNewCount(m.getNewCount());
				if (user_channe.isTableExists()) {
					if (!user_channe.idExists(u.getID())) {
						user_channe.create(u);
					}
				}

				if (more_channe.isTableExists()) {
					if (more_channe.idExists(u.getID())) {

						more_channe.deleteById(u.getID());
					}
				}

				channelBeans.add(u);

				pinDaoInfos1.remove(position);

				adapter2.notifyDataSetChanged();
				handler.sendEmptyMessage(77);

			}
		});
	}

	/**
	 * Removes a tapped channel from the user's grid unless it is the last one; a channel with no
	 * stored row, or one named "音乐", is refused with message 2324 and its toast.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {

		if (channelBeans.size() == 1) {
			Toast.makeText(VideoPinDaoActivity.this, "至少保留一个栏目", Toast.LENGTH_SHORT).show();
		} else {

			VideoUserChannelModel select = null;
			if (channelBeans.get(position) != null
					&& channelBeans.get(position).getID() != null
					&& user_channe.isTableExists() )
			{
				if(user_channe.idExists(channelBeans.get(position).getID())){
				select = user_channe
						.queryForId(channelBeans.get(position).getID());
			}
			}
			if (select == null) {
				handler.sendEmptyMessage(2324);
			} else {
				if ("音乐".equals(select.getName())) {

					handler.sendEmptyMessage(2324);
				} else {
					if (user_channe.isTableExists()) {
						if (user_channe.idExists(channelBeans.get(position).getID())) {
							user_channe.delete(channelBeans.get(position));
						}
					}

					// select was read before the delete, so it still supplies the values copied
					// into info after the list entry is gone.
					channelBeans.remove(position);

					VideoMoreChannelModel info = new VideoMoreChannelModel();

					info.setName(select.getName());
					info.setID(select.getID());
					info.setImageUrl(select.getImageUrl());
					info.setAdID(select.getAdID());
					info.setNewCount(select.getNewCount());
					if (user_channe.isTableExists()) {
						if (user_channe.idExists(select.getID())) {

							user_channe.deleteById(select.getID());
						}
					}
					// The removed channel is stored in more_channe only if its ID is not there
					// yet.
					if (more_channe.isTableExists()) {
						if (!more_channe.idExists(select.getID())) {

							more_channe.create(info);
						}
					}

					if (channelBeans.size() == 0) {
						Toast.makeText(getApplicationContext(), "请至少保留一个栏目",
								Toast.LENGTH_SHORT).show();
					} else {

						// info joins the lower grid's list and message 11 refreshes both grids
						// without rebinding their adapters.
						pinDaoInfos1.add(info);
						handler.sendEmptyMessage(11);

					}

				}
			}
		}

	}

}
