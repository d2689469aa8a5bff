/*
 * Shows one bike station on a Baidu map with a walking route to it. The station's name, id,
 * coordinates and counts come in as Intent extras and fill the text views. A LocationClient then
 * reports the user's position; the first fix centres the map and stops the client, and a walking
 * search runs from that fix to the station. The result arrives in onGetWalkingRouteResult, which
 * draws the first route line. The order in onCreate matters: bundleData must store the station
 * coordinates before setClientOption starts the location callbacks that read them.
 */
package com.evnedor.linxia.activity.bike;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

/**自行车租点定位
 */
public class BikeMap extends BaseActivity implements OnGetRoutePlanResultListener {
	
	private MapView  mMapView;
	private BaiduMap baiduMap;
	private LocationClient client;
	/**
	 * Station coordinates from the Intent; both default to 0 when the extra is missing.
	 */
	private float lon, lat;
	//线路规划
	private RoutePlanSearch mSearch;
	//租借及自行车位数量
	private TextView tv_borrow,tv_return,tv_name,tv_count,tv_no;
	/**
	 * Start point of the route: startlat holds latitude and endlag holds longitude. The first fix
	 * replaces these defaults before any search runs, because the search only runs after that
	 * branch.
	 */
	private double startlat = 30.850000,endlag = 120.920000;
	/**
	 * True until the first non-null location has centred the map.
	 */
	private boolean isFirst = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikemap);
		
		initeTitle();
		setTitle("公共自行车");
		initLayout();
		inte();
		bundleData();
		setClientOption();
	}
	
	private void initLayout() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		tv_borrow = (TextView) findViewById(R.id.tv_borrow);
		tv_return = (TextView) findViewById(R.id.tv_return);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_count = (TextView) findViewById(R.id.tv_count);
		tv_no = (TextView) findViewById(R.id.tv_no);
		
	}
	
	private void inte() {
		baiduMap = mMapView.getMap();
		//隐藏放大缩小按钮
		mMapView.showZoomControls(false);
		//线路规划
		mSearch = RoutePlanSearch.newInstance();
		// Results come back to this activity's onGet...RouteResult methods, and only the walking
		// one acts on them.
		mSearch.setOnGetRoutePlanResultListener(this);
	}
	
	/**线路规划
	 * @param stNode 起点
	 * @param enNode 终点
	 */
	private void search(PlanNode stNode, PlanNode enNode) {
		mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
	}
	

	
	private void setClientOption() {
		client = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);//返回地址
		// Asks for a fix every 5000 ms, though the first fix stops the client.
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
						LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
						MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18).build();
						MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
						baiduMap.setMapStatus(mMapStatusUpdate);
						
						// Any later callback skips centring and only re-runs the search from the
						// stored start point.
						client.stop();
						isFirst = false;
					}
					
					PlanNode stNode = PlanNode.withLocation(new LatLng(startlat, endlag));
					// Target of the route; LatLng takes latitude first, so lat comes before lon.
					PlanNode enNode = PlanNode.withLocation(new LatLng(lat, lon));
					//线路规划
					search(stNode, enNode);
				}
			}
		});
		client.start();
	}
	
	/**获取Intent携带数据
	 */
	private void bundleData() {
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		lon = intent.getFloatExtra("lon", 0);
		lat = intent.getFloatExtra("lat", 0);
		String id = intent.getStringExtra("id");
		int BikePosCount = intent.getIntExtra("BikePosCount", 0);
		int CanUsePosCount = intent.getIntExtra("CanUsePosCount", 0);
		int CanUseBikeCount = intent.getIntExtra("CanUseBikeCount", 0);
		
		//显示可借数量
		tv_borrow.setText(CanUseBikeCount + "");
		//显示可还数量
		tv_return.setText(CanUsePosCount + "");
		//显示站点名称
		tv_name.setText(name);
		//显示车位总数
		tv_count.setText("" + BikePosCount);
		//显示编号
		tv_no.setText(id);
	}

	
	@Override
	protected void onDestroy() {
		// Location updates are stopped before the map view is torn down.
		client.stop();
		super.onDestroy();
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
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// A null result or an empty route list draws nothing, and the map stays as it was centred.
		if (result != null && result.getRouteLines() != null && !result.getRouteLines().isEmpty()) {
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			//设置步行路线data
			overlay.setData((WalkingRouteLine) result.getRouteLines().get(0));
			//将步行路线标记添加到地图上
			overlay.addToMap();
			// Zooms so the whole route fits on screen.
			overlay.zoomToSpan();
		}
	}
}
