/*
 * Runs the video jobs from the home screen's video tab against the backend replacement: channel
 * lists with paging and inline and full-screen play, the detail screen's votes, comments,
 * collecting and sharing, channel editing, search with its history, uploading by recording or by
 * picking a file, the upload queue, and the video modules of the module grid. Before each test the
 * four served videos are declared to Robolectric's MediaPlayer, and every player created is
 * collected so a test can check the newest one. Robolectric does not draw, so frames() measures,
 * lays out and draws the window in 25 steps while moving the clock, which lets pagers and lists
 * settle. shown() and find() walk the view tree to reach views by class, and login() puts one user
 * both in the server store and in the app's database.
 */
package com.evnedor.linxia.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.video.popuvideo.VideoPlayView;
import com.evnedor.linxia.db.subscribe.IndexModel;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.db.video.VideoSearchHostoryModel;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.Taps;
import com.evnedor.linxia.util.Assistant;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** The video tab's jobs, from the home screen's "视频" tab against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoTabJobsTest {
	/**
	 * JUnit makes a new instance per test method, so each test starts with its own host and store.
	 */
	@Rule
	public final AppHost host = new AppHost();

	/**
	 * Filled by the create listener set in media(), in creation order, so the last element is the
	 * newest player.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void media() {
		// Robolectric's MediaPlayer plays what it is told about: each served video file, one second long
		for (int i = 1; i <= 4; i++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/video/v" + i + ".mp4"),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		// Each MediaPlayer made during the test is added here, which lets a test read the player's
		// shadow for its data source and state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void channelListsPageAndPlayInlineThenFullScreen() {
		MyHomeActivity home = videoTab();
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("临夏新闻", "河州风情", "美食", "音乐",
				"临夏州召开春耕生产动员会")));
		PullToRefreshListView pull = shown(home, PullToRefreshListView.class);
		// rows() reads the wrapped adapter, so header and footer rows are not counted.
		assertEquals(10, rows(pull).size());
		drag(pull, -1); // pull up: the next page
		assertEquals(12, rows(pull).size());
		// Index 11 is the twelfth and last item, the second page's final video.
		assertEquals("夜游八坊十三巷", rows(pull).get(11).getName());
		drag(pull, 1); // pull down: the first page again
		assertEquals(10, rows(pull).size());

		ListView list = pull.getRefreshableView();
		// Ten scrolls of 300 px upward bring the list back to its top before the rows are used.
		for (int i = 0; i < 10; i++) list.scrollListBy(-300);
		frames(home);
		// Worked example: adapter position 1 minus a first visible position of 0 gives child index
		// 1.
		View row = list.getChildAt(1 - list.getFirstVisiblePosition()); // the first video, under the list's header
		host.click(row.findViewById(R.id.layout));
		// The inline player is added as the first child of the row's video frame.
		VideoPlayView player = (VideoPlayView) ((FrameLayout) row.findViewById(R.id.layout_video)).getChildAt(0);
		assertEquals(VideoPlayView.STATUS_PLAYING, player.VideoStatus());
		// The newest player is the one the tap created, and it must hold the first video's URL.
		MediaPlayer mp = players.get(players.size() - 1);
		assertEquals(DataSource.toDataSource(rows(pull).get(0).getMediaUrl()), shadowOf(mp).getDataSource());
		assertTrue(mp.isPlaying());

		host.click(player.findViewById(R.id.video_controller_fullscreen));
		// The button only requests landscape; host.rotate then applies the turn, because
		// Robolectric does not rotate by itself.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
		host.rotate(Configuration.ORIENTATION_LANDSCAPE);
		// The same player view is moved into the home screen's full-screen frame, so its parent is
		// read again after the turn.
		View full = (View) player.getParent(); // the home screen's full-screen frame
		assertEquals(R.id.full_screen, full.getId());
		assertTrue(full.isShown());
		host.rotate(Configuration.ORIENTATION_PORTRAIT);
		// The return to the row is checked only after 600 ms of scheduler time.
		host.advance(600);
		assertEquals(View.GONE, full.getVisibility());
		// The player is back in the row's own frame and kept playing through both turns.
		assertSame(row.findViewById(R.id.layout_video), player.getParent());
		assertTrue(mp.isPlaying());
	}

	@Test
	public void detailShowsCountsCommentsAndTakesOneVoteAndAComment() {
		MyHomeActivity home = videoTab();
		login();
		PullToRefreshListView pull = shown(home, PullToRefreshListView.class);
		// Child 1 is the first video's row, under the header; its comment icon opens the detail
		// screen.
		host.click(pull.getRefreshableView().getChildAt(1).findViewById(R.id.video_comment_night));
		assertTrue(host.current() instanceof VideoMainActivity);
		List<String> t = host.texts();
		// The votes are shown as "顶" and "踩" followed by their counts.
		assertTrue(t.toString(), t.containsAll(Arrays.asList("临夏州召开春耕生产动员会", "临夏州召开春耕生产动员会。临夏电视台记者报道。",
				"顶 4", "踩 1")));
		// Three texts per comment, the name, the time and the content, and the newer comment comes
		// first.
		assertEquals(Arrays.asList("八坊人", "2024-03-20 11:30:00", "希望多报道农村的事。", "河州老王", "2024-03-20 10:00:00",
				"今年春耕准备得早，好！"), texts(R.id.video_main_comments)); // newest first
		host.click(R.id.video_main_ding);
		// After the up-vote, the down-vote is refused with a toast, so one user can vote only once
		// per video.
		host.click(R.id.video_main_cai); // one vote a user
		assertEquals("您已经评价过了！", ShadowToast.getTextOfLatestToast());
		assertEquals("顶 5", ((TextView) host.current().findViewById(R.id.video_main_ding)).getText().toString());
		assertEquals("踩 1", ((TextView) host.current().findViewById(R.id.video_main_cai)).getText().toString());
		// The up-vote reaches the server: digCount goes from 4 to 5, stored as text.
		assertEquals("5", host.server().store().byId("video-medias", "ID", "1").get("digCount").getAsString());

		((EditText) host.current().findViewById(R.id.video_main_comment_edit)).setText("花儿唱得真好 & 100%");
		// The comment includes "&" and "%", and it must reach the store and the screen unchanged.
		host.click(R.id.video_main_comment_send);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The two seeded comments plus the new one give three for video 1.
		assertEquals(3, host.server().store().where("video-comments", "MID", "1").size());
		t = texts(R.id.video_main_comments);
		// Worked example: three comments of three texts each give 9 texts, and the new one comes
		// first, with the user's nickname at 0 and its content at 2.
		assertEquals(t.toString(), Arrays.asList(9, "河州网友", "花儿唱得真好 & 100%"), Arrays.asList(t.size(), t.get(0), t.get(2)));

		host.click(R.id.video_main_collect);
		assertEquals("已收藏", ((TextView) host.current().findViewById(R.id.video_main_collect)).getText().toString());
		// The collect row is stored with the video's ID as CollectID and the logged-in user's
		// GUID.
		JsonObject collect = host.server().store().byId("user-collects", "CollectID", "1");
		assertEquals(Arrays.asList("2", "5d0c7a9e-1b2c-4d3e-8f40-000000000007"),
				Arrays.asList(collect.get("CollectType").getAsString(), collect.get("UserGUID").getAsString()));

		host.click(R.id.video_main_share);
		Taps.tap(host, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信"); // the share stand-in completes
		JsonObject share = host.server().store().byId("user-shares", "MediaGUID", "6b1f3c2e-0000-4000-8000-000000000001");
		// The share is looked up by the video's media GUID.
		assertEquals("2", share.get("ShareType").getAsString()); // counted as a video's share
	}

	@Test
	public void detailRefusesAnEmptyCommentAndSendsTheLoggedOutToLogin() {
		MyHomeActivity home = videoTab();
		PullToRefreshListView pull = shown(home, PullToRefreshListView.class);
		host.click(pull.getRefreshableView().getChildAt(1).findViewById(R.id.video_comment_night));
		((EditText) host.current().findViewById(R.id.video_main_comment_edit)).setText("  ");
		// A comment of only spaces is refused the same way as an empty one.
		host.click(R.id.video_main_comment_send);
		assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
		// Logged out, collecting opens the login screen instead of storing anything.
		host.click(R.id.video_main_collect);
		assertTrue(host.current() instanceof LoginActivity);
		// Still only the two seeded comments, so the refused comment was never sent.
		assertEquals(2, host.server().store().where("video-comments", "MID", "1").size());
	}

	@Test
	public void channelEditingRemovesReordersAndAddsAndTheTabFollows() {
		MyHomeActivity home = videoTab();
		// The channel editor is opened from the tab's shown channel button, picked by class and
		// id.
		host.click(shown(home, ImageView.class, R.id.rel_lanmu));
		Activity edit = host.current();
		assertTrue(edit instanceof VideoPinDaoActivity);
		// mGridView holds the user's channels and listView the more channels that can be added.
		GridView mine = (GridView) edit.findViewById(R.id.mGridView), more = (GridView) edit.findViewById(R.id.listView);
		frames(edit);
		assertEquals(Arrays.asList("临夏新闻", "河州风情", "美食", "音乐"), texts(R.id.mGridView));
		// Position 1 is 河州风情, which moves to the more channels.
		tap(mine, 1); // 河州风情 goes to the more channels
		// With 河州风情 gone the channels are 临夏新闻, 美食, 音乐, so position 2 is 音乐, which cannot be
		// removed.
		tap(mine, 2); // 音乐 stays
		assertEquals("该频道不能取消", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("河州风情"), texts(R.id.listView));
		// After the removal, child 1 is 美食 and child 0 is 临夏新闻.
		View from = mine.getChildAt(1), to = mine.getChildAt(0); // 美食 dragged before 临夏新闻
		long t = SystemClock.uptimeMillis();
		float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
		// The press starts at the centre of 美食's cell.
		mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding longer than the long-press timeout starts the drag, which only the scheduler
		// clock can measure here.
		host.advance(ViewConfiguration.getLongPressTimeout() + 100);
		// Moving to 5 px inside 临夏新闻's left edge drops 美食 before it.
		mine.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, to.getLeft() + 5, y, 0));
		mine.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, to.getLeft() + 5, y, 0));
		frames(edit);
		// An added channel goes to the end of the user's channels.
		tap(more, 0); // 河州风情 back, at the end
		assertEquals(Arrays.asList("美食", "临夏新闻", "音乐", "河州风情"), texts(R.id.mGridView));
		host.click(edit.findViewById(R.id.titl_back));
		assertSame(home, host.current());
		// The home screen must be redrawn before its tab strip shows the new order.
		frames(home);
		List<TextView> tabs = new ArrayList<>();
		// The tab names are collected from every TextView inside the shown tab strip, in tree
		// order.
		find(shown(home, LinearLayout.class, R.id.tab_content), TextView.class, tabs);
		List<String> names = new ArrayList<>();
		for (TextView tab : tabs) names.add(tab.getText().toString());
		assertEquals(Arrays.asList("美食", "临夏新闻", "音乐", "河州风情"), names);
		// The first tab is now 美食, so its list shows a food video at index 1.
		assertEquals("手抓羊肉", rows(shown(home, PullToRefreshListView.class)).get(1).getName());
	}

	@Test
	public void searchKeepsItsHistoryListsMatchesAndSaysWhenNone() {
		MyHomeActivity home = videoTab();
		// search() opens the search screen from the menu, types the text and sends it.
		search(home, "八坊");
		Activity results = host.current();
		assertTrue(results instanceof VideoSearchListActivity);
		assertEquals("搜到2条数据", ShadowToast.getTextOfLatestToast());
		// Both matches contain "八坊", listed in the order the server returns them.
		assertEquals(Arrays.asList("八坊十三巷迎来旅游旺季", "夜游八坊十三巷"), texts(R.id.video_search_grid));
		// Grid position 1 opens the second match, whose detail text is checked below.
		tap((GridView) results.findViewById(R.id.video_search_grid), 1);
		assertTrue(host.current() instanceof VideoMainActivity);
		assertTrue(host.texts().contains("夜游八坊十三巷。临夏电视台记者报道。"));
		host.back();
		// Two backs leave the detail and then the results, ending on the search screen.
		host.back();
		search(home, "赛马");
		assertEquals("没有搜到数据", ShadowToast.getTextOfLatestToast());
		host.back();
		// Reopening the search screen shows the history kept from both searches, including the one
		// that found nothing.
		openMenu(home, R.id.video_popu_4);
		// Entered searches are listed oldest first, and the clear row comes last.
		assertEquals(Arrays.asList("八坊", "赛马", "清除搜索历史"), texts(R.id.goodssearch_list));
		host.back();
		// 17 searches in all, stored as the screen stores them: more rows than the screen holds, scrolled to the end
		for (int i = 3; i <= 17; i++) {
			VideoSearchHostoryModel past = new VideoSearchHostoryModel();
			past.setS_text("搜索" + i);
			// The rows are written through the same database helper the screen reads, so the
			// screen lists them as if they had been typed.
			Assistant.getHelper(RuntimeEnvironment.getApplication()).get_videoSearchHistory().create(past);
		}
		openMenu(home, R.id.video_popu_4);
		// The clear row sits below 17 history rows, off screen, so it is scrolled into view first.
		Taps.scrollTo(host, "清除搜索历史");
		Taps.tap(host, "清除搜索历史");
		assertEquals(Arrays.asList("清除搜索历史"), texts(R.id.goodssearch_list));
		// Clearing removes the rows from the app's database, not only from the list.
		assertEquals(0, Assistant.getHelper(RuntimeEnvironment.getApplication()).get_videoSearchHistory().countOf());
	}

	@Test
	public void uploadRecordsSavesAndTheQueueSendsItThenMyVideosListIt() throws Exception {
		MyHomeActivity home = videoTab();
		host.click(shown(home, ImageView.class, R.id.my_upload_video));
		// Uploading asks for a login first.
		assertTrue(host.current() instanceof LoginActivity); // logged out
		host.back();
		login();
		host.click(shown(home, ImageView.class, R.id.my_upload_video));
		Activity up = host.current();
		assertTrue(up instanceof UploadVideoFile);
		host.click(R.id.sp_url);
		// Item 1 of the source dialog records, and the screen must stay open afterwards.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // record: the recorder stand-in writes a file
		host.settle();
		assertSame(up, host.current());
		((EditText) up.findViewById(R.id.sp_name)).setText("红园牡丹开了");
		((EditText) up.findViewById(R.id.edit_info)).setText("临夏红园的牡丹进入盛花期。");
		host.click(R.id.sp_fenlei);
		// The channel picker is a popup window, so it is read from the application shadow's latest
		// popup window.
		ListView channels = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.zhufu_chooselist);
		// Item 1 of the popup is 河州风情, which fills the channel field.
		channels.performItemClick(null, 1, 1);
		host.settle();
		assertEquals("河州风情", ((EditText) up.findViewById(R.id.sp_fenlei)).getText().toString());
		((CheckBox) up.findViewById(R.id.check_)).setChecked(true);
		// The upload leaves the form for UploadMain, a tab screen.
		host.click(R.id.tv_update);
		// UploadMain is a TabActivity whose current tab is the upload queue.
		assertTrue(host.current() instanceof UploadMain);
		// The queue screen has to be run by hand through tabContent, since Robolectric only
		// records the tab.
		Activity queue = tabContent((TabActivity) host.current());
		assertTrue(queue instanceof XieGao_ChuanShuActivity);
		JsonObject media = null;
		// Polls at most 100 times 50 ms, five seconds of scheduler time, until the media row
		// appears by its name.
		for (int i = 0; i < 100 && media == null; i++) {
			host.advance(50);
			media = host.server().store().byId("video-medias", "Name", "红园牡丹开了");
		}
		// The picked channel 河州风情 is stored as ChannelID "2", and the upload starts out
		// unapproved.
		assertEquals(Arrays.asList("2", "临夏红园的牡丹进入盛花期。", "5d0c7a9e-1b2c-4d3e-8f40-000000000007", "False"), Arrays.asList(
				media.get("ChannelID").getAsString(), media.get("Detail").getAsString(), media.get("UserGUID").getAsString(),
				media.get("IsApproved").getAsString()));
		// The server keeps the uploaded file under uploads/ by its FileName, and it must be 32
		// bytes long.
		assertEquals(32, new File(host.dataDir(), "uploads/" + media.get("FileName").getAsString()).length());
		host.advance(100);
		// After another 100 ms the queue lists the video as uploaded.
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("红园牡丹开了", "上传成功")));
		host.back();
		host.back();
		assertSame(home, host.current());
		openMenu(home, R.id.video_popu_2);
		assertTrue(host.current() instanceof MyUploadVideo);
		assertTrue(host.texts().toString(), host.texts().contains("红园牡丹开了"));
	}

	@Test
	public void uploadPicksAVideoFileThroughTheFileChooserAndRefusesOtherFormats() throws Exception {
		videoTab();
		login();
		host.click(shown(host.current(), ImageView.class, R.id.my_upload_video));
		Activity up = host.current();
		// The upload button stays hidden until a file is accepted.
		assertEquals(View.GONE, up.findViewById(R.id.sp_button).getVisibility());
		for (String name : new String[] { "notes.txt", "clip.mp4" }) {
			host.click(R.id.sp_url);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 选择视频
			// The screen starts a chooser for a result, and the chooser intent wraps the
			// ACTION_GET_CONTENT request.
			ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
			// The wrapped request is read from the chooser's EXTRA_INTENT.
			assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
			File file = new File(host.dataDir(), name);
			Files.write(file.toPath(), new byte[32]);
			shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			host.settle();
		}
		// Worked example: notes.txt gives one toast about the format and clip.mp4 gives none, so
		// the count is exactly 1.
		assertTrue(ShadowToast.shownToastCount() == 1 && ShadowToast.getTextOfLatestToast().startsWith("请选择文件格式为"));
		assertEquals(View.VISIBLE, up.findViewById(R.id.sp_button).getVisibility());
	}

	@Test
	public void aVideoPickedThroughTheChooserIsCompressed() throws Exception {
		videoTab();
		login();
		host.click(shown(host.current(), ImageView.class, R.id.my_upload_video));
		Activity up = host.current();
		host.click(R.id.sp_url);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 选择视频
		ShadowActivity.IntentForResult pick = shadowOf(up).getNextStartedActivityForResult();
		File file = new File(host.dataDir(), "clip.mp4");
		Files.write(file.toPath(), new byte[32]);
		shadowOf(up).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		TextView done = (TextView) up.findViewById(R.id.text_yasuo);
		// Polls at most 40 times 50 ms, two seconds of scheduler time, until the compress label
		// reads done.
		for (int i = 0; i < 40 && !"压缩完成".equals(done.getText().toString()); i++) host.advance(50);
		assertEquals("压缩完成", done.getText().toString());
		assertEquals(View.VISIBLE, done.getVisibility());
	}

	@Test
	public void aDraftLeftUploadingByAKilledAppIsSentWithTheNextQueueRun() throws Exception {
		login();
		File clip = new File(host.dataDir(), "garden.mp4");
		Files.write(clip.toPath(), new byte[32]);
		// the app was killed while this draft was uploading: it is still stored as uploading (3)
		GaoJianDao.getInstance(RuntimeEnvironment.getApplication()).insert(new Tb_GaoJian("5d0c7a9e-1b2c-4d3e-8f40-000000000007",
				"红园牡丹开了", "河州风情", "临夏红园的牡丹进入盛花期。", "2", "2024-04-20 10:00:00", 3, clip.getPath(), "0", 0, "2", 1, ""));
		// a new draft is saved, which starts the queue
		RuntimeEnvironment.getApplication().getSharedPreferences("uploadfile", 0).edit().putString("start", "start").commit();
		// Launching the queue screen directly is what starts the run that picks up the draft left
		// at status 3.
		host.launch(XieGao_ChuanShuActivity.class);
		JsonObject media = null;
		// The same five-second polling as in the upload test.
		for (int i = 0; i < 100 && media == null; i++) {
			host.advance(50);
			media = host.server().store().byId("video-medias", "Name", "红园牡丹开了");
		}
		// The draft reached the server even though it was stored as already uploading.
		assertTrue(media != null);
	}

	@Test
	public void videoModulesListTheirChannelsAndVideos() {
		// The module tab lists the video modules in the gv_video grid.
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		// This switches the home screen to its module tab.
		host.click(R.id.tv_mokuai);
		module(home, "河州风情");
		assertTrue(host.current() instanceof DuliVideoActivity);
		frames(host.current());
		// The module's list shows only its own channel's videos.
		assertEquals(Arrays.asList("保安腰刀的锻造", "河州花儿"), names(rows(shown(host.current(), PullToRefreshListView.class))));
		assertTrue(host.texts().contains("河州风情"));
		host.back();
		module(home, "视频");
		Activity tab = host.current();
		assertTrue(tab instanceof VideoTabActivity);
		frames(tab);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("临夏新闻", "河州风情", "美食", "音乐", "临夏州召开春耕生产动员会")));
		assertEquals(10, rows(shown(tab, PullToRefreshListView.class)).size());
	}

	@Test
	public void whileTheChannelsAreLoadingTheVideoModuleTurnsAndTheHomeScreenLeavesItsVideoTab() {
		// made without settling, so their channel requests are not answered yet
		ActivityController<VideoTabActivity> tab = Robolectric.buildActivity(VideoTabActivity.class).setup();
		Configuration c = new Configuration(tab.get().getResources().getConfiguration());
		c.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The configuration change is applied to the controller while the channels are still
		// loading.
		tab.configurationChange(c);
		// The screen must survive the turn with its channels still loading.
		assertFalse(tab.get().isFinishing());

		MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
		home.findViewById(R.id.tv_my).performClick();
		// The "me" button moves the home pager to page 3.
		assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void videoModuleListsTheStationsVideoChannelsAndTheirNews() {
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		host.click(R.id.tv_mokuai);
		module(home, "视听");
		Activity cz = host.current();
		// "视听" opens a screen of its own, separate from the video tab's.
		assertTrue(cz instanceof VideoTabActivityCZ);
		frames(cz);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("临夏新闻联播", "河州讲坛", "新闻联播：大夏河畔春意浓")));
		host.click(R.id.main_iv_right);
		assertTrue(host.current() instanceof CZVideoPinDaoActivity);
		frames(host.current());
		// Each channel gives two texts, its name and then a short code.
		assertEquals(Arrays.asList("临夏新闻联播", "LXXWLB", "河州讲坛", "HZJT"), texts(R.id.listView));
		tap((GridView) host.current().findViewById(R.id.listView), 1);
		// After the tap, mGridView holds only 河州讲坛.
		assertEquals(Arrays.asList("河州讲坛", "HZJT"), texts(R.id.mGridView));
		host.click(host.current().findViewById(R.id.rela_titl_back));
		assertTrue(host.current() instanceof VideoTabActivityCZ);
		frames(host.current());
		List<TextView> tabs = new ArrayList<>();
		find(host.current().findViewById(R.id.tab_content), TextView.class, tabs);
		// The tab strip follows the edit and shows a single tab.
		assertEquals(1, tabs.size());
		assertEquals("河州讲坛", tabs.get(0).getText().toString());
	}

	/** Taps the named module of the module grid's video row. */
	void module(MyHomeActivity home, String name) {
		// The grid's items are IndexModel rows, matched by module name.
		GridView grid = (GridView) home.findViewById(R.id.gv_video);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((IndexModel) grid.getAdapter().getItem(i)).getModuleName())) {
				// A fresh view from the adapter stands in for the row, so the click works even
				// when the grid has not laid out that child.
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				host.settle();
				return;
			}
		}
		// Fails the test rather than passing silently when no module has the name.
		throw new AssertionError("no module " + name);
	}

	static List<String> names(List<MediaList> rows) {
		List<String> out = new ArrayList<>();
		for (MediaList m : rows) out.add(m.getName());
		return out;
	}

	/** Android runs a tab screen's current tab inside it, where Robolectric only records the tab: run it here. */
	Activity tabContent(TabActivity tabs) throws ClassNotFoundException {
		// The current tab's content intent is read from the tab spec's shadow.
		Intent i = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The activity class named in the intent is launched with that same intent, so its extras
		// reach it.
		return host.launch(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
	}

	/** The video tab's menu, then the item. */
	void openMenu(MyHomeActivity home, int item) {
		// The menu popup opens from the tab's shown "more" button.
		host.click(shown(home, RelativeLayout.class, R.id.rela_more_menu));
		// The item is looked up in the latest popup window's content.
		host.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
	}

	void search(MyHomeActivity home, String text) {
		// The search screen is opened from menu item video_popu_4.
		openMenu(home, R.id.video_popu_4);
		((EditText) host.current().findViewById(R.id.goodssearch_et)).setText(text);
		host.click(R.id.goodssearch_go);
		frames(host.current());
	}

	void tap(GridView grid, int position) {
		// The child index equals the position only while the grid is scrolled to its top.
		grid.performItemClick(grid.getChildAt(position), position, position);
		host.settle();
		frames(host.current());
	}

	/** The texts in a view of the current screen, on screen or scrolled away (empty ones left out). */
	List<String> texts(int id) {
		List<TextView> tvs = new ArrayList<>();
		// find walks the whole subtree, so rows scrolled out of sight are included as long as they
		// are still attached.
		find(host.current().findViewById(id), TextView.class, tvs);
		List<String> out = new ArrayList<>();
		for (TextView tv : tvs) {
			// Empty texts are skipped, so blank labels do not shift the positions the tests
			// compare.
			if (tv.getText().length() > 0) out.add(tv.getText().toString());
		}
		return out;
	}

	/** The home screen on its video tab. */
	MyHomeActivity videoTab() {
		// The host launches the screen, and the click switches it to its video tab.
		MyHomeActivity home = host.launch(MyHomeActivity.class);
		// The home screen must be drawn before its pager shows the video tab's lists.
		host.click(R.id.tv_video);
		frames(home);
		return home;
	}

	/** A signed-in user, as the login screen leaves one: known to the server, stored in the app. */
	void login() {
		JsonObject u = new JsonObject();
		// The same GUID goes into the server row and into the local user row, so both sides agree
		// on who is logged in.
		u.addProperty("UserGUID", "5d0c7a9e-1b2c-4d3e-8f40-000000000007");
		u.addProperty("UserName", "13893007777");
		u.addProperty("UserNickName", "河州网友");
		u.addProperty("UserScore", "0");
		host.server().store().add("user-accounts", u);
		UserInfoModel m = new UserInfoModel();
		m.setID("7");
		m.setUserGUID("5d0c7a9e-1b2c-4d3e-8f40-000000000007");
		m.setUserName("13893007777");
		m.setUserScore("0");
		// The local row is written through the app's own database helper, where the screens read
		// the current user.
		Assistant.getHelper(RuntimeEnvironment.getApplication()).get_user_mode().create(m);
	}

	/** Draws the screen frame by frame for half a second, as a device does (a pager's smooth scroll moves on drawing). */
	void frames(Activity a) {
		View decor = a.getWindow().getDecorView();
		// Worked example: 25 passes of 20 ms each cover the half second.
		for (int i = 0; i < 25; i++) {
			// Each pass measures the window at exactly its current size, so the layout never
			// changes size between passes.
			decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, decor.getWidth(), decor.getHeight());
			// Drawing into a fresh bitmap the size of the window runs the views' onDraw, which
			// moves their scrolling on.
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
			// Moving the clock between passes lets animations and posted work advance.
			host.advance(20);
		}
	}

	/** The adapter rows of a pull-to-refresh list. */
	@SuppressWarnings("unchecked")
	static List<MediaList> rows(PullToRefreshListView pull) {
		// The list's adapter must be a HeaderViewListAdapter, the wrapper ListView uses when it
		// has headers or footers; the items are read from the adapter it wraps.
		HeaderViewListAdapter a = (HeaderViewListAdapter) pull.getRefreshableView().getAdapter();
		List<MediaList> out = new ArrayList<>();
		// Each wrapped item is cast to MediaList, the type these lists hold.
		for (int i = 0; i < a.getWrappedAdapter().getCount(); i++) out.add((MediaList) a.getWrappedAdapter().getItem(i));
		return out;
	}

	/** A finger drawn down (1) from the top of the list or up (-1) from its end, far enough to refresh. */
	void drag(PullToRefreshListView pull, int direction) {
		ListView list = pull.getRefreshableView();
		// Worked example: direction 1 scrolls by -300 px fifty times, up to 15,000 px toward the
		// top, and -1 scrolls toward the bottom.
		for (int i = 0; i < 50; i++) list.scrollListBy(-direction * 300); // the finger first brings the list to its end
		frames((Activity) pull.getContext());
		// The finger starts 10 px inside the top edge for a pull down, or 10 px inside the bottom
		// edge for a pull up.
		float x = pull.getWidth() / 2f, y = direction > 0 ? 10 : pull.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twenty moves of 30 px each take the finger 600 px in the pull's direction over 200 ms.
		for (int i = 1; i <= 20; i++) {
			// The y offset grows with both direction and step, so a pull up moves upward.
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + direction * i * 30, 0));
		}
		// The finger lifts at the full 600 px, past the point the list needs to refresh.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + direction * 600, 0));
		frames((Activity) pull.getContext());
		host.advance(1000);
	}

	/** The one view of the class that is on screen. */
	static <T extends View> T shown(Activity a, Class<T> cls) {
		// NO_ID tells the other overload to match any id.
		return shown(a, cls, View.NO_ID);
	}

	/** The one view of the class (with the id, unless NO_ID) that is on screen. */
	static <T extends View> T shown(Activity a, Class<T> cls, int id) {
		// Every view of the class in the window is collected first, in tree order.
		List<T> out = new ArrayList<>();
		find(a.getWindow().getDecorView(), cls, out);
		for (T v : out) {
			// Returns the first match that is shown and has a visible rectangle on screen; later
			// matches are not checked.
			if ((id == View.NO_ID || v.getId() == id) && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
		}
		// Fails with the class name when no matching view is visible.
		throw new AssertionError("no " + cls.getSimpleName() + " shown");
	}

	static <T extends View> void find(View v, Class<T> cls, List<T> out) {
		// The view itself is checked before its children, so the results come in depth-first,
		// pre-order sequence.
		if (cls.isInstance(v)) out.add(cls.cast(v));
		if (v instanceof ViewGroup) {
			// Recurses into every child, whatever its visibility; visibility is filtered by the
			// callers.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
		}
	}
}
