// Stand-in for the Baidu map SDK's route drawing helpers' common part
// (com.baidu.mapapi.overlayutil): puts a set of markers on a BaiduMap, takes them off again, and
// fits the map's view to them. The map draws nothing; the markers are its kept state.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager {

	private final BaiduMap map;
	private final List<Overlay> added = new ArrayList<Overlay>();

	OverlayManager(BaiduMap map) {
		this.map = map;
	}

	/** The points to mark, from the data last set. */
	abstract List<LatLng> points();

	public void addToMap() {
		removeFromMap();
		for (LatLng point : points()) {
			added.add(map.addOverlay(new MarkerOptions().position(point)));
		}
	}

	public void removeFromMap() {
		for (Overlay overlay : added) {
			overlay.remove();
		}
		added.clear();
	}

	public void zoomToSpan() {
		if (added.isEmpty()) {
			return;
		}
		double south = 90, west = 180, north = -90, east = -180;
		for (Overlay overlay : added) {
			LatLng p = ((Marker) overlay).getPosition();
			south = Math.min(south, p.latitude);
			north = Math.max(north, p.latitude);
			west = Math.min(west, p.longitude);
			east = Math.max(east, p.longitude);
		}
		map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLng(south, west), new LatLng(north, east)));
	}

	boolean owns(Marker marker) {
		return added.contains(marker);
	}
}
