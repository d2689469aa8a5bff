/*
 * Searches the map service for a station name in the fixed city, collects the names of the bus
 * lines serving it, and opens ZhanDianDetailActivity with the station name, those line names
 * joined by ";" and a uid. Line names come from result address fields. If a search yields none, it
 * searches once more with the first result's own name. Field i marks that retry, so a second empty
 * outcome shows a toast instead of searching again.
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

import java.util.List;

/**
 * 公交站点.
 */
@SuppressLint("HandlerLeak")
public class ZhanDianActivity extends BaseFragment implements
		View.OnClickListener, OnGetPoiSearchResultListener {

	/** 站点 */
	private EditText et_search;
	private String uid, name;
	/**
	 * Gathers line names across a search and its retry until handler message 1 hands them over and
	 * replaces the buffer.
	 */
	private StringBuffer sb;
	private String city = "嘉善县";

	private View mMainView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater
				.inflate(R.layout.fragment_zhandian, container, false);
		init();
		return mMainView;
	}

	private void init() {
		sb = new StringBuffer();
		et_search = (EditText) mMainView.findViewById(R.id.et_zhandian);
		mMainView.findViewById(R.id.iv_delete).setOnClickListener(this);
		mMainView.findViewById(R.id.btn_search).setOnClickListener(this);

	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(),
							ZhanDianDetailActivity.class);
					intent.putExtra("name", name);
					intent.putExtra("busnames", sb.toString());
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
				// A fresh buffer after each launch keeps the next search from reusing this
				// station's lines.
				sb = new StringBuffer();
				break;

			}
		}
	};

	private void searchUID() {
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
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), "站点名不能为空", Toast.LENGTH_SHORT)
						.show();
			} else {
				searchUID();
			}

			break;
		}
	}

	/**
	 * 0 for a fresh search and 1 while the retry is in flight; both outcomes of the retry set it
	 * back to 0.
	 */
	private int i = 0;// 标识第一次没有搜索到结果

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<PoiInfo> allPoi = result.getAllPoi();
			for (PoiInfo poiInfo : allPoi) {
				Log.d("xf", poiInfo.address + "-----");
				// matches needs the whole string to fit, so "12路" passes and "12路 stop" does not.
				// "3路;7路" passes through the ";" test. A plain street address passes neither and
				// is ignored.
				if (poiInfo.address.matches("\\d+路") || poiInfo.address.contains(";")) {

					// Skips addresses already appended, so repeated POIs do not duplicate line
					// names; names are separated by ";"; uid keeps the last newly added POI.
					if (!(";" + sb.toString() + ";").contains(";" + poiInfo.address + ";")) {
						uid = poiInfo.uid;
						if (sb.length() > 0) sb.append(";");
						sb.append(poiInfo.address);
						Log.d("xf", sb.toString());
					}
					Log.d("xf", (poiInfo.address.matches("\\d+路"))+"");
				}
			}
			// Any collected name is enough to open the detail screen, and the retry flag is
			// cleared.
			if (sb.toString().length() > 0) {
				handler.sendEmptyMessage(1);
				i = 0;
			} else {
				if (i == 1) {
					Toast.makeText(getActivity(), "未搜索到结果", Toast.LENGTH_SHORT)
							.show();
					i = 0;
				} else {
					// Replaces name with the first result's name, so the retried search, and any
					// detail screen it opens, use that name.
					name = allPoi.get(0).name;
					searchUID();
					i = 1;
				}
			}
		} else {
			Toast.makeText(getActivity(), "未搜索到结果", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

}
