/*
 * Checks that opening an event from the 活动 list earns the score task's points up to its daily
 * limit, and that the me tab's task list shows the count reached. The loop opens the same event
 * four times. After each visit the test waits for the stored user's score to reach the expected
 * value, then compares the server's score records and the user's gold.
 */
package com.evnedor.linxia.activity.userscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveWebView;
import com.evnedor.linxia.setting.MeTab;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.EventsSteps;
import com.evnedor.linxia.testing.Taps;
import com.evnedor.linxia.util.Assistant;

@RunWith(RobolectricTestRunner.class)
public class ShowJiFenTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void joiningAnEventScoresAsOftenAsTheTaskCounts() throws InterruptedException {
		EventsSteps.login(host, 15);
		// the shipped score task 100601 (参与一次活动): 5 points, 3 times a day
		EventsSteps.openModule(host, "活动");
		for (int i = 1; i <= 4; i++) {
			ListView list = (ListView) host.current().findViewById(R.id.xlvActive);
			// The row is looked up again on each pass, in the list of whatever screen is current
			// after back.
			int row = EventsSteps.indexOf(list, "美食节品鉴活动");
			list.performItemClick(list.getChildAt(row), row, row);
			host.settle();
			assertTrue(host.current() instanceof ActiveWebView);
			// Visits 1 to 3 each add 5 and the fourth adds nothing, so the expected scores are 20,
			// 25, 30 and 30.
			int awarded = Math.min(i, 3);
			EventsSteps.await(host, "score " + awarded, () -> score() == 15 + 5 * awarded);
			// On the fourth visit, 30 already holds before any award could arrive, so both the
			// clock and real time are run on; a late award would then show up as 35 in the checks
			// below.
			if (i == 4) {
				for (int k = 0; k < 10; k++) {
					host.advance(100);
					Thread.sleep(50);
				}
			}
			host.back();
		}
		// Three score records, one for each counted visit.
		assertEquals(3, host.server().store().where("user-scores", "UserGUID", EventsSteps.GUID).size());
		// The gold also ends at 15 + 3 × 5 = 30.
		assertEquals(30, EventsSteps.gold(host));
		assertEquals(30, score());
		// the me tab's task list, longer than the screen, scrolls to this last task and its count
		MeTab.open(host);
		host.click(R.id.usercenter_userscore);
		MeTab.show(host);
		Taps.scrollTo(host, "参与一次活动+5分/次，每天允许3次");
		View last = Taps.find(host.current().getWindow().getDecorView(), "当天已完成3次");
		Rect shown = new Rect();
		// The row counts as fully on screen only if its visible rect is exactly as tall as the
		// view; a row cut off at the edge fails.
		assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
	}

	/** The score of the stored user, as the screens read it. */
	private static int score() {
		// The stored score is a string, so a value that is not a number throws
		// NumberFormatException here.
		return Integer.parseInt(Assistant.getUserInfoByOrm(RuntimeEnvironment.getApplication()).getUserScore());
	}
}
