/*
 * Runs a keyword video search against a remote media API and shows the hits in a grid with a
 * favourite toggle per item. onCreate takes the query from the "search_et" extra, shows a progress
 * dialog and loads the logged-in user; search() then URL-encodes the query and sends it with a
 * Messenger wrapping mHandler. mHandler closes the dialog and, on 10000, copies the results into
 * list_temp, which the grid adapter and the click listener both index by position. shoucanhandler,
 * given to the adapter, adds or removes favourites locally and on the server.
 */
package com.evnedor.linxia.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.video.Video_grid_adapter;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.XListView;
import com.evnedor.linxia.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VideoSearchListActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener,View.OnClickListener{

	private GridView video_grid;
	private ZDYProgressDialog dialog;

	RuntimeExceptionDao<MediaList, String> video_list;
	List<MediaList> list_data;
	private Video_grid_adapter adapter;

	private TextView seting_title3;

	private EditText editText1;
	private ImageButton goodssearch_list_return;
	private RelativeLayout goodssearch_list_search;

	private List<MediaList> goodsList = new ArrayList<MediaList>();
	private List<MediaList> goodsTempList = new ArrayList<MediaList>();
	/**
	 * Holds the raw query until search() replaces it with its URL-encoded form.
	 */
	private String searchText = null;

	/**
	 * Current search results; grid positions index into this list directly.
	 */
	private List<MediaList> list_temp = new ArrayList<MediaList>();
	/**
	 * Media id of the last favourite tap, kept between messages so the later 10000 reply can find
	 * the local row created for it.
	 */
	private String ID;
	private UserInfoModel user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_search_list);

		searchText = getIntent().getStringExtra("search_et");

		video_grid = (GridView) findViewById(R.id.video_search_grid);
		dialog = new ZDYProgressDialog(this);
		// The dialog is shown before the request and closed by mHandler on either reply code,
		// 10000 or 222.
		dialog.createDialog("正在搜索...");
		dialog.showDialog();
		initDate();
		goodssearch_list_search=(RelativeLayout) findViewById(R.id.goodssearch_list_search);
		goodssearch_list_search.setOnClickListener(this);
		goodssearch_list_return=(ImageButton) findViewById(R.id.goodssearch_list_return);
		goodssearch_list_return.setOnClickListener(this);
		search();
		video_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent intent = new Intent(VideoSearchListActivity.this, VideoMainActivity.class);
				// Position indexes list_temp, the same list handed to the adapter, so the passed
				// ID and Title belong to the tapped cell.
				intent.putExtra("ID", list_temp.get(position).getID().toString());
				intent.putExtra("Title", list_temp.get(position).getName().toString());
				startActivity(intent);
			
			}
		});
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	private void initDate() {
		video_list = getHelper().get_video_list();
		list_data = new ArrayList<MediaList>();
		list_data = video_list.queryForAll();
		list_temp = new ArrayList<MediaList>();
		user=Assistant.getUserInfoByOrm(VideoSearchListActivity.this);
	}
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				if (null != dialog
						&& dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				// The results arrive as the first element of a parcelable list stored under
				// "list", so get(0) unwraps the actual ArrayList of MediaList.
				ArrayList<MediaList> temp_list = (ArrayList<MediaList>) msg.getData()
						.getParcelableArrayList("list").get(0);
				// Clearing first makes each reply replace earlier results rather than add to them;
				// a null or empty reply leaves list_temp empty.
				list_temp.clear();
				if (temp_list != null && temp_list.size() > 0) {
					list_temp.addAll(temp_list);
				}
				// With no hits the handler stops after the toast, so no adapter is built.
				if (list_temp.size() == 0) {
					Toast.makeText(VideoSearchListActivity.this, "没有搜到数据", 1000).show();
					break;
				}
				// A new adapter is built on each successful reply, carrying the favourites DAO,
				// the user and shoucanhandler.
				adapter = new Video_grid_adapter(
						VideoSearchListActivity.this, list_temp,
						getHelper().get_collects(), user, shoucanhandler);
				video_grid.setAdapter(adapter);
				Toast.makeText(VideoSearchListActivity.this, "搜到" + list_temp.size() + "条数据", 1000).show();
				break;
			// 222 only closes the dialog and reports that nothing was found.
			case 222:
				if (null != dialog
						&& dialog.getDialog() != null
						&& dialog.getDialog().isShowing()) {
					dialog.dismissDialog();
				}
				Toast.makeText(VideoSearchListActivity.this, "没有搜素到视频", 1000).show();
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goodssearch_list_return:
			finish();
			break;
		case R.id.goodssearch_list_search:
			// Reuses this activity's own intent, redirected to VideoSearchActivity, so its
			// original "search_et" extra travels along.
			Intent intent=getIntent();
			intent.setClass(VideoSearchListActivity.this, VideoSearchActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	public void search(){
		try {
			// UTF-8 is a charset every Java platform must support, so the catch only satisfies the
			// checked exception. Example: a space becomes "+".
			searchText = URLEncoder.encode(searchText, "UTF-8");
			video_search(this, "http://media-portal.example/interface/MediaAPI.ashx?action=GetVideoListbySearch",
					searchText, "1", "0", new Messenger(mHandler));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	/**
	 * A separate Handler from mHandler, so its code 10000 means a favourite was added, not a
	 * search result.
	 */
	private Handler shoucanhandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			RuntimeExceptionDao<UserCollects, String> collects = getHelper()
					.get_collects();
			switch (msg.what) {
			case 195:// 点击收藏
				// Without a logged-in user a tap only prompts and opens LoginActivity; nothing is
				// stored or sent.
				if (user == null) {
					Toast.makeText(VideoSearchListActivity.this, "请先登录",
							1000).show();
					Intent intent = new Intent(VideoSearchListActivity.this,
							LoginActivity.class);
					startActivity(intent);
					break;
				} else {
					// A message without obj reuses the ID from the previous tap.
					if (null != msg.obj) {
						ID = (String) msg.obj;
					}
					boolean bool = false;
					// Toggle: if any of this user's stored favourites has this CollectID it is
					// removed remotely and locally, otherwise a new one is created. Nothing
					// happens when the table is missing.
					if (collects.isTableExists()) {
						List<UserCollects> forEq = collects.queryForEq(
								"UserGUID", user.getUserGUID());
						for (UserCollects userCollect : forEq) {
							if (userCollect.getCollectID().equals(ID)) {
								bool = true;
								del_user_collects(
										VideoSearchListActivity.this,
										"http://media-portal.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
										userCollect.getID(),
										new Messenger(shoucanhandler));
								// The local row is addressed by the media id ID, the same key
								// checked with idExists and read back with queryForId below.
								collects.deleteById(ID);
							}
						}
						if (!bool) {
							UserCollects collect = new UserCollects();
							collect.setStid("0");
							collect.setCollectID(ID);
							collect.setUserGUID(user.getUserGUID());
							collect.setUserName(user.getUserName());
							collect.setCollectType("2");
							// Guards against a second local row for the same ID; the server
							// request is sent either way.
							if (!collects.idExists(ID)) {
								collects.create(collect);
							}
							add_user_collects(VideoSearchListActivity.this,
									"http://media-portal.example/interface/RegisterUserCollectAPI.ashx?action=InsertUserCollect",
									"2",
									"0",
									ID,
									user.getUserGUID(),
									user.getUserName(),
									new Messenger(shoucanhandler));
						}
					}
				}
				break;
			case 10000:// 成功添加收藏
				// The reply wraps a list of strings the same way search results are wrapped; its
				// first string is the server's id for the new favourite.
				ArrayList<String> temp_list = (ArrayList<String>) msg.getData()
						.getParcelableArrayList("list").get(0);
				if (temp_list.size() > 0) {
					String id = temp_list.get(0);
					// Finds the row made on the 195 tap by the saved ID and stores the server id
					// in it, which a later removal sends to the delete API via getID.
					UserCollects queryForId = collects.queryForId(ID);
					queryForId.setID(id);
					collects.update(queryForId);
				}
				Toast.makeText(VideoSearchListActivity.this, "成功收藏！",
						1000).show();
				adapter.notifyDataSetChanged();  

				break;
			// Follows a removal request; the local row was already deleted on the tap, so only the
			// toast and redraw remain.
			case 10007:// 已取消收藏
				Toast.makeText(VideoSearchListActivity.this, "已取消该收藏！",
						1000).show();
				adapter.notifyDataSetChanged();  
				break;
			default:
				break;
			}

		}
	};
}
