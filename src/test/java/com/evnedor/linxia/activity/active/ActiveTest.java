/*
 * Robolectric tests of the events feature run against the test server through AppHost and
 * EventsSteps. They cover the events module's list and its paging, opening an event page and
 * sharing it, and the user's own event list with its edit-and-delete flow. Each test logs in
 * first, then checks what the screens show and, for deletion, the user's rows left in the server's
 * store.
 */
package com.evnedor.linxia.activity.active;

import static com.evnedor.linxia.testing.EventsSteps.GUID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ScrollView;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.CommonActivity;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.EventsSteps;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

@RunWith(RobolectricTestRunner.class)
public class ActiveTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void eventsModuleListsPagesAndOpensAnEventToShare() throws java.io.IOException {
		EventsSteps.login(host, 15);
		EventsSteps.openModule(host, "活动");
		assertTrue(host.current() instanceof CommonActivity);
		ListView list = (ListView) host.current().findViewById(R.id.xlvActive);
		View refresh = host.current().findViewById(R.id.pull_refresh_scrollview);
		// The first page holds 10 rows.
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(host.texts().containsAll(Arrays.asList("活动", "端午龙舟赛报名", "2024-01-01 至 2024-12-31")));

		// load more: scrolled to the end, pulled up
		ScrollView scroll = ((PullToRefreshScrollView) refresh).getRefreshableView();
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// Pulling up from the end loads the next page; the data has 12 events, so it adds 2.
		EventsSteps.pull(host, refresh, -600);
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("新年音乐会", ((ActiveAdapter) list.getAdapter()).getItem(11).getActiveName());
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		// A further page is empty: a toast says so and the count stays 12.
		EventsSteps.pull(host, refresh, -600);
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.getAdapter().getCount());
		// refresh: back to the first page
		scroll.scrollTo(0, 0);
		// Pulling down from the top reloads only the first page, dropping back to 10 rows.
		EventsSteps.pull(host, refresh, 600);
		assertEquals(10, list.getAdapter().getCount());

		list.performItemClick(list.getChildAt(0), 0, 0);
		host.settle();
		assertTrue(host.current() instanceof ActiveWebView);
		assertTrue(host.texts().contains("端午龙舟赛报名"));
		WebView web = (WebView) host.current().findViewById(R.id.wvCommon);
		// The page URL carries the logged-in user's GUID as a query parameter.
		assertEquals("http://portal.example/active/1.aspx?EvneDorUserGuid=" + GUID, shadowOf(web).getLastLoadedUrl());
		// Fetches that same URL to check that the served page is the tapped event's.
		try (java.io.InputStream page = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<title>端午龙舟赛报名</title>"));
		}
		host.click(R.id.imgActiveShare);
		AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
		AdapterView<?> platforms = (AdapterView<?>) share.findViewById(R.id.share_gridView);
		// Position 1 in the share grid is 微信, in ShareDialog's order.
		platforms.performItemClick(platforms.getChildAt(1), 1, 1);
		host.settle();
		assertTrue(ShadowToast.showedToast("分享成功"));
	}

	@Test
	public void myEventsListsTheUsersEventsAndDeletesTheSelected() {
		EventsSteps.login(host, 15);
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_my);
		host.click(R.id.usercenter_myactive);
		assertTrue(host.current() instanceof MyActivity);
		ListView list = (ListView) host.current().findViewById(R.id.xlvActive);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(host.texts().containsAll(Arrays.asList("我的活动", "端午龙舟赛报名", "河州牡丹摄影大赛", "美食节品鉴活动")));

		// The title bar's right text toggles edit mode: the first tap shows "删除", and the second
		// deletes the checked rows and returns to "编辑".
		host.click(R.id.title_bar_right_text);
		assertTrue(host.texts().contains("删除"));
		// The row is found by its text, so the test does not depend on list order.
		int row = EventsSteps.indexOf(list, "河州牡丹摄影大赛");
		host.click(list.getChildAt(row).findViewById(R.id.cb_active_del));
		host.click(R.id.title_bar_right_text);
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(host.texts().contains("河州牡丹摄影大赛"));
		assertTrue(host.texts().contains("编辑"));
		// The deletion reached the server: two of the user's rows remain.
		assertEquals(2, host.server().store().where("events_active_user", "UserGuid", GUID).size());
	}

	@Test
	public void endedEventsStayClosedAndDeletingNeedsASelection() {
		EventsSteps.login(host, 15);
		EventsSteps.openModule(host, "活动");
		ListView list = (ListView) host.current().findViewById(R.id.xlvActive);
		View refresh = host.current().findViewById(R.id.pull_refresh_scrollview);
		ScrollView scroll = ((PullToRefreshScrollView) refresh).getRefreshableView();
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		EventsSteps.pull(host, refresh, -600);
		// Row 10 is the first event of the second page, which the data holds as ended; tapping it
		// only shows a toast and stays on the list.
		list.performItemClick(list.getChildAt(10), 10, 10);
		host.settle();
		assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof CommonActivity);

		host.back();
		host.click(R.id.tv_my);
		host.click(R.id.usercenter_myactive);
		host.click(R.id.title_bar_right_text);
		// The second tap comes with nothing checked, so it only shows a toast, and the store keeps
		// all 3 rows.
		host.click(R.id.title_bar_right_text);
		assertEquals("请选中要删除的活动!", ShadowToast.getTextOfLatestToast());
		assertEquals(3, host.server().store().where("events_active_user", "UserGuid", GUID).size());
	}
}
