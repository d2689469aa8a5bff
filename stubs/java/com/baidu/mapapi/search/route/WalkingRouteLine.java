// Stand-in for the Baidu map route search's walking route (com.baidu.mapapi.search.route.
// WalkingRouteLine): one straight step from start to end, with its length in metres and time in
// seconds.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class WalkingRouteLine {

	private final LatLng start;
	private final LatLng end;
	private final int distance;
	private final int duration;

	WalkingRouteLine(LatLng start, LatLng end, int distance, int duration) {
		this.start = start;
		this.end = end;
		this.distance = distance;
		this.duration = duration;
	}

	public LatLng getStartLocation() {
		return start;
	}

	public LatLng getEndLocation() {
		return end;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}

	public String getInstructions() {
		return "步行约" + distance + "米,到达终点";
	}
}
