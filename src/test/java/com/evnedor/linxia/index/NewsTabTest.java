/*
 * Walks the news tab of MyHomeActivity through several cases: the channel strip built from the
 * server's channels, the home feed's video and gallery rows, one channel's list through loading
 * more and refreshing, a second channel's list, and the channel that loads a web page. Going by
 * the row counts checked after each pull, pull with true adds the next page at the end and pull
 * with false reloads the first page. A new record goes into the server's store between the two
 * pulls so the refresh has something new to bring.
 */
package com.evnedor.linxia.index;

import static com.evnedor.linxia.testing.NewsTesting.only;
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
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** The news tab (MyHomeActivity page 0): the server's channels, each channel's list, its paging, an HTML channel. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void channelsListTheirNewsPageAndRefreshAndTheHtmlChannelShowsItsPage() {
		host.launch(MyHomeActivity.class);
		ViewGroup strip = shown(host, R.id.tab_content);
		assertEquals(Arrays.asList("首页", "要闻", "本地", "体育", "临夏网"), titles(strip));
		// the first page is the home feed: focus pictures over the home news, a video plays in the page
		assertEquals("临夏州召开春耕生产工作会议", ((TextView) shown(host, R.id.tvHomeImageTitle)).getText().toString());
		ListView home = shown(host, R.id.lvHomeNews);
		assertEquals(4, rows(home).size());
		// Registers a duration of 60000 ms and no preparation delay for the video's URL with
		// Robolectric's media player, so the player has media info for that source when the row is
		// tapped.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/news/liujiaxia.mp4"), new MediaInfo(60000, 0));
		tapRow(host, home, "视频：刘家峡水库风光");
		assertEquals(View.VISIBLE, shown(host, R.id.layout_video).getVisibility());
		// The video plays inside the home page, and no other screen was started.
		assertTrue(host.current() instanceof MyHomeActivity);
		tapRow(host, home, "图集：河州牡丹盛开"); // as from a channel's list: the gallery with its pictures
		assertTrue(host.current() instanceof ImageDetailActivity);
		// 1/3 means the first of the gallery's three pictures.
		assertEquals("1/3", ((TextView) host.current().findViewById(R.id.txt_count)).getText().toString());
		host.back();

		tapTitle(host, strip, "要闻");
		ListView list = shown(host, R.id.lvNewsList);
		List<String> rows = rows(list);
		// The channel's first page holds ten rows.
		assertEquals(10, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("临夏州召开春耕生产工作会议"));
		assertTrue(rows.toString(), rows.get(5).contains("全州重点项目集中开工")); // of the child channel 时政

		pull(host, shown(host, R.id.ptrsList), true);
		rows = rows(list);
		// One more row after loading more: the second page brought a single news item, eleven in
		// all for this channel.
		assertEquals(11, rows.size());
		assertTrue(rows.get(10), rows.get(10).contains("临夏州举办全民健身运动会"));

		// deepCopy leaves the stored n02 untouched. The copy gets a new ID, GUID and title and a
		// newer CreateTime, so a refresh should list it first.
		JsonObject fresh = host.server().store().byId("news", "ResourceGUID", "n02").deepCopy();
		fresh.addProperty("ID", "99");
		fresh.addProperty("ResourceGUID", "n99");
		fresh.addProperty("Title", "临夏州发布春季森林防火令");
		fresh.addProperty("CreateTime", "2024-03-21 08:00:00");
		host.server().store().add("news", fresh);
		pull(host, (PullToRefreshScrollView) shown(host, R.id.ptrsList), false);
		rows = rows(list);
		// Back to ten rows: the refresh replaces the list with the new first page, and the added
		// record heads it.
		assertEquals(10, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("临夏州发布春季森林防火令"));

		tapTitle(host, strip, "本地");
		assertTrue(rows(shown(host, R.id.lvNewsList)).get(0).contains("广河县新建学校投入使用"));

		tapTitle(host, strip, "临夏网");
		IndexNewsActivity tab = (IndexNewsActivity) ((MyHomeActivity) host.current()).getSupportFragmentManager().getFragments().get(0);
		// The pager has turned to the same index that the title holds in the strip.
		assertEquals(titles(strip).indexOf("临夏网"), tab.viewpager.getCurrentItem());
		WebView web = only(host, R.id.wvChannel); // Robolectric gives a WebView no bounds
		assertEquals("http://portal.example/html/channel.html", shadowOf(web).getLastLoadedUrl());
	}
}
