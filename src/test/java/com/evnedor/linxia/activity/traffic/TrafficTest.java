/*
 * Covers two travel modules from the city grid. 路况 opens TrafficEventActivity, which puts one
 * Baidu marker per traffic event on its MapView. 汽车票 opens BusticketsActivity, which searches
 * coaches by destination and lists the results in BusTicketSearchActivity.
 */
package com.evnedor.linxia.activity.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void trafficEventsAreMarkedOnTheMap() {
		Activity traffic = CityHost.openModule(host, "路况");
		assertTrue(traffic instanceof TrafficEventActivity);
		java.util.List<com.baidu.mapapi.map.Overlay> marks = ((MapView) traffic.findViewById(R.id.bmapView)).getMap().getOverlays();
		// Three events give three overlays; overlay 0 is a Marker, and its latitude is compared to
		// within 1e-6.
		assertEquals(3, marks.size());
		assertEquals(30.8462, ((com.baidu.mapapi.map.Marker) marks.get(0)).getPosition().latitude, 1e-6);
	}

	@Test
	public void todaysCoachesToAPlace() {
		Activity coach = CityHost.openModule(host, "汽车票");
		assertTrue(coach instanceof BusticketsActivity);
		host.click(R.id.btn_search);
		// An empty destination is refused by toast before any search starts.
		assertEquals("目的地不能为空!", ShadowToast.getTextOfLatestToast());
		((TextView) coach.findViewById(R.id.et_station)).setText("上海");
		host.click(R.id.btn_search);
		Activity found = host.current();
		assertTrue(found instanceof BusTicketSearchActivity);
		// the day's coaches still to leave: the last one of the day always is
		java.util.List<String> rows = CityHost.rows(host, (ListView) found.findViewById(R.id.lv_ticket));
		// Every coach takes five texts (route, fare, seats, departure, type), so the last five
		// texts are the last coach: the one leaving at 23:59:00.
		assertEquals(java.util.Arrays.asList("嘉善-上海", "35¥", "余座:40", "发车时间:23:59:00", "车型:大型高二"), rows.subList(rows.size() - 5, rows.size()));
		// At most 15 texts means at most three coaches are listed, and the 中型高一 coach must not be
		// one of them.
		assertTrue(rows.size() <= 15 && !rows.contains("车型:中型高一"));
	}
}
