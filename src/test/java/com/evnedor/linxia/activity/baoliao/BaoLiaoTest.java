/*
 * Drives the report module from the home screen through to the backend replacement under
 * Robolectric. It covers browsing the categories with paging, listing a user name masked, and
 * posting text with photos, a voice clip and a video. It also covers the detail screen with its
 * media, comments, replies and likes, the "my reports" list with a deletion, and the refusals for
 * a missing category, short text, an empty comment and a logged-out user. Each test seeds or edits
 * the host's server store, opens the module, acts through clicks and list rows, then checks both
 * the screen texts and what the store recorded. The private helpers at the end find a category's
 * page on the main screen and count only its report rows.
 */
package com.evnedor.linxia.activity.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.adapter.baoliao.BaoLiaoDetailPicAdapter;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.Taps;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric instruments the release screen so that its load of the MP3 encoder's native library (which the
 * recorder stand-in does not need) does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evnedor.linxia.activity.baoliao.BaoLiaoReleaseActivity")
public class BaoLiaoTest {
	/**
	 * JUnit makes a new instance of the class for every test method, so each test gets its own
	 * AppHost built by this initializer; the tests reach the backend's data through
	 * host.server().store().
	 */
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void browseShowsTheCategoriesAndTheirReportsPagedAndRefreshed() {
		Taps.openModule(host, "爆料");
		BaoLiaoMain main = Steps.on(host, BaoLiaoMain.class);
		// The failure message is the full list of texts on screen, so a missing tab name shows
		// what was there instead.
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("爆料中心", "全部", "民生", "交通", "城建", "环境")));

		// "全部": the ten newest audited reports, then two more on a pull-up, then the first ten again
		PullToRefreshListView all = list(main, "");
		// rows() leaves out the header and footer rows, so 10 is the number of reports and not the
		// adapter's count.
		assertEquals(10, rows(all));
		assertTrue(host.texts().toString(), host.texts().contains("民生　小区门口的快递柜坏了。"));
		Steps.pull(host, all, true);
		// Ten plus two gives twelve, so the second page held only the two remaining reports.
		assertEquals(12, rows(all));
		Steps.pull(host, all, false);
		// A pull-down replaces the list with the first page rather than adding to it, which brings
		// the count back from 12 to 10.
		assertEquals(10, rows(all));

		// a category's tab shows only its reports
		host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_content)).getChildAt(2));
		// Child index 2 of the tab strip must be the "交通" tab, and the test checks this through
		// the static lanmuname that the main screen sets on a tab change.
		assertEquals("交通", BaoLiaoMain.lanmuname);
		// The page for this category is keyed by class id "2", and only three of the seeded
		// reports belong to it.
		assertEquals(3, rows(list(main, "2")));
	}

	@Test
	public void aReportByANineCharacterUserNameWithoutNicknameIsListedMasked() {
		// Empty UserGUID and UserNickName leave only UserName for the list to show, which is the
		// case the masking covers.
		JsonObject r = new JsonObject();
		// A creation time far ahead of the seeded reports makes this the newest report, so it
		// lands on the first page of ten.
		for (String[] f : new String[][] { { "UserGUID", "" }, { "CreateTime", "2099-01-01 08:00:00" }, { "ClassID", "2" },
				{ "RevelationContent", "新区的路口缺一个斑马线。" }, { "RevelationType", "1" }, { "AuditStatus", "1" },
				{ "UserName", "lxuser123" }, { "UserNickName", "" } }) {
			r.addProperty(f[0], f[1]);
		}
		host.server().store().add("revelations", r);
		Taps.openModule(host, "爆料");
		Steps.on(host, BaoLiaoMain.class);
		// Worked example: "lxuser123" has nine characters; the first three "lxu" and the last two
		// "23" stay, and the four middle characters "ser1" become four stars.
		assertTrue(host.texts().toString(), host.texts().contains("lxu****23"));
	}

	/** Robolectric stands in for the device's video decoder. */
	@Test
	@Config(shadows = ShadowVideoFrames.class)
	public void postUploadsTextPhotosVoiceAndVideoAndShowsInMyReports() throws Exception {
		// Album.with writes both pictures into a folder named "Camera" and returns that folder,
		// whose name is then picked from the album's folder list below.
		File album = Album.with("IMG_0001.png", "IMG_0002.png");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Steps.login();
		Taps.openModule(host, "爆料");
		host.click(R.id.baoliao_release);
		BaoLiaoReleaseActivity release = Steps.on(host, BaoLiaoReleaseActivity.class);
		// The phone field is filled in before anything is typed, so the test only has to enter the
		// content.
		assertEquals("13893001234", ((TextView) release.findViewById(R.id.baoliao_release_phone)).getText().toString());
		((TextView) release.findViewById(R.id.baoliao_release_content)).setText("滨河路的路灯一整排都不亮了。");
		// the category
		host.click(R.id.title_bar_center);
		// The category picker is a popup window, not a dialog, so it is reached through the
		// application shadow's latest popup window.
		ListView classes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lvGroup);
		Steps.clickRow(host, classes, "城建");
		// The title bar shows the picked category, and the same pick sets the class id that is
		// posted.
		assertEquals("城建", ((TextView) release.findViewById(R.id.title_bar_center)).getText().toString());
		// the location stand-in's address
		assertTrue(((TextView) release.findViewById(R.id.baoliao_release_position)).getText().length() > 0);

		// two photos from the album: its folder, then the pictures, then done twice
		host.click(R.id.baoliao_release_picture);
		item(host, "选择照片");
		// The folder list and the picture grid on the next screen both use the id gridview; here
		// it is cast to a ListView and one line later to a GridView.
		Steps.clickRow(host, (ListView) host.current().findViewById(R.id.gridview), album.getName());
		// The two item clicks pass the same value as position and id, and they pick the first two
		// pictures in the grid's order.
		android.widget.GridView grid = (android.widget.GridView) host.current().findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// The first confirmation leaves the picture grid and the second leaves the folder list,
		// which brings the release screen back, as the next check requires.
		host.click(R.id.title_queren);
		host.click(R.id.title_queren);
		assertSame(release, host.current());

		// a voice clip: hold the button, speak, let go
		View voice = release.findViewById(R.id.baoliao_release_audio);
		// The long click starts the recording, and the ACTION_UP two lines later is what ends it.
		voice.performLongClick();
		// Thread.sleep waits in real time; host.advance would only move Robolectric's scheduler
		// clock.
		Thread.sleep(300);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// a video from the camera
		host.click(R.id.baoliao_release_video);
		item(host, "拍摄视频");
		android.widget.GridView media = (android.widget.GridView) release.findViewById(R.id.baoliao_release_media);
		// Four media items are expected: the two photos, the one voice clip and the one video.
		assertEquals(4, media.getAdapter().getCount());

		host.click(R.id.title_bar_right_text);
		// Posting ends on the user's own reports screen, so the wait polls until that fragment is
		// current.
		Steps.await(host, () -> host.current() instanceof MyBaoLiaoFragment);
		// This user already has two reports in the seeded store (the login test checks that count
		// is 2), so the new post is the third match, at index 2.
		JsonObject posted = host.server().store().where("revelations", "UserGUID", Steps.GUID).get(2);
		assertEquals("滨河路的路灯一整排都不亮了。", posted.get("RevelationContent").getAsString());
		// The pick "城建" reaches the server as class id "3", the same numbering as the tab strip,
		// where child 2 is class "2".
		assertEquals("3", posted.get("ClassID").getAsString());
		// The latitude is stored as text, so it is compared as a string.
		assertEquals("35.6012", posted.get("Latitude").getAsString());
		assertEquals(2, posted.get("PicUrl").getAsString().split(",").length);
		assertEquals(1, posted.get("AudioUrl").getAsString().split(",").length);
		assertEquals(1, posted.get("VideoUrl").getAsString().split(",").length);
		// Each kind of URL list is comma-joined, so joining all three with commas and splitting
		// again yields every uploaded file once: two pictures, one clip and one video.
		for (String url : (posted.get("PicUrl").getAsString() + "," + posted.get("AudioUrl").getAsString() + "," + posted.get("VideoUrl").getAsString()).split(",")) {
			assertTrue(url, new File(host.dataDir(), "files/" + url.substring("http://".length())).isFile());
		}
		assertTrue(host.texts().toString(), host.texts().contains("城建　滨河路的路灯一整排都不亮了。"));
		// the score task for a report: recorded by the server and added to the user's score
		Steps.await(host, () -> "133".equals(Assistant.getUserInfoByOrm(host.current()).getUserScore()));
		assertEquals(1, host.server().store().where("user-scores", "TaskCode", "100306").size());
	}

	/** Taps an item of the list dialog on top. */
	private static void item(AppHost host, String text) {
		// The latest dialog must be an AlertDialog with a list; any other kind of dialog fails the
		// cast.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Steps.clickRow(host, dialog.getListView(), text);
	}

	@Test
	public void detailShowsMediaPlaysAudioAndTakesCommentsRepliesAndLikes() {
		// This is the voice clip that the seeded report refers to.
		String voice = "http://upload.example/revelation/seed/voice1.mp3";
		// Robolectric's MediaPlayer needs media info for a source before it can prepare it; here
		// the clip is declared 2000 ms long.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
		Steps.login();
		Taps.openModule(host, "爆料");
		BaoLiaoMain main = Steps.on(host, BaoLiaoMain.class);
		host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_content)).getChildAt(2));
		// The row is matched by a part of its text; the full content is checked on the detail
		// screen.
		Steps.clickRow(host, list(main, "2").getRefreshableView(), "红绿灯坏了两天");

		BaoliaoDetailActivity detail = Steps.on(host, BaoliaoDetailActivity.class);
		assertTrue(host.texts().toString(), host.texts().contains("交通　解放路与团结路口的红绿灯坏了两天，早晚高峰堵得厉害。"));
		// the voice clip, then the two pictures; the clip plays
		ListView media = (ListView) detail.findViewById(R.id.baoliao_image_listview);
		// Three rows: the voice clip first, then the report's two pictures.
		assertEquals(3, media.getAdapter().getCount());
		// a picture bound again once it has loaded does not make the list bind its rows once more
		String picture = ((com.evnedor.linxia.db.biaoliao.BaoLiaoMedia) media.getAdapter().getItem(1)).getImageurl();
		// The picture must already be in the image loader's memory cache, so that the rebinding
		// below hits the loaded bitmap.
		Steps.await(host, () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(picture, ImageLoader.getInstance().getMemoryCache()).isEmpty());
		// A one-element array lets the anonymous observer set a flag that the test can read
		// afterwards.
		boolean[] rebound = { false };
		media.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
			@Override
			public void onChanged() {
				rebound[0] = true;
			}
		});
		// Binding row 1 again with its own view as the convert view must not call
		// notifyDataSetChanged; if it did, the observer would set the flag.
		media.getAdapter().getView(1, media.getChildAt(1), media);
		assertFalse(rebound[0]);
		host.click(media.getChildAt(0).findViewById(R.id.iv_audio));
		assertTrue(((BaoLiaoDetailPicAdapter) media.getAdapter()).mediaPlayer.isPlaying());

		// the comments, newest first, a reply under the comment it answers
		ListView comments = (ListView) detail.findViewById(R.id.baoliao_xlistview);
		// Only two rows, because the reply is drawn inside the row of the comment it answers
		// rather than in a row of its own, as the third check shows.
		assertEquals(2, comments.getAdapter().getCount());
		assertTrue(Steps.holds(comments.getChildAt(0), "我也遇到了，堵了二十分钟。"));
		assertTrue(Steps.holds(comments.getChildAt(1), "红绿灯已经报修了吗？"));
		assertTrue(Steps.holds(comments.getChildAt(1), "交警说今天修好。"));

		host.click(R.id.txt_pinglun);
		Steps.comment(host, "今天早上还是堵。");
		// The new comment adds a row, and because the list is newest first it lands at the top.
		assertEquals(3, comments.getAdapter().getCount());
		assertTrue(Steps.holds(comments.getChildAt(0), "今天早上还是堵。"));
		// The comment is stored under the logged-in user's GUID.
		assertEquals(Steps.GUID, host.server().store().where("revelationcomments", "CommentContent", "今天早上还是堵。").get(0).get("UserGUID").getAsString());

		host.click(Steps.row(comments, "红绿灯已经报修了吗？").findViewById(R.id.iv_ping));
		Steps.comment(host, "修好了吗？");
		// A reply is stored with pid set to the ID of the comment it answers; that comment has ID
		// "1", the same ID the like check below looks up.
		assertEquals("1", host.server().store().where("revelationcomments", "CommentContent", "修好了吗？").get(0).get("pid").getAsString());
		assertTrue(Steps.holds(Steps.row(comments, "红绿灯已经报修了吗？"), "修好了吗？"));

		TextView likes = (TextView) Steps.row(comments, "红绿灯已经报修了吗？").findViewById(R.id.tv_ding);
		// The comment starts with two likes, and one tap must show three both on screen and in
		// GetGoodPoint.
		assertEquals("2", likes.getText().toString());
		host.click(Steps.row(comments, "红绿灯已经报修了吗？").findViewById(R.id.iv_ding));
		Steps.await(host, () -> "3".equals(likes.getText().toString()));
		// The like count is kept as text in the store, so it is compared as a string.
		assertEquals("3", host.server().store().byId("revelationcomments", "ID", "1").get("GetGoodPoint").getAsString());
	}

	@Test
	public void detailLoadsTheEleventhCommentOnAPullUp() {
		// Nine added comments plus the two seeded top-level ones give eleven, one more than the
		// first page of ten.
		for (int i = 1; i <= 9; i++) {
			// rid "1" attaches each comment to the report opened below, and an empty pid makes
			// each one top-level; "0" + i gives a two-digit hour only for i up to 9.
			host.server().store().add("revelationcomments", stubserver.Json.obj("rid", "1", "pid", "", "CommentContent", "路口又堵了" + i + "次。",
					"CommentTime", "2024-03-02 0" + i + ":00:00", "GetGoodPoint", "0", "UserGUID", "b1f0c3a2-0001", "UserNickName", "老马"));
		}
		Taps.openModule(host, "爆料");
		BaoLiaoMain main = Steps.on(host, BaoLiaoMain.class);
		host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_content)).getChildAt(2));
		Steps.clickRow(host, list(main, "2").getRefreshableView(), "红绿灯坏了两天");
		BaoliaoDetailActivity detail = Steps.on(host, BaoliaoDetailActivity.class);
		ListView comments = (ListView) detail.findViewById(R.id.baoliao_xlistview);
		// Only ten of the eleven comments are loaded at first.
		assertEquals(10, comments.getAdapter().getCount());
		// On the detail screen the pull-to-refresh target is the scroll view that holds the
		// comment list, not the list itself.
		Steps.pull(host, (com.handmark.pulltorefresh.library.PullToRefreshBase<?>) detail.findViewById(R.id.baoliao_detail_scrollview), true);
		assertEquals(11, comments.getAdapter().getCount());
		// The seeded question comment sorts last, so it is the eleventh row, at index 10.
		assertTrue(Steps.holds(comments.getChildAt(10), "红绿灯已经报修了吗？"));
	}

	@Test
	public void detailListsEveryVideoOfAReportWithFewerCoversThanVideos() {
		// Seeded report 4 gets two video URLs in one comma-joined value, with fewer covers than
		// videos.
		host.server().store().byId("revelations", "ID", "4").addProperty("VideoUrl",
				"http://upload.example/revelation/seed/clip1.mp4,http://upload.example/revelation/seed/clip2.mp4");
		Taps.openModule(host, "爆料");
		BaoLiaoMain main = Steps.on(host, BaoLiaoMain.class);
		// Child 4 of the tab strip matches the page keyed by class id "4", the same numbering as
		// child 2 and class "2".
		host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_content)).getChildAt(4));
		Steps.clickRow(host, list(main, "4").getRefreshableView(), "倾倒建筑垃圾");
		BaoliaoDetailActivity detail = Steps.on(host, BaoliaoDetailActivity.class);
		// Two rows, one for each video, even though there are fewer covers.
		assertEquals(2, ((ListView) detail.findViewById(R.id.baoliao_image_listview)).getAdapter().getCount());
	}

	@Test
	public void postWithoutAnyCategoryIsRefusedWithAMessage() {
		// With the category table emptied, the release screen has no class to post under.
		for (JsonObject c : host.server().store().list("revelationclasses")) {
			host.server().store().remove("revelationclasses", "ID", c.get("ID").getAsString());
		}
		Steps.login();
		Taps.openModule(host, "爆料");
		host.click(R.id.baoliao_release);
		BaoLiaoReleaseActivity release = Steps.on(host, BaoLiaoReleaseActivity.class);
		((TextView) release.findViewById(R.id.baoliao_release_content)).setText("滨河路的路灯一整排都不亮了。");
		host.click(R.id.title_bar_right_text);
		// The refusal is shown only as a toast, and the screen stays open.
		assertEquals("暂无爆料分类，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertSame(release, host.current());
	}

	@Test
	public void myReportsShowTheirAuditStateAndOneIsDeleted() {
		Steps.login();
		Taps.openModule(host, "爆料");
		host.click(R.id.title_bar_right_text);
		MyBaoLiaoFragment mine = Steps.on(host, MyBaoLiaoFragment.class);
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.my_baoliao_list)).getRefreshableView();
		// The list's adapter counts two rows that are not reports, so subtracting 2 leaves the
		// user's two reports.
		assertEquals(2, list.getAdapter().getCount() - 2);
		// the newest, not yet audited, then the audited one
		assertEquals(R.drawable.dt_standard_baoliao_mybaoliaolist_unpassedimg, drawable(list, 1, R.id.release_status));
		assertEquals(R.drawable.dt_standard_baoliao_mybaoliaolist_passedimg, drawable(list, 2, R.id.release_status));
		assertTrue(host.texts().toString(), host.texts().contains("环境　河滩边的公厕无人打扫。"));

		// Child 1 is the newest report's row, the "环境" one, and it has ID 13, which the store
		// check below looks up.
		host.click(list.getChildAt(1).findViewById(R.id.my_baoliao_delete));
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您确定删除该条爆料吗？", shadowOf(confirm).getMessage().toString());
		host.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		// Confirming the dialog deletes the report on the server, not only its row on screen.
		assertNull(host.server().store().byId("revelations", "ID", "13"));
		assertEquals(1, list.getAdapter().getCount() - 2);
		assertFalse(host.texts().contains("环境　河滩边的公厕无人打扫。"));

		// the me tab's entry shows the same list
		host.back();
		// The two backs leave the report list and then the module, which returns to the home
		// screen.
		host.back();
		// The "me" tab's entry must open the same list again, now without the deleted report.
		host.click(R.id.tv_my);
		host.click(R.id.usercenter_mybaoliao);
		mine = Steps.on(host, MyBaoLiaoFragment.class);
		assertTrue(host.texts().toString(), host.texts().contains("民生　小区门口的快递柜坏了。"));
	}

	@Test
	public void aTappedPictureOfAReportWithVoiceOpensThatPicture() {
		JsonObject report = host.server().store().byId("revelations", "ID", "12");
		report.addProperty("AudioUrl", "http://upload.example/revelation/seed/voice1.mp3");
		report.addProperty("PicUrl", "http://upload.example/revelation/seed/road1.png,http://upload.example/revelation/seed/road2.png");
		Steps.login();
		Taps.openModule(host, "爆料");
		host.click(R.id.title_bar_right_text);
		MyBaoLiaoFragment mine = Steps.on(host, MyBaoLiaoFragment.class);
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.my_baoliao_list)).getRefreshableView();
		// the gallery shows the voice clip first, then the two pictures: the first picture is tapped
		android.widget.AdapterView<?> gallery = (android.widget.AdapterView<?>) Steps.row(list, "小区门口的快递柜坏了。").findViewById(R.id.baoliao_gallery);
		// Position 1 is the first picture because position 0 is the voice clip.
		gallery.performItemClick(null, 1, 1);
		host.settle();
		// Worked example: gallery position 1 minus the one voice clip gives picture index 0, which
		// is the "current" extra the picture viewer must receive; -1 would mean the extra was
		// missing.
		assertEquals(0, Steps.on(host, com.evnedor.linxia.activity.news.TuJiActivity.class).getIntent().getIntExtra("current", -1));
	}

	@Test
	public void loggedOutGoesToLoginShortTextAndEmptyCommentsAreRefused() {
		// Logged out, both the release button and the title's right entry must lead to the login
		// screen.
		Taps.openModule(host, "爆料");
		host.click(R.id.baoliao_release);
		Steps.on(host, LoginActivity.class);
		host.back();
		host.click(R.id.title_bar_right_text);
		Steps.on(host, LoginActivity.class);
		host.back();

		Steps.login();
		host.click(R.id.baoliao_release);
		BaoLiaoReleaseActivity release = Steps.on(host, BaoLiaoReleaseActivity.class);
		((TextView) release.findViewById(R.id.baoliao_release_content)).setText("灯不亮");
		host.click(R.id.title_bar_right_text);
		assertEquals("请输入不少于5个字的爆料内容", ShadowToast.getTextOfLatestToast());
		assertSame(release, host.current());
		// The user still has only the two seeded reports, so the refused text never reached the
		// server.
		assertEquals(2, host.server().store().where("revelations", "UserGUID", Steps.GUID).size());
		host.back();

		// The detail opened here is report 12, which the final check looks up as rid "12".
		Steps.clickRow(host, list(Steps.on(host, BaoLiaoMain.class), "").getRefreshableView(), "快递柜坏了");
		host.click(R.id.txt_pinglun);
		Steps.comment(host, "");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		// An empty comment is refused before any request, so report 12 still has no comments.
		assertTrue(host.server().store().where("revelationcomments", "rid", "12").isEmpty());
	}

	private static int drawable(ListView list, int position, int id) {
		// ListView children exist only for the visible rows, so the adapter position is turned
		// into a child index by subtracting the first visible position.
		ImageView v = (ImageView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
		// The drawable's shadow gives the resource id it was loaded from, which is compared
		// against the expected status images.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static PullToRefreshListView list(BaoLiaoMain main, String classId) {
		// The main screen holds one fragment per category page, each created with a "lanmuid"
		// argument.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			// The "全部" page carries the empty class id, so "" selects it.
			if (classId.equals(f.getArguments().getString("lanmuid"))) {
				return (PullToRefreshListView) f.getView().findViewById(R.id.baoliao_list);
			}
		}
		// Fails the test rather than returning null when no page has the class id.
		throw new AssertionError("no page for class " + classId);
	}

	/** The reports the list shows (its header and footer rows aside). */
	private static int rows(PullToRefreshListView list) {
		ListView l = list.getRefreshableView();
		// Worked example: if the adapter counts 12 with one header and one footer, the list shows
		// 10 reports.
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}
}
