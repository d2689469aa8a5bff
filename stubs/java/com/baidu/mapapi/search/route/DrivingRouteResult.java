// Stand-in for the Baidu map route search's driving result
// (com.baidu.mapapi.search.route.DrivingRouteResult). The code asks for no driving route, so none is
// ever delivered; the type is part of the route callback it implements.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DrivingRouteResult extends SearchResult {

	private final List<DrivingRouteLine> routeLines;
	private final SuggestAddrInfo suggestAddrInfo;

	DrivingRouteResult(ERRORNO error, List<DrivingRouteLine> routeLines, SuggestAddrInfo suggestAddrInfo) {
		this.error = error;
		this.routeLines = routeLines;
		this.suggestAddrInfo = suggestAddrInfo;
	}

	public List<DrivingRouteLine> getRouteLines() {
		return routeLines;
	}

	public SuggestAddrInfo getSuggestAddrInfo() {
		return suggestAddrInfo;
	}
}
