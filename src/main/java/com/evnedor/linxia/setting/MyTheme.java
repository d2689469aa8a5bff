/*
 * Lists the signed-in user's tracked themes in an animated expandable list, with each theme as a
 * group and its news items as children, and lets the user delete themes. onCreate resolves the
 * user GUID, asks getData for the theme list and then builds the views in init; the reply arrives
 * on handler, which copies the themes into list, the same object the adapter reads. The title-bar
 * button toggles edit mode through finish and isDel, group rows add or remove themes in delList,
 * and the delete bar sends one request per ticked theme. Each delete reply is tagged with its
 * ThemeID and handled by handler code 5000.
 */
package com.evnedor.linxia.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveWebView;
import com.evnedor.linxia.activity.news.NewsTheme;
import com.evnedor.linxia.activity.video.DateUtil;
import com.evnedor.linxia.activity.zhibo.ActivityZhibo;
import com.evnedor.linxia.activity.zhibo.ActivityZhiboList;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.db.news.NewsThemeAndUserMTM;
import com.evnedor.linxia.db.news.NewsThemeListModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.evnedor.widget.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTheme extends BaseActivity {

	/**
	 * The adapter holds this same list object, so adding or removing entries here and then calling
	 * notifyDataSetChanged updates the screen.
	 */
	private ArrayList<NewsThemeAndUserMTM> list = new ArrayList<NewsThemeAndUserMTM>();
	/**
	 * Themes ticked for deletion; group views read it to restore checkbox state, and the delete
	 * bar sends one request per entry.
	 */
	private ArrayList<NewsThemeAndUserMTM> delList = new ArrayList<NewsThemeAndUserMTM>();
	private ArrayList<String> isDelList = new ArrayList<String>();
	private TextView delTheme;
	private int color;
	private View delThemes;
	/**
	 * Passed straight to setVisibility on every group's delete row: 8 is View.GONE outside edit
	 * mode, 0 is View.VISIBLE inside it.
	 */
	private int isDel = 8;
	private ImageView theme_item_opem;
	private RelativeLayout rlOffTheme;
	private AnimatedExpandableListView listView;
	private ExampleAdapter adapter;
	private UserInfoModel userInfoByOrm;
	/**
	 * Set only when Assistant returns stored user info; otherwise it keeps its initial value,
	 * which getData still receives.
	 */
	private String UserGUID="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytheme);
		// Without stored user info the login screen is started, but this activity is not finished
		// and still goes on to request data and build its views.
		if (Assistant.getUserInfoByOrm(this) != null) {
			userInfoByOrm = Assistant.getUserInfoByOrm(this);
			UserGUID = userInfoByOrm.getUserGUID();
		} else {
			Toast.makeText(this, "请先登录！", 1000).show();
			Intent intent2 = new Intent(this,
					LoginActivity.class);
			startActivity(intent2);
		}
		getData(UserGUID);
		init();
	}

	/**
	 * Message 1 refreshes the list; the edit button posts it instead of calling
	 * notifyDataSetChanged directly, so the refresh runs on a later pass of the main loop.
	 */
	public Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

		}

	};

	/**
	 * True while not in edit mode; each press of the title-bar button flips it.
	 */
	private boolean finish = true;

	private void init() {
		color = getResources().getColor(R.color.common_color);
		rlOffTheme = (RelativeLayout) findViewById(R.id.rlOffTheme);
		TextView tv_center = (TextView) findViewById(R.id.title_bar_center);
		tv_center.setText("我的跟踪");
		findViewById(R.id.title_bar_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
		adapter = new ExampleAdapter(this);
		adapter.setData(list);
		listView = (AnimatedExpandableListView) findViewById(R.id.lvAEMytheme);
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// The arrow image is looked up in the clicked group view on every click, and its
				// drawable is swapped before the animated expand or collapse starts.
				theme_item_opem = (ImageView) v
						.findViewById(R.id.tvMyThemeOpenImgs);
				if (listView.isGroupExpanded(groupPosition)) {
					theme_item_opem
							.setBackgroundResource(R.drawable.dt_standard_zhengwu_xiangyou);
					listView.collapseGroupWithAnimation(groupPosition);
				} else {
					theme_item_opem
							.setBackgroundResource(R.drawable.dt_standard_zhengwu_xiangxia);
					listView.expandGroupWithAnimation(groupPosition);
				}
				// Returning true marks the click as handled, so ExpandableListView does not also
				// run its own non-animated expand or collapse.
				return true;
			}
		});

		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				NewsThemeListModel thisNews = list.get(groupPosition)
						.getThemeContent().get(childPosition);
				String newsType=thisNews.getResourceType();
				// Any exception while building or starting the intent, such as a null field
				// reaching toString or trim, is caught and ignored, and the click then does
				// nothing.
				try {
					Intent intent = null;
					// Resource type "2" opens a web page, "3" an image gallery and "4" a channel
					// page; only after those fail is ResourceFlag "5" checked for a live page, and
					// anything else opens the generic news detail screen.
					if("2".equals(newsType)){	//网页新闻
						intent = new Intent(MyTheme.this, ActiveWebView.class);
						intent.putExtra("Title", thisNews.getTitle().toString()
								.trim());
						intent.putExtra("PageUrl", thisNews.getResourceUrl()
								.toString().trim());
						// A small picture URL of one character or less counts as missing, and the
						// default logo URL is sent instead.
						if (thisNews.getSmallPicUrl().toString().length() > 1) {
							intent.putExtra("LogoUrl", thisNews.getSmallPicUrl()
									.toString());
						} else {
							intent.putExtra("LogoUrl",
									"http://service.example/Skins/image/logo.png");
						}
						intent.putExtra(
								"Type",
								"网页新闻");
					}else if("3".equals(newsType)){ //新闻图集
						intent = new Intent(MyTheme.this,ImageDetailActivity.class);
						intent.putExtra("ID", thisNews.getResourceGUID().toString().trim());
						intent.putExtra("RPID", thisNews.getRPID().toString().trim());
						HashMap<String, String> news = new HashMap<String, String>();
						news.put("ID", thisNews.getID());
						news.put("GUID", thisNews.getResourceGUID());
						news.put("Summary", thisNews.getSummary());
						news.put("Title", thisNews.getTitle());
						news.put("updatetime", thisNews.getUpdateTime());
						news.put("SourceForm", thisNews.getSourceForm());
						news.put("SmallPicUrl", thisNews.getSmallPicUrl());
						// CONTENT is sent blank; the gallery screen gets the other fields through
						// this map and through a NewsListModel built from the same item.
						news.put("CONTENT", "");
						news.put("CREATEDATE", thisNews.getCreateTime());
						news.put("RPID", thisNews.getRPID());
						news.put("ResourceType",newsType);
						NewsListModel n=new NewsListModel();
						n.setResourceGUID(thisNews.getResourceGUID());
						n.setTitle(thisNews.getTitle());
						n.setSourceForm(thisNews.getSourceForm());
						n.setCreateTime(thisNews.getCreateTime());
						intent.putExtra("newspicture", n);
						intent.putExtra("newdetail", news);
						intent.putExtra("type", "新闻详情图");
					}else if ("4".equals(newsType)){
						intent = new Intent(MyTheme.this, NewsTheme.class);
						intent.putExtra("LanMuId", thisNews
								.getChID().toString().trim());
					}else if ("5".equals(thisNews.getResourceFlag())) {
						ActivityZhiboList.ZhiboID = thisNews.getChID();
						intent = new Intent(MyTheme.this,
								ActivityZhibo.class);
						intent.putExtra("imglogin", thisNews
								.getSmallPicUrl());
					} else {
						intent = new Intent(MyTheme.this,
								TestNewsDetailActivity.class);
						intent.putExtra("ID", thisNews.getResourceGUID()
								.toString().trim());
						intent.putExtra("ResourceType", newsType.toString().trim());
					}
					startActivity(intent);
				} catch (Exception e) {
				}
				// Returning false leaves the child click unconsumed, so the list's default
				// handling still runs.
				return false;
			}
		});

		delThemes = findViewById(R.id.theme_delcollects);

		delTheme = (TextView) findViewById(R.id.title_bar_right_text);
		delTheme.setVisibility(View.VISIBLE);
		delTheme.setText("编辑");
		delTheme.setTextColor(color);

		delTheme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Entering edit mode shows the delete bar and the group delete rows; leaving hides
				// them but keeps delList, so ticks carry over into the next edit session.
				if (finish) {
					isDel = 0;
					delThemes.setVisibility(View.VISIBLE);
					delTheme.setText("完成");
					finish = false;
					hand.sendEmptyMessage(1);
				} else {
					isDel = 8;
					delTheme.setText("编辑");
					delThemes.setVisibility(View.GONE);
					finish = true;
					adapter.notifyDataSetChanged();
				}
			}
		});

		delThemes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The delete bar hides at once, before any reply arrives. With an empty list a
				// toast is shown; otherwise one request goes out per ticked theme, and with
				// nothing ticked nothing is sent.
				delThemes.setVisibility(View.GONE);
				if(list.size()>0){
					for (int i = 0; i < delList.size(); i++) {
						delTheme(delList.get(i).getID(), UserGUID);
					}
				}else{
					Toast.makeText(MyTheme.this, "您没有跟踪的主题新闻", Toast.LENGTH_SHORT).show();
					
				}
				}
		});
	}

	/**
	 * Groups are the themes in items and children are each theme's ThemeContent entries; child
	 * rows are built in getRealChildView and counted by getRealChildrenCount.
	 */
	private class ExampleAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
		private LayoutInflater inflater;
		private List<NewsThemeAndUserMTM> items;

		public ExampleAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Stores the caller's list itself rather than a copy, so later changes to MyTheme.list
		 * appear after notifyDataSetChanged.
		 */
		public void setData(List<NewsThemeAndUserMTM> items) {
			this.items = items;
		}

		@Override
		public NewsThemeListModel getChild(int themePosition, int themesPosition) {
			return this.items.get(themePosition).getThemeContent()
					.get(themesPosition);
		}

		@Override
		public long getChildId(int themePosition, int themesPosition) {
			return themesPosition;
		}

		@Override
		public View getRealChildView(int themePosition, int themesPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ThemesHolder holder;
			// Recycled row views carry their ThemesHolder as a tag, so the findViewById lookups
			// run only when a row is first inflated.
			if (convertView == null) {
				holder = new ThemesHolder();
				convertView = inflater.inflate(R.layout.item_tracking, parent,
						false);
				holder.tvMyNewsName = (TextView) convertView
						.findViewById(R.id.tvMyNewsName);
				holder.tvMyAuctorialName = (TextView) convertView
						.findViewById(R.id.tvMyAuctorialName);
				holder.tvMyThemeTime = (TextView) convertView
						.findViewById(R.id.tvMyThemeTime);
				convertView.setTag(holder);
			} else {
				holder = (ThemesHolder) convertView.getTag();
			}
			holder.tvMyNewsName.setText(getChild(themePosition, themesPosition)
					.getTitle());
			holder.tvMyAuctorialName.setText(getChild(themePosition,
					themesPosition).getChannelName());
			String time = DateUtil.formatDate(getChild(themePosition,
					themesPosition).getAuditTime());
			holder.tvMyThemeTime.setText(time);
			return convertView;
		}

		@Override
		public int getRealChildrenCount(int groupPosition) {
			return items.get(groupPosition).getThemeContent().size();
		}

		@Override
		public NewsThemeAndUserMTM getGroup(int groupPosition) {
			return items.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return items.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			final NewsThemeAndUserMTM theme = items.get(groupPosition);
			ThemeHolder holder;
			if (convertView == null) {
				holder = new ThemeHolder();
				convertView = inflater.inflate(R.layout.item_all_tracking,
						parent, false);
				holder.tvMyTrackingName = (TextView) convertView
						.findViewById(R.id.tvMyTrackingName);
				holder.cbIsDelMytheme = (CheckBox) convertView
						.findViewById(R.id.cbIsDelMytheme);
				holder.rlDelMytheme = (RelativeLayout) convertView
						.findViewById(R.id.rlDelMytheme);
				convertView.setTag(holder);
			} else {
				holder = (ThemeHolder) convertView.getTag();
			}
			holder.tvMyTrackingName.setText(theme.getThemeTitle());

			// Applied on every bind, so each group follows the current edit-mode state after any
			// refresh.
			holder.rlDelMytheme.setVisibility(isDel);
			// Checkbox state is rebuilt from delList on every bind, because a recycled view may
			// still show another theme's tick.
			holder.cbIsDelMytheme.setChecked(delList.contains(theme));
			// The checkbox rides on the row's tag, so the click handler can toggle it without the
			// holder; a new listener on each bind captures this row's theme.
			holder.rlDelMytheme.setTag(holder.cbIsDelMytheme);
			holder.rlDelMytheme.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the row flips the box and removes or adds the theme in delList to
					// match.
					if (((Checkable) v.getTag()).isChecked()) {
						((Checkable) v.getTag()).setChecked(false);
						delList.remove(theme);
					} else {
						((Checkable) v.getTag()).setChecked(true);
						delList.add(theme);
					}

				}
			});

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}
	}

	static class ThemeHolder {
		TextView tvMyTrackingName;
		CheckBox cbIsDelMytheme;
		RelativeLayout rlDelMytheme;
	}

	static class ThemesHolder {
		TextView tvMyNewsName;
		TextView tvMyAuctorialName;
		TextView tvMyThemeTime;
	}

	/**
	 * 删除主题方法回调
	 */
	private void delTheme(String ThemeID, String UserGuid) {
		String url = "http://service.example/Interface/ThemeAPI.ashx?action=DeteleThemeAndUserMTM";
		final String delID = ThemeID;
		// Replies from del_user_theme come to this inner handler, which forwards them to handler
		// with the theme ID attached.
		del_user_theme(this, url, ThemeID, UserGuid, new Messenger(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The incoming message cannot be re-sent while it is still being handled, so a
				// copy is made, and the ThemeID goes into the copy's data bundle for case 5000.
				Message m = Message.obtain(msg);
				m.getData().putString("ThemeID", delID);
				handler.sendMessage(m);
			}
		}));
	}

	/**
	 * Receives both list results from getData and forwarded delete replies, told apart by
	 * msg.what.
	 */
	public Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				// The payload is the first element of the parcelable list "list", which is itself
				// the list of themes.
				ArrayList<NewsThemeAndUserMTM> listadd = (ArrayList<NewsThemeAndUserMTM>) msg
						.getData().getParcelableArrayList("list").get(0);
				// An empty result shows the no-themes view, and the loop below then adds nothing.
				if (listadd.size() <= 0) {
					rlOffTheme.setVisibility(View.VISIBLE);
				}
				for (NewsThemeAndUserMTM nt : listadd) {
					// Each theme is rebuilt with only ID, ThemeContent and ThemeTitle; an
					// exception while setting the title is swallowed and leaves the title unset.
					// Entries are appended, never replacing earlier ones.
					NewsThemeAndUserMTM model = new NewsThemeAndUserMTM();
					model.setID(nt.getID());
					model.setThemeContent(nt.getThemeContent());
					try {
						model.setThemeTitle(nt.getThemeTitle());
					} catch (Exception e) {

					}

					list.add(model);
				}
				adapter.notifyDataSetChanged();
				break;
			case 5000:
				try {
					// delID is the value the forwarding handler in delTheme put into the bundle.
					String delID = msg.getData().getString("ThemeID");
					// Walking backwards keeps the indices valid while every matching entry is
					// removed from delList.
					for (int i = delList.size() - 1; i >= 0; i--) {
						if (delList.get(i).getID().equals(delID)) {
							delList.remove(i);
						}
					}
					// Themes are matched to the deleted entry by ID, not by object.
					for (int j = 0; j < list.size(); j++) {
						if (list.get(j).getID().equals(delID)) {
							// A match also resets isDel to 8, so the delete rows are hidden on the
							// next refresh.
							isDel = 8;
							list.remove(j);
						}
					}
					Toast.makeText(MyTheme.this, "删除成功", Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {

					// Any exception while matching, such as a null ID, shows this failure toast
					// instead of the success one.
					Toast.makeText(MyTheme.this, "删除失败", Toast.LENGTH_SHORT)
							.show();
				}
				// Runs after both success and failure, so the list redraws either way.
				adapter.notifyDataSetChanged();
				break;
			// A failed delete hides the delete rows before the shared empty-view step below.
			case 5001:
				Toast.makeText(MyTheme.this, "删除失败", Toast.LENGTH_SHORT).show();
				isDel = 8;
				adapter.notifyDataSetChanged();
				// falls through to show the empty view
			case 150:
				rlOffTheme.setVisibility(View.VISIBLE);
				break;
			// Code 0 reports a failed fetch; list is left as it is.
			case 0:
				Toast.makeText(MyTheme.this, "获取数据异常", Toast.LENGTH_SHORT)
						.show();
				break;

			}
		};
	};

	/**
	 * 主题跟踪列表查询回调
	 */
	private void getData(String UserGUID) {
		String url = "http://service.example/Interface/ThemeAPI.ashx?action=GetNewByThemeIDAndUserGuid";
		// The reply goes to handler through the Messenger and arrives as one of the codes handled
		// there.
		get_myTheme_list(this, url, UserGUID, new Messenger(handler));
	}

}
