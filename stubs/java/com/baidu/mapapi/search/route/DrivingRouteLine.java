// Stand-in for the Baidu map route search's driving route
// (com.baidu.mapapi.search.route.DrivingRouteLine). The code asks for no driving route, so none is
// ever made; the type is part of the route callback it implements.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {

	private final String title;

	DrivingRouteLine(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
