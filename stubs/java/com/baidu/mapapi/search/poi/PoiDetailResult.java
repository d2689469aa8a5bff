// Stand-in for the Baidu map search SDK's place detail result
// (com.baidu.mapapi.search.poi.PoiDetailResult). The code asks for no place details, so the
// search never delivers one; the type is part of the callback it implements.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	private final String address;

	PoiDetailResult(ERRORNO error, String address) {
		this.error = error;
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
