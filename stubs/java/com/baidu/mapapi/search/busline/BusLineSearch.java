// Stand-in for the Baidu map bus line search (com.baidu.mapapi.search.busline.BusLineSearch), a
// server that can't be had here. It looks the line up by uid in the town data in stubs/ (see
// SearchData) and answers on the main thread with its stations in order; an unknown uid, or a
// city that is not the data's town, gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.search.core.SearchData;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusLineSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetBusLineSearchResultListener listener;

	private BusLineSearch() {
	}

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchBusLine(BusLineSearchOption option) {
		BusLineResult result;
		try {
			SearchData data = SearchData.load();
			SearchData.Line line = option.uid != null && data.inCity(option.city) ? data.line(option.uid) : null;
			if (line == null || line.stops == null || line.stops.isEmpty()) {
				result = new BusLineResult(ERRORNO.RESULT_NOT_FOUND, new ArrayList<BusLineResult.BusStation>(), null, null);
			} else {
				List<BusLineResult.BusStation> stations = new ArrayList<BusLineResult.BusStation>();
				for (String name : line.stops) {
					SearchData.Place stop = data.stop(name);
					stations.add(new BusLineResult.BusStation(name, stop != null ? stop.location() : null));
				}
				result = new BusLineResult(ERRORNO.NO_ERROR, stations, time(line.startTime), time(line.endTime));
			}
		} catch (IOException e) {
			Log.w("BusLineSearch", e.getMessage());
			result = new BusLineResult(ERRORNO.NETWORK_ERROR, new ArrayList<BusLineResult.BusStation>(), null, null);
		}
		final BusLineResult answer = result;
		final OnGetBusLineSearchResultListener target = listener;
		if (target != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					target.onGetBusLineResult(answer);
				}
			});
		}
		return true;
	}

	private static Date time(String hhmm) {
		if (hhmm == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("HH:mm").parse(hhmm);
		} catch (ParseException e) {
			return null;
		}
	}
}
