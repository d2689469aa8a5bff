package com.evnedor.linxia.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.evnedor.linxia.R;
import com.evnedor.linxia.receiver.NetstateReceiverTest;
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
	/**
	 * JUnit makes a new test instance per method, so every test gets its own host and server
	 * store.
	 */
	@Rule
	public final AppHost host = new AppHost();

	@Before
	public void inJiashan() {
		CityHost.inJiashan();
	}

	@After
	public void home() {
		CityHost.leaveJiashan();
	}

	private Activity tab(int tab) {
		// Fails at once if the module opens something other than BusActivity, instead of failing
		// later on a missing view.
		Activity bus = CityHost.openModule(host, "公交");
		assertTrue(bus instanceof BusActivity);
		// The tab bar is found as the parent of the "附近" tab, and the wanted tab is looked up
		// inside that bar only.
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
		// Every overlay is cast to Marker, so a map holding any other kind of overlay fails here.
		for (Object o : ((MapView) screen.findViewById(map)).getMap().getOverlays()) out.add((Marker) o);
		return out;
	}

	@Test
	public void nearbyStopsOpenAWalkToTheStop() {
		Activity bus = tab(R.id.tv_fujin);
		ListView stops = (ListView) bus.findViewById(R.id.lv_fujin);
		// Each row gives its texts in order, a stop's name and then its lines, so the first four
		// entries cover the first two stops.
		assertEquals(Arrays.asList("人民公园站", "1路;2路", "县医院", "1路;5路"), CityHost.rows(host, stops).subList(0, 4));
		CityHost.tapRow(host, stops, 0);
		Activity map = host.current();
		assertTrue(map instanceof MapActivity);
		List<Marker> walk = markers(map, R.id.bmapView);
		// The walk's two markers are compared by latitude, within a tolerance of 1e-6 degrees.
		assertEquals(30.8500, walk.get(0).getPosition().latitude, 1e-6);
		assertEquals(30.8482, walk.get(1).getPosition().latitude, 1e-6);
	}

	@Test
	public void aLineShowsItsStopsFlipsGoesOnTheMapIsKeptAndLeadsToAStop() {
		CityHost.signIn();
		View page = CityHost.page(tab(R.id.tv_xianlu), XianLuActivity.class);
		search(page, R.id.et_routename, "9路");
		// An unknown line gives only a toast and opens no screen, so the same search page is used
		// for the next search.
		assertEquals("未搜索到结果", ShadowToast.getTextOfLatestToast());
		search(page, R.id.et_routename, "1路");
		Activity line = host.current();
		assertTrue(line instanceof BusLineDetailActivity);
		ListView stops = (ListView) line.findViewById(R.id.lv_busline);
		// Stops are numbered from 1 in the order of travel.
		assertEquals(Arrays.asList("1. 体育中心", "2. 县政府", "3. 人民公园站", "4. 县医院", "5. 火车站"), CityHost.rows(host, stops));
		assertTrue(((TextView) line.findViewById(R.id.tv_shoumo)).getText().toString().endsWith("06:20-20:30"));
		host.click(R.id.iv_exchange);
		// After the flip the former last stop, 火车站, comes first.
		assertEquals("1. 火车站", CityHost.rows(host, stops).get(0));

		host.click(R.id.title_bar_right_img);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The kept line carries its name and its first bus time, taken from the line's timetable.
		JsonObject kept = host.server().store().list("city-collections").get(0);
		assertEquals("1路", kept.get("BusLineName").getAsString());
		assertEquals("06:20", kept.get("BusBeginTime").getAsString());
		// A second tap on the same icon removes the favourite, which empties the store again.
		host.click(R.id.title_bar_right_img);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.server().store().list("city-collections").isEmpty());

		host.click(R.id.iv_map);
		// One marker per stop: the line has five stops.
		assertEquals(5, markers(host.current(), R.id.bmapView).size());
		host.back();

		// After the flip, row 1 is 县医院, which the nearby list showed served by 1路 and 5路, the two
		// lines the stop screen must list.
		CityHost.tapRow(host, stops, 1);
		Activity stop = host.current();
		assertTrue(stop instanceof ZhanDianDetailActivity);
		assertEquals(Arrays.asList("1路", "体育中心-火车站", "5路", "火车站-汽车客运站"),
				CityHost.rows(host, (ListView) stop.findViewById(R.id.lv_zhandian)));
	}

	@Test
	public void aStopPickedFromALineOfAStopIsTheOneKept() {
		CityHost.signIn();
		// Unflipped, the line's rows run 体育中心, 县政府, 人民公园站, 县医院, 火车站, so row 1 opens 县政府.
		View page = CityHost.page(tab(R.id.tv_xianlu), XianLuActivity.class);
		search(page, R.id.et_routename, "1路");
		CityHost.tapRow(host, (ListView) host.current().findViewById(R.id.lv_busline), 1);
		Activity stop = host.current();
		assertTrue(stop instanceof ZhanDianDetailActivity);
		CityHost.tapRow(host, (ListView) stop.findViewById(R.id.lv_zhandian), 0);
		// Row 0 of the stop screen is 1路, and row 3 of its stop list is 县医院.
		CityHost.tapRow(host, (ListView) host.current().findViewById(R.id.lv_busline), 3);
		// Picking a stop from that line brings back the same stop screen instead of opening a new
		// one, so the screen kept below is the earlier instance.
		assertTrue(host.current() == stop);
		host.click(R.id.title_bar_right_img);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		JsonObject kept = host.server().store().list("city-collections").get(0);
		assertEquals("县医院", ((TextView) stop.findViewById(R.id.title_bar_center)).getText().toString());
		// The screen kept 县医院 and not 县政府, the stop it was first opened with, so the stored UID
		// must be 县医院's own.
		assertEquals("js-s02", kept.get("UID").getAsString());
	}

	@Test
	public void aStationSearchOpensTheLinesThatServeIt() {
		View page = CityHost.page(tab(R.id.tv_zhandian), ZhanDianActivity.class);
		search(page, R.id.et_zhandian, "人民公园");
		Activity stop = host.current();
		assertTrue(stop instanceof ZhanDianDetailActivity);
		assertEquals("人民公园", ((TextView) stop.findViewById(R.id.title_bar_center)).getText().toString());
		ListView lines = (ListView) stop.findViewById(R.id.lv_zhandian);
		// Lines are listed as name then route, from the first stop to the last.
		assertEquals(Arrays.asList("1路", "体育中心-火车站", "2路", "汽车客运站-中山西路"), CityHost.rows(host, lines));
		CityHost.tapRow(host, lines, 0);
		Activity line = host.current();
		assertEquals("1路", ((TextView) line.findViewById(R.id.title_bar_center)).getText().toString());
		assertEquals("1. 体育中心", CityHost.rows(host, (ListView) line.findViewById(R.id.lv_busline)).get(0));
	}

	@Test
	public void aTransferPlanShowsItsStepsAndIsKept() {
		CityHost.signIn();
		View page = CityHost.page(tab(R.id.tv_huancheng), HuanChengActivity.class);
		((TextView) page.findViewById(R.id.et_start)).setText("嘉善火车站");
		// The start is only typed; the search is sent from the end field's page.
		search(page, R.id.et_end, "嘉善县人民政府");
		Activity plans = host.current();
		assertTrue(plans instanceof HuanChengDetails);
		assertEquals("嘉善火车站-嘉善县人民政府", ((TextView) plans.findViewById(R.id.tv_name)).getText().toString());
		ExpandableListView list = (ExpandableListView) plans.findViewById(R.id.lvAEMytheme);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		CityHost.tapRow(host, list, 0);
		// Tapping the plan's group is followed by one second of scheduler time before its rows are
		// read.
		host.advance(1000);
		// Expanded rows: the plan's title, its transfer count, then one row per step from walking
		// to the first stop to reaching the end.
		assertEquals(Arrays.asList("方案1", "换乘1次", "步行约109米,到达火车站", "乘坐1路,经过3站,到达县政府", "步行约103米,到达终点"),
				CityHost.rows(host, list));
		host.click(R.id.title_bar_right_img);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		JsonObject kept = host.server().store().list("city-collections").get(0);
		// A kept transfer plan has BusType "3", with the start in BusChangeOne and the end in
		// BusChangeTwo.
		assertEquals("3", kept.get("BusType").getAsString());
		assertEquals("嘉善火车站", kept.get("BusChangeOne").getAsString());
		assertEquals("嘉善县人民政府", kept.get("BusChangeTwo").getAsString());
	}

	private JsonObject kept(String type, String... kv) {
		JsonObject row = new JsonObject();
		row.addProperty("userGUID", CityHost.GUID);
		row.addProperty("BusType", type);
		// The varargs are read as key and value pairs, so an odd count throws an
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2) row.addProperty(kv[i], kv[i + 1]);
		// The row goes straight into the server store as the signed-in user's favourite, without
		// passing through any screen.
		return host.server().store().add("city-collections", row);
	}

	@Test
	public void favouritesListLinesStationsAndPlansAndOneIsRemoved() {
		CityHost.signIn();
		// The three types match the three pages: "1" is read on the lines page, "2" on the
		// stations page and "3" on the plans page.
		kept("1", "UID", "js-l02a", "BusLineName", "2路", "BusBeginTime", "06:30", "BusEndTime", "19:30");
		kept("2", "UID", "js-s06", "BusStationName", "汽车客运站", "BusStationAfter", "2路;5路");
		kept("3", "BusChangeOne", "嘉善火车站", "BusChangeTwo", "嘉善县人民政府");
		Activity bus = tab(R.id.tv_shoucang);
		ListView lines = (ListView) CityHost.page(bus, FragmentXianLu.class).findViewById(R.id.lv_xianlu_collection);
		// The line row puts the town name before the line name and builds the times from the begin
		// and end values, for example "06:30-19:30".
		assertEquals(Arrays.asList("嘉善2路", "起点站首末车时间:06:30-19:30"), CityHost.rows(host, lines));
		assertEquals(Arrays.asList("汽车客运站", "2路;5路"),
				CityHost.rows(host, (ListView) CityHost.page(bus, FragmentZhanDianCollect.class).findViewById(R.id.lv_xianlu_collection)));
		assertEquals(Arrays.asList("嘉善火车站-嘉善县人民政府"),
				CityHost.rows(host, (ListView) CityHost.page(bus, FragmentHuanChengCollect.class).findViewById(R.id.lv_xianlu_collection)));

		// Opening the kept line and tapping its icon removes it from the line screen itself.
		CityHost.tapRow(host, lines, 0);
		assertTrue(host.current() instanceof BusLineDetailActivity);
		host.click(R.id.title_bar_right_img);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		host.back();
		// Going back must refresh the lines page, which is now empty.
		assertTrue(CityHost.rows(host, lines).isEmpty());
		// Only the line was removed, so the station and the plan are still stored.
		assertEquals(2, host.server().store().list("city-collections").size());
	}

	@Test
	public void favouritesRefreshAfterTheDeviceTurnsAndTheClosedScreenKeepsNoReceiver() {
		CityHost.signIn();
		tab(R.id.tv_fujin);
		// The turn recreates the screen, so the favourite is added afterwards and must be read by
		// the new screen.
		host.rotate(Configuration.ORIENTATION_LANDSCAPE);
		host.advance(100); // the turned screen is laid out
		kept("3", "BusChangeOne", "嘉善火车站", "BusChangeTwo", "嘉善县人民政府");
		Activity bus = host.current();
		host.click(((View) bus.findViewById(R.id.tv_fujin).getParent()).findViewById(R.id.tv_shoucang));
		assertEquals(Arrays.asList("嘉善火车站-嘉善县人民政府"),
				CityHost.rows(host, (ListView) CityHost.page(bus, FragmentHuanChengCollect.class).findViewById(R.id.lv_xianlu_collection)));
		host.back();
		// Once the bus screen is closed, only one network-state receiver is still registered, the
		// home screen's.
		assertEquals("the home screen's alone", 1, NetstateReceiverTest.listening());

		// the other bus screen's favourites after a turn
		Activity other = host.launch(BusNewsActivity.class);
		host.rotate(Configuration.ORIENTATION_PORTRAIT);
		host.advance(100);
		// Rotation replaces the screen, so the current one is fetched again instead of reusing the
		// launched instance.
		other = host.current();
		host.click(((View) other.findViewById(R.id.tv_fujin).getParent()).findViewById(R.id.tv_shoucang));
		assertEquals(Arrays.asList("嘉善火车站-嘉善县人民政府"),
				CityHost.rows(host, (ListView) CityHost.page(other, FragmentHuanChengCollect.class).findViewById(R.id.lv_xianlu_collection)));
	}

	@Test
	public void keepingALineNeedsASignIn() {
		View page = CityHost.page(tab(R.id.tv_xianlu), XianLuActivity.class);
		search(page, R.id.et_routename, "2路");
		host.click(R.id.title_bar_right_img);
		// Keeping without a sign-in gives a toast, opens the login screen and stores nothing.
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof com.evnedor.linxia.setting.LoginActivity);
		assertTrue(host.server().store().list("city-collections").isEmpty());
	}
}
