/*
 * Lets the user manage subscribed news channels in two grids: the upper grid (mGridView) shows
 * channels stored in the user-channel table, and the lower grid (lv) shows fetched channels that
 * are not subscribed. onCreate opens the DAOs and views. Then, depending on
 * Assistant.IsContectInterNet2, it either sends a channel request whose reply triggers a reload,
 * or reloads straight away. A reload fills the upper grid from the database and requests the full
 * list again for the lower grid. Taps move items between the grids and between the user-channel
 * and more-channel tables, and the back bar rewrites the user-channel table in grid order before
 * leaving.
 */
package com.evnedor.linxia.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.ListViewAdapter;
import com.evnedor.linxia.adapter.news.TitltAdapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.news.MoreChannelModel;
import com.evnedor.linxia.db.news.NewsChannelModel;
import com.evnedor.linxia.db.news.UserChannelModel;
import com.evnedor.linxia.index.IndexNewsActivity;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.DragGridView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class PinDaoActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private TitltAdapter adapter;
	private DragGridView mGridView;
	private GridView lv;
	private DataHelper databaseHelper;
	/**
	 * DAOs opened in onCreate; user_channe backs the upper grid and more_channe receives channels
	 * removed from it.
	 */
	RuntimeExceptionDao<NewsChannelModel, String> new_channe;
	RuntimeExceptionDao<UserChannelModel, String> user_channe;
	RuntimeExceptionDao<MoreChannelModel, String> more_channe;
	/**
	 * Backing list of the upper grid, created in initView; getDataBase and the click handlers use
	 * it, so initView must run before them.
	 */
	private List<UserChannelModel> channelBeans;

	private NewsChannelModel bean;
	private ListViewAdapter adapter2;
	/**
	 * Backing list of the lower grid, rebuilt by Eq from fuwuqi_data and then edited in place by
	 * item clicks.
	 */
	private List<MoreChannelModel> pinDaoInfos1 = new ArrayList<MoreChannelModel>();
	/**
	 * Full channel list taken from the last list-carrying message handled by handler.
	 */
	private List<NewsChannelModel> fuwuqi_data = new ArrayList<NewsChannelModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.pindao_main);
		databaseHelper = getHelper();
		new_channe = databaseHelper.get_new_channe();
		user_channe = databaseHelper.get_user_channe();
		more_channe = databaseHelper.get_more_channe();
		initView();
		// initView runs first because it creates channelBeans and the grids that the reload path
		// and both handlers touch.
		if (Assistant.IsContectInterNet2(this)) {
			// 获取栏目
			getlanmu2();
		} else {
			getDataBase();
			getData();
		}
	}

	/**
	 * 请求网络拿到栏目
	 */
	public void getlanmu2() {
		String url = "http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		String stID = "0";
		String parentID = Assistant.NEWS_PARENTER;
		String sign = "1";
		get_news_lanmu(this, url, stID, parentID, sign, new Messenger(
				handler2));
	}

	/**
	 * Receives the reply to getlanmu2; whatever message arrives, it reloads the upper grid from
	 * the database and requests the list again, this time answered through handler.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getDataBase();
			getData();
		}
	};

	/**
	 * Rebuilds pinDaoInfos1 as each fetched channel whose name is not among the subscribed channel
	 * names, copied field by field into a MoreChannelModel. Matching is by name, not ID. Example:
	 * subscribed A and B, fetched A, B and C, gives pinDaoInfos1 = [C].
	 */
	public void Eq() {
		ArrayList<String> channelNames = new ArrayList<String>();
		for (UserChannelModel cb : channelBeans) {
			channelNames.add(cb.getChannelName());
		}
		pinDaoInfos1.clear();
		for (int i = 0; i < fuwuqi_data.size(); i++) {
			if (!channelNames.contains(fuwuqi_data.get(i).getChannelName())) {
				NewsChannelModel bean = fuwuqi_data.get(i);
				MoreChannelModel mb = new MoreChannelModel();

				mb.setChannelName(bean.getChannelName());
				mb.setID(bean.getID());
				mb.setImageUrl(bean.getImageUrl());
				mb.setIsAd(bean.getIsAd());
				mb.setIsTopic(bean.getIsTopic());
				mb.setIsDel(bean.getIsDel());
				mb.setIsShowHome(bean.getIsShowHome());
				mb.setShowOrder(bean.getShowOrder());
				mb.setIsHtml(bean.getIsHtml());
				mb.setChannelUrl(bean.getChannelUrl());
				mb.setEnChName(bean.getEnChName());
				pinDaoInfos1.add(mb);
			}
			Log.i("sdfsdf", "" + pinDaoInfos1.size());
		}
	}

	/**
	 * Dispatches on msg.what. Codes 0 and 1 carry a fetched list and refresh the lower grid, and 0
	 * also toasts msg.obj. Code 3 reports a failed fetch, 77 rebuilds the upper grid's adapter
	 * from channelBeans, and 2324 says the tapped channel cannot be removed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ArrayList<NewsChannelModel> arrs3 = new ArrayList<NewsChannelModel>();
				Bundle data3 = msg.getData();
				// 列表的第一个元素本身是栏目列表
				arrs3 = (ArrayList) data3.getParcelableArrayList("list").get(0);
				fuwuqi_data.clear();
				fuwuqi_data.addAll(arrs3);

				// Eq needs fuwuqi_data refilled first; a new adapter is then set on the lower grid
				// over the rebuilt pinDaoInfos1.
				Eq();
				adapter2 = new ListViewAdapter(PinDaoActivity.this,
						pinDaoInfos1);
				lv.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();
				String info = (String) msg.obj;
				Toast.makeText(PinDaoActivity.this, info, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				ArrayList<NewsChannelModel> arrs = new ArrayList<NewsChannelModel>();
				Bundle data = msg.getData();
				arrs = (ArrayList) data.getParcelableArrayList("list").get(0);
				fuwuqi_data.clear();
				fuwuqi_data.addAll(arrs);

				Eq();
				adapter2 = new ListViewAdapter(PinDaoActivity.this,
						pinDaoInfos1);
				lv.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();
				break;
			case 3:
				Toast.makeText(PinDaoActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				break;

			case 77:
				adapter = new TitltAdapter(PinDaoActivity.this,
						channelBeans);
				mGridView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case 2324:
				Toast.makeText(PinDaoActivity.this, "该频道不能取消", Toast.LENGTH_SHORT).show();
				break;
			// Case 11 refreshes both grids after a channel is removed. The lv grid is skipped
			// while it has no adapter yet. It falls through to default with no effect.
			case 11:
				if (adapter2 != null) {
					adapter2.notifyDataSetChanged();
				}
				adapter.notifyDataSetChanged();
			default:
				break;
			}
		}
	};

	/**
	 * Fills channelBeans with the stored channels whose IsDel is "True" first, then those with
	 * "False", so the channels that cannot be removed lead the upper grid. Both branches post 77
	 * so the grid adapter is rebuilt.
	 */
	private void getDataBase() {
		List<UserChannelModel> selectIsDel = user_channe.queryForEq("IsDel",
				"True");
		List<UserChannelModel> selectNoDel = user_channe.queryForEq("IsDel",
				"False");

		// If either query yields null, the upper grid is shown empty rather than with only one
		// group.
		if (selectIsDel != null && selectNoDel != null) {

			channelBeans.clear();
			for (UserChannelModel isDel : selectIsDel) {
				channelBeans.add(isDel);
			}
			for (UserChannelModel isDel : selectNoDel) {
				channelBeans.add(isDel);
			}
			handler.sendEmptyMessage(77);

		} else {
			channelBeans.clear();
			handler.sendEmptyMessage(77);
		}
	}

	private void getData() {
		String url = "http://news.example/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		String stID = "0";
		String parentID = Assistant.NEWS_PARENTER;
		String sign = "1";
		// Unlike getlanmu2, the reply goes to handler, which fills the lower grid.
		get_news_lanmu(this, url, stID, parentID, sign, new Messenger(handler));
	}

	private TextView title_bar;

	private void initView() {
		title_bar = (TextView) findViewById(R.id.titlebar_title);
		title_bar.setText("订阅频道");
		TextView back = (TextView) findViewById(R.id.titl_back);
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_titl_back);
		back.setVisibility(View.VISIBLE);
		rela_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The adapter only exists after message 77 has run, so leaving is refused with a
				// toast until then.
				if (adapter != null) {
					int count = adapter.getCount();

					ArrayList<UserChannelModel> tem = new ArrayList<UserChannelModel>();
					UserChannelModel item;
					for (int i = 0; i < count; i++) {
						item = adapter.getItem(i);

						tem.add(item);
						Log.i("----------------------------------------",
								"--------------------------------------------"
										+ item.getID());
					}

					// Every grid item is deleted by ID and then re-created, so the table is
					// rewritten in the adapter's current order. The second loop relies on the
					// first having removed each row, and an ID appearing twice is created only
					// once.
					for (UserChannelModel u : tem) {
						if (user_channe.idExists(u.getID())) {
							user_channe.delete(u);
						}
					}

					for (UserChannelModel u : tem) {
						if (!user_channe.idExists(u.getID())) {
							user_channe.create(u);
						}
					}
					try {
						// TypeGo chooses the exit: "index" opens MyHomeActivity with the CHI
						// extra, and "other" returns result code 20. Anything else just finishes.
						// Both handled values are reset to empty so the choice applies once, and a
						// null TypeGo throws on equals, which the catch turns into a plain finish.
						String strType = IndexNewsActivity.TypeGo;
						if (strType.equals("index")) {
							IndexNewsActivity.TypeGo = "";
							Intent intent = new Intent(PinDaoActivity.this,
									MyHomeActivity.class);
							intent.putExtra("CHI", "CHI");
							startActivity(intent);
						} else if (strType.equals("other")) {
							IndexNewsActivity.TypeGo = "";

							setResult(20, null);
						}
						finish();
					} catch (Exception e) {
						finish();
					}

				} else {
					Toast.makeText(PinDaoActivity.this, "数据加载中请稍后", 1000)
							.show();
				}
			}
		});
		channelBeans = new ArrayList<UserChannelModel>();
		mGridView = (DragGridView) findViewById(R.id.mGridView);
		lv = (GridView) findViewById(R.id.listView);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		lv.setCacheColorHint(0);
		mGridView.setOnItemClickListener(this);
		// Moves the tapped unsubscribed channel into the subscriptions. It copies the item into a
		// UserChannelModel, inserts it into user_channe if its ID is new and removes it from
		// more_channe. Then it updates both lists, and posting 77 rebuilds the upper grid's
		// adapter to show the addition.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String title = pinDaoInfos1.get(position).getChannelName();
				String showorder = pinDaoInfos1.get(position).getID() + "";
				String needlogin = pinDaoInfos1.get(position).getIsAd() + "";
				Log.i("======================", showorder);
				UserChannelModel u = new UserChannelModel();
				MoreChannelModel m = pinDaoInfos1.get(position);
				u.setChannelName(m.getChannelName());
				u.setID(m.getID());
				u.setImageUrl(m.getImageUrl());
				u.setIsAd(m.getIsAd());
				u.setIsShowHome(m.getIsShowHome());
				u.setIsTopic(m.getIsTopic());
				u.setIsDel(m.getIsDel());
				u.setShowOrder(m.getShowOrder());
				u.setIsHtml(m.getIsHtml());
				u.setChannelUrl(m.getChannelUrl());
				u.setEnChName(m.getEnChName());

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
				// position indexes pinDaoInfos1 directly, so this removal comes after every read
				// of that item above.
				pinDaoInfos1.remove(position);
				adapter2.notifyDataSetChanged();
				handler.sendEmptyMessage(77);
			}
		});
	}

	public static boolean isSelectType = false;

	/**
	 * Removes a tapped subscribed channel unless its row is missing from user_channe or its IsDel
	 * is "True"; either of those cases only posts 2324. Otherwise the row and list entry are
	 * removed, and a MoreChannelModel copy is stored in more_channe if its ID is absent and
	 * appended to the lower grid. Message 11 then refreshes both grids.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> arg0, final View view,
			final int position, long id) {
		String cha = channelBeans.get(position).getChannelName();

		UserChannelModel selectAID = null;

		if (channelBeans.get(position) != null) {
			if (channelBeans.get(position).getID() != null) {
				if (user_channe.isTableExists()) {
					if (user_channe.idExists(channelBeans.get(position).getID())) {
						selectAID = user_channe.queryForId(channelBeans
								.get(position).getID());
					}
				}
			}
		}
		if (selectAID == null) {
			handler.sendEmptyMessage(2324);
		} else if ("True".equals(selectAID.getIsDel())) {
			handler.sendEmptyMessage(2324);
		} else {
			if (user_channe.isTableExists()) {
				if (user_channe.idExists(channelBeans.get(position).getID())) {
					user_channe.delete(channelBeans.get(position));
				}
			}

			// selectAID was read from the table before this removal, so the copy built below still
			// has every field.
			channelBeans.remove(position);

			MoreChannelModel info = new MoreChannelModel();
			info.setChannelName(selectAID.getChannelName());
			info.setID(selectAID.getID());
			info.setIsShowHome(selectAID.getIsShowHome());
			info.setIsTopic(selectAID.getIsTopic());
			info.setImageUrl(selectAID.getImageUrl());
			info.setIsAd(selectAID.getIsAd());
			info.setShowOrder(selectAID.getShowOrder());
			info.setIsDel(selectAID.getIsDel());
			info.setIsHtml(selectAID.getIsHtml());
			info.setChannelUrl(selectAID.getChannelUrl());
			info.setEnChName(selectAID.getEnChName());

			if (user_channe.isTableExists()) {
				if (user_channe.idExists(selectAID.getID())) {
					user_channe.deleteById(selectAID.getID());
				}
			}

			// An ID already present in more_channe is left unchanged, but the channel is still
			// appended to pinDaoInfos1.
			if (more_channe.isTableExists()) {
				if (more_channe.idExists(selectAID.getID())) {

				} else {
					more_channe.create(info);
				}
			}
			pinDaoInfos1.add(info);
			handler.sendEmptyMessage(11);
		}
	}
}
