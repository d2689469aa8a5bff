// Stand-in for the Baidu map SDK's view change factory (com.baidu.mapapi.map.MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(target, null, null, null);
	}

	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, Float.valueOf(status.zoom), null, null);
	}

	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, Float.valueOf(zoom), null, null);
	}

	/** Centres on the box and picks the largest zoom that shows it whole. */
	public static MapStatusUpdate newLatLngBounds(LatLng southwest, LatLng northeast) {
		return new MapStatusUpdate(null, null, southwest, northeast);
	}
}
