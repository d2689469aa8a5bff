/*
 * Shows a Baidu map with live traffic turned on and places a marker for each traffic event
 * returned by a server request. It also centres the map on the user's first location fix. onCreate
 * sets up the map before requesting data, since the reply handler draws markers onto baiduMap.
 * Location and data arrive independently, so markers may appear before or after the map is
 * recentred.
 */
package com.evnedor.linxia.activity.traffic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.service.ConvenienceService;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时路况地图
 */
public class TrafficEventActivity extends BaseActivity {

	private MapView mMapView;
	private BaiduMap baiduMap;

	private LocationClient client;
	/**
	 * Reset to true in each onCreate so that only the first location fix moves the map.
	 */
	private boolean isFirst;
	/**
	 * Holds "嘉善" until a location fix supplies the current city.
	 */
	private String city;
	private List<Traffic> list;

	public TrafficEventActivity() {
		super();
		city = "嘉善";
		list = new ArrayList<Traffic>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic);
		isFirst = true;
		initeTitle();
		setTitle("实时路况");
		initeLayout();
		getData();
		startLocation();
	}

	private void initeLayout() {
		mMapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mMapView.getMap();
		// 打开实时交通
		baiduMap.setTrafficEnabled(true);
	}

	/**
	 * 地图 获取事件地图
	 */
	private void getData() {
		String url = "http://www.transit-portal.example/jsweb/cms/near_poi!clientQueryVideo.action";
		requestData(getApplicationContext(), url, new Messenger(mHandler), 60,
				"com.evnedor.chenzhou.SEARCH_VIDEO_MESSENGER.message", ConvenienceService.class);
	}

	/**
	 * 开始定位，首次定位后将地图中心移到当前位置
	 */
	private void startLocation() {
		client = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps())
			option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// 可选，默认gcj02，设置返回的定位结果坐标系
		option.setIsNeedAddress(true);
		// 可选，设置是否需要地址信息，默认不需要
		option.setScanSpan(5000);
		// 可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的

		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation loc) {
				// A null location is ignored and the client keeps running, so the map waits for
				// the next fix.
				if (loc != null && isFirst) {
					// 将地图中心 改变
					city = loc.getCity();
					LatLng cenpt = new LatLng(loc.getLatitude(),
							loc.getLongitude());
					// Centres on the fix at zoom level 18, using the bd09ll coordinates requested
					// above, which the Baidu map uses.
					MapStatus mMapStatus = new MapStatus.Builder()
							.target(cenpt).zoom(18).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(mMapStatus);
					baiduMap.setMapStatus(mMapStatusUpdate);
					client.stop();
					isFirst = false;
				}
			}
		});
		client.start();
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// Any failure reading the reply or building markers is caught and printed, so a
				// bad payload stops marker drawing without ending the activity.
				try {
					list = (List<Traffic>) msg.getData().getParcelableArrayList("list").get(0);
					if (list.size() > 0) {
						// One bitmap is created per reply and shared by all its markers; markers
						// from earlier replies are not removed.
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromResource(R.drawable.icon_marka);
						for (Traffic traffic : list) {
							LatLng point = new LatLng(traffic.getLat(),
									traffic.getLon());
							OverlayOptions option = new MarkerOptions().position(
									point).icon(bitmap);
							baiduMap.addOverlay(option);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:
				Toast.makeText(getApplicationContext(), (String) msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

}
