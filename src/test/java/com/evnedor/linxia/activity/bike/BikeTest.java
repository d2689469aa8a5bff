/*
 * Drives the bike module end to end with the city switched to Jiashan. The AppHost rule supplies
 * clicks, the current activity and the visible texts. The test opens the module from the grid and
 * checks the nearby-stations list. It then searches for a station, first with an empty name and
 * then with part of one, and checks the map activity that opens.
 */
package com.evnedor.linxia.activity.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BikeTest {
	@Rule
	public final AppHost host = new AppHost();

	@Before
	public void inJiashan() {
		// Runs before every test so the module grid offers the Jiashan modules; the @After method
		// switches the city back so later tests start from the default city.
		CityHost.inJiashan();
	}

	@After
	public void home() {
		CityHost.leaveJiashan();
	}

	@Test
	public void nearbyStationsWithTheirBikesAndASearchedStationOnTheMap() {
		// openModule taps the tile with this label and returns the activity it starts, so the next
		// line can check its type.
		Activity bike = CityHost.openModule(host, "自行车");
		assertTrue(bike instanceof BikeActivity);
		ListView near = (ListView) CityHost.page(bike, FragmentBikeNearby.class).findViewById(R.id.lv_bike);
		// rows flattens every list row into its texts, so three stations give nine strings: name,
		// counts, distance. The expected order is ascending distance (173m, 438m, 802m).
		assertEquals(Arrays.asList("人民公园", "可借数量:  18\t\t可换数量:  12", "173m", "县医院", "可借数量:  15\t\t可换数量:  9", "438m",
				"汽车客运站", "可借数量:  9\t\t可换数量:  31", "802m"), CityHost.rows(host, near));

		host.click(R.id.tv_search);
		View search = CityHost.page(bike, FragmentBikeSearch.class);
		host.click(search.findViewById(R.id.btn_search));
		// With the name field still empty, the search only shows a toast and no map opens; a name
		// is typed before the second click.
		assertEquals("请输入站点名称", ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.et_zhandian)).setText("客运站");
		host.click(search.findViewById(R.id.btn_search));
		Activity map = host.current();
		assertTrue(map instanceof BikeMap);
		// The map screen shows the station's counts, name and code as separate texts, so
		// containsAll checks them regardless of layout order.
		assertTrue(host.texts().containsAll(Arrays.asList("9", "31", "汽车客运站", "40", "JS003")));
		// the walk from here to the station
		assertEquals(2, ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().size());
	}
}
