/*
 * Opens the 电子报 module, which lands on CommonActivity, and checks the newest paper. First come its
 * page titles and the articles of the first page. Then come the articles of 第2版 after its title is
 * tapped. Last, an article's title and text are checked in the dialog that tapping the article
 * shows.
 */
package com.evnedor.linxia.index;

import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.tapTitle;
import static com.evnedor.linxia.testing.NewsTesting.titles;
import static com.evnedor.linxia.testing.Taps.openModule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-paper module: the newest paper's pages, a page's articles, an article's text. */
@RunWith(RobolectricTestRunner.class)
public class IndexReadTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void ePaperShowsTheNewestPapersPagesAndArticles() {
		openModule(host, "电子报");
		assertTrue(host.current() instanceof CommonActivity);
		ViewGroup pages = shown(host, R.id.llReadPages);
		assertEquals(Arrays.asList("第1版", "第2版"), titles(pages));
		// The article list starts on 第1版, which has two articles.
		ListView articles = shown(host, R.id.lvReadNews);
		List<String> rows = rows(articles);
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("州委召开常委会议"));

		// Tapping the page title reloads the same list view with that page's articles, so articles
		// is still the list to read.
		tapTitle(host, pages, "第2版");
		rows = rows(articles);
		assertEquals(1, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("河州砖雕走出国门"));
		tapRow(host, articles, "河州砖雕走出国门");
		// The dialog's texts are joined with | so that one assertion can search them all and print
		// them on failure.
		String dialog = String.join("|", host.texts());
		assertTrue(dialog, dialog.contains("河州砖雕走出国门") && dialog.contains("河州砖雕产品首次出口。"));
	}
}
