/*
 * Sends push messages as the receiver's broadcast and checks the push list in the user center: an
 * empty notice first, then both pushes with title and content, the later one above the earlier.
 */
package com.evnedor.linxia.xinge.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.R;
import com.evnedor.linxia.setting.MeTab;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PushListTest {
	@Rule
	public final AppHost host = new AppHost();

	private void push(String title, String content) {
		// setPackage limits the broadcast to the app's own receivers; settle then lets the
		// receiver run.
		host.current().sendBroadcast(new Intent(PushMessageReceiver.ACTION_PUSH_MESSAGE)
				.setPackage(host.current().getPackageName()).putExtra("title", title).putExtra("content", content));
		host.settle();
	}

	@Test
	public void receivedPushesAreListedNewestFirst() {
		MeTab.open(host);
		MeTab.login(host);
		host.click(R.id.usercenter_usergift);
		MeTab.show(host);
		assertTrue(host.texts().toString(), host.texts().contains("暂无推送消息"));
		host.back();

		push("临夏发布", "明日全州有中到大雨");
		push("看临夏", "八坊十三巷灯会今晚开幕");
		host.click(R.id.usercenter_usergift);
		MeTab.show(host);
		assertFalse(host.texts().contains("暂无推送消息"));
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("推送消息", "看临夏", "八坊十三巷灯会今晚开幕",
				"临夏发布", "明日全州有中到大雨")));
		// The second push sent appears earlier in the list.
		assertTrue(host.texts().indexOf("看临夏") < host.texts().indexOf("临夏发布"));
	}
}
