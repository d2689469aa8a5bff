/*
 * Tapping a topic row in the news channel must open the topic screen, which lists its own two news
 * items. Tapping one of them opens the news detail.
 */
package com.evnedor.linxia.activity.news;

import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.tapTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.test.TestNewsDetailActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic item (ResourceType 4) in a channel opens the topic with its own news. */
@RunWith(RobolectricTestRunner.class)
public class NewsThemeTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void topicOpensWithItsNews() {
		host.launch(MyHomeActivity.class);
		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		tapRow(host, shown(host, R.id.lvNewsList), "专题：花儿会");
		assertTrue(host.current() instanceof NewsTheme);
		// The topic screen reuses the lvNewsList ID, so shown now finds the topic's list rather
		// than the channel's.
		ListView list = shown(host, R.id.lvNewsList);
		List<String> rows = rows(list);
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("花儿会的历史渊源"));
		assertTrue(rows.get(1), rows.get(1).contains("今年花儿会盛况空前"));
		tapRow(host, list, "花儿会的历史渊源");
		assertTrue(host.current() instanceof TestNewsDetailActivity);
	}
}
