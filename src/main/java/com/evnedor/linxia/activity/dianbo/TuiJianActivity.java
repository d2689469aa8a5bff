/*
 * Shows the recommended program list as a fragment, loading rows from the local TuiJianProgram
 * table or over the network while a spinning loader in rela_anren covers the list. Network results
 * and errors reach the UI only as messages to handler: code 100 carries a new list, and the other
 * codes end refreshing with or without a toast. Pulling down or up, or a call to refresh, fetches
 * the same list again. Tapping a row opens a video or broadcast list screen for that program,
 * chosen by its VODType.
 */
package com.evnedor.linxia.activity.dianbo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class TuiJianActivity extends BaseFragment {
	private View mMainView;
	private PullToRefreshScrollView mPullRefreshScrollView;

	private MyListView mListView;
	private TuiJianProgramAdapter adapter;
	private ViewGroup rela_anren;
	private AnimationDrawable animationDrawable;
	private SharedPreferences sp;
	private LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_dianbo_tuijian,
				container, false);
		inite();
		return mMainView;
	}
	private ImageView reload;
	private View item;
	// 首次显示加载动画
	private void startLoading() {
		// The cast needs progress_round to be an animation-list drawable, otherwise it throws
		// ClassCastException. This method also finds mPullRefreshScrollView and attaches the
		// listener, so it must run before handler processes any message, since each handled case
		// calls onRefreshComplete on that view.
		item = getActivity().getLayoutInflater().inflate(
				R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
		mPullRefreshScrollView = (PullToRefreshScrollView) mMainView
				.findViewById(R.id.comment_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
	}

	private void inite() {
		sp = getActivity().getSharedPreferences(
				"refresh_time", Context.MODE_PRIVATE);
		rela_anren = (ViewGroup) mMainView.findViewById(R.id.rela_anren);
		// listdata is created and given to the adapter before any load, so getCacheData can add
		// rows into the very list the adapter already shows.
		listdata = new ArrayList<TuiJianProgram>();
		inflater = LayoutInflater.from(getActivity());
		adapter = new TuiJianProgramAdapter(inflater);
		adapter.setData(listdata);
		if (!Assistant.IsContectInterNet2(getActivity())) {
			if (listdata.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
			getCacheData();
		} else {
			startLoading();
			getData();
		}
		mListView = (MyListView) mMainView
				.findViewById(R.id.tuijian_program_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A VODType of exactly "1" opens VideoListActivity; any other value, null
				// included, opens BroadCastListActivity. listdata is read at click time, so after
				// handler case 100 replaces it, taps index the new list.
				if ("1".equals(listdata.get(position).getVODType())) {
					Intent intent = new Intent(getActivity(),
							VideoListActivity.class);
					intent.putExtra("id", listdata.get(position).getID());
					intent.putExtra("VODType", listdata.get(position).getVODType());
					intent.putExtra("ProgramName",
							listdata.get(position).getProgramName());
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(),
							BroadCastListActivity.class);
					intent.putExtra("id", listdata.get(position).getID());
					intent.putExtra("VODType", listdata.get(position).getVODType());
					intent.putExtra("ProgramName",
							listdata.get(position).getProgramName());
					startActivity(intent);
				}
			}
		});
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Rows the adapter shows; replaced whole in handler case 100, filled in place by getCacheData.
	 */
	private List<TuiJianProgram> listdata;

	// 获取缓存数据
	private void getCacheData() {
		// If the table does not exist, nothing is added and no message is sent, so the loader
		// stays up. Otherwise message 1111 is queued and is handled after this method returns.
		RuntimeExceptionDao<TuiJianProgram, String> tuijianDao = getHelper()
				.get_tuijian_program();
		if (tuijianDao.isTableExists()) {
			List<TuiJianProgram> temp_list = tuijianDao.queryForAll();
			if (temp_list != null) {
				listdata.addAll(temp_list);
				handler.sendEmptyMessage(1111);
				adapter.notifyDataSetChanged();
			}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Fragment.getActivity() returns null once the fragment is detached; returning early
			// avoids touching views or making toasts without a context.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {

			case 100:
				mPullRefreshScrollView.onRefreshComplete();
				// The list must be element 0 of a parcelable ArrayList under key list. It replaces
				// listdata and goes to the adapter, which still held the old list.
				@SuppressWarnings("unchecked")
				List<TuiJianProgram> list = (List<TuiJianProgram>) msg.getData()
						.getParcelableArrayList("list").get(0);
				listdata = list;
				rela_anren.setVisibility(View.GONE);
				adapter.setData(listdata);
				adapter.notifyDataSetChanged();
				break;
			case 1111:
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				break;
			// 555, 404, 333 and 3333 each stop refreshing and show a short toast; only 555 leaves
			// the loader visible.
			case 555:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
				break;
			case 404:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT)
						.show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 333:
				mPullRefreshScrollView.onRefreshComplete();
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT)
						.show();
				rela_anren.setVisibility(View.GONE);
				break;
			case 3333:
				mPullRefreshScrollView.onRefreshComplete();
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}

		};
	};

	/**
	 * Pull down and pull up differ only in labels; both check Assistant.IsContectInterNet and call
	 * getData for the same full list, or send 404 when the check fails.
	 */
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始刷新");
			if (Assistant.IsContectInterNet(getActivity(), false)) {
				getData();
			} else {
				handler.sendEmptyMessage(404);
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			String label = DateTool.getCurrentTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
					"正在加载");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(
					"上拉加载更多");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
					"释放开始加载");
			if (Assistant.IsContectInterNet(getActivity(), false)) {
				getData();
			} else {
				handler.sendEmptyMessage(404);
			}
		}
	};

	/**
	 * Schedules setRefreshing one second later and stores the minute when it runs. A tuijian of 0
	 * always schedules it; otherwise it needs no stored time or a gap over 5: stored 10 and now 16
	 * gives 6, so it refreshes, while now 15 gives 5 and it does not.
	 */
	public void refresh(int tuijian) {
		int time = sp.getInt("tuijian",0);
		int now = DateTool.getMinute();
		if (tuijian == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullRefreshScrollView.setRefreshing();
					sp.edit().putInt("tuijian",DateTool.getMinute()).commit();
				}
			}, 1000);
		} else if (now - time > 5 || time == 0) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mPullRefreshScrollView.setRefreshing();
					sp.edit().putInt("tuijian",DateTool.getMinute()).commit();
				}
			}, 1000);
		} 
	}
	/**
	 * Passes the URL and a Messenger wrapping handler to get_tuijian_programs, so its replies
	 * arrive as the messages handled above.
	 */
	private void getData() {
		String url = "http://api.example/Interface/VodAPI.ashx?action=GetResByTrueProgram";
		get_tuijian_programs(getActivity(), url, new Messenger(handler));
	}
}
