/*
 * Shows the programme list for one channel and week in a ListView and fetches it from a remote API
 * when the device is online. The fragment and its LiveShowAdapter share the showList object, so
 * the handler refreshes the view by clearing and refilling that list and then calling
 * notifyDataSetChanged. While a request is pending, a spinning image sits in rela_anren. Every
 * reply code hides that area again.
 */
package com.evnedor.linxia.activity.livevideo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

public class LiveShouBroadCastFragment extends BaseFragment {
	private View mMainView;
	private ViewGroup rela_anren;
	private String week = "";
	private String LChID = "";
	private List<LiveProgramListModel> showList = new ArrayList<LiveProgramListModel>();
	private List<LiveProgramListModel> tempList = new ArrayList<LiveProgramListModel>();
	private ListView lv_live_list;
	private LiveShowAdapter mAdapter;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;

	/**
	 * setWeek and setLChID must run before onCreateView, because initView sends the request at
	 * creation time with the values set then. Later calls do not fetch again.
	 */
	public void setWeek(String week) {
		this.week = week;
	}

	public void setLChID(String lChID) {
		LChID = lChID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_show, container, false);
		initView();
		return mMainView;
	}

	private void getTest() {
		showList.clear();
		LiveProgramListModel a = new LiveProgramListModel();
		a.setCreateTime("18:00");
		a.setProgramName("仙剑奇侠");
		showList.add(a);

		LiveProgramListModel b = new LiveProgramListModel();
		b.setCreateTime("20:00");
		b.setProgramName("仙剑奇侠");
		showList.add(b);

		LiveProgramListModel c = new LiveProgramListModel();
		c.setCreateTime("22:00");
		c.setProgramName("仙剑奇侠");
		showList.add(c);
	}

	private void initView() {
		lv_live_list = (ListView) mMainView.findViewById(R.id.lv_live_list);
		rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);
		mAdapter = new LiveShowAdapter(showList, getActivity());
		lv_live_list.setAdapter(mAdapter);
		// When offline, no request is sent, the loading area ends up hidden, and a toast is shown.
		// When online, the spinner is added and the request is sent.
		if (!Assistant.IsContectInterNet2(getActivity())) {
			if (showList.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}

			rela_anren.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "未开启数据流量", Toast.LENGTH_SHORT).show();

		} else {
			startLoading();
			getData();
		}

	}

	/**
	 * Each call inflates a new onclick_reload view, starts the progress_round frame animation on
	 * its image, and adds the view to rela_anren.
	 */
	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(
				R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);

		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT, 17);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}

	private void getData() {
		String dtop = "";
		String url = "http://api.example/Interface/LiveAPI.ashx?action=GetProgramList";
		// The Messenger wraps the handler, so replies arrive as Messages on the thread whose
		// looper the handler was created with.
		get_today_list(getActivity(), url, week, LChID, dtop, new Messenger(
				handler));
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A reply can arrive after the fragment has been detached. With no activity, the
			// message is dropped, because the toasts and views below need one.
			if (getActivity() == null) {
				return;
			}

			switch (msg.what) {
				case 1000:
					// The bundle's "list" entry is a list whose first element is itself the
					// programme list, which is why the code calls get(0) and casts the result.
					ArrayList<LiveProgramListModel> temp_list = (ArrayList) msg.getData()
							.getParcelableArrayList("list").get(0);
					rela_anren.setVisibility(View.GONE);
					tempList.clear();
					showList.clear();
					tempList.addAll(temp_list);
					if (tempList.size() > 0) {
						showList.addAll(tempList);
						// notifyDataSetChanged runs on both branches, so an empty reply also
						// tells the adapter the list was cleared.
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter.notifyDataSetChanged();
						rela_anren.setVisibility(View.GONE);
						Toast.makeText(getActivity(), "暂无更多数据",
								Toast.LENGTH_SHORT).show();
					}

					break;

				// Each error code hides the loading area, leaves the current list unchanged, and
				// shows its own toast.
				case 0:
					rela_anren.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "数据获取异常",
							Toast.LENGTH_SHORT).show();
					break;
				case 404:
					rela_anren.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "无网络连接",
							Toast.LENGTH_SHORT).show();
					break;

				case 505:
					rela_anren.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "暂无节目单数据",
							Toast.LENGTH_SHORT).show();
					break;

				default:

					break;
			}
		};
	};

}
