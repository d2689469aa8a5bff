// Stand-in for the Baidu map search SDK's place search result
// (com.baidu.mapapi.search.poi.PoiResult): the places found, none (null) on an error.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

	private final List<PoiInfo> pois;

	PoiResult(ERRORNO error, List<PoiInfo> pois) {
		this.error = error;
		this.pois = pois;
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
