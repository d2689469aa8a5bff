// Stand-in for the Baidu location SDK's callback (com.baidu.location.BDLocationListener): called on
// the main thread with each fix LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
