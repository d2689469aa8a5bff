// Stand-in for the Baidu map route search callback
// (com.baidu.mapapi.search.route.OnGetRoutePlanResultListener), called on the main thread.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);
}
