// Stand-in for the Baidu map route search's bus result
// (com.baidu.mapapi.search.route.TransitRouteResult): the routes, quickest first (empty on an
// error), and suggestions when a route end was ambiguous (else null).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {

	private final List<TransitRouteLine> routeLines;
	private final SuggestAddrInfo suggestAddrInfo;

	TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines, SuggestAddrInfo suggestAddrInfo) {
		this.error = error;
		this.routeLines = routeLines;
		this.suggestAddrInfo = suggestAddrInfo;
	}

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}

	public SuggestAddrInfo getSuggestAddrInfo() {
		return suggestAddrInfo;
	}
}
