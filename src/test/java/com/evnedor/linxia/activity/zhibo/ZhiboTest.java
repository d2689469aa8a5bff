/*
 * Checks the text live rooms opened from the module grid: the room order in ActivityZhiboList, one
 * room's posts newest first in ActivityZhibo, and a post added to the server store that appears on
 * top after refresh. Order is checked by comparing indexOf positions in the screen's texts.
 */
package com.evnedor.linxia.activity.zhibo;

import static com.evnedor.linxia.testing.Taps.tap;
import static org.junit.Assert.assertTrue;


import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.R;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.Taps;
import com.google.gson.JsonObject;

/** The text live room from the module grid: the rooms, a room's posts, a new post after a refresh. */
@RunWith(RobolectricTestRunner.class)
public class ZhiboTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void roomsAndARoomsPosts() {
		Taps.openModule(host, "图文直播");
		assertTrue(host.current() instanceof ActivityZhiboList);
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.indexOf("河州花儿会现场") < texts.indexOf("临夏州两会图文直播"));

		tap(host, "临夏州两会图文直播");
		assertTrue(host.current() instanceof ActivityZhibo);
		texts = host.texts();
		assertTrue(texts.toString(), texts.indexOf("州长作政府工作报告") < texts.indexOf("大会于上午9时开幕"));
		// Posts from the other room must not appear in this one.
		assertTrue(!texts.contains("花儿会开幕，游客如织"));

		// the host posts; a refresh shows it on top
		JsonObject post = new JsonObject();
		// The post has to carry the opened room's ChID, 31, to show there; its CommentTime is
		// later than the room's other posts.
		post.addProperty("ChID", "31");
		post.addProperty("UserNickName", "临夏发布");
		post.addProperty("CommentContent", "大会闭幕");
		post.addProperty("CommentTime", "2024-03-05 11:00:00");
		host.server().store().add("vod_room_posts", post);
		// zhibo_refresh reads the room's posts again from the server.
		host.click(R.id.zhibo_refresh);
		texts = host.texts();
		// contains is checked as well, because indexOf returns -1 for a missing text, and -1 would
		// pass the order comparison on its own.
		assertTrue(texts.toString(), texts.contains("大会闭幕") && texts.indexOf("大会闭幕") < texts.indexOf("州长作政府工作报告"));
	}
}
