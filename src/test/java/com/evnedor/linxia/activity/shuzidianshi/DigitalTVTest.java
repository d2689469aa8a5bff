/*
 * Walks the payment module that the city grid opens as "缴费". On the UserSearch page inside
 * DigitalTVActivity, the card number is checked before a lookup, and a lookup opens
 * SearchResultActivity. That screen's button opens ResultActivity, titled 缴费. The second half
 * switches to the OnlinePay page, whose bank row must open NewsWebView on the bank recharge
 * address.
 */
package com.evnedor.linxia.activity.shuzidianshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.news.NewsWebView;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.CityHost;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DigitalTVTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void aBillIsLookedUpAndThePayPagesOpen() {
		Activity tv = CityHost.openModule(host, "缴费");
		assertTrue(tv instanceof DigitalTVActivity);
		View search = CityHost.page(tv, UserSearch.class);
		host.click(search.findViewById(R.id.btn_search));
		// An empty card field is refused by toast before any request, so the module stays on top.
		assertEquals("卡号不能为空！", ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.et_count)).setText("8573001234");
		host.click(search.findViewById(R.id.btn_search));
		assertTrue(host.current() instanceof SearchResultActivity);
		// The result shows today's date with month + 1, because Calendar.MONTH counts from 0; on
		// March 7 it reads "3月7日".
		java.util.Calendar now = java.util.Calendar.getInstance();
		assertTrue(host.texts().containsAll(Arrays.asList("8573001234", (now.get(java.util.Calendar.MONTH) + 1) + "月"
				+ now.get(java.util.Calendar.DAY_OF_MONTH) + "日", "0.00")));
		// This is the same id as the search button, but it now resolves in SearchResultActivity's
		// layout.
		host.click(R.id.btn_search);
		assertTrue(host.current() instanceof ResultActivity);
		assertEquals("缴费", ((TextView) host.current().findViewById(R.id.title_bar_center)).getText().toString());
		// Two backs unwind ResultActivity and SearchResultActivity, returning to
		// DigitalTVActivity, where tv_onlinepay switches pages.
		host.back();
		host.back();

		host.click(R.id.tv_onlinepay);
		// CityHost.page finds the OnlinePay page inside the same activity, so tv is still valid
		// after the backs.
		host.click(CityHost.page(tv, OnlinePay.class).findViewById(R.id.rl_bank));
		assertTrue(host.current() instanceof NewsWebView);
		assertTrue(host.texts().contains("银行卡充值"));
		assertEquals("http://pay.example/fee/bank/pay1.action?method=app",
				Shadows.shadowOf((WebView) host.current().findViewById(R.id.wvCommon)).getLastLoadedUrl());
	}
}
