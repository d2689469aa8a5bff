// Stand-in for the Baidu map SDK's view state (com.baidu.mapapi.map.MapStatus): centre and zoom
// level (3 to 21).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;
	static final float DEFAULT_ZOOM = 12f;

	/**
	 * Package-private here, unlike the SDK's MapStatus, where target is a public field.
	 */
	final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	public static final class Builder {
		private LatLng target;
		private float zoom = DEFAULT_ZOOM;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom);
		}
	}
}
