/*
 * Shows a Baidu map centred on a fixed point with one marker per car park, gathered from two
 * independent sources: a city POI keyword search and a server request answered through mHandler.
 * Both sources end in ShowOverlay, which needs mBaidumap, so onCreate calls initView before
 * either. Each marker carries its CarPark in a Bundle, and a tap opens CarParkInfoActivity with
 * that Bundle as extras. Two buttons change the zoom by one level, the back button finishes the
 * activity, and the MapView follows the activity lifecycle.
 */
package com.evnedor.linxia.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 停车场
 */
public class CarParkActivity extends BaseActivity implements
		View.OnClickListener, OnGetPoiSearchResultListener {

	private MapView mMapView = null;
	private BaiduMap mBaidumap = null;
	private MapStatus mapStatus = null;
	private ImageButton map_break = null;
	private Button mBtnOut = null, mBtnIn = null;
	/**
	 * Starting map centre used by initView; city names the area that searchUID searches.
	 */
	private double latitude = 30.83101, lontitude = 120.92594;
	private String city = "嘉善县";
	/**
	 * initView's empty list only lasts until a 200 message replaces it wholesale.
	 */
	private List<CarPark> carParkList = null;

	/**
	 * What 200 brings the server's car parks with their spaces, each shown as a marker; 404 a failure.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// The Bundle's list holds the whole CarPark list as its first element, hence
				// get(0) and the cast.
				carParkList = (List<CarPark>) msg.getData().getParcelableArrayList("list").get(0);
				// Markers already on the map, from earlier messages or the POI search, stay; each
				// message only adds more.
				for (CarPark carPark : carParkList) {
					ShowOverlay(carPark);
				}
				break;
			case 404:
				Toast.makeText(CarParkActivity.this, "请求异常...",
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_park);
		initView();
		searchUID();
		requestData();

	}

	/**
	 * Binds views and listeners, then hides the map's built-in zoom control and moves the camera
	 * to the fixed centre at zoom 15.
	 */
	private void initView() {
		mMapView = (MapView) findViewById(R.id.map);
		mMapView = (MapView) findViewById(R.id.map);
		mBaidumap = mMapView.getMap();
		mBtnOut = (Button) findViewById(R.id.pre);
		mBtnIn = (Button) findViewById(R.id.next);
		map_break = (ImageButton) findViewById(R.id.map_break);
		mBtnOut.setOnClickListener(this);
		mBtnIn.setOnClickListener(this);
		map_break.setOnClickListener(this);
		carParkList = new ArrayList<CarPark>();

		// 隐藏百度地图缩放控件。默认显示
		int childCount = mMapView.getChildCount();
		View zoom = null;
		// Finds the MapView's ZoomControls child so it can be hidden; the pre and next buttons
		// stand in for it.
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		// 移除地图的第二个子控件
		mMapView.removeViewAt(1);
		// 设置初始的定位位置
		LatLng ll = new LatLng(latitude, lontitude);
		// Centre and zoom are sent as two separate animated updates: centre first, then level 15.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaidumap.animateMapStatus(u);
		// 设置缩放级别
		MapStatusUpdate u1 = MapStatusUpdateFactory.zoomTo(15f);
		mBaidumap.animateMapStatus(u1);
		// 开启定位图层
		mBaidumap.setMyLocationEnabled(true);
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		StringBuffer url = new StringBuffer(
				"http://carpark.example/jsweb/cms/tour!clientQueryXtsscw.action?");
		try {
			// The value is URL-encoded twice; for a plain ASCII word such as android both passes
			// leave it unchanged.
			url.append("source=")
					.append(URLEncoder.encode(URLEncoder.encode("android",
							"utf-8"), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// requestCarParkInfo is inherited; its reply reaches mHandler through this Messenger.
		requestCarParkInfo(this, url.toString(), new Messenger(mHandler));
	}

	/**
	 * 在城市内搜索停车场
	 */
	private void searchUID() {
		// Results arrive asynchronously in onGetPoiResult, because this activity is registered as
		// the listener.
		PoiSearch pSearch = PoiSearch.newInstance();
		pSearch.setOnGetPoiSearchResultListener(this);
		pSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(
				"停车场"));
	}

	/**
	 * 在地图上显示停车场标记
	 */
	private void ShowOverlay(CarPark carPark) {
		// 定义Maker坐标点
		LatLng point = new LatLng(carPark.getWd(), carPark.getJd());
		Log.e("tag", carPark.getWd() + "," + carPark.getJd());
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		// 构建MarkerOption，用于在地图上添加Marker
		Bundle bundle = new Bundle();
		// The CarPark rides in the marker's extra-info Bundle under CarParkInfo, the key
		// CarParkInfoActivity reads back.
		bundle.putSerializable("CarParkInfo", carPark);
		OverlayOptions option = new MarkerOptions().position(point)
				.icon(bitmap).extraInfo(bundle);
		// 在地图上添加Marker，并显示


		mBaidumap.addOverlay(option);
		// Each call installs a new listener in place of the last one, but every version does the
		// same thing; the tapped marker's own Bundle decides which park is shown.
		mBaidumap
				.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

					@Override
					public boolean onMarkerClick(Marker marker) {
						Intent i = new Intent();
						i.setClass(CarParkActivity.this,
								CarParkInfoActivity.class);
						i.putExtras(marker.getExtraInfo());
						startActivity(i);
						return false;
					}
				});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The zoom is read before the change so the new level is relative to the current one.
		mapStatus = mBaidumap.getMapStatus();
		switch (v.getId()) {
		case R.id.map_break:
			finish();
			break;
		// next zooms out and pre zooms in by one level; e.g. at 15, next gives 14 and pre gives
		// 16.
		case R.id.next:
			mBaidumap.setMapStatus(MapStatusUpdateFactory
					.zoomTo(mapStatus.zoom - 1));
			break;
		case R.id.pre:
			mBaidumap.setMapStatus(MapStatusUpdateFactory
					.zoomTo(mapStatus.zoom + 1));
			break;
		}
		mapStatus = mBaidumap.getMapStatus();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView. onDestroy ()，实现地图生命周期管理
		mMapView.onDestroy();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// On any search error no POI markers are added, so only the server's parks appear.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<PoiInfo> allPoi = result.getAllPoi();
			for (int i = 0; i < allPoi.size(); i++) {
				PoiInfo poiInfo = allPoi.get(i);
				// Each POI becomes a CarPark with its name, address and position; zcw is left at
				// 0, and sys and fbs are set to 0.
				CarPark carPark = new CarPark();
				carPark.setTccmc(poiInfo.name);
				carPark.setTccdz(poiInfo.address);
				carPark.setJd(poiInfo.location.longitude);
				carPark.setWd(poiInfo.location.latitude);
				carPark.setCjsj("2016-05-31 17:50:39");
				carPark.setFbsj("2016-06-13 11:29:43");
				carPark.setSys(0);
				carPark.setFbs(0);
				carPark.setTccbh("000" + i);
				ShowOverlay(carPark);
			}

		}

	}

}
