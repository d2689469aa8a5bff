// Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map.BaiduMap), a renderer that can't be
// had here. It keeps the map's state (items added, centre and zoom, layer switches, the marker
// listener) and draws nothing. getOverlays and performMarkerClick let a caller see the items and
// play a tap on a marker.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapStatus status = new MapStatus(null, MapStatus.DEFAULT_ZOOM);
	private OnMarkerClickListener markerClickListener;
	private boolean myLocationEnabled;
	private boolean trafficEnabled;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		if (overlays.remove(overlay)) {
			overlay.map = null;
		}
	}

	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.applyTo(status, view != null ? view.getWidth() : 0, view != null ? view.getHeight() : 0);
	}

	/** Nothing is drawn, so the change is made at once. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** A tap on a marker of this map: handed to the marker listener, as a touch on it would be. */
	public boolean performMarkerClick(Marker marker) {
		if (markerClickListener == null || marker.map != this) {
			return false;
		}
		return markerClickListener.onMarkerClick(marker);
	}
}
