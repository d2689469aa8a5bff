// Stand-in for the Baidu map search SDK's bus line result
// (com.baidu.mapapi.search.busline.BusLineResult): the line's stations in riding order and its
// first and last departure (times of day).
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {

	public static class BusStation {
		private final String title;
		private final LatLng location;

		BusStation(String title, LatLng location) {
			this.title = title;
			this.location = location;
		}

		public String getTitle() {
			return title;
		}

		public LatLng getLocation() {
			return location;
		}
	}

	private final List<BusStation> stations;
	private final Date startTime;
	private final Date endTime;

	BusLineResult(ERRORNO error, List<BusStation> stations, Date startTime, Date endTime) {
		this.error = error;
		this.stations = stations;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	/** Empty when the line was not found. */
	public List<BusStation> getStations() {
		return stations;
	}

	/** Null when the data gives no time. */
	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}
}
