// Stand-in for the Baidu map place search (com.baidu.mapapi.search.poi.PoiSearch), a server that
// can't be had here. It answers from the town data in stubs/ (see SearchData): places, bus stops
// and bus lines whose name holds the keyword (stops and places also by category, e.g. "公交站",
// "停车场"), in the data's order for a city search and nearest first for a nearby search. The
// result goes to the listener on the main thread; no match gives RESULT_NOT_FOUND, a city that is
// not the data's town finds nothing.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

	static final int DEFAULT_PAGE_CAPACITY = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		PoiResult result;
		try {
			SearchData data = SearchData.load();
			List<PoiInfo> found = new ArrayList<PoiInfo>();
			if (data.inCity(option.city)) {
				for (SearchData.Place place : data.places) {
					if (data.matches(place, option.keyword, false)) {
						found.add(data.placeInfo(place));
					}
				}
				for (SearchData.Place stop : data.stops) {
					if (data.matches(stop, option.keyword, true)) {
						found.add(data.stopInfo(stop));
					}
				}
				for (SearchData.Line line : data.lines) {
					if (option.keyword != null && option.keyword.length() > 0 && line.name.contains(option.keyword)) {
						found.add(data.lineInfo(line));
					}
				}
			}
			result = page(found, option.pageCapacity);
		} catch (IOException e) {
			Log.w("PoiSearch", e.getMessage());
			result = new PoiResult(ERRORNO.NETWORK_ERROR, null);
		}
		deliver(result);
		return true;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		PoiResult result;
		try {
			SearchData data = SearchData.load();
			final List<PoiInfo> found = new ArrayList<PoiInfo>();
			if (option.location != null) {
				for (SearchData.Place place : data.places) {
					if (data.matches(place, option.keyword, false)) {
						found.add(data.placeInfo(place));
					}
				}
				for (SearchData.Place stop : data.stops) {
					if (data.matches(stop, option.keyword, true)) {
						found.add(data.stopInfo(stop));
					}
				}
				final LatLng centre = option.location;
				for (int i = found.size() - 1; i >= 0; i--) {
					if (SearchData.distance(centre, found.get(i).location) > option.radius) {
						found.remove(i);
					}
				}
				Collections.sort(found, new Comparator<PoiInfo>() {
					@Override
					public int compare(PoiInfo a, PoiInfo b) {
						return Double.compare(SearchData.distance(centre, a.location), SearchData.distance(centre, b.location));
					}
				});
			}
			result = page(found, option.pageCapacity);
		} catch (IOException e) {
			Log.w("PoiSearch", e.getMessage());
			result = new PoiResult(ERRORNO.NETWORK_ERROR, null);
		}
		deliver(result);
		return true;
	}

	private static PoiResult page(List<PoiInfo> found, int capacity) {
		if (found.isEmpty()) {
			return new PoiResult(ERRORNO.RESULT_NOT_FOUND, null);
		}
		int n = capacity > 0 ? Math.min(capacity, found.size()) : found.size();
		return new PoiResult(ERRORNO.NO_ERROR, new ArrayList<PoiInfo>(found.subList(0, n)));
	}

	private void deliver(final PoiResult result) {
		final OnGetPoiSearchResultListener target = listener;
		if (target == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiResult(result);
			}
		});
	}
}
