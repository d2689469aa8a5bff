// Stand-in for the Baidu map SDK's view change (com.baidu.mapapi.map.MapStatusUpdate): a new
// centre, a new zoom, or both, or a box to fit, applied by BaiduMap to its current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	private final LatLng target;
	private final Float zoom;
	private final LatLng southwest;
	private final LatLng northeast;

	MapStatusUpdate(LatLng target, Float zoom, LatLng southwest, LatLng northeast) {
		this.target = target;
		this.zoom = zoom;
		this.southwest = southwest;
		this.northeast = northeast;
	}

	MapStatus applyTo(MapStatus current, int viewWidthPx, int viewHeightPx) {
		if (southwest != null && northeast != null) {
			LatLng centre = new LatLng((southwest.latitude + northeast.latitude) / 2,
					(southwest.longitude + northeast.longitude) / 2);
			return new MapStatus(centre, fitZoom(viewWidthPx, viewHeightPx));
		}
		return new MapStatus(target != null ? target : current.target,
				zoom != null ? zoom.floatValue() : current.zoom);
	}

	/**
	 * At zoom z the world is 256 * 2^z pixels wide (Web Mercator tiles); the largest z whose span
	 * fits the view. A view not laid out yet counts as 512 pixels square.
	 */
	private float fitZoom(int viewWidthPx, int viewHeightPx) {
		double width = viewWidthPx > 0 ? viewWidthPx : 512;
		double height = viewHeightPx > 0 ? viewHeightPx : 512;
		double lngSpan = Math.abs(northeast.longitude - southwest.longitude);
		double latSpan = Math.abs(northeast.latitude - southwest.latitude);
		if (lngSpan == 0 && latSpan == 0) {
			return MapStatus.MAX_ZOOM - 3;
		}
		double zx = lngSpan > 0 ? Math.log(width * 360 / (256 * lngSpan)) / Math.log(2) : MapStatus.MAX_ZOOM;
		double zy = latSpan > 0 ? Math.log(height * 180 / (256 * latSpan)) / Math.log(2) : MapStatus.MAX_ZOOM;
		return (float) Math.floor(Math.min(zx, zy));
	}
}
