/*
 * Searches the locally stored video list by name and lets a logged-in user toggle a video as a
 * favourite. initDate loads every MediaList row once, so each search sees that snapshot; the
 * search button keeps rows whose name contains the typed text and binds them to the grid, and a
 * grid tap opens VideoMainActivity with that row's ID and title. Each new adapter is given
 * shoucanhandler, whose message 195 toggles a UserCollects row locally and calls del_user_collects
 * or add_user_collects with a Messenger over the same handler. Its messages 10000 and 10007 then
 * update the stored row or confirm removal and refresh the grid.
 */
package com.evnedor.linxia.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.video.video_search_adapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.MyGridView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class VideoSearch extends BaseActivity {
	private MyGridView video_grid;
	private EditText editText1;
	private TextView seting_title3;
	private video_search_adapter adapter;
	private UserInfoModel user;
	private List<MediaList> list_temp;
	List<MediaList> list_data;
	RuntimeExceptionDao<MediaList, String> video_list;
	/**
	 * Video ID of the last toggle, kept across messages so a later 10000 message can find that
	 * row.
	 */
	private String ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_search);
		initDate();
		initView();
	}

	private void initDate() {
		video_list = getHelper().get_video_list();
		list_data = new ArrayList<MediaList>();
		list_data = video_list.queryForAll();
		list_temp = new ArrayList<MediaList>();
		user = Assistant.getUserInfoByOrm(VideoSearch.this);
	}

	private void initView() {
		video_grid = (MyGridView) findViewById(R.id.video_search_grid);
		editText1 = (EditText) findViewById(R.id.editText1);
		seting_title3 = (TextView) findViewById(R.id.seting_title3);
		seting_title3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = editText1.getText().toString();
				list_temp.clear();
				for (MediaList m : list_data) {
					// Case-sensitive substring match, so an empty query keeps every row.
					if (m.getName().indexOf(str) != -1) {
						list_temp.add(m);
					}

				}

				if (list_temp.size() == 0) {
					Toast.makeText(VideoSearch.this, "没有搜到数据", 1000).show();
				} else {
					// A new adapter is built for each search and gets the collects DAO, the user
					// and shoucanhandler.
					adapter = new video_search_adapter(VideoSearch.this,
							list_temp, getHelper().get_collects(), user,
							shoucanhandler);
					video_grid.setAdapter(adapter);
					Toast.makeText(VideoSearch.this,
							"搜到" + list_temp.size() + "条数据", 1000).show();
				}
			}
		});
		video_grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(VideoSearch.this,
						VideoMainActivity.class);
				// Positions index list_temp, which the next search clears and refills.
				intent.putExtra("ID", list_temp.get(position).getID().toString());
				intent.putExtra("Title", list_temp.get(position).getName()
						.toString());
				startActivity(intent);
			}
		});

	}

	public void getDate() {

	}

	private Handler shoucanhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			RuntimeExceptionDao<UserCollects, String> collects = getHelper()
					.get_collects();

			switch (msg.what) {
			case 195:
				// user is read once in initDate, so logging in elsewhere does not take effect here
				// until the activity is recreated; without a user the tap opens LoginActivity.
				if (user == null) {
					Toast.makeText(VideoSearch.this, "请先登录", 1000).show();
					Intent intent = new Intent(VideoSearch.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					// When obj is absent the ID from the previous toggle is used again.
					if (msg.obj != null) {

						ID = (String) msg.obj;
					}

					boolean find = false;

					// Each of the user's rows whose collect ID matches is deleted remotely by its
					// own ID and locally by the video ID; with no match a new row is created,
					// unless the ID already exists, and the add request is sent. Nothing happens
					// when the table is missing.
					if (collects.isTableExists()) {
						List<UserCollects> collects_data = collects
								.queryForEq("UserGUID", user.getUserGUID());

						for (UserCollects u : collects_data) {

							if (u.getCollectID().equals(ID)) {

								del_user_collects(
										VideoSearch.this,
										"http://media.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
										u.getID(),
										new Messenger((shoucanhandler)));

								collects.deleteById(ID);
								find = true;
							}
						}

						if (!find) {

							UserCollects collect = new UserCollects();

							collect.setStid("0");
							collect.setCollectID(ID);
							collect.setUserGUID(user.getUserGUID());
							collect.setUserName(user.getUserName());
							collect.setCollectType("2");
							if (!collects.idExists(ID)) {

								collects.create(collect);
							}
							add_user_collects(
									VideoSearch.this,
									"http://media.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
									"2", "0", ID, user.getUserGUID(),
									user.getUserName(),
									new Messenger((shoucanhandler)));

						}
					}
				}
				break;
			case 10000:
				List<Parcelable> list = msg.getData().getParcelableArrayList("list");
				@SuppressWarnings("unchecked")
				ArrayList<String> temp_list = (ArrayList<String>) list.get(0);
				if (temp_list.size() > 0) {

					// The first string in the list replaces the stored row's ID; the row is found
					// by the field ID, so that field must still hold the same video.
					String id = temp_list.get(0);

					UserCollects u = collects.queryForId(ID);
					u.setID(id);
					collects.update(u);
				}
				Toast.makeText(VideoSearch.this, "成功收藏！", 1000).show();
				adapter.notifyDataSetChanged();
				break;

			case 10007:
				Toast.makeText(VideoSearch.this, "已取消该收藏！", 1000).show();
				adapter.notifyDataSetChanged();

				break;

			default:
				break;
			}

		}
	};

}
