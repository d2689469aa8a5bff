/*
 * Shows the prize grid. On creation it fills the list from the rows cached in the prize DAO, then
 * fetches the current list from the GetPrize endpoint through get_shake_prize, whose reply arrives
 * in handler. The first onResume schedules the fetch one second later with the refresh indicator
 * shown; later resumes fetch at once, and pulling in either direction fetches the whole list
 * again. refresh() repeats the delayed fetch only when the minute stamp saved in the
 * "refresh_time" preferences is zero or more than five minutes old. Tapping a cell opens
 * CommodityDetails with that prize's fields as extras.
 */
package com.evnedor.linxia.activity.tvyaoyaole;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.yaoyaole.PrizeAdapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.util.WindowsUtils;
import com.evnedor.linxia.view.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class FragmentPrize extends BaseFragment {
	private View mMainView;
	private MyGridView mGridView;
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Backs both the adapter and the click lookup; the handler replaces this reference with a new
	 * list and hands that list to the adapter, so both stay on the same data.
	 */
	private List<ScoreExchange> listdata;
	private PrizeAdapter adapter;
	/**
	 * False until the first delayed refresh is scheduled; after that onResume fetches directly
	 * instead of scheduling again.
	 */
	private boolean isFirst = false;
	private SharedPreferences sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_prize, container, false);
		inite();
		return mMainView;
	}

	private void inite() {
		WindowsUtils.getWindowSize(getActivity());
		sp = getActivity().getSharedPreferences("refresh_time",
				Context.MODE_PRIVATE);
		mGridView = (MyGridView) mMainView.findViewById(R.id.gv_prize);
		adapter = new PrizeAdapter(getActivity().getLayoutInflater(),
				WindowsUtils.width);
		listdata = new ArrayList<ScoreExchange>();
		adapter.setData(listdata);
		mGridView.setAdapter(adapter);
		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView
				.findViewById(R.id.comment_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
		// The cached rows are shown before any network reply, so the grid has content while the
		// first fetch runs.
		getCache();
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						CommodityDetails.class);
				// The field is read at click time, so after a fetch the position indexes into the
				// new list the adapter shows.
				ScoreExchange scoreExchange = listdata.get(position);
				intent.putExtra("num", scoreExchange.getExchangeScore());
				intent.putExtra("id", scoreExchange.getID());
				intent.putExtra("people", scoreExchange.getExchangePeoples());
				intent.putExtra("surplus", scoreExchange.getExchangeNum());
				intent.putExtra("rule", scoreExchange.getExchangeContent());
				intent.putExtra("description",
						scoreExchange.getExchangeProduct());
				intent.putExtra("url", scoreExchange.getExchangeBigPic());
				intent.putExtra("status", scoreExchange.getExchangeStatus());
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * 开启自动刷新
	 */
	public void startRefresh() {
		// Set before the delay so that a resume during that second fetches directly instead of
		// scheduling another delayed refresh.
		isFirst = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullRefreshScrollView.setRefreshing();
				// the pull-to-refresh release in the build does not call the refresh listener from setRefreshing()
				if (isAdded()) getData();
				// Saves the current minute so refresh() can tell how long ago the list was
				// fetched.
				sp.edit().putInt("time", DateTool.getMinute()).commit();
			}
		}, 1000);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!isFirst) {
			startRefresh();
		} else {
			getData();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so that if this instance is resumed again, onResume schedules the delayed
		// refresh once more.
		isFirst = false;
	}

	public void refresh() {
		int time = sp.getInt("time", 0);
		int now = DateTool.getMinute();
		// Example: a stored 10 and now 16 give 6 > 5, so the list is fetched again; now 15 gives 5
		// and nothing happens. A stored 0 means no fetch has been recorded.
		if (now - time > 5 || time == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullRefreshScrollView.setRefreshing();
					// the pull-to-refresh release in the build does not call the refresh listener from setRefreshing()
					if (isAdded()) getData();
					sp.edit().putInt("time", DateTool.getMinute()).commit();
				}
			}, 1000);
		}

	}
	
	private void getCache() {
		RuntimeExceptionDao<ScoreExchange, String> dao = getHelper()
				.get_prize_list();
		// queryForAll returns every cached row; the list is cleared first so the cache replaces
		// what is shown instead of extending it.
		List<ScoreExchange> cacheList = dao.queryForAll();
		if (listdata.size() > 0) {
			listdata.clear();
		}
		listdata.addAll(cacheList);
		adapter.setData(listdata);
		adapter.notifyDataSetChanged();
	}

	private void getData() {
		String url = "http://api.example/Interface/TVYaoYaoLe.ashx?action=GetPrize";
		get_shake_prize(getActivity(), url, new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				// Each handled code ends the refresh indicator first, so it stops whatever the
				// reply was.
				mPullRefreshScrollView.onRefreshComplete();
				// The old list is emptied before the field is pointed at the first element of the
				// "list" parcelable array, which carries the new List<ScoreExchange>; the adapter
				// is then given the new list.
				listdata.clear();
				listdata = (List<ScoreExchange>) msg.getData().getParcelableArrayList("list").get(0);
				adapter.setData(listdata);
				adapter.notifyDataSetChanged();
				break;

			case 333:
				mPullRefreshScrollView.onRefreshComplete();
				// getActivity is checked because the reply can arrive after the fragment has been
				// detached.
				if (getActivity() != null) Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				break;

			case 404:
				mPullRefreshScrollView.onRefreshComplete();
				if (getActivity() != null) Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			case 5555:
				mPullRefreshScrollView.onRefreshComplete();
				if (getActivity() != null) Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};

	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(), 10000);
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy()
					.setPullLabel("下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			// Without a connection, code 404 is sent to handler directly, which stops the
			// indicator and shows the toast without making a request.
			if (Assistant.IsContectInterNet(getActivity(), false)) {
				getData();
			} else {
				handler.sendEmptyMessage(404);
			}
		}

		// Pulling up runs the same full GetPrize fetch as pulling down; only the labels differ,
		// and no paging takes place.
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Do work to refresh the list here.
			String label = DateUtils.formatDateTime(getActivity(),
					System.currentTimeMillis(), 10000);
			// Update the LastUpdatedLabel
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy()
					.setReleaseLabel("释放开始加载");
			if (Assistant.IsContectInterNet(getActivity(), false)) {
				getData();
			} else {
				handler.sendEmptyMessage(404);
			}
		}
	};
}
