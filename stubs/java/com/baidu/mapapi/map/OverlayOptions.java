// Stand-in for the Baidu map SDK's description of a map item (com.baidu.mapapi.map.OverlayOptions),
// turned into an Overlay by BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
