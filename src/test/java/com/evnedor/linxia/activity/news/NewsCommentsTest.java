/*
 * Walks from the news tab to an item's comment screen, checks the listed comments and their count,
 * and posts a comment. A logged-out send goes to login, and a blank send is refused. The comment
 * is checked on screen, in the server store with the user's GUID, and in the detail screen's count
 * after returning.
 */
package com.evnedor.linxia.activity.news;

import static com.evnedor.linxia.testing.NewsTesting.USER_GUID;
import static com.evnedor.linxia.testing.NewsTesting.login;
import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.tapTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.test.TestNewsDetailActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A news item's comments from its detail: the list, a new comment (after login; not an empty one), the count back in the detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentsTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void commentsAreListedAndANewOneIsPostedAndShown() {
		host.launch(MyHomeActivity.class);
		// shown returns the visible view with that ID; tapTitle taps the channel title in the tab
		// strip.
		tapTitle(host, shown(host, R.id.tab_content), "要闻");
		tapRow(host, shown(host, R.id.lvNewsList), "临夏州召开春耕生产工作会议");
		assertTrue(host.current() instanceof TestNewsDetailActivity);
		host.click(R.id.tvCommentNum);
		assertTrue(host.current() instanceof NewsPinglunActivity);
		assertEquals("2 条评论", text(R.id.tvPinglunCount));
		ListView list = (ListView) host.current().findViewById(R.id.lvPinglun);
		List<String> rows = rows(list);
		assertEquals(2, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains("希望今年好收成"));
		// A row's texts are joined with "|", so the name and the comment text appear side by side
		// in one string.
		assertTrue(rows.get(1), rows.get(1).contains("河州人|春耕不等人，加油！"));

		EditText input = (EditText) host.current().findViewById(R.id.etPinglun);
		input.setText("花儿开了，欢迎来临夏");
		host.click(R.id.btnPinglunSend); // logged out
		assertTrue(host.current() instanceof LoginActivity);
		// login fills the login screen and back returns to the same comments activity, so the
		// input view held above still belongs to it.
		login(host.current());
		host.back();

		// Text of spaces counts as empty: the toast appears and the store still holds only the two
		// comments for n01.
		input.setText("  ");
		host.click(R.id.btnPinglunSend);
		assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
		assertEquals(2, host.server().store().where("newscomments", "rid", "n01").size());

		input.setText("花儿开了，欢迎来临夏");
		host.click(R.id.btnPinglunSend);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("3 条评论", text(R.id.tvPinglunCount));
		rows = rows(list);
		assertEquals(3, rows.size());
		// The new comment is first in the list, ahead of the two that were there.
		assertTrue(rows.get(0), rows.get(0).contains("花儿开了，欢迎来临夏"));
		assertEquals(USER_GUID, host.server().store().where("newscomments", "CommentContent", "花儿开了，欢迎来临夏").get(0)
				.get("userGUID").getAsString());

		host.click(R.id.title_bar_back);
		// The detail screen's comment count rises from 2 to 3 after returning from the comment
		// screen.
		assertEquals("3", text(R.id.commentNum));
	}

	/**
	 * Reads the text of the TextView with this ID on the current activity.
	 */
	private String text(int id) {
		return ((TextView) host.current().findViewById(id)).getText().toString();
	}
}
