package com.evnedor.linxia.activity.userscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.ActiveWebView;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.EventsSteps;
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
			int row = EventsSteps.indexOf(list, "美食节品鉴活动");
			list.performItemClick(list.getChildAt(row), row, row);
			host.settle();
			assertTrue(host.current() instanceof ActiveWebView);
			int awarded = Math.min(i, 3);
			EventsSteps.await(host, "score " + awarded, () -> score() == 15 + 5 * awarded);
			if (i == 4) {
				for (int k = 0; k < 10; k++) {
					host.advance(100);
					Thread.sleep(50);
				}
			}
			host.back();
		}
		assertEquals(3, host.server().store().where("user-scores", "UserGUID", EventsSteps.GUID).size());
		assertEquals(30, EventsSteps.gold(host));
		assertEquals(30, score());
	}

	/** The score of the stored user, as the screens read it. */
	private static int score() {
		return Integer.parseInt(Assistant.getUserInfoByOrm(RuntimeEnvironment.getApplication()).getUserScore());
	}
}
