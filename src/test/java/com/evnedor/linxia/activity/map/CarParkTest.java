/*
 * Opens the car-park module in Jiashan, finds the marker for park P001 among the map's overlays,
 * and clicks it. The click must open the park's detail screen with its name, total and free
 * spaces, and address.
 */
package com.evnedor.linxia.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarParkTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void parksAreMarkedAndOneShowsItsSpaces() {
		Activity parks = CityHost.openModule(host, "停车场");
		assertTrue(parks instanceof CarParkActivity);
		BaiduMap map = ((MapView) parks.findViewById(R.id.map)).getMap();
		Marker p001 = null;
		// Each overlay carries its CarPark in extra info under "CarParkInfo"; the loop keeps the
		// marker whose number is "P001", and the cast expects every overlay to carry such info.
		for (Overlay o : map.getOverlays()) {
			if ("P001".equals(((CarPark) o.getExtraInfo().getSerializable("CarParkInfo")).getTccbh())) p001 = (Marker) o;
		}
		// the town's parks from the map search and the server's, with their spaces
		assertEquals(5, map.getOverlays().size());
		// performMarkerClick runs the map's click listener, and settle lets the detail activity
		// start before its type is checked.
		map.performMarkerClick(p001);
		host.settle();
		assertTrue(host.current() instanceof CarParkInfoActivity);
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("人民公园停车场", "总 共: 120", "剩 余: 37", "嘉善县解放东路")));
	}
}
