/*
 * Runs one logged-in user through the 更多 module: the user's channel news and reporter news, then
 * adding a channel in MySubscribeActivity and adding a reporter in the reporter list, then a
 * refresh of the news. Each step checks the server store or the UserInfo preferences as well as
 * the lists. The order matters, because the 张丽 subscription made in the middle is what adds the
 * third reporter news row at the end. reporterNews is held from the start and read again after the
 * pull, so that list view has to outlive the visits to the other screens.
 */
package com.evnedor.linxia.activity.subscribe;

import static com.evnedor.linxia.testing.NewsTesting.USER_GUID;
import static com.evnedor.linxia.testing.NewsTesting.login;
import static com.evnedor.linxia.testing.NewsTesting.pull;
import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.Taps.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.reporter.ReporterDetailsInfoActivity;
import com.evnedor.linxia.testing.AppHost;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * "更多" in the module grid: the news of the user's channels and reporters, the channel subscriptions, the
 * reporters with subscribe and unsubscribe.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void subscribedNewsChannelsAndReporters() {
		login(RuntimeEnvironment.getApplication());
		openModule(host, "更多");
		assertTrue(host.current() instanceof MoreActivity);
		// Each row comes back as a single string, which is why titles are matched with contains.
		List<String> rows = rows(shown(host, R.id.mlvIndexMysubNew));
		assertEquals(2, rows.size()); // channel 本地
		assertTrue(rows.get(0), rows.get(0).contains("广河县新建学校投入使用"));
		// tvPageTextView2 switches to the reporter news page; its list is kept in reporterNews for
		// the check after the refresh.
		host.click(R.id.tvPageTextView2);
		ListView reporterNews = shown(host, R.id.mlvIndexMysubRepNew);
		assertEquals(2, rows(reporterNews).size()); // 马文华's

		host.click(R.id.tvMoreSubscribe);
		assertTrue(host.current() instanceof MySubscribeActivity);
		ListView mine = (ListView) host.current().findViewById(R.id.lv_dingyue);
		ListView others = (ListView) host.current().findViewById(R.id.lv_lanmu);
		// One channel is subscribed and three are offered; tapping 体育 among the offered ones makes
		// it the second subscribed row.
		assertEquals(1, rows(mine).size());
		assertEquals(3, rows(others).size());
		tapRow(host, others, "体育");
		assertTrue(rows(mine).toString(), rows(mine).get(1).contains("体育"));
		host.click(R.id.title_bar_left);
		assertTrue(host.current() instanceof MoreActivity);
		// Leaving the screen stores the last picked channel's name under lanmuName in the UserInfo
		// preferences.
		assertEquals("体育", host.current().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("lanmuName", ""));

		host.click(R.id.tvMoreReporter);
		ListView reporters = (ListView) host.current().findViewById(R.id.lvSubReporter);
		rows = rows(reporters);
		// The list mixes subscribed reporters, a "更多记者" row and the others: row 0 is 马文华 and row 2
		// is 张丽.
		assertTrue(rows.toString(), rows.get(0).contains("马文华") && rows.get(1).equals("更多记者") && rows.get(2).contains("张丽"));
		// getView(2, null, ...) builds a new row view for 张丽 and clicks its add button, rather
		// than the row itself.
		host.click(reporters.getAdapter().getView(2, null, reporters).findViewById(R.id.rlAddReporter));
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		// Once subscribed, 张丽 moves above the "更多记者" row to index 1.
		assertTrue(rows(reporters).get(1).contains("张丽"));
		// The store now holds two subscription records for this user, 马文华's and 张丽's.
		assertEquals(2, host.server().store().where("newsjournalistsubs", "UserGUID", USER_GUID).size());
		tapRow(host, reporters, "张丽");
		// The detail screen shows her subscriber count, which is now 1.
		assertEquals("1", text(R.id.tvReporterInfoSubscribeValue));
		host.click(R.id.title_bar_back);

		tapRow(host, reporters, "马文华");
		assertTrue(host.current() instanceof ReporterDetailsInfoActivity);
		assertEquals("临夏日报", text(R.id.tvReporterThe));
		assertEquals(2, rows((ListView) host.current().findViewById(R.id.mlvRepoerterInfoNew)).size());
		// ivIsSubReporter toggles: the first tap unsubscribes (1 to 0) and the second subscribes
		// again (0 to 1), each with its own toast.
		host.click(R.id.ivIsSubReporter);
		assertEquals("取消订阅成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(R.id.tvReporterInfoSubscribeValue));
		host.click(R.id.ivIsSubReporter);
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(R.id.tvReporterInfoSubscribeValue));
		// title_bar_back closes the reporter detail and back closes the reporter list, returning
		// to MoreActivity.
		host.click(R.id.title_bar_back);
		host.back();

		assertTrue(host.current() instanceof MoreActivity);
		// Pulling the news view reloads it; the reporter news list held since the start is then
		// read again.
		pull(host, shown(host, R.id.pullIndexMysubChaNew), false);
		rows = rows(reporterNews);
		assertEquals(3, rows.size()); // and 张丽's
		assertTrue(rows.get(2), rows.get(2).contains("广河县新建学校投入使用"));
	}

	/**
	 * Reads the text of a view on the top screen; the id must name a TextView there, or the cast
	 * fails.
	 */
	private String text(int id) {
		return ((TextView) host.current().findViewById(id)).getText().toString();
	}
}
