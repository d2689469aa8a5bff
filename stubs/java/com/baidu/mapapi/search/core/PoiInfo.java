// Stand-in for the Baidu map search SDK's place (com.baidu.mapapi.search.core.PoiInfo). For a bus
// stop the address lists the lines that serve it ("1路;3路"); a bus line is named
// "line(first stop-last stop)" and its address is "first stop-last stop".
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public enum POITYPE {
		POINT,
		BUS_STATION,
		BUS_LINE,
		SUBWAY_LINE
	}

	public String uid;
	public String name;
	public String address;
	public LatLng location;
	public POITYPE type;
}
