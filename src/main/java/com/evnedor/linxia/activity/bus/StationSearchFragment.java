/*
 * Suggests bus stations while a name is typed and opens a station screen for the chosen one. Each
 * text change whose first character is a CJK ideograph sends a lookup through requestData; the
 * reply reaches mHandler via a Messenger and fills a list under the search box. Tapping a row
 * starts BusStationActivity with that station name. The name field carries the current text
 * between the watcher, the query and the tap handler.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.service.ConvenienceService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StationSearchFragment extends BaseFragment implements OnClickListener{
	private View mMainView;
	private EditText et_search;
	private String name;
	private BusLineNewAdapter stationAdapter;
	/**
	 * Reset to false by both reply codes in mHandler; the text watcher only queries while it is
	 * false.
	 */
	private boolean isRunning = false;
	private ListView mStationListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_zhandian, container, false);
		init();
		return mMainView;
	}

	private void init(){
		et_search = (EditText)mMainView.findViewById(R.id.et_zhandian);
		mMainView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mMainView.findViewById(R.id.btn_search).setOnClickListener(this);
		et_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				name = arg0.toString();
				// A lookup runs only when the first character is a CJK ideograph, so text that
				// starts with a Latin letter never triggers one; clearing the text hides the list.
				if(!isRunning && isChinese(name)){
					query();
				}
				if(arg0.length()==0 && mStationListView != null){
					mStationListView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}
	
	/**
	 * Tests only the first character against U+4E00 to U+9FA5: "站a" gives true, "a站" false, and an
	 * empty string false. The pattern is compiled on every call.
	 */
	private boolean isChinese(String text){
		boolean b = false;
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
		if(text.length()!=0){
			Matcher matcher = pattern.matcher(text.subSequence(0, 1));
			if (matcher.matches()) {
				b = true;
			}
		}
		return b;
	}
	
	private void query(){
		try {
			String url = "http://www.transit.example/jsweb/cms/bus_route!clientQueryStationByName.action?cityCode=101210302&source=android&stationName="+
						URLEncoder.encode(URLEncoder.encode(name, "utf-8"),"utf-8");
			requestData(getActivity(), url, new Messenger(mHandler), 58, "com.evnedor.chenzhou.SEARCH_BUS_STATION_MESSENGER.message", ConvenienceService.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	

	Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 200:
				// The first element of the "list" parcelable array replaces list; the row click
				// listener reads the field at tap time, so it sees this newest list.
				list = (List<String>) msg.getData().getParcelableArrayList("list").get(0);
				initeListView();
				isRunning = false;
				break;
			case 404:
				// A 404 clears the stored name and shows nothing to the user.
				name = "";
				isRunning = false;
				break;
			}
		};
	};
	private List<String> list = new ArrayList<String>();
	private void initeListView(){
		if(mStationListView == null){
			mStationListView = (ListView) mMainView.findViewById(R.id.lv_read);
		}
		// Each result makes the list visible again after an empty field or the delete button hid
		// it.
		mStationListView.setVisibility(View.VISIBLE);
		if(stationAdapter == null){
			stationAdapter = new BusLineNewAdapter(list,getActivity().getLayoutInflater());
			mStationListView.setAdapter(stationAdapter);
		}else{
			stationAdapter.setData(list);
			stationAdapter.notifyDataSetChanged();
		}

		mStationListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				name = list.get(arg2);
				Intent intent = new Intent(getActivity(), BusStationActivity.class);
				intent.putExtra("name", name);
				startActivity(intent);
				// name is cleared once the intent is built, since the extra already holds the
				// value.
				name = "";
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_delete:
			// Clearing the text also runs the watcher with empty text.
			et_search.setText("");
			if(mStationListView != null){
				mStationListView.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_search:
			name = et_search.getText().toString();
			// An empty field shows a toast; otherwise the text is only stored in name, while
			// lookups themselves start from the text watcher.
			if(TextUtils.isEmpty(name)){
				Toast.makeText(getActivity(), "站点名不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		}
		
	}
}
