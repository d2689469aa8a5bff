/*
 * Tests a live channel's comment screen. It lists comments with their replies and posts a comment
 * and a reply as a signed-in user, checking both the screen and the server store. It also checks
 * the refusals: an empty comment and a guest comment. A last test opens the screen from a push
 * payload. send drives the popup opened by the last click, and row finds the list row that holds a
 * text.
 */
package com.evnedor.linxia.activity.livevideo;

import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.EventsSteps;
import com.evnedor.linxia.testing.Taps;
import com.evnedor.linxia.util.Assistant;

/** A live channel's comments: listed with their replies, a comment and a reply posted; what is refused. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoPingLunTest {
	/**
	 * The comment rows show the nickname the server keeps for this GUID, so posted rows are
	 * checked for that nickname.
	 */
	private static final String GUID = "5b0e3c7a-2f41-4d8e-9a63-1c7d2e8f4a02"; // 13993005678, 雪落枹罕

	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void commentsWithRepliesCommentAndReplyPosted() {
		signIn();
		Taps.openModule(host, "直播");
		tap(host, "临夏交通广播 FM91.9");
		host.click(R.id.tv_Comment);
		assertTrue(host.current() instanceof LiveVideoPingLunActivity);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("河州人", "花儿唱得真好听", "广河听众", "每天早上都听")));

		host.click(R.id.txt_pinglun);
		send("主持人的声音真好听");
		assertTrue(host.texts().contains("主持人的声音真好听"));
		// EventsSteps.texts reads only that row's views, so the nickname is proven to sit on the
		// new comment's row rather than anywhere on screen.
		assertTrue(EventsSteps.texts(row("主持人的声音真好听")).contains("雪落枹罕"));
		// LID "2" is the ID of the radio channel opened above, so the comment is stored against
		// that channel.
		assertEquals("2", host.server().store().byId("vod_live_comments", "CommentContent", "主持人的声音真好听").get("LID").getAsString());

		// The reply icon of one row opens the popup for that comment; the reply is stored with
		// LCID "1", that comment's ID.
		host.click(row("花儿唱得真好听").findViewById(R.id.iv_ping));
		send("我也天天听");
		assertEquals("1", host.server().store().byId("vod_live_replies", "CommentContent", "我也天天听").get("LCID").getAsString());
		// The reply may lie below the visible rows, so the list is scrolled until the text is on
		// screen before checking visible texts.
		Taps.scrollTo(host, "我也天天听");
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("花儿唱得真好听", "我也天天听")));
		assertTrue(EventsSteps.texts(row("我也天天听")).contains("雪落枹罕"));
	}

	@Test
	public void anEmptyCommentIsRefusedAndAGuestIsSentToLogIn() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPingLunActivity.class).putExtra("ID", "2");
		host.launch(LiveVideoPingLunActivity.class, intent);
		host.click(R.id.txt_pinglun);
		// The empty check comes before the login check: a guest sending nothing still gets the
		// empty-content toast and no login screen.
		send("");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

		send("没登录也想说");
		assertTrue(host.current() instanceof LoginActivity);
		// A null lookup shows that the guest's comment never reached the server store.
		assertNull(host.server().store().byId("vod_live_comments", "CommentContent", "没登录也想说"));
	}

	@Test
	public void openedFromAPushTheCommentsAreThoseOfThePushedChannel() {
		// The channel ID comes as JSON inside the push extra instead of the plain ID extra, and
		// the screen must read it from there.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoPingLunActivity.class)
				.putExtra("com.tencent.android.tpush.custom_content", "{\"ID\":\"2\"}");
		host.launch(LiveVideoPingLunActivity.class, intent);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("河州人", "花儿唱得真好听")));

		host.click(R.id.txt_pinglun);
		send("没登录也想说"); // a guest is sent to log in and comes back
		assertTrue(host.current() instanceof LoginActivity);
		// Returning from login must land back on the comments with the pushed channel's list still
		// shown.
		host.back();
		assertTrue(host.current() instanceof LiveVideoPingLunActivity);
		assertTrue(host.texts().toString(), host.texts().contains("花儿唱得真好听"));
	}

	/** Types into the comment popup and sends. */
	private void send(String text) {
		// The popup must have been opened by a click just before; this takes the latest popup the
		// application shadow knows.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.et_edit_content)).setText(text);
		host.click(popup.getContentView().findViewById(R.id.btn_ok));
	}

	/** The list row that shows the text. */
	private View row(String text) {
		// Climbs from the text's view through its parents until the parent is an AdapterView, so
		// the result is the whole row; the text must sit inside a list row.
		View v = Taps.find(host.current().getWindow().getDecorView(), text);
		while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
		return v;
	}

	/**
	 * Writes a user row with the shared GUID into the local user table, which the screen reads as
	 * a signed-in user.
	 */
	private void signIn() {
		UserInfoModel user = new UserInfoModel();
		user.setID("1");
		user.setUserGUID(GUID);
		user.setUserName("13900000088");
		Assistant.getHelper(RuntimeEnvironment.getApplication()).get_user_mode().create(user);
	}
}
