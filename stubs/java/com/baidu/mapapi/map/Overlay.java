// Stand-in for the Baidu map SDK's map item (com.baidu.mapapi.map.Overlay): kept by BaiduMap while
// added, never drawn.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

	BaiduMap map;
	Bundle extraInfo;

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	/** Takes the item off the map it was added to. */
	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
		}
	}
}
