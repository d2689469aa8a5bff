/*
 * Walks the app under Robolectric from the home screen into a news item's detail screen and
 * checks, in one ordered run, the rendered page, the font size switch, liking, collecting, sharing
 * and opening a related item. Each step acts on whatever activity the previous step left current,
 * so the steps cannot be reordered freely. Like and collect results are checked both on screen and
 * in the fake server's store.
 */
package com.evnedor.test;

import static com.evnedor.linxia.testing.NewsTesting.login;
import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.tapTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A news item opened from its channel: its text, font size, like, collect (after login), share, related news. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void detailShowsTheNewsAndTakesLikeCollectShareAndRelatedNews() throws Exception {
		host.launch(MyHomeActivity.class);
		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		tapRow(host, shown(host, R.id.lvNewsList), "临夏州召开春耕生产工作会议");
		assertTrue(host.current() instanceof TestNewsDetailActivity);
		// The bar only appears after the news has arrived, so the WebView's loaded data is read
		// only after this wait.
		waitForBottomBar();
		String html = shadowOf((WebView) host.current().findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data;
		// the fetched page runs script with the app's interface, so it must not get the app's files as its origin
		assertEquals(null, shadowOf((WebView) host.current().findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().baseUrl);
		// The failure message is the missing string itself, so a failure shows which part of the
		// news was not rendered.
		for (String s : new String[] { "临夏州召开春耕生产工作会议", "临夏日报", "2024-03-20 09:00:00", "3月20日，临夏州召开春耕生产工作会议" }) {
			assertTrue(s, html.contains(s));
		}

		host.click(R.id.tvFontSize);
		assertEquals(View.VISIBLE, host.current().findViewById(R.id.rlFontSize).getVisibility());
		host.click(R.id.tvFontBig);
		assertEquals(WebSettings.TextSize.LARGER, ((WebView) host.current().findViewById(R.id.wvNewsDetail)).getSettings().getTextSize());

		host.click(R.id.tvZan);
		// Label and stored GetGoodPoint must both read 6, so the like reached the server as well
		// as the screen.
		assertEquals("6", ((TextView) host.current().findViewById(R.id.tvzanNum)).getText().toString());
		assertEquals("6", host.server().store().byId("news", "ResourceGUID", "n01").get("GetGoodPoint").getAsString());
		// A second like must be refused with a toast rather than counted again.
		host.click(R.id.tvZan);
		assertEquals("您已经赞过了！", ShadowToast.getTextOfLatestToast());

		host.click(R.id.tvCollect); // logged out
		assertEquals("请您先登录！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof LoginActivity);
		// Logging in and pressing back returns to the same detail screen, so the retried collect
		// targets the same item.
		login(host.current());
		host.back();
		host.click(R.id.tvCollect);
		assertEquals("成功收藏！", ShadowToast.getTextOfLatestToast());
		List<JsonObject> collects = host.server().store().where("user-collects", "CollectID", "n01");
		assertEquals(1, collects.size());
		// The collect row must carry the user GUID that login signs in as.
		assertEquals("5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a02", collects.get(0).get("UserGUID").getAsString());

		host.click(R.id.tvShare);
		Dialog share = ShadowDialog.getLatestDialog();
		GridView platforms = (GridView) share.findViewById(R.id.share_gridView);
		// Position and id are both 1, the second cell of the platform grid.
		platforms.performItemClick(platforms.getChildAt(1), 1, 1); // 微信
		// Settling lets the share result run before its toast is checked.
		host.settle();
		assertTrue(ShadowToast.showedToast("分享成功")); // then the score toast of the share

		ListView related = (ListView) host.current().findViewById(R.id.lvReading);
		assertTrue(rows(related).toString(), rows(related).get(0).contains("八坊十三巷迎来旅游高峰"));
		tapRow(host, related, "八坊十三巷迎来旅游高峰");
		// The newly opened detail screen has its own delayed bar, so it is waited for again.
		waitForBottomBar();
		assertTrue(shadowOf((WebView) host.current().findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL().data.contains("游客人数创新高"));
	}

	/** The detail shows its bottom bar a second after the news arrives (a java.util.Timer). */
	private void waitForBottomBar() throws InterruptedException {
		// Up to 50 polls 100 ms apart, about five seconds, with each settle running the tasks the
		// timer has posted so far.
		for (int i = 0; i < 50 && host.current().findViewById(R.id.test_detail_bottom).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(100);
			host.settle();
		}
		assertEquals(View.VISIBLE, host.current().findViewById(R.id.test_detail_bottom).getVisibility());
	}
}
