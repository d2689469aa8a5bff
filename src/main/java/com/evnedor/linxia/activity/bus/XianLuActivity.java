/*
 * Lets the user type a line name, searches the map service's points of interest in the fixed city
 * for it, and opens BusLineDetailActivity for a bus or subway line it finds. onClick reads the
 * text into name and starts searchUID. The reply arrives in onGetPoiResult, which stores the
 * matching line's uid in uid1 and posts message 1 to the handler. The handler then launches the
 * detail screen and clears uid1. Empty input, failed searches and replies without a line all end
 * in a toast.
 */
package com.evnedor.linxia.activity.bus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.db.bus.BusCollection;

import java.util.List;

/**
 * 线路查询.
 */
@SuppressLint("HandlerLeak")
public class XianLuActivity extends BaseFragment implements
		View.OnClickListener, OnGetPoiSearchResultListener {

	/** 路线名称 */
	private EditText et_search;
	private List<BusCollection> listdata;
	private String city = "嘉善县";

	private View mMainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_xianlu, container, false);
		init();
		return mMainView;
	}

	private void init() {
		et_search = (EditText) mMainView.findViewById(R.id.et_routename);
		mMainView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mMainView.findViewById(R.id.btn_search).setOnClickListener(this);

	}

	private String name;
	/**
	 * Starts empty and is cleared after each launch, so if it is still empty after the scan in
	 * onGetPoiResult, no line result was found.
	 */
	private String uid1 = "";

	/**
	 * Message 1 passes uid1 and name to the line detail screen. The getActivity() check skips the
	 * launch while the fragment is detached, but uid1 is cleared either way.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(),
							BusLineDetailActivity.class);
					intent.putExtra("uid1", uid1);
					intent.putExtra("name", name);
					startActivity(intent);
				}
				uid1 = "";
				break;

			}
		};
	};

	private void searchUID() {
		// Each search makes a new PoiSearch and registers this fragment as its listener, so the
		// reply comes back through onGetPoiResult.
		PoiSearch pSearch = PoiSearch.newInstance();
		pSearch.setOnGetPoiSearchResultListener(this);
		pSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(name));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			et_search.setText("");
			break;
		case R.id.btn_search:
			name = et_search.getText().toString();
			// isEmpty rejects both null and "". Input made only of spaces is not trimmed and is
			// searched as typed.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), "线路名不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				searchUID();
			}

			break;
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<PoiInfo> allPoi = result.getAllPoi();
			// Each line result overwrites uid1, so the last one wins. For results [bus line A, a
			// shop, bus line C], C's uid is sent.
			for (PoiInfo poiInfo : allPoi) {
				if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE
						|| poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
					uid1 = poiInfo.uid;
					Log.d("xf", poiInfo.name);
				}
			}
			if (!TextUtils.isEmpty(uid1)) {

				handler.sendEmptyMessage(1);
			} else {
				Toast.makeText(getActivity(), "未搜索到结果", Toast.LENGTH_SHORT)
						.show();
			}

		} else {
			Toast.makeText(getActivity(), "未搜索到结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
