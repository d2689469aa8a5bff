/*
 * Shows the live channel list in a fragment. onCreateView binds the shared list to the adapter and
 * requests the channels. The Handler fills that list from the reply or, with no network, from the
 * cached table. A tap routes the channel by LiveType, passing its IDs and stream data to either
 * the TV schedule screen or the radio player screen.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.base.NewsAPI;
import com.evnedor.linxia.util.DateTool;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道列表（LiveViewPagerActivity 的第一页）。电视频道（LiveType "1"）打开节目单
 * LiveShowPagerActivity，其余（广播）打开 LivesBroadCastActivity 收听直播流。
 */
public class LiveVideoListActivity extends BaseFragment {
	private View mMainView;
	private ListView listView;
	private TextView tv_empty;
	/**
	 * The adapter shares this list and it is changed in place, so clear, addAll and
	 * notifyDataSetChanged are enough to refresh the view.
	 */
	private List<LiveChannelModel> list = new ArrayList<LiveChannelModel>();
	private LiveChannelListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_live_video_list, container, false);
		listView = (ListView) mMainView.findViewById(R.id.live_video_list);
		tv_empty = (TextView) mMainView.findViewById(R.id.live_video_empty);
		adapter = new LiveChannelListAdapter(list, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No header views are added, so the click position maps directly to an index in
				// list.
				open(list.get(position));
			}
		});
		getData();
		return mMainView;
	}

	private void getData() {
		String url = "http://live.example/Interface/LiveAPI.ashx?action=GetLiveChannel";
		get_live_channels(getActivity(), url, NewsAPI.sign, new Messenger(handler));
	}

	private void open(LiveChannelModel channel) {
		Intent intent;
		if ("1".equals(channel.getLiveType())) {
			intent = new Intent(getActivity(), LiveShowPagerActivity.class);
			intent.putExtra("LChID", channel.getID());
			intent.putExtra("week", DateTool.getDay());
			intent.putExtra("nowtime", DateTool.getCurrentTime());
		} else {
			intent = new Intent(getActivity(), LivesBroadCastActivity.class);
			intent.putExtra("RTMPUrl", channel.getLiveRTMPUrl());
			intent.putExtra("videoUrl", channel.getVideoUrl());
			intent.putExtra("ID", channel.getID());
			intent.putExtra("name", channel.getLiveChannelName());
			intent.putExtra("PicPath", channel.getPicPath());
			intent.putExtra("CommentsNum", channel.getCommentsNum());
		}
		startActivity(intent);
	}

	/**
	 * 直播频道 (api 60) 的结果：1000 频道列表，505 无数据，404 无网络（显示缓存的频道），0 失败
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Replies that arrive after the fragment has detached are ignored, because the Toasts
			// and the DAO need an Activity.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 1000:
				list.clear();
				// The channel list arrives wrapped as the first element of the parcelable list
				// stored under list.
				list.addAll((List<LiveChannelModel>) msg.getData().getParcelableArrayList("list").get(0));
				break;
			case 404:
				RuntimeExceptionDao<LiveChannelModel, String> dao = getHelper().get_liveChannels();
				// If the cache table was never created, the current list is kept and only the
				// message is shown.
				if (dao.isTableExists()) {
					list.clear();
					list.addAll(dao.queryForAll());
				}
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			// This runs for every result code, so the empty label always matches the list after
			// any outcome, including results that leave the list unchanged.
			adapter.notifyDataSetChanged();
			tv_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		}
	};
}
