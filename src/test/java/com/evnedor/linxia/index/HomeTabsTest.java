/*
 * Launches MyHomeActivity and checks its four bottom tabs: their labels, the pager page each tab
 * selects, and the text colour (common_color for the selected tab, grey for the others). It also
 * checks that a first back press only shows a toast and a second one exits.
 */
package com.evnedor.linxia.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.application.MyApplication;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void homeShowsItsFourTabs() {
		host.launch(MyHomeActivity.class);
		// MyApplication.onCreate ran to its end: the location stand-in has reported
		assertEquals(35.6012, MyApplication.latitude, 1e-6);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("首页", "视频", "服务", "我的")));
		assertNull("the server's version is this one: no update dialog", ShadowDialog.getLatestDialog());
	}

	@Test
	public void eachTabShowsItsPageAndColourAndBackTwiceExits() {
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		int[] tabs = { R.id.tv_home, R.id.tv_video, R.id.tv_mokuai, R.id.tv_my };
		// Pages are visited in the order 1, 2, 3, 0, so every tab, the first included, is selected
		// after another one was.
		for (int page : new int[] { 1, 2, 3, 0 }) {
			host.click(tabs[page]);
			// A tab's index is its pager page: tv_home is 0 and tv_my is 3.
			assertEquals(page, home.mViewPager.getCurrentItem());
			for (int i = 0; i < tabs.length; i++) {
				// On each page all four tabs are checked, so a tab left in common_color from the
				// previous page also fails.
				int colour = home.getResources().getColor(i == page ? R.color.common_color : R.color.Text40GreyColor);
				assertEquals("tab " + i + " on page " + page, colour, ((TextView) home.findViewById(tabs[i])).getCurrentTextColor());
			}
		}
		host.back();
		// The first back only shows a toast; home stays on top.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() == home);
		host.back();
		// The second back finishes home, leaving no activity.
		assertNull(host.current());
	}
}
