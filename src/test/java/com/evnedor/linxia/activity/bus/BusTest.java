package com.evnedor.linxia.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The bus module: nearby stops, lines, stations, transfers and favourites, in the town the search stand-in describes. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {
	@Rule
	public final AppHost host = new AppHost();

	@Before
	public void inJiashan() throws Exception {
		System.setProperty("baidu.location.file",
				new java.io.File(getClass().getResource("/com/evnedor/linxia/testing/jiashan.properties").toURI()).getPath());
	}

	@After
	public void home() {
		System.clearProperty("baidu.location.file");
	}

	private Activity tab(int tab) {
		Activity bus = CityHost.openModule(host, "公交");
		assertTrue(bus instanceof BusActivity);
		View bar = (View) bus.findViewById(R.id.tv_fujin).getParent();
		host.click(bar.findViewById(tab));
		return bus;
	}

	private void search(View page, int field, String text) {
		((TextView) page.findViewById(field)).setText(text);
		host.click(page.findViewById(R.id.btn_search));
	}

	private static List<Marker> markers(Activity screen, int map) {
		List<Marker> out = new java.util.ArrayList<>();
		for (Object o : ((MapView) screen.findViewById(map)).getMap().getOverlays()) out.add((Marker) o);
		return out;
	}

	@Test
	public void nearbyStopsOpenAWalkToTheStop() {
		Activity bus = tab(R.id.tv_fujin);
		ListView stops = (ListView) bus.findViewById(R.id.lv_fujin);
		assertEquals(Arrays.asList("人民公园站", "1路;2路", "县医院", "1路;5路"), CityHost.rows(host, stops).subList(0, 4));
		CityHost.tapRow(host, stops, 0);
		Activity map = host.current();
		assertTrue(map instanceof MapActivity);
		List<Marker> walk = markers(map, R.id.bmapView);
		assertEquals(30.8500, walk.get(0).getPosition().latitude, 1e-6);
		assertEquals(30.8482, walk.get(1).getPosition().latitude, 1e-6);
	}

	@Test
	public void aLineShowsItsStopsFlipsGoesOnTheMapIsKeptAndLeadsToAStop() {
		CityHost.signIn("guid-bus");
		View page = CityHost.page(tab(R.id.tv_xianlu), XianLuActivity.class);
		search(page, R.id.et_routename, "9路");
		assertEquals("未搜索到结果", ShadowToast.getTextOfLatestToast());
		search(page, R.id.et_routename, "1路");
		Activity line = host.current();
		assertTrue(line instanceof BusLineDetailActivity);
		ListView stops = (ListView) line.findViewById(R.id.lv_busline);
		assertEquals(Arrays.asList("1. 体育中心", "2. 县政府", "3. 人民公园站", "4. 县医院", "5. 火车站"), CityHost.rows(host, stops));
		assertTrue(((TextView) line.findViewById(R.id.tv_shoumo)).getText().toString().endsWith("06:20-20:30"));
		host.click(R.id.iv_exchange);
		assertEquals("1. 火车站", CityHost.rows(host, stops).get(0));

		host.click(R.id.title_bar_right_img);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		JsonObject kept = host.server().store().list("city-collections").get(0);
		assertEquals("1路", kept.get("BusLineName").getAsString());
		assertEquals("06:20", kept.get("BusBeginTime").getAsString());
		host.click(R.id.title_bar_right_img);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.server().store().list("city-collections").isEmpty());

		host.click(R.id.iv_map);
		assertEquals(5, markers(host.current(), R.id.bmapView).size());
		host.back();

		CityHost.tapRow(host, stops, 1);
		Activity stop = host.current();
		assertTrue(stop instanceof ZhanDianDetailActivity);
		assertEquals(Arrays.asList("1路", "体育中心-火车站", "5路", "火车站-汽车客运站"),
				CityHost.rows(host, (ListView) stop.findViewById(R.id.lv_zhandian)));
	}
}
