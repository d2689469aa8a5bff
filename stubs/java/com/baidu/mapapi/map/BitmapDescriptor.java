// Stand-in for the Baidu map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor). The map
// draws nothing, so it keeps only the drawable resource it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
