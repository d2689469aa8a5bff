/*
 * Checks ActivityWeather, opened by the 天气 module. It starts on the device's city, showing today's
 * weather and a LifeIndexFragment page. Picking a city in WeatherAllCityActivity returns to the
 * same activity instance, showing that city's weather. A city the server has no weather for is
 * refused by toast, and the city already shown stays.
 */
package com.evnedor.linxia.activity.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void theWeatherOfHereAndOfAPickedCity() {
		Activity weather = CityHost.openModule(host, "天气");
		assertTrue(weather instanceof ActivityWeather);
		// here (the location stand-in's 临夏市): its weather and its life indexes
		assertTrue(host.texts().containsAll(Arrays.asList("临夏", "18°C", "  多云", "9~21°C 东南风")));
		host.click(R.id.tv_today_index);
		// The life index page is a fragment inside the weather activity, found by its class after
		// its tab is tapped.
		android.view.View index = CityHost.page(weather, LifeIndexFragment.class);
		assertTrue(CityHost.texts(index).containsAll(Arrays.asList("较舒适", "穿衣指数:建议穿薄外套或牛仔裤等服装。", "紫外线指数:涂擦防晒护肤品，戴帽子。")));
		host.click(R.id.title_right);
		Activity cities = host.current();
		assertTrue(cities instanceof WeatherAllCityActivity);
		// Tapping a city closes the city list and updates the existing ActivityWeather rather than
		// starting another one, which is what the identity check relies on.
		CityHost.tapRow(host, (GridView) cities.findViewById(R.id.anhui_GridView), 0);
		// the first city of the grid, 兰州
		assertTrue(host.current() == weather);
		assertTrue(host.texts().containsAll(Arrays.asList("兰州", "22°C", "  晴", "12~25°C 西北风")));
		// The index view taken earlier is updated in place for the new city.
		assertTrue(CityHost.texts(index).contains("紫外线指数:外出需涂擦SPF20以上的防晒霜。"));
	}

	@Test
	public void aCityWithoutWeatherSaysSoAndTheShownOneStays() {
		Activity weather = CityHost.openModule(host, "天气");
		host.click(R.id.title_right);
		// 定西: the server has no weather for it
		CityHost.tapRow(host, (GridView) host.current().findViewById(R.id.anhui_GridView), 1);
		assertEquals("暂无该城市的天气", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The same instance is back on top, still showing 临夏.
		assertTrue(host.current() == weather);
		assertTrue(host.texts().containsAll(Arrays.asList("临夏", "18°C")));
	}
}
