// Stand-in for the Baidu map search SDK's bus line request
// (com.baidu.mapapi.search.busline.BusLineSearchOption): the line's uid in a city.
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {

	String city;
	String uid;

	public BusLineSearchOption city(String city) {
		this.city = city;
		return this;
	}

	public BusLineSearchOption uid(String uid) {
		this.uid = uid;
		return this;
	}
}
