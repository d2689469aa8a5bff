/*
 * Searches bus lines by name and shows the matching line names in a popup list. A tap on the
 * search button hands the typed name to requestData with mHandler wrapped in a Messenger, so the
 * reply lands in mHandler, which stores the returned BusLineDetails and builds or refreshes the
 * popup. The popup view, its adapter and the PopupWindow are each made once and reused on later
 * searches. Row positions in the popup match positions in busLineDetails, which is how a tap finds
 * the line to open in BusDetailsActivity.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.service.ConvenienceService;
import com.evnedor.linxia.util.DensityUtil;
import com.evnedor.linxia.util.WindowsUtils;

import java.util.ArrayList;
import java.util.List;

public class LineFragment extends BaseFragment implements OnClickListener{
	private View mMainView;
	private EditText et_search;
	/**
	 * Screen height read from WindowsUtils in init and used by showPop to size the popup.
	 */
	private int height;
	private String lineName;
	private PopupWindow pop;
	private List<BusLineDetails> busLineDetails;
	private BusLineNewAdapter lineAdapter;
	private LinearLayout mView;
	private ListView mListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_xianlu, container, false);
		init();
		return mMainView;
	}

	private void init(){
		// getWindowSize runs before WindowsUtils.height is read on the next line, and the popup
		// height in showPop depends on that value.
		WindowsUtils.getWindowSize(getActivity());
		height = WindowsUtils.height;
		busLineDetails = new ArrayList<BusLineDetails>();
		et_search = (EditText)mMainView.findViewById(R.id.et_routename);
		mMainView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mMainView.findViewById(R.id.btn_search).setOnClickListener(this);
	}
	
	private void search(String lineName){
		// The line name is URL encoded before it is appended to the query string, as in the station
		// search.
		String url = "http://www.transit.example/jsweb/cms/bus_route!clientSearchLineList.action?lineName="+android.net.Uri.encode(lineName);
		// Request code 55 and the action string go with the URL; the handler below acts on replies
		// with what 200 or 404 and ignores any other code.
		requestData(getActivity(), url, new Messenger(mHandler), 55, "com.evnedor.chenzhou.SEARCH_BUS_LINEMESSENGER.message", ConvenienceService.class);
	}
	
	Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			// Replies can arrive after the fragment is detached, when getActivity returns null;
			// such messages are dropped before any toast or view work.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 200:
				busLineDetails.clear();
				// The result is the first element of the "list" parcelable array and replaces the
				// old list object; the popup only opens when it holds at least one line, so an
				// empty result leaves the screen unchanged.
				busLineDetails = (List<BusLineDetails>) msg.getData().getParcelableArrayList("list").get(0);
				if(busLineDetails != null && busLineDetails.size()>0){
					initeListView();
				}
				break;
			case 404:
				// For 404 the message object is cast to String and shown as the error text.
				Toast.makeText(getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();;
				break;
			}
		};
	};
	
	/**
	 * Names shown in the popup, rebuilt from busLineDetails on every result, so index i here is
	 * line i there.
	 */
	private List<String> list = new ArrayList<String>();
	private void initeListView(){
		list.clear();
		// The popup layout and its back button are inflated once; later results reuse the same
		// views.
		if(mView == null){
			mView = (LinearLayout) View.inflate(getActivity(), R.layout.lv_pop, null);
			mView.findViewById(R.id.title_bar_back).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					pop.dismiss();
				}
			});
			mListView = (ListView) mView.findViewById(R.id.lv_read);
		}
		for(BusLineDetails bus:busLineDetails){
			list.add(bus.getName());
		}
		if(lineAdapter == null){
			lineAdapter = new BusLineNewAdapter(list,getActivity().getLayoutInflater());
			mListView.setAdapter(lineAdapter);
		}else{
			lineAdapter.setData(list);
			lineAdapter.notifyDataSetChanged();
		}
		// The listener is set again on each result and reads busLineDetails only when tapped, so
		// it always works on the latest search.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent = new Intent(getActivity(), BusDetailsActivity.class);
				// Sends the tapped row's name and lineType, both taken from the chosen row.
				intent.putExtra("name", busLineDetails.get(position).getName());
				intent.putExtra("lineType", busLineDetails.get(position).getLineType());
				startActivity(intent);
				pop.dismiss();
			}
		});
		showPop();
	}
	
	private void showPop(){
		if(pop == null){
			// Width fills the parent; height is the stored window height minus
			// DensityUtil.px2dip(activity, 88). The window is built on the first show only and
			// reused afterwards.
			pop = new PopupWindow(mView, LayoutParams.MATCH_PARENT, height-DensityUtil.px2dip(getActivity(), 88));
			// A background drawable together with focus lets the popup receive the back key and
			// outside touches, so it can close without the title bar back button.
			pop.setBackgroundDrawable(new BitmapDrawable());
			pop.setFocusable(true);
			pop.setAnimationStyle(R.style.mypopwindow_anim_style);
		}
		pop.showAtLocation(mMainView, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_delete:
			// Clearing lineName drops the previous search text before the next search.
			lineName = "";
			et_search.setText("");
			break;
		case R.id.btn_search:
			lineName = et_search.getText().toString();
			// An empty field shows a toast and sends no request.
			if(TextUtils.isEmpty(lineName)){
				Toast.makeText(getActivity(), "线路名称不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			search(lineName);
			break;
		}
		
	}
}
