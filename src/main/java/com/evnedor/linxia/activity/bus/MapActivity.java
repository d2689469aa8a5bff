/*
 * Shows one of two searches on a Baidu map, chosen by the launching intent. With a "uid" extra it
 * runs a bus line search and draws that line; without it, it plans a walking route between two
 * coordinate pairs taken from extras and draws the first route found. The map view is forwarded
 * the activity's resume, pause and destroy calls. Results come back through the listener
 * callbacks, which either draw an overlay and zoom to it or show a toast.
 */
package com.evnedor.linxia.activity.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

public class MapActivity extends  BaseActivity implements OnGetRoutePlanResultListener,OnGetBusLineSearchResultListener {
	private MapView mMapView;
	private BaiduMap baiduMap;
	/**
	 * Fallback coordinates for any latitude or longitude extra missing in search.
	 */
	private double defaultLatitude = 30.850;
	private double defaultLongitude = 120.92;
	private RoutePlanSearch mSearch;
	private BusLineSearch mBusLineSearch = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_map);
		inite();
	}
	
	private void inite(){
		mMapView = (MapView)findViewById(R.id.bmapView);
		baiduMap = mMapView.getMap();
		String uid = getIntent().getStringExtra("uid");
		// A uid takes precedence; the coordinate extras are ignored whenever it is present.
		if(uid != null){
			searchBus(uid);
		}else{
			search();
		}
	}
	
	private void searchBus(String uid){
		mBusLineSearch = BusLineSearch.newInstance();
		mBusLineSearch.setOnGetBusLineSearchResultListener(this);
		// The city is fixed, so the uid is looked up within that one city.
		mBusLineSearch.searchBusLine((new BusLineSearchOption()
		.city("嘉善县").uid(uid)));
	}
	
	private void search(){
		Intent intent = getIntent();
		double lat =  intent.getDoubleExtra("latitude",defaultLatitude);
		double log = intent.getDoubleExtra("longitude", defaultLongitude);
		// The start point comes from startlatitude and startlongitude, the end from latitude and
		// longitude. With no extras at all both ends become (30.850, 120.92), so the route runs
		// between identical points.
		double startlat = intent.getDoubleExtra("startlatitude",defaultLatitude);
		double endlag= intent.getDoubleExtra("startlongitude", defaultLongitude);
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(this);
		PlanNode stNode = PlanNode.withLocation(new LatLng(startlat, endlag));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lat, log));
        mSearch.walkingSearch((new WalkingRoutePlanOption())
                .from(stNode).to(enNode));
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView lifecycle calls mirror the activity's, so the map pauses, resumes and
		// releases along with it.
		mMapView.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	


	/**
	 * Only walking and bus line searches are started here, so the driving and transit callbacks
	 * have nothing to handle.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
		
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
		// The overlay becomes the marker click listener before the result is checked, so it is set
		// even when nothing gets drawn.
		baiduMap.setOnMarkerClickListener(overlay);
		// Only the first route is drawn. A result with no route lines, or a failed search, shows a
		// message instead.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
				|| result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
			Toast.makeText(this, "抱歉，未找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		overlay.setData(result.getRouteLines().get(0));
		overlay.addToMap();
		// zoomToSpan runs after addToMap so the camera fits the drawn route.
		overlay.zoomToSpan();
	}

	@Override
	public void onGetBusLineResult(BusLineResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果",
					Toast.LENGTH_LONG).show();
		} else {
			// Clearing the map removes any overlay from an earlier result before the new line is
			// drawn.
			baiduMap.clear();
			BusLineOverlay OverLay = new BusLineOverlay(baiduMap);
			OverLay.removeFromMap();
			OverLay.setData(result);
			OverLay.addToMap();
			OverLay.zoomToSpan();
		}
	}
}
