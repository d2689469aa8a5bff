/*
 * Lists bike stations near the user. The fragment starts a LocationClient once. Its first fix
 * stores the position, stops the client and calls getData, which sends a station query centred on
 * that position. A pull-down refresh calls getData again with the stored position. Replies come
 * back through mHandler, which ends the refresh animation and then either hands a non-empty
 * station list to the adapter or shows the error text in a toast.
 */
package com.evnedor.linxia.activity.bike;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.service.ConvenienceService;
import com.evnedor.linxia.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**公共自行车附近Fragment
 */
public class FragmentBikeNearby extends BaseFragment {
	private View mMainView;
	private MyListView myListView;
	private PullToRefreshScrollView pullToRefreshScrollView;
	
	private List<Bike> list;
	
	private BikeNearbyAdapter mAdapter;
	private boolean isFirst = true;
	private LocationClient client;
	/**
	 * Query centre: startlat holds latitude and endlag holds longitude. A pull-down before the
	 * first fix queries around these defaults.
	 */
	private double startlat = 30.850000,endlag = 120.920000;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across calls. Layout lookup and listeners still run on every
		// call; the adapter and the location client are created only once.
		if(mMainView == null) {
			mMainView = inflater.inflate(R.layout.fragment_bike_nearby, container, false);
		}
		initeLayout();
		initListener();
		inite();
		// Guarded, so creating the view again does not start a second client.
		setClientOption();
		return mMainView;
	}
	
	private void initeLayout() {
		myListView = (MyListView) mMainView.findViewById(R.id.lv_bike);
		pullToRefreshScrollView = (PullToRefreshScrollView) mMainView.findViewById(R.id.pull_refresh_scrollview);
	}
	
	private void inite() {
		if (mAdapter == null) {
			list = new ArrayList<Bike>();
			mAdapter = new BikeNearbyAdapter(list, getActivity().getLayoutInflater());
		}
		myListView.setAdapter(mAdapter);
	}
	
	private void initListener() {
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				
			}
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getData();
			}
		});
	}
	
	/*获取数据
	 */
	private void getData() {
		try {
			String url = "http://www.citybike.example/jsweb/cms/bike!queryNearStation.action?"
					+ "&poiType=" + URLEncoder.encode(URLEncoder.encode( "自行车", "utf-8"), "utf-8") 
					+ "&city=" + URLEncoder.encode(URLEncoder.encode( "嘉善", "utf-8"), "utf-8") 
			        + "&range=1000" 
					+ "&mapCenterLatlon=" + endlag + "," + startlat;
			// The Messenger wraps mHandler, so the reply is handled in handleMessage below.
			requestData(getActivity(), url, new Messenger(mHandler), 54,
					"com.evnedor.chenzhou.BIKE_STATION_SEARCH_MESSENGER.message", ConvenienceService.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			// Once the fragment is detached there is no context for a toast, so the reply is
			// dropped.
			if (getActivity() == null) {
				return;
			}
			switch(msg.what) {
			case 200:
				pullToRefreshScrollView.onRefreshComplete();
				// The stations travel as the first element of the bundle's "list" array and are
				// cast back to List<Bike>.
				list = (List<Bike>) msg.getData().getCharSequenceArrayList("list").get(0);
				//判断数据是否为空
				if(list != null && list.size() > 0) {
					//更新数据
					mAdapter.setData(list);
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 404:
				pullToRefreshScrollView.onRefreshComplete();
				// For 404 the message obj carries the text to show.
				Toast.makeText(getActivity(), (CharSequence)msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	@Override
	public void onDestroy() {
		// client is still null if onCreateView never ran.
		if (client != null) {
			client.stop();
		}
		super.onDestroy();
	}
	
	private void setClientOption() {
		if (client != null) {
			return;
		}
		client = new LocationClient(getActivity());
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);//返回地址
		option.setScanSpan(5000);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location != null ) {
					//设置中心
					if(isFirst){
						startlat = location.getLatitude();
						endlag = location.getLongitude();
						// One fix is enough; isFirst also stops callbacks that are already queued
						// from querying again.
						client.stop();
						//第一次请求数据
						getData();
						isFirst = false;
					}
				}
			}
		});
		client.start();
	}
}
