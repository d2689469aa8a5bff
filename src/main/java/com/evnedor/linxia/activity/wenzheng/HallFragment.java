/*
 * Builds the politics hall from a single index request that fills three lists: the leaders grid,
 * the areas grid and the latest-questions list. Each adapter wraps the same list object that the
 * handler later refills. onCreateView wires every view and adapter before the first getData call,
 * so the handler always has adapters to notify. Pull-down calls getData again. Replies come back
 * through a Messenger to the handler, which replaces each list's contents in place and then ends
 * the refresh animation. Taps read the same lists by position to open the leader, area or question
 * page.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.wenzheng.AreaLeaderAdapter;
import com.evnedor.linxia.adapter.wenzheng.ProvinceAreaLeaterAdapter;
import com.evnedor.linxia.adapter.wenzheng.WenZhengAdapter;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.WenZhengAPI;
import com.evnedor.linxia.db.wenzheng.AreaByLeader;
import com.evnedor.linxia.db.wenzheng.ProvinceAreaModel;
import com.evnedor.linxia.db.wenzheng.WenZhengModel;
import com.evnedor.linxia.view.MyGridView;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问政大厅（api 313）：领导（点进 LeaderIndexActivity）、地区（点进 WenZhengAreaActivity，列出该地区的问政）
 * 和最新问政（点进 WenZhengDetailActivity），下拉刷新。
 */
public class HallFragment extends BaseFragment {
	private View mMainView;
	private PullToRefreshScrollView hall_scroll;
	/**
	 * The three lists are created once and are only cleared and refilled, never reassigned,
	 * because each adapter keeps the reference it was given at construction.
	 */
	private List<AreaByLeader> leaders = new ArrayList<AreaByLeader>();
	private List<ProvinceAreaModel> areas = new ArrayList<ProvinceAreaModel>();
	private List<WenZhengModel> politics = new ArrayList<WenZhengModel>();
	private AreaLeaderAdapter leaderAdapter;
	private ProvinceAreaLeaterAdapter areaAdapter;
	private WenZhengAdapter politicsAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_wenzheng_hall, container, false);
		hall_scroll = (PullToRefreshScrollView) mMainView.findViewById(R.id.hall_scroll);
		// Only pull-down is enabled: the page has no paging, and a refresh reloads the whole
		// index.
		hall_scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		hall_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getData();
			}
		});
		MyGridView hall_leaders = (MyGridView) mMainView.findViewById(R.id.hall_leaders);
		leaderAdapter = new AreaLeaderAdapter(inflater, leaders);
		hall_leaders.setAdapter(leaderAdapter);
		hall_leaders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AreaByLeader leader = leaders.get(position);
				// The tapped cell's screen bounds are sent so LeaderIndexActivity can grow the
				// icon from them. For example, a 100x120 cell at (40, 300) sends left 40, top 300,
				// right 140 and bottom 420.
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				Intent intent = new Intent(getActivity(), LeaderIndexActivity.class);
				intent.putExtra("id", leader.getLeaderID());
				intent.putExtra("url", leader.getLeaderIcon());
				// "aredNanme" must match the key LeaderIndexActivity reads for its title.
				intent.putExtra("aredNanme", leader.getLeaderName());
				intent.putExtra("left", location[0]);
				intent.putExtra("top", location[1]);
				intent.putExtra("right", location[0] + view.getWidth());
				intent.putExtra("bottom", location[1] + view.getHeight());
				startActivity(intent);
			}
		});
		MyGridView hall_areas = (MyGridView) mMainView.findViewById(R.id.hall_areas);
		areaAdapter = new ProvinceAreaLeaterAdapter(getActivity(), areas);
		hall_areas.setAdapter(areaAdapter);
		hall_areas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), WenZhengAreaActivity.class);
				intent.putExtra("provinceID", areas.get(position).getID());
				intent.putExtra("provinceName", areas.get(position).getPoliticsAreaName());
				startActivity(intent);
			}
		});
		MyListView hall_politics = (MyListView) mMainView.findViewById(R.id.hall_politics);
		politicsAdapter = new WenZhengAdapter(getActivity(), politics);
		hall_politics.setAdapter(politicsAdapter);
		hall_politics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), WenZhengDetailActivity.class);
				intent.putExtra("ID", politics.get(position).getID());
				intent.putExtra("FLAG", "0");
				startActivity(intent);
			}
		});
		// The first load starts at once. Its reply is handled later by the handler.
		getData();
		return mMainView;
	}

	private void getData() {
		// The Messenger wraps the handler, so the request posts its reply back to this fragment's
		// handler.
		get_politicsIndex_info(getActivity(), WenZhengAPI.POLITICS_INDEX_URL, "0", new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment is detached, when getActivity() is null. The
			// message is then dropped before any list or Toast is touched.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case WenZhengAPI.POLITICS_INDEX_API:
				// "list" holds the leaders, the areas and the latest questions, in that order
				List<?> lists = msg.getData().getParcelableArrayList("list");
				// Clearing and then adding keeps the list objects the adapters hold. New list
				// objects would leave the adapters showing old rows.
				leaders.clear();
				leaders.addAll((List<AreaByLeader>) lists.get(0));
				areas.clear();
				areas.addAll((List<ProvinceAreaModel>) lists.get(1));
				politics.clear();
				politics.addAll((List<WenZhengModel>) lists.get(2));
				leaderAdapter.notifyDataSetChanged();
				areaAdapter.notifyDataSetChanged();
				politicsAdapter.notifyDataSetChanged();
				break;
			// what 0 carries error text in msg.obj. The lists keep their previous contents.
			case 0:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs for every message that passes the null check, so the spinner stops on
			// success, on error and on any other code.
			hall_scroll.onRefreshComplete();
		}
	};
}
