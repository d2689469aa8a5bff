/*
 * Shows one weekday's program list for a live channel. The week and channel id set on the fragment
 * go out with a program-list request, and the results come back as Messages to a Handler that
 * refills the shared list and refreshes the adapter. A spinner view is added to an overlay while
 * loading, and each result code handled hides the overlay. Tapping a row opens the player with the
 * entry's URL, except for today's programs that have not yet ended.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.dianbo.VideoPlay6;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.DateTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveShowFragment extends BaseFragment {
	private String week = "";
	private String LChID = "";
	private View mMainView;
	private Date time;
	/**
	 * The adapter holds this same list object, so it is only cleared and refilled, never
	 * reassigned.
	 */
	private List<LiveProgramListModel> showList = new ArrayList<LiveProgramListModel>();
	private List<LiveProgramListModel> tempList = new ArrayList<LiveProgramListModel>();
	private ListView lv_live_list;
	private LiveShowAdapter mAdapter;
	private ViewGroup rela_anren;
	private View item;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	/**
	 * Both setters must run before the view is created, because onCreateView goes through initView
	 * to getData, which reads week and LChID.
	 */
	public void setWeek(String week){
		this.week = week;
	}
	public void setLChID(String LChID){
		this.LChID = LChID;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_show, container, false);
		initView();
		return mMainView;
	}
	
	/**
	 * Replaces the list with three sample entries that set only a create time and a name.
	 */
	private void getTest(){
		showList.clear();
		LiveProgramListModel A = new LiveProgramListModel();
		A.setCreateTime("18:00");
		A.setProgramName("仙剑奇侠");
		showList.add(A);
		LiveProgramListModel B = new LiveProgramListModel();
		B.setCreateTime("20:00");
		B.setProgramName("仙剑奇侠");
		showList.add(B);
		LiveProgramListModel C = new LiveProgramListModel();
		C.setCreateTime("22:00");
		C.setProgramName("仙剑奇侠");
		showList.add(C);
		

	}
	
	private void initView(){
		lv_live_list = (ListView) mMainView.findViewById(R.id.lv_live_list);
		rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);
		mAdapter = new LiveShowAdapter(showList , getActivity());
		lv_live_list.setAdapter(mAdapter);
		// Without a connection no request is made, and the overlay ends up hidden whether or not a
		// spinner was added.
		if(!Assistant.IsContectInterNet2(getActivity())){
			if(showList.size()==0){
				startLoading();
				
			}else{
				rela_anren.setVisibility(View.GONE);
			}
			rela_anren.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "未开启数据流量", Toast.LENGTH_SHORT).show();
		}else{
			startLoading();
			getData();
		}
		
		lv_live_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						Date curDate = new Date(System.currentTimeMillis());
						String curTime = sdf.format(curDate);
						Date now = sdf.parse(curTime);
						Date first = sdf.parse(showList.get(position).getEndTime());
						// This is positive once the end time of day has passed. For example, now
						// 21:30 with end 21:00 gives 1,800,000 ms.
						long mm = now.getTime()-first.getTime();
						// Other days play directly; today only once the program has ended (week runs 1..7
						// from Monday, getDay 0..6 from Sunday)
						if(Integer.parseInt(week) % 7 != Integer.parseInt(DateTool.getDay())){
						// Week 7 gives 0, so Sunday matches getDay's 0. A row without a URL opens
						// nothing.
						Intent ii = new Intent(getActivity(),VideoPlay6.class);
						ii.putExtra("video_url", showList.get(position).getUrl());
						ii.putExtra("name", showList.get(position).getProgramName());
						ii.putExtra("id", showList.get(position).getID());
						if (!TextUtils.isEmpty(showList.get(position).getUrl())) {
							startActivity(ii);
						}
					}else {
						// A program today that is still running or upcoming gives mm of zero or
						// less, so the tap does nothing.
						if(mm>0){
							Intent ii = new Intent(getActivity(),VideoPlay6.class);
							ii.putExtra("video_url", showList.get(position).getUrl());
							ii.putExtra("name", showList.get(position).getProgramName());
							ii.putExtra("id", showList.get(position).getID());
							if (!TextUtils.isEmpty(showList.get(position).getUrl())) {
								startActivity(ii);
							}
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/**
	 * Inflates a fresh reload view, starts its progress animation and adds it to the overlay,
	 * where it stays until a result hides the overlay.
	 */
	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.FILL_PARENT, 17);
		item.setLayoutParams(lp);
		reload.setImageResource(R.drawable.progress_round);
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}
	
	/**
	 * Bound to the looper of the thread that constructs the fragment. Messages that arrive once
	 * the fragment has no activity are dropped before any view or Toast is touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<LiveProgramListModel> temp_list;
			if (getActivity() == null) {
				return;
			}
			// Codes 0, 404 and 505 only hide the overlay and show a message, while 1000 carries
			// the list.
			switch (msg.what) {
			case 0:
			rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "数据获取异常", Toast.LENGTH_SHORT).show();
				break;

			case 404:
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			case 505:
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				break;
			case 1000:
				Bundle data = msg.getData();
				// The first entry of "list" holds the program list itself
				temp_list = (ArrayList<LiveProgramListModel>) data.getParcelableArrayList("list").get(0);
				rela_anren.setVisibility(View.GONE);
				// If the result has no entries, showList stays empty, and the adapter still
				// refreshes so the old rows are cleared.
				tempList.clear();
				showList.clear();
				tempList.addAll(temp_list);
				if (tempList.size() > 0) {
					showList.addAll(tempList);
					mAdapter.notifyDataSetChanged();
				} else {
					mAdapter.notifyDataSetChanged();
					rela_anren.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Passes the week, the channel id and a Messenger wrapping the handler, so the request can
	 * report back by message code.
	 */
	private void getData(){
		String dtop = "";
		String url = "http://live.example/Interface/LiveAPI.ashx?action=GetProgramList";
		get_today_list(getActivity(),url,week,LChID,dtop,new Messenger(handler));
	}
	
}
