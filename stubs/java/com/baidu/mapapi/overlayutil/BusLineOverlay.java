// Stand-in for the Baidu map SDK's bus line drawing helper
// (com.baidu.mapapi.overlayutil.BusLineOverlay): one marker per station of the line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {

	private BusLineResult result;

	public BusLineOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(BusLineResult result) {
		this.result = result;
	}

	@Override
	List<LatLng> points() {
		List<LatLng> points = new ArrayList<LatLng>();
		if (result != null && result.getStations() != null) {
			for (BusLineResult.BusStation station : result.getStations()) {
				if (station.getLocation() != null) {
					points.add(station.getLocation());
				}
			}
		}
		return points;
	}
}
