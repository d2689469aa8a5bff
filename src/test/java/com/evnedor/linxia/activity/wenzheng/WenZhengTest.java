package com.evnedor.linxia.activity.wenzheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.ListView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.baoliao.Steps;
import com.evnedor.linxia.testing.AppHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WenZhengTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void hallListsLeadersAreasAndLatestAndAnAreaItsQuestionsPaged() {
		Steps.openModule(host, "政务");
		PrimaryActivity hall = Steps.on(host, PrimaryActivity.class);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("政务", "马振华", "州长", "临夏州", "临夏市", "永靖县")));
		AdapterView<?> latest = (AdapterView<?>) hall.findViewById(R.id.hall_politics);
		assertEquals(10, latest.getCount());
		assertTrue(Steps.holds(latest.getChildAt(0), "乡村道路硬化"));

		Steps.clickRow(host, (AdapterView<?>) hall.findViewById(R.id.hall_areas), "临夏市");
		WenZhengAreaActivity area = Steps.on(host, WenZhengAreaActivity.class);
		assertTrue(host.texts().contains("临夏市"));
		// the questions asked to the city, its institutions, leaders and districts: ten, then two more
		PullToRefreshListView questions = (PullToRefreshListView) area.findViewById(R.id.wenzheng_area_pulltoreshlistview);
		assertEquals(10, rows(questions));
		assertTrue(host.texts().toString(), host.texts().contains("雨后积水"));
		Steps.pull(host, questions, true);
		assertEquals(12, rows(questions));
		Steps.pull(host, questions, false);
		assertEquals(10, rows(questions));
	}

	/** The rows a pull-to-refresh list shows (its header and footer rows aside). */
	static int rows(PullToRefreshListView list) {
		ListView l = list.getRefreshableView();
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}
}
