/*
 * Exercises the live module from the grid: radio stream, weekly schedule and share; a TV channel's
 * day-by-day guide with a replay; and a programme still on air. Each created player is recorded in
 * creation order, and the last one is checked for playback. Both test URLs get a 65,000 ms
 * duration, so the total-time label reads "1:05".
 */
package com.evnedor.linxia.activity.livevideo;

import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.dianbo.VideoPlay6;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.Taps;
import com.google.gson.JsonObject;

/** Live from the module grid: the channels, a radio channel's stream, schedule and share, a TV channel's guide and a replay. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
	@Rule
	public final AppHost host = new AppHost();

	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// Records every player Robolectric creates; assertions take the last one as the screen's
		// current player.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		for (String url : Arrays.asList("http://live.example/radio/fm919.mp3", "http://live.example/replay/zaoxinwen.mp4")) {
			// 65,000 ms is 1 minute 5 seconds, which is where the "1:05" total-time text in the
			// first test comes from; the 10 is the preparation delay in milliseconds.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65000, 10));
		}
	}

	@Test
	public void liveChannelsStreamScheduleShareGuideAndReplay() {
		Taps.openModule(host, "直播");
		assertTrue(host.current() instanceof LiveViewPagerActivity);

		// a radio channel plays its stream, shows the week's schedule and shares
		tap(host, "临夏交通广播 FM91.9");
		// 100 ms covers the 10 ms preparation delay, so the stream player is playing and the
		// schedule texts are shown.
		host.advance(100);
		assertTrue(host.texts().containsAll(Arrays.asList("直播:临夏交通广播 FM91.9", "今天", "花儿时间")));
		assertTrue(players.get(players.size() - 1).isPlaying());
		host.click(R.id.tv_Share);
		// The share dialog's target is tapped inside the dialog's own decor view, since the
		// activity window does not contain it.
		tap(host, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		host.back();

		// a TV channel's guide by day; yesterday's programme plays
		tap(host, "临夏综合频道");
		assertTrue(host.current() instanceof LiveShowPagerActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("节目单", "今天", "早间新闻", "临夏新闻联播")));
		ViewPager pager = host.current().findViewById(R.id.viewpagerzhibo);
		ViewGroup tabs = host.current().findViewById(R.id.tab_content);
		// Tab index 2 is the third day in the guide strip; clicking it moves the pager, and
		// scrollPager waits until the pager has finished moving.
		host.click(tabs.getChildAt(2));
		Taps.scrollPager(host, pager);
		assertEquals(2, pager.getCurrentItem());
		// page returns only the page currently in view, so the tap cannot hit the same programme
		// name on a neighbouring page.
		tap(host, page(pager), "早间新闻");
		VideoPlay6 play = (VideoPlay6) host.current();
		SurfaceView surface = play.findViewById(R.id.surface);
		// The fake surface holder does not call its callbacks by itself; invoking surfaceCreated
		// lets VideoPlay6 attach its player to the surface.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		host.advance(100);
		assertTrue(players.get(players.size() - 1).isPlaying());
		assertEquals("1:05", ((TextView) play.findViewById(R.id.mediacontroller_time_total)).getText().toString());
	}

	@Test
	public void todaysProgrammePlaysOnlyOnceEndedAndAThemeChangeRestartsFromTheNewsHome() {
		JsonObject allDay = new JsonObject();
		allDay.addProperty("LChID", "1");
		// Calendar counts Sunday as 1, so subtracting 1 gives Sunday 0 through Saturday 6; on a
		// Wednesday (4) the programme is stored for week day 3, today.
		allDay.addProperty("Week", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1));
		allDay.addProperty("ProgramName", "全天直播");
		allDay.addProperty("PlayTime", "00:00");
		allDay.addProperty("EndTime", "23:59");
		allDay.addProperty("Url", "http://live.example/replay/wanxinwen.mp4");
		// The programme runs from 00:00 to 23:59, so it is always airing when the test runs and
		// tapping it must leave the guide open.
		host.server().store().add("vod_live_programs", allDay);
		host.launch(LiveViewPagerActivity.class);
		tap(host, "临夏综合频道");
		tap(host, page((ViewPager) host.current().findViewById(R.id.viewpagerzhibo)), "全天直播");
		assertTrue(host.current() instanceof LiveShowPagerActivity);

		// The night flag is static; flipping it makes the back press treat the theme as changed,
		// and finally restores it so later tests see the original theme.
		boolean night = SettingActivityNew.IS_NIGHT;
		SettingActivityNew.IS_NIGHT = !night;
		try {
			host.back();
			assertTrue(host.current() instanceof MyHomeActivity);
			// The home screen is started with a "CHI" extra whose value is "CHI".
			assertEquals("CHI", host.current().getIntent().getStringExtra("CHI"));
		} finally {
			SettingActivityNew.IS_NIGHT = night;
		}
	}

	/** The page the pager shows. */
	private static View page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
		}
		throw new AssertionError("no page shown");
	}

}
