/*
 * Checks how the news tab handles a broken channel list, paging past the last page and a news item
 * removed after it was listed. It also checks that tapping a channel's ad records a statistic and
 * opens that news in the detail screen. The failing request comes from overwriting
 * newschannels.json in the data folder before launch. Records are removed from the server's store,
 * or read back out of it, to set up and check each case.
 */
package com.evnedor.linxia.index;

import static com.evnedor.linxia.testing.NewsTesting.pull;
import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.tapTitle;
import static com.evnedor.linxia.testing.NewsTesting.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.ad.MyAdGallery;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.test.TestNewsDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the news pages do when a request fails or brings nothing, and where an ad leads. */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void failedAndEmptyRequestsTellTheUser() throws Exception {
		File channels = new File(host.dataDir(), "newschannels.json");
		// The good bytes are kept so that the same JSON can be written back before the reload tap,
		// which lets the second request succeed.
		byte[] good = Files.readAllBytes(channels.toPath());
		Files.write(channels.toPath(), "[".getBytes(StandardCharsets.UTF_8)); // the channel list fails
		host.launch(MyHomeActivity.class);
		ViewGroup loading = shown(host, R.id.rela_anren);
		IndexNewsActivity tab = (IndexNewsActivity) ((MyHomeActivity) host.current()).getSupportFragmentManager().getFragments().get(0);
		// The failed request built no channel tabs, so the strip stays empty while the loading
		// view is shown.
		assertEquals(0, ((ViewGroup) tab.getView().findViewById(R.id.tab_content)).getChildCount());
		Files.write(channels.toPath(), good);
		host.click(loading.getChildAt(0)); // tap to reload
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals(Arrays.asList("首页", "要闻", "本地", "体育", "临夏网"), titles(shown(host, R.id.tab_content)));

		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		pull(host, shown(host, R.id.ptrsList), true);
		pull(host, shown(host, R.id.ptrsList), true); // past the last one
		assertEquals("暂无更多数据", ShadowToast.getTextOfLatestToast());
		// Still 11 rows: the first pull added one row to the first page of ten, and the pull past
		// the end added none.
		assertEquals(11, rows(shown(host, R.id.lvNewsList)).size());

		host.server().store().remove("news", "ResourceGUID", "n09"); // withdrawn after it was listed
		tapRow(host, shown(host, R.id.lvNewsList), "和政古动物化石博物馆开放");
		assertEquals("该新闻已不存在", ShadowToast.getTextOfLatestToast());
		// The detail screen opened, but no HTML was loaded into its WebView for the withdrawn
		// news.
		assertEquals(null, shadowOf((WebView) host.current().findViewById(R.id.wvNewsDetail)).getLastLoadDataWithBaseURL());
	}

	@Test
	public void aChannelsAdIsCountedAndOpensItsNews() {
		host.launch(MyHomeActivity.class);
		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		assertEquals("临夏旅游年卡", ((TextView) shown(host, R.id.adtitle)).getText().toString());
		MyAdGallery ads = shown(host, R.id.adgallery);
		// Clicks the gallery's selected item at its own position, as a tap on the ad would.
		ads.performItemClick(ads.getSelectedView(), ads.getSelectedItemPosition(), 0);
		host.settle();
		// That one click produces both the counting request, whose first stored entry carries OPID
		// 1, and the detail screen for the ad's news, n02.
		assertEquals("1", host.server().store().list("newsstatistics").get(0).get("OPID").getAsString());
		assertTrue(host.current() instanceof TestNewsDetailActivity);
		assertEquals("n02", host.current().getIntent().getStringExtra("ID"));
	}
}
