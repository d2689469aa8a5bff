/*
 * Drives the user center of a logged-in user through AppHost and checks what each screen shows
 * against the rows the server's store holds: the prize grid and one prize's detail, the score-task
 * list, the points shop, the invitation code and its copy to the clipboard, and the reading
 * calendar. A score row is added before the app opens so that the task list can report a task done
 * today. Each screen is left with back before the next entry is clicked, so every click starts
 * from the user center.
 */
package com.evnedor.linxia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ExpandableListView;
import android.widget.GridView;

import java.time.LocalDateTime;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.R;
import com.evnedor.linxia.setting.MeTab;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.index.StoreActivity;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class GiftsAndScoreTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void prizesScoreTasksShopInvitationCodeAndReadingRecord() {
		// the user read a news item today, which the server recorded as a done task
		JsonObject read = new JsonObject();
		read.addProperty("UserGUID", MeTab.GUID);
		read.addProperty("TaskCode", "100307");
		// LocalDateTime.toString gives a date and time joined by a T, with seconds and perhaps
		// their fraction, and the replace swaps the T for a space; it is the current time so that
		// the row counts as done today.
		read.addProperty("CreateTime", LocalDateTime.now().toString().replace('T', ' '));
		// Added before the app is opened, so the row is there whenever the score screen asks the
		// server.
		host.server().store().add("user-scores", read);
		MeTab.open(host);
		// Logs in as the user whose GUID the score row carries.
		MeTab.login(host);

		host.click(R.id.usercenter_mygift);
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("我的奖品", "砖雕书签", "未兑换", "八坊手工茶杯", "已兑换")));
		GridView prizes = (GridView) host.current().findViewById(R.id.gv_prize);
		// Taps the first prize with position 0 and id 0 as fixed arguments, rather than through
		// Taps.
		prizes.performItemClick(prizes.getChildAt(0), 0, 0);
		host.settle();
		assertTrue(host.current() instanceof MyGiftDetailsActivity);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("奖品详情", "583920", "36人已兑换", "14剩余", "200")));
		host.back();
		// The first back leaves the prize detail, the second the prize list.
		host.back();

		host.click(R.id.usercenter_userscore);
		MeTab.show(host);
		// "当天已完成1次" rests on the row added above; at least one other task must show no completion
		// today.
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("积分任务列表", "新注册用户+10分/次",
				"登录+1分/次，每天允许3次", "查看一篇新闻+1分/次，每天允许1次", "当天已完成1次", "当天已完成0次")));
		host.back();

		host.click(R.id.usercenter_userstore);
		assertTrue(host.current() instanceof StoreActivity);
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("积分商城", "充电宝", "保温杯")));
		host.back();

		host.click(R.id.usercenter_myyqm);
		assertTrue(host.texts().containsAll(Arrays.asList("我的邀请码", "LX7K3M")));
		host.click(R.id.bt_invitation_copy);
		// The copy button puts the code on the system clipboard, which is read back here.
		ClipboardManager clip = (ClipboardManager) host.current().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("LX7K3M", clip.getText().toString());
		host.back();

		host.click(R.id.usercenter_yuedurili);
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("阅读日历", "2024-03-20", "2024-03-19")));
		ExpandableListView days = (ExpandableListView) host.current().findViewById(R.id.exListView);
		// Group index 1 is the second day; its news titles only become views once it is expanded.
		days.expandGroup(1);
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("八坊十三巷迎来旅游高峰", "和政古动物化石博物馆开放")));
	}
}
