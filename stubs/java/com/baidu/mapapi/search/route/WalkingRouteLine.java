// Stand-in for the Baidu map route search's walking route (com.baidu.mapapi.search.route.
// WalkingRouteLine): one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class WalkingRouteLine {

	private final LatLng start;
	private final LatLng end;

	WalkingRouteLine(LatLng start, LatLng end) {
		this.start = start;
		this.end = end;
	}

	public LatLng getStartLocation() {
		return start;
	}

	public LatLng getEndLocation() {
		return end;
	}

}
