// Stand-in for the Baidu map SDK's walking route drawing helper
// (com.baidu.mapapi.overlayutil.WalkingRouteOverlay): markers at the route's start and end. As the
// map's marker listener it takes the taps on its own markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteOverlay extends OverlayManager implements BaiduMap.OnMarkerClickListener {

	private WalkingRouteLine line;

	public WalkingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(WalkingRouteLine line) {
		this.line = line;
	}

	@Override
	List<LatLng> points() {
		List<LatLng> points = new ArrayList<LatLng>();
		if (line != null) {
			points.add(line.getStartLocation());
			points.add(line.getEndLocation());
		}
		return points;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return owns(marker);
	}
}
