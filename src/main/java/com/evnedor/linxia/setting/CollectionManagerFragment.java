/*
 * Shows the signed-in user's saved news and video items in a list and lets them remove items from
 * it. onCreate reads the stored user and the local UserCollects DAO, then starts the list request
 * with a Messenger wrapping hand. hand turns each returned news or video record into a Collects
 * row, appends it to itemList and posts message 0 to handler, which installs a new adapter and the
 * click routing. Rows whose toggle is checked go into delList; the delete view sends one removal
 * request per matching local row, and handler's 10007 reply deletes those rows locally, drops them
 * from itemList and clears delList.
 */
package com.evnedor.linxia.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.VideoMainActivity;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.news.Collects;
import com.evnedor.linxia.db.news.NewsCollects;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.UserCollectionVideo;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.XListView;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class CollectionManagerFragment extends BaseFragment implements
		XListView.IXListViewListener {

	private ListView mListView;
	private Collects_DataAdapter mAdapter;
	private UserInfoModel user;//表中查询用户
	private RuntimeExceptionDao<UserCollects, String> collects;//表收藏
	private ImageButton collects_return;

	SharedPreferences sp;
	/**
	 * Stays null when no user is stored locally; it is both the request parameter and the UserGUID
	 * filter for local rows.
	 */
	String userguid;
	String uname;
	/**
	 * The "1" default is overwritten in onCreate by the "payType" argument.
	 */
	private String payType="1";

	/**
	 * onCreate calls getArguments() without a null check, so instances need the bundle this method
	 * sets.
	 */
	static CollectionManagerFragment newInstance(String string) {
		CollectionManagerFragment newFragment = new CollectionManagerFragment();
		Bundle bundle = new Bundle();
		bundle.putString("payType", string);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	/**
	 * Backing list for the adapter; hand appends to it on every fetch, including the one repeated
	 * in onActivityResult.
	 */
	private List<Collects> itemList = new ArrayList<Collects>();
	/**
	 * Items whose row toggle is checked, holding the same object references as itemList so that
	 * contains and remove match them.
	 */
	private List<Collects> delList = new ArrayList<Collects>();
	private View delcollects;
	/**
	 * Visibility constant applied to every row toggle as it is bound, so View.GONE hides
	 * selection; it changes through setIsDel and is reset by the delete click.
	 */
	private int isDel = View.GONE;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's host attaches the returned view itself.
		View view = inflater.inflate(com.evnedor.linxia.R.layout.activity_collects, container,
				false);
		init(view);

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sp = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		user = Assistant.getUserInfoByOrm(getActivity());
		if (user != null) {
			userguid = user.getUserGUID();
			uname = user.getUserName();
		}

		collects = getHelper().get_collects();
		payType = getArguments().getString("payType");

		getCollects();// 获得收藏列表

	}

	private void init(View view) {
		mListView = (ListView) view.findViewById(com.evnedor.linxia.R.id.collects_lv);
		delcollects=view.findViewById(com.evnedor.linxia.R.id.collects_delcollects);
		// 返回按钮未绑定视图时不设置监听
		if (collects_return != null) {
			collects_return.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					getActivity().finish();
				}
			});
		}
		// Leaves selection mode and, for each selected item, re-queries the user's local rows and
		// sends a removal request for every row whose CollectID equals the item GUID. With 2
		// selected items this runs 2 queries and sends at most 2 requests; replies go to handler.
		delcollects.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				isDel = View.GONE;
				delcollects.setVisibility(View.GONE);
				// Without the local table nothing is sent and delList keeps its entries.
				if (collects.isTableExists()) {
					for (int i = 0; i < delList.size(); i++) {
						List<UserCollects> forEq = collects.queryForEq(
								"UserGUID", userguid);

						for (UserCollects u : forEq) {
							// 取消收藏
							if (u.getCollectID().equals(
									delList.get(i).getGUID())) {

								// The item GUID is used as the DAO's String primary key, and the
								// server request takes that row's own ID.
								UserCollects user = collects.queryForId(delList
										.get(i).getGUID());
								del_user_collects(
										getActivity(),
										"http://collect.example/interface/RegisterUserCollectAPI.ashx?action=DelUserCollect",
										user.getID(), new Messenger(handler));
							}
						}

					}
				}

			}
		});
	}

	/**
	 * 
	 * @return delcollects
	 */
	public View getDelcollects() {
		return delcollects;
	}

	/**
	 * @param delcollects
	 *            要设置的 delcollects
	 */
	public void setDelcollects(View delcollects) {
		this.delcollects = delcollects;
	}

	/**
	 * 
	 * @return isDel
	 */
	public int getIsDel() {
		return isDel;
	}

	/**
	 * @param isDel
	 *            要设置的 isDel
	 */
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	/**
	 * Asks for the list with payType and "0"; the reply reaches hand as what 10000 for news or
	 * 1002 for videos.
	 */
	private void getCollects() {
		get_collects_list(getActivity(),
				"http://collect.example/interface/RegisterUserCollectAPI.ashx?action=GetCollectByUserGUID",
				payType, "0", userguid, new Messenger(hand));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Fetches again whenever a result comes back to this fragment.
		getCollects();

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * Public so the Messenger it backs can deliver the delete reply (10007); message 0 comes from
	 * hand.
	 */
	public Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// A fresh adapter is built on each message 0, so the list always reflects the current
			// itemList.
			case 0:
				/****
				 * 加载列表数据 ， adapter
				 **/
				mAdapter = new Collects_DataAdapter(getActivity());
				mListView.setAdapter(mAdapter);

				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Ignores positions outside itemList, which covers any row the ListView
						// adds beyond the adapter's data.
						if (arg2 < itemList.size() && arg2 >= 0) {

							// Type "2" is set only by the video branch of hand; the video's
							// MediaID, name and GUID go to VideoMainActivity.
							if ("2".equals(itemList.get(arg2).getType())) {
								Intent intent = new Intent(
										getActivity(),
										VideoMainActivity.class);
								intent.putExtra("ID", itemList.get(arg2)
										.getMediaID().toString());
								intent.putExtra("Title", itemList.get(arg2)
										.getName().toString());
								intent.putExtra("ID2", itemList.get(arg2)
										.getGUID().toString());
								startActivity(intent);

							} else if ("1"
									.equals(itemList.get(arg2).getType())) {
								// "[图集]" is the label hand gives to ResourceFlag "1", the only
								// case where ID2 holds an RPID, which is passed here as "RPID".
								if ("[图集]".equals(itemList.get(arg2)
										.getCollect_type())) {

									HashMap<String, String> news = new HashMap<String, String>();
									news.put("ID", itemList.get(arg2).getId());
									news.put("GUID", itemList.get(arg2)
											.getGUID());
									news.put("Summary", itemList.get(arg2)
											.getGUID());
									news.put("Title", itemList.get(arg2)
											.getName());
									news.put("updatetime", itemList.get(arg2)
											.getTime());
									news.put("SourceForm", "");
									news.put("SmallPicUrl", "");
									news.put("CONTENT", "");
									news.put("CREATEDATE", itemList.get(arg2)
											.getTime());
									news.put("CommentNum", "0");
									news.put("RPID", itemList.get(arg2)
											.getID2());
									news.put("ResourceType", itemList.get(arg2)
											.getCollect_type());


									// The image screen gets the same item as a map ("newdetail")
									// and as a NewsListModel ("newspicture").
									Intent intent = new Intent(getActivity(),ImageDetailActivity.class);
									intent.putExtra("RPID", itemList.get(arg2)
											.getID2().toString().trim());
									intent.putExtra("ID", itemList.get(arg2)
											.getGUID());
									
									NewsListModel n = new NewsListModel();
									n.setResourceGUID(itemList.get(arg2)
											.getGUID());
									n.setCommentNum("0");
									n.setTitle(itemList.get(arg2)
											.getName());
									n.setSourceForm("");
									n.setCreateTime(itemList.get(arg2).getTime());
									
									
									intent.putExtra("newspicture", n);
									intent.putExtra("newdetail", news);
									intent.putExtra("type", "新闻详情图");
									getActivity().startActivity(intent);

								} else {
									// Any other news label opens the plain detail screen with the
									// GUID and the trimmed ResourceType.
									Intent i = new Intent();
									i.putExtra("ID", itemList.get(arg2)
											.getGUID());
									i.setClass(getActivity(),
											TestNewsDetailActivity.class);
									i.putExtra("ResourceType", itemList
											.get(arg2).getResourceType()
											.toString().trim());

									getActivity().startActivity(i);
								}
							}

						}

					}

				});

				break;
			// Reply to the removal request; the toast is skipped if the fragment has left its
			// activity.
			case 10007:
				if (getActivity() != null) Toast.makeText(getActivity(),
						"已取消该收藏！", 1000).show();
				if (collects.isTableExists()) {
					for (int i = 0; i < delList.size(); i++) {
						List<UserCollects> forEq = collects.queryForEq(
								"UserGUID", userguid);

						for (UserCollects u : forEq) {
							if (u.getCollectID().equals(
									delList.get(i).getGUID())) {
								UserCollects user = collects.queryForId(delList
										.get(i).getGUID());

								collects.delete(user);
							}
							// remove uses equals, and since delList holds itemList's own objects,
							// the selected row leaves the list shown.
							itemList.remove(delList.get(i));
						}

					}
				}

				// Emptied so that rebound rows show their toggles unchecked.
				delList.clear();
				if(mAdapter!=null)
				  mAdapter.notifyDataSetChanged();
				break;
			}
		};
	};
	/**
	 * Receives list results and converts both news and video records into the shared Collects row
	 * type.
	 */
	private Handler hand = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

			case 10000:
				// The records are the first element of the parcelable ArrayList stored under
				// "list"; the cast is unchecked.
				ArrayList<NewsCollects> temp_list = (ArrayList<NewsCollects>) msg
						.getData().getParcelableArrayList("list").get(0);// 得到返回数据
				// An empty result posts nothing, so the adapter stays as it was or is never
				// created.
				if (temp_list.size() > 0) {
					for (NewsCollects n : temp_list) {
						Collects c = new Collects();
						c.setCollect_tile(n.getTitle());

						c.setGUID(n.getResourceGUID());
						c.setId(n.getID());
						c.setResourceType(n.getResourceType());
						c.setTime(n.getCreateTime());
						
						c.setName(n.getTitle());
						c.setResourceFlag(n.getResourceFlag());
						// Type "1" routes the click to a news screen, and the flag below selects
						// the label; a flag outside 1–8 leaves the label unset.
						c.setType("1");
						if ("5".equals(n.getResourceFlag())) {
							c.setCollect_type("[直播]");
						} else if ("2".equals(n.getResourceFlag())) {
							c.setCollect_type("[专题]");
						} else if ("6".equals(n.getResourceFlag())) {
							c.setCollect_type("[本地]");
						} else if ("4".equals(n.getResourceFlag())) {
							c.setCollect_type("[推广]");
						} else if ("7".equals(n.getResourceFlag())) {
							c.setCollect_type("[热点]");
						} else if ("8".equals(n.getResourceFlag())) {
							c.setCollect_type("[独家]");
						} else if ("3".equals(n.getResourceFlag())){
							c.setCollect_type("[视频]");
						}else if("1".equals(n.getResourceFlag())){
							c.setCollect_type("[图集]");
							c.setID2(n.getRPID());
						}
						
						itemList.add(c);
					}
					handler.sendEmptyMessage(0);
				}
				break;
			case 1002:
				ArrayList<UserCollectionVideo> vtemp_list = (ArrayList<UserCollectionVideo>) msg
						.getData().getParcelableArrayList("list").get(0);// 得到返回数据

				if (vtemp_list.size() > 0) {
					for (UserCollectionVideo n : vtemp_list) {
						Collects c = new Collects();
						c.setCollect_tile(n.getName());
						// A video's ID2 becomes both GUID and id, while its own ID is kept in ID2.
						c.setGUID(n.getID2());
						c.setId(n.getID2());
						c.setResourceType("3");
						c.setTime(n.getUploadDate());
						c.setMediaID(n.getMediaID());
						c.setMediaChannelName(n.getMediaChannelName());
						c.setName(n.getName());
						c.setID2(n.getID());
						c.setType("2");

						// An empty channel name gives no label; a channel named "Sports" gives
						// "[Sports]".
						if ("".equals(c.getMediaChannelName())) {
							c.setCollect_type("");
						} else {
							c.setCollect_type("["
									+ c.getMediaChannelName()
									+ "]");
						}

						itemList.add(c);
					}
					handler.sendEmptyMessage(0);
				}

				break;

			default:
				break;
			}
		};
	};

	/****
	 * 列表适配器
	 ****/
	private class Collects_DataAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private Context ctx;

		/**
		 * The inflater is only created when a context is given; getView relies on it.
		 */
		public Collects_DataAdapter(Context ctx) {
			this.ctx = ctx;
			if (this.ctx != null) {
				inflater = LayoutInflater.from(ctx);
			}
		}

		@Override
		public int getCount() {
			return itemList == null ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder1;
			// Recycled rows reuse the views cached in their ViewHolder tag instead of looking them
			// up again.
			if (convertView == null) {
				convertView = inflater.inflate(com.evnedor.linxia.R.layout.activity_collects_item, null);

				holder1 = new ViewHolder();
				holder1.togglebtn = (ToggleButton) convertView.findViewById(com.evnedor.linxia.R.id.collects_Toggle);
				holder1.collects_type = (TextView) convertView
						.findViewById(com.evnedor.linxia.R.id.collects_type);
				holder1.collects_title = (TextView) convertView
						.findViewById(com.evnedor.linxia.R.id.collects_title);
				holder1.collects_time = (TextView) convertView
						.findViewById(com.evnedor.linxia.R.id.collects_time);
				convertView.setTag(holder1);

			} else {
				holder1 = (ViewHolder) convertView.getTag();
			}
			final Collects collects = itemList.get(position);
			holder1.togglebtn.setVisibility(isDel);
			// Detaching the old listener first stops a recycled row's previous listener from
			// firing on setChecked and adding or removing the wrong item.
			holder1.togglebtn.setOnCheckedChangeListener(null);
			holder1.togglebtn.setChecked(delList.contains(collects));
			// A selected item shows collects_off and an unselected one collects_on; the listener
			// below keeps the same mapping.
			holder1.togglebtn.setBackgroundResource(delList.contains(collects) ? com.evnedor.linxia.R.drawable.collects_off : com.evnedor.linxia.R.drawable.collects_on);
			holder1.togglebtn
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {
							holder1.togglebtn.setChecked(isChecked);
							if (isChecked) {
								holder1.togglebtn.setBackgroundResource(com.evnedor.linxia.R.drawable.collects_off);

								// There is no duplicate check here; none is needed, because the
								// toggle is set from delList on every bind.
								delList.add(collects);
							} else {
								// 移除出去
								if (delList != null && delList.contains(collects)) {
									delList.remove(collects);
								}
								holder1.togglebtn.setBackgroundResource(com.evnedor.linxia.R.drawable.collects_on);
							}
						}
					});

			// Label, title and time come straight from the Collects fields filled by hand.
			holder1.collects_type.setText(collects.getCollect_type());
			holder1.collects_title.setText(collects.getCollect_tile());
			holder1.collects_time.setText(collects.getTime());

			return convertView;
		}

	}

	/**
	 * 列表适配器-结束
	 **/

	static class ViewHolder {
		/**
		 * View references for one row, stored as the row's tag so getView can reuse them.
		 */
		public TextView collects_type;
		public TextView collects_title;
		public TextView collects_time;
		public ToggleButton togglebtn;
	}

}
