/*
 * Walks the video-on-demand module from the grid. It covers recommended and all-channel tabs, a
 * video programme with playback and comments, and an audio programme with a paged issue list. It
 * also checks the mobile-data prompt and the refusal of empty or guest comments. Media players are
 * shadowed so playback state and durations can be asserted. The players list records each one in
 * creation order, so the last entry is the player the screen under test started.
 */
package com.evnedor.linxia.activity.dianbo;

import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.setting.SettingActivityNew;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.NewsTesting;
import com.evnedor.linxia.testing.Taps;
import com.evnedor.linxia.util.Assistant;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** VOD from the module grid: recommended programmes, all channels, a video programme and its comments, an audio one. */
@RunWith(RobolectricTestRunner.class)
public class DianBoTest {
	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Filled by the create listener in setUp; tests read the last element as the player of the
	 * screen they just opened.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// a device's MediaPlayer answers getDuration() with 0 before it has a source; Robolectric's needs media info
		DataSource none = DataSource.toDataSource("none:");
		ShadowMediaPlayer.addMediaInfo(none, new ShadowMediaPlayer.MediaInfo(0, 0));
		// Every new player gets the empty source at once, so a duration query before the app sets
		// its own source answers 0 rather than failing; it is also recorded in players.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.doSetDataSource(none);
			players.add(player);
		});
		// a half-hour issue: the list's spinners draw frame after frame, and each frame moves Robolectric's clock on,
		// so an advance can run many seconds of it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/vod/huaer-0302.mp3"),
				new ShadowMediaPlayer.MediaInfo(1800000, 10));
	}

	@Test
	public void vodChannelsProgrammesPlaybackAndComments() {
		// Reports Wi-Fi first so the network check before playback sees Wi-Fi; the second test
		// covers the other branch.
		wifi();
		signIn("5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a02"); // 13993005678, 雪落枹罕
		Taps.openModule(host, "点播");
		assertTrue(host.current() instanceof DianBoActivity);
		assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("临夏新闻", "花儿与少年")));

		// all channels, a channel opens on its programmes, a video programme lists its contents newest first
		host.click(R.id.tv_allchannel);
		// scrollPager lets the pager finish moving so the target page's views are laid out before
		// tap looks them up by text.
		Taps.scrollPager(host, (ViewPager) host.current().findViewById(R.id.viewpager));
		tap(host, "临夏电视台");
		tap(host, "临夏新闻");
		assertTrue(host.current() instanceof VideoListActivity);
		tap(host, "临夏新闻 3月3日");
		VideoPlay play = (VideoPlay) host.current();
		android.widget.VideoView video = play.findViewById(R.id.video_view);
		// The VideoView is given the item's media URL as its path, and playback starts without
		// another tap.
		assertEquals("http://media.example/vod/xinwen-0303.mp4", shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());

		// its comments, and one posted
		host.click(R.id.tv_comment);
		assertTrue(host.texts().contains("家乡的新闻，天天看"));
		// The comment button opens a popup rather than an activity, so it is fetched from the
		// application shadow as the latest popup window.
		host.click(R.id.txt_pinglun);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.et_edit_content)).setText("节目做得好");
		host.click(popup.getContentView().findViewById(R.id.btn_ok));
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("节目做得好", "雪落枹罕")));
		// byId finds the stored row whose CommentContent equals the posted text; its VodID "103"
		// ties the comment to the programme that was opened.
		JsonObject stored = host.server().store().byId("vod_comments", "CommentContent", "节目做得好");
		assertEquals("103", stored.get("VodID").getAsString());

		// an audio programme plays in its list, with more issues than the screen shows
		for (int i = 1; i <= 9; i++) {
			JsonObject older = host.server().store().byId("vod_contents", "ID", "211").deepCopy();
			older.addProperty("ID", "29" + i);
			older.addProperty("ProgramContentName", "花儿与少年 旧期" + i);
			older.addProperty("ProgramDate", "2024-02-0" + i + " 10:00:00");
			host.server().store().add("vod_contents", older);
		}
		// Three backs leave the comments, the player and the programme list, returning to the
		// screen whose recommended tab is clicked next.
		host.back();
		host.back();
		host.back();
		host.click(R.id.tv_tuijian);
		Taps.scrollPager(host, (ViewPager) host.current().findViewById(R.id.viewpager));
		tap(host, "花儿与少年");
		assertTrue(host.current() instanceof BroadCastListActivity);
		tap(host, "花儿与少年 第二期");
		// One second covers the 10 ms preparation delay registered for this issue's URL, so the
		// player has started and reported its duration.
		host.advance(1000);
		SeekBar bar = host.current().findViewById(R.id.progress_bar);
		// The bar's maximum is the 1,800,000 ms duration registered in setUp, which shows the bar
		// is sized from the player's duration.
		assertEquals(1800000, bar.getMax());
		assertTrue(players.get(players.size() - 1).isPlaying());
		ListView issues = host.current().findViewById(R.id.lv_broadcast);
		// Ten rows are loaded at first although more issues exist; the pull below loads the next
		// ones and position 10 is the first row after them.
		assertEquals(10, issues.getCount());
		NewsTesting.pull(host, (PullToRefreshBase<?>) host.current().findViewById(R.id.pull_refresh_scrollview), true);
		assertEquals("花儿与少年 旧期1", ((VODChannelsContent) issues.getItemAtPosition(10)).ProgramContentName);
	}

	@Test
	public void onMobileDataAProgrammeAsksFirst() {
		// The flag is static and outlives this test, so its value is saved here and restored in
		// finally even when an assertion fails.
		boolean allowed = SettingActivityNew.IS_NET_TYPE;
		SettingActivityNew.IS_NET_TYPE = false;
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
					.putExtra("id", "12").putExtra("VODType", "1").putExtra("ProgramName", "河州纪事");
			host.launch(VideoListActivity.class, intent);
			// With mobile data not allowed, the first tap only raises a dialog and the list stays
			// on screen; choosing "打开" enables it, and a second tap opens VideoPlay.
			tap(host, "河州纪事：八坊十三巷");
			assertTrue(host.current() instanceof VideoListActivity);
			tap(host, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开");
			assertEquals("成功开启!", ShadowToast.getTextOfLatestToast());
			tap(host, "河州纪事：八坊十三巷");
			assertTrue(host.current() instanceof VideoPlay);
		} finally {
			SettingActivityNew.IS_NET_TYPE = allowed;
		}
	}

	@Test
	public void anEmptyCommentIsRefusedAndAGuestIsSentToLogIn() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("id", "103");
		host.launch(CommentActivity.class, intent);
		// No user row exists yet, so the comment button shows the login toast and starts
		// LoginActivity instead of the popup.
		host.click(R.id.txt_pinglun);
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.current() instanceof LoginActivity);

		host.back();
		// After back, a user row is written directly, so the next click opens the popup; sending
		// it with an empty field must be refused.
		signIn("7d1f0e6a-0000-4000-8000-0000000000aa");
		host.click(R.id.txt_pinglun);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		host.click(popup.getContentView().findViewById(R.id.btn_ok));
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		// Only the comment the test server already held remains; the refused empty comment added
		// nothing.
		assertEquals(1, host.server().store().list("vod_comments").size());
	}

	/**
	 * Sets the ConnectivityManager shadow's active network to a connected Wi-Fi network.
	 */
	private void wifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/**
	 * Writes a user row into the app's local user table through Assistant's helper. The screens
	 * above read such a row as a signed-in user, and the GUID is what posted comments carry.
	 */
	private void signIn(String guid) {
		UserInfoModel user = new UserInfoModel();
		user.setID("1");
		user.setUserGUID(guid);
		user.setUserName("13900000099");
		Assistant.getHelper(RuntimeEnvironment.getApplication()).get_user_mode().create(user);
	}

}
