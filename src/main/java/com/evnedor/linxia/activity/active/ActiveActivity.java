/*
 * Shows a list of events in a pull-to-refresh scroll view, loaded page by page through
 * ActiveHttpService and backed by an ORMLite table. The first load and each pull-down send a
 * "down" request for the first page. A pull-up sends an "up" request whose offset is
 * countGetDataNum, and the service answers through a Messenger that wraps handler. The refresh
 * listener, getData and handler share state, countGetDataNum and listData. initView must run
 * before getData because getData uses the refresh view.
 */
package com.evnedor.linxia.activity.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.active.ActiveModel;
import com.evnedor.linxia.service.ActiveHttpService;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class ActiveActivity extends BaseFragment {

	private View mMainView;
	Bundle isShowTitle;
	ImageButton command_return;
	private TextView command_title;
	private DataHelper dbHelper;
	private RuntimeExceptionDao<ActiveModel, String> active_list;

	private MyListView xlvActive; // 存储活动列表
	/**
	 * Static, so the offset is shared by every instance and survives the fragment being rebuilt.
	 * getData sends it as dtop on a pull-up: with 10 rows loaded, a page of 10 makes it 20, and
	 * the next request carries "20".
	 */
	private static int countGetDataNum = 0;
	private List<ActiveModel> listData;
	private ActiveAdapter adapter;
	/**
	 * Holds "down" or "up" for the request in flight; it starts empty, so the first getData takes
	 * the "down" branch.
	 */
	private String state = "";
	private boolean isInite = false;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_active, container, false);
		initView();
		getData();
		adapter = new ActiveAdapter(getActivity(), listData);
		xlvActive.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		return mMainView;
	}


	/**
	 * Handles service replies: what 100 carries a result, 0 means there is no network, and any
	 * other value carries error text in obj, which is shown as a toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A null activity means the fragment is detached, so the reply is dropped instead of
			// touching views or showing a toast.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 100:
				try {
					// This exact text in obj signals an empty result; any other text is treated as
					// data.
					if (!msg.obj.toString().equals("暂无更多数据")) {
						if (state.equals("down")) {
							// After a "down" reply the list is rebuilt from the whole table, not
							// from the message. It is left unchanged if the table has no rows.
							List<ActiveModel> acCacheData = active_list
									.queryForAll();
							if (acCacheData.size() > 0) {
								listData.clear();
								// The next pull-up starts after the rows now shown.
								countGetDataNum = acCacheData.size();
								listData.addAll(acCacheData);
								adapter.notifyDataSetChanged();
							}
						} else {
							// The "list" extra holds a list whose first element is the page
							// itself, hence the get(0) and the cast.
							ArrayList<ActiveModel> acList = (ArrayList<ActiveModel>) msg
									.getData().getParcelableArrayList("list")
									.get(0);
							if (acList.size() > 0) {
								// The offset grows by the page just added.
								countGetDataNum += acList.size();
								listData.addAll(acList);
								adapter.notifyDataSetChanged();
							}
						}
					} else {
						Toast.makeText(getActivity(), "暂无更多数据",
								Toast.LENGTH_SHORT).show();
					}
					// Both this path and the catch stop the refresh animation, so a malformed
					// reply cannot leave the view spinning.
					mPullRefreshScrollView.onRefreshComplete();
				} catch (Exception e) {
					mPullRefreshScrollView.onRefreshComplete();
				}
				break;
			case 0:
				getCacheData();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			default:
				Toast.makeText(getActivity(), msg.obj.toString(),
						Toast.LENGTH_SHORT).show();
				mPullRefreshScrollView.onRefreshComplete();
				break;
			}
		};
	};

	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			String str = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
					str);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			// With no network, message 0 goes to handler, which shows the cached table and
			// completes the refresh without sending a request.
			if (Assistant.IsContectInterNet(getActivity(), false)) {
				state = "down";
				getData();
			} else {
				handler.sendEmptyMessage(0);
			}
		}

		public void onPullUpToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			DateTool.getCurrentTime();
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (Assistant.IsContectInterNet(getActivity(), false)) {
				state = "up";
				getData();
			} else {
				handler.sendEmptyMessage(0);
			}

		}

	};

	/**
	 * Replaces listData with every row of the table, if the table exists. The list is cleared
	 * before rows are checked, so an empty table leaves it empty. A database error only shows a
	 * toast.
	 */
	public void getCacheData() {
		try {
			if (active_list.isTableExists()) {
				List<ActiveModel> acCacheData = active_list.queryForAll();
				listData.clear();
				if (acCacheData != null && acCacheData.size() > 0) {
					listData.addAll(acCacheData);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			Toast.makeText(getActivity(), "暂无更多数据，等会再试试。",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void getData() {
		mPullRefreshScrollView.setEnabled(false);
		String URL;
		String num ;
		String top;
		String dtop;
		String StID ;
		String sign;
		// The branches differ only in endpoint and paging values. "up" sends num "0", top "10" and
		// the current offset as dtop; "down" sends num "10", top "0" and dtop "0".
		if (state.equals("up")) {
			URL = "http://gd.media-portal.example/interface/ActiveAPI.ashx?action=GetActiveListShangla";
			state = "up";
			num = "0";
			top = "10";
			dtop = String.valueOf(countGetDataNum);
			StID = "0";
			sign = "1";
			get_active_list(getActivity(), URL, state, num, top, dtop, StID,
					sign, new Messenger(handler));
		} else {
			state = "down";
			URL = "http://gd.media-portal.example/interface/ActiveAPI.ashx?action=GetActiveList";
			num = "10";
			top = "0";
			dtop = "0";
			StID = "0";
			sign = "1";
			get_active_list(getActivity(), URL, state, num, top, dtop, StID,
					sign, new Messenger(handler));
		}
	}

	public void get_active_list(Context context, String url,
			String state, String num, String top, String dtop, String StID,
			String sign, Messenger messenger) {
		// Packs every parameter as a String extra, alongside api code 100 and the reply Messenger,
		// then starts the service. The result arrives later in handler, not as a return value.
		Intent intent = new Intent(context, ActiveHttpService.class);
		intent.putExtra("api", 100);
		intent.putExtra("com.evnedor.linxia.active.list.message",
				messenger);
		intent.putExtra("url", url);
		intent.putExtra("state", state);
		intent.putExtra("num", num);
		intent.putExtra("top", top);
		intent.putExtra("dtop", dtop);
		intent.putExtra("StID", StID);
		intent.putExtra("sign", sign);
		context.startService(intent);
	}

	public void initView() {

		// The DAO is fetched first because getCacheData and the "down" reply path both query it.
		dbHelper = getHelper();
		active_list = dbHelper.get_active_list();
		xlvActive = (MyListView) mMainView.findViewById(R.id.xlvActive);
		command_title = (TextView) mMainView.findViewById(R.id.command_title);
		command_return = (ImageButton) mMainView
				.findViewById(R.id.command_return);
		// The back button appears only when the fragment was given arguments, and it finishes the
		// host activity.
		if (getArguments() != null) {
			command_return.setVisibility(View.VISIBLE);
		} else {
			command_return.setVisibility(View.GONE);
		}
		command_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		command_title.setText("活动");
		// listData is created here, before getData runs, and onCreateView builds the adapter over
		// this same instance. Later clear and addAll calls therefore appear after
		// notifyDataSetChanged.
		listData = new ArrayList<ActiveModel>();

		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView
				.findViewById(R.id.pull_refresh_scrollview);
		mScrollView = mPullRefreshScrollView.getRefreshableView();

		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);

		xlvActive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position arg2 indexes listData directly. Status "2" only shows an "ended" toast
				// and opens nothing.
				if ("2".equals(listData.get(arg2).getActiveStatus())) {
					Toast.makeText(getActivity(), "活动已结束", Toast.LENGTH_SHORT)
							.show();
				} else {
					try {
						// Type "0" opens ActiveWebView with the event's URL, logo, name and
						// status, passing its ID as both "id" and "Guid". Any other type shows the
						// event content as a toast.
						if (listData.get(arg2).getActiveType().toString()
								.trim().equals("0")) {
							String strConvenienceName = listData.get(arg2)
									.getActiveName().toString();
							String strConvenienceUrl = listData.get(arg2)
									.getActiveUrl().toString();
							String strLogoUrl = listData.get(arg2)
									.getActiveLogo().toString();
							String status = listData.get(arg2)
									.getActiveStatus();
							Intent intent = new Intent(getActivity(),
									ActiveWebView.class);
							intent.putExtra("PageUrl", strConvenienceUrl);
							intent.putExtra("LogoUrl", strLogoUrl);
							intent.putExtra("Title", strConvenienceName);
							intent.putExtra("id", listData.get(arg2).getID());
							intent.putExtra("Type", " ");
							intent.putExtra("Status", status);
							intent.putExtra("Guid", listData.get(arg2).getID());
							startActivity(intent);
						} else {
							Toast.makeText(getActivity(),
									listData.get(arg2).getActiveContent()
											.toString(), Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						// Any exception above, such as a null field, opens NewsWebView on a fixed
						// fallback page instead.
						Intent intent = new Intent(getActivity(),
								NewsWebView.class);
						intent.putExtra("PageUrl", "http://www.baidu.com");
						intent.putExtra("LogoUrl",
								"http://www.baidu.com/img/bd_logo1.png");
						intent.putExtra("Title", "活动");
						intent.putExtra("Type", " ");
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public DataHelper getHelper() {
		// Created once on first use and kept in the inherited dataHelper field, so later calls
		// return the same helper.
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(getActivity(),
					DataHelper.class);
		}
		return dataHelper;
	}


}
