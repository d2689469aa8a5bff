// Stand-in for the Baidu map search SDK's nearby request
// (com.baidu.mapapi.search.poi.PoiNearbySearchOption): keyword, centre, radius in metres, and how
// many places at most.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {

	String keyword;
	LatLng location;
	int radius = 1000;
	int pageCapacity = PoiSearch.DEFAULT_PAGE_CAPACITY;

	public PoiNearbySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public PoiNearbySearchOption location(LatLng location) {
		this.location = location;
		return this;
	}

	public PoiNearbySearchOption radius(int radius) {
		this.radius = radius;
		return this;
	}

	public PoiNearbySearchOption pageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}
}
