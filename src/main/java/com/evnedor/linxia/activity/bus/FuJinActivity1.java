/*
 * Finds bus stops near the user and lists them, opening a map with the stop and the start point
 * when a row is tapped. inite builds the list, the location client and a spinner, or posts message
 * 5 when there is no network. start searches straight from the coordinates cached in
 * MyApplication, or first waits for one location fix when both are zero. The nearby search result
 * fills infos and posts message 1 or 55, and handler hides the spinner and shows the rows or a
 * toast.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.bus.FuJinInfoAdapter;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.Assistant;

import java.util.ArrayList;
import java.util.List;

public class FuJinActivity1 extends BaseFragment implements BDLocationListener, OnGetPoiSearchResultListener,OnGetBusLineSearchResultListener{
	private View mMainView;
	private ListView mlistView;
	private FuJinInfoAdapter adapter;
	private List<FuJinInfo> infos;
	private PoiSearch poiSearch;
	private LocationClient client;
	private ImageView reload;
	private AnimationDrawable animationDrawable;
	private ViewGroup rela_anren;
	private View item;
	/**
	 * static, so its value is shared by every instance of this fragment.
	 */
	private static boolean isLocate=false;
	private BusLineSearch mSearch;
	private LatLng sartLatLng ;
	/**
	 * Lets only the first location fix start a search, since the client reports repeatedly.
	 */
	private boolean isFirst=true;
	/**
	 * Copied from MyApplication when the fragment is created; both zero means no position is known
	 * yet.
	 */
	private	double startLatitude=MyApplication.latitude;
	private double startLongitude=MyApplication.lontitude;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView=inflater.inflate(R.layout.fragment_fujin, container,false);
		inite();
		return mMainView;
	}
	
	private void inite(){
		rela_anren=(ViewGroup) mMainView.findViewById(R.id.rela_anren);
		mlistView=(ListView) mMainView.findViewById(R.id.lv_fujin);
		infos=new ArrayList<FuJinInfo>();
		adapter=new FuJinInfoAdapter(getActivity());
		adapter.setData(infos);
		mlistView.setAdapter(adapter);
		mSearch=BusLineSearch.newInstance();
		mSearch.setOnGetBusLineSearchResultListener(this);
		client=new LocationClient(getActivity());
		client.registerLocationListener(this);
		setClientOption();
		if(!Assistant.IsContectInterNet2(getActivity())) {
			// The no-network path skips the spinner and the search, and message 5 only hides the
			// loading area and shows a toast.
			handler.sendEmptyMessage(5);
	   }
	else {
		startLoading();
		start();
	}
		
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long id) {
				FuJinInfo info=infos.get(position);
				Intent intent=new Intent(getActivity(),MapActivity.class);
				intent.putExtra("latitude", info.getLatitude());
				intent.putExtra("longitude", info.getLongitude());
				intent.putExtra("startlatitude", info.getStartLatitude());
				intent.putExtra("startlongitude", info.getStartLongitude());
				startActivity(intent);
			}
		});
	
	}

	
	public void start(){
		// Both coordinates must be exactly zero to fall back on live location; any other cached
		// pair goes straight to the search.
		if(startLatitude==0&&startLongitude==0){
			if(!isLocate){
				client.start();
				isLocate=false;
			}
		}else {
			setOption();
		}
	}
	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT,17f);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		// The cast needs progress_round to be an animation drawable, or it throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();
		rela_anren.addView(item);
	}
	/**定位客户端设置*/
	private void setClientOption(){
		LocationClientOption option=new LocationClientOption();
		if(!option.isOpenGps()){
			option.setOpenGps(true);
		}
		// bd09ll gives Baidu latitude/longitude, the same form the nearby search location is built
		// from.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		// A scan span of 1000 ms makes the client report about once a second until
		// onReceiveLocation stops it.
		option.setScanSpan(1000);
		client.setLocOption(option);
	}
	private void setOption(){
		PoiNearbySearchOption option=new PoiNearbySearchOption();
		// Searches for the bus-stop keyword within 50000 m of the start point and asks for up to
		// 10 results per page.
		option.keyword("公交站");
		sartLatLng = new LatLng(startLatitude, startLongitude);
		option.location(sartLatLng);
		option.radius(50000);
		option.pageCapacity(10);
		poiSearch=PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		poiSearch.searchNearby(option);
	}
	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {

	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		// On an error result nothing is added; if infos is still empty message 55 hides the
		// spinner.
		if(poiResult.error == SearchResult.ERRORNO.NO_ERROR){
			List<PoiInfo> list=poiResult.getAllPoi();
			if(list==null){
				handler.sendEmptyMessage(55);
				return ;
			}
			for(PoiInfo info:list){
				FuJinInfo in=new FuJinInfo();
				LatLng latLng=info.location;
				// The address goes into name and the POI name into title, so the adapter's fields
				// are swapped relative to PoiInfo.
				in.setName(info.address);
				in.setTitle(info.name);
				in.setLatitude(latLng.latitude);
				in.setLongitude(latLng.longitude);
				// Each entry carries the search origin, so the map screen gets both ends without
				// reading shared state.
				in.setStartLatitude(startLatitude);
				in.setStartLongitude(startLongitude);
				infos.add(in);
				Log.d("xf", info.name);
				Log.d("xf", info.address);
			}
	}
		// Decided on all of infos, so earlier entries count as well as this result's.
		if(infos.size()>0){
			handler.sendEmptyMessage(1);
		}else{
			handler.sendEmptyMessage(55);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if(location!=null){
			Log.d("xf", location.getCity()+"----->");
			// The first non-null fix stores the position, runs the search and stops the client, so
			// later fixes do nothing.
			if(isFirst){
				startLatitude=location.getLatitude();
				startLongitude=location.getLongitude();
				setOption();
				client.stop();
				isFirst=false;
			}
		}
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
            // A detached fragment has no activity, so a late message is dropped before it touches
            // views or makes a toast.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
            // Message 1 hides the spinner and redraws the list from infos.
            case 1:
           	 rela_anren.setVisibility(View.GONE);
				adapter.setData(infos);
				adapter.notifyDataSetChanged();
           	break;
            case 5:
            	rela_anren.setVisibility(View.GONE);
            	Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
            	break;
            case 55:
            	rela_anren.setVisibility(View.GONE);
            	Toast.makeText(getActivity(), "未搜索到附近站点", Toast.LENGTH_SHORT).show();
            	break;
            }
       }
	};
	@Override
	public void onGetBusLineResult(BusLineResult busLineResult) {
		// Only logs each station title of a bus-line result; nothing reaches the list.
		if(busLineResult!=null){
			List<BusLineResult.BusStation> stations= busLineResult.getStations();
			if(stations!=null){
				for(BusLineResult.BusStation station: stations){
					Log.d("xf", station.getTitle());
				}
			}
		}
	}

}
