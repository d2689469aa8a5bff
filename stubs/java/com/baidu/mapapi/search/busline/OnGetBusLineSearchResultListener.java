// Stand-in for the Baidu map search SDK's bus line callback
// (com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener), called on the main thread.
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {

	void onGetBusLineResult(BusLineResult result);
}
