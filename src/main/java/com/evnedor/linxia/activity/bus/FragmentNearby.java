/*
 * Provides a search box for nearby places, together with the location the search relies on.
 * onCreateView first takes the longitude, latitude and city cached in MyApplication. Only if the
 * city is empty and the longitude is exactly 0.0 does it start a Baidu LocationClient. Its
 * listener overwrites the three fields with the first non-null fix and then stops the client.
 * Clicks either clear the box or pass non-empty text on to search.
 */
package com.evnedor.linxia.activity.bus;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.base.BaseFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FragmentNearby extends BaseFragment implements View.OnClickListener {

	private View mMainView;
	private EditText et_search;
	private LocationClient client;
	/**
	 * A value of 0.0 stands for "no fix yet" and is checked in onCreateView.
	 */
	private double lontitude = 0.0;
	private double latitude = 0.0;
	private String city = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_xianlu, container, false);
		init();
		lontitude = MyApplication.lontitude;
		latitude = MyApplication.latitude;
		city = MyApplication.city;
		// Both conditions must hold. For example, an empty city with a cached longitude of 103.2
		// does not start a location request.
		if (TextUtils.isEmpty(city) && lontitude == 0.0) {
			setClientOption();
		}
		return mMainView;
	}

	private void init() {
		et_search = (EditText) mMainView.findViewById(R.id.et_routename);
		mMainView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mMainView.findViewById(R.id.btn_search).setOnClickListener(this);
	}

	private void setClientOption() {
		if (client == null) {
			// The client is built with the application context, so it does not hold a reference to
			// the activity.
			client = new LocationClient(getActivity().getApplicationContext());
		}
		LocationClientOption option = new LocationClientOption();
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll"); // 设置定位结果类型
		option.setIsNeedAddress(true); // 设置定位结果包含地址信息
		// The 5000 ms interval would repeat requests, but the listener stops the client after the
		// first non-null fix.
		option.setScanSpan(5000); // 设置发起定位请求的间隔为5000ms
		client.setLocOption(option);
		client.registerLocationListener(new MyLocationListener());
		client.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			et_search.setText("");
			break;
		case R.id.btn_search:
			String name = et_search.getText().toString();
			// TextUtils.isEmpty rejects only null or "". Text made only of spaces still goes on to
			// search.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), "输入不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				search(name);
			}

			break;

		default:
			break;
		}
	}

	private void search(String name) {
		String url;
		try {
			url = "http://www.elcy.gov.cn/jsweb/cms/near_poi!queryNear500MeterPois.action?poiType="
					+ URLEncoder.encode(name, "utf-8")
					+ "&mapCenterLatlon="
					+ lontitude
					+ ","
					+ latitude
					+ "&city="
					+ URLEncoder.encode(city == null ? "" : city, "utf-8")
					+ "&range=1000";

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			if (location != null) {
				// These fields replace the cached values taken from MyApplication. stop() then
				// ends the periodic updates started in setClientOption.
				latitude = location.getLatitude();
				lontitude = location.getLongitude();
				city = location.getCity();
				client.stop();
				Log.i("BaiduLocationApiDem", city + "");
			}
		}

	}
}
