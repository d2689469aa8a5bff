/*
 * Walks the 号码通 directory in three levels. TelPhoneActivity shows the class grid,
 * TelPhoneIndexActivity shows one class's numbers, and TelPhoneDetailActivity shows one number,
 * with an address row that opens NewsWebView on the number's page. A number without a page must
 * hide that row.
 */
package com.evnedor.linxia.activity.telphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelPhoneTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void classesTheirNumbersAndOneNumberWithItsPage() {
		Activity classes = CityHost.openModule(host, "号码通");
		assertTrue(classes instanceof TelPhoneActivity);
		GridView grid = (GridView) classes.findViewById(R.id.TelPhone);
		// The grid cells are read in order, one name per cell.
		assertEquals(Arrays.asList("政务热线", "医疗急救", "公用事业"), CityHost.rows(host, grid));
		CityHost.tapRow(host, grid, 0);
		Activity numbers = host.current();
		assertTrue(numbers instanceof TelPhoneIndexActivity);
		// Each number row gives three texts: its name, its number and a 详情 link.
		ListView list = (ListView) numbers.findViewById(R.id.Lv_phone);
		// the shown numbers of the class, in their order
		assertEquals(Arrays.asList("市民服务热线", "12345", "详情", "政务服务中心", "0930-6212345", "详情"), CityHost.rows(host, list));
		// The detail opens from the row's rl_tel_detail view, which getView builds fresh, not from
		// a click on the list item.
		host.click(list.getAdapter().getView(0, null, list).findViewById(R.id.rl_tel_detail));
		Activity detail = host.current();
		assertTrue(detail instanceof TelPhoneDetailActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("市民服务热线", "受理咨询、求助、投诉和建议，全天二十四小时有人接听。", "12345",
				"http://www.gov.example/rexian/index.html")));
		// rl_address opens the page shown on the detail, and the web view must load exactly that
		// address.
		host.click(R.id.rl_address);
		assertTrue(host.current() instanceof NewsWebView);
		assertEquals("http://www.gov.example/rexian/index.html",
				org.robolectric.Shadows.shadowOf((android.webkit.WebView) host.current().findViewById(R.id.wvCommon)).getLastLoadedUrl());
		// a number without a page offers no 地址 row
		host.back();
		// The two backs leave the web page and the detail; list still refers to the number list
		// now on top.
		host.back();
		// Row 1, 政务服务中心, has no page of its own.
		host.click(list.getAdapter().getView(1, null, list).findViewById(R.id.rl_tel_detail));
		assertEquals(android.view.View.GONE, host.current().findViewById(R.id.rl_address).getVisibility());
	}
}
