/*
 * Drives channel management from the news tab: a fixed channel refuses removal, a removable one
 * moves to the other grid, a long-press drag reorders the subscribed grid, and a channel is added
 * back. After each back press the tab strip must list "首页" followed by the subscribed channels in
 * their new order.
 */
package com.evnedor.linxia.activity.news;

import static com.evnedor.linxia.testing.NewsTesting.rows;
import static com.evnedor.linxia.testing.NewsTesting.shown;
import static com.evnedor.linxia.testing.NewsTesting.tapRow;
import static com.evnedor.linxia.testing.NewsTesting.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.view.DragGridView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Channel management from the news tab: remove, reorder by dragging, add; the tab's strip follows. */
@RunWith(RobolectricTestRunner.class)
public class PinDaoTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void channelsAreRemovedReorderedAndAddedAndTheTabFollows() {
		host.launch(MyHomeActivity.class);
		host.click(shown(host, R.id.rel_lanmu));
		assertTrue(host.current() instanceof PinDaoActivity);
		DragGridView mine = (DragGridView) host.current().findViewById(R.id.mGridView);
		GridView more = (GridView) host.current().findViewById(R.id.listView);
		// The subscribed grid starts with four channels and the other grid empty, so every later
		// count comes from the taps below.
		assertEquals(4, rows(mine).size());
		assertEquals(0, rows(more).size());

		tapRow(host, mine, "要闻"); // a fixed channel stays
		assertEquals("该频道不能取消", ShadowToast.getTextOfLatestToast());
		// Tapping a removable channel moves it out of the subscribed grid and puts it first in the
		// other grid.
		tapRow(host, mine, "体育");
		assertTrue(rows(more).get(0), rows(more).get(0).contains("体育"));
		drag(mine, 2, 1); // 临夏网 before 本地
		assertTrue(rows(mine).toString(), rows(mine).get(1).contains("临夏网"));
		// The tab strip is rebuilt from the edited channels only once the management screen is
		// left.
		host.click(host.current().findViewById(R.id.rela_titl_back));

		ViewGroup strip = shown(host, R.id.tab_content);
		assertEquals(Arrays.asList("首页", "要闻", "临夏网", "本地"), titles(strip));

		host.click(shown(host, R.id.rel_lanmu));
		// Tapping the channel in the second grid subscribes it again, and it is appended at the
		// end of the strip.
		tapRow(host, (GridView) host.current().findViewById(R.id.listView), "体育");
		host.click(host.current().findViewById(R.id.rela_titl_back));
		assertEquals(Arrays.asList("首页", "要闻", "临夏网", "本地", "体育"), titles(shown(host, R.id.tab_content)));
	}

	/** A long press on one tile, a move onto another, a release. */
	private void drag(DragGridView grid, int from, int to) {
		host.advance(100); // a frame lays the grid out
		// Children are indexed from the first visible position, so grid positions are converted
		// before looking up the tiles.
		View a = grid.getChildAt(from - grid.getFirstVisiblePosition());
		View b = grid.getChildAt(to - grid.getFirstVisiblePosition());
		long t = SystemClock.uptimeMillis();
		float ax = a.getLeft() + a.getWidth() / 2f, ay = a.getTop() + a.getHeight() / 2f;
		float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ax, ay, 0));
		// Holding 100 ms past the long-press timeout lets the grid's long press fire, which starts
		// the drag before the move arrives.
		host.advance(ViewConfiguration.getLongPressTimeout() + 100);
		t = SystemClock.uptimeMillis();
		// The move and the release both land on the centre of the target tile; the release is
		// stamped 50 ms later, and settle lets the grid apply the reorder.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bx, by, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bx, by, 0));
		host.settle();
	}
}
