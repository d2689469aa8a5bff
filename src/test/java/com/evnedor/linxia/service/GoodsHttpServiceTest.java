/*
 * Asks AboutUsActivity for one city's area list, passing a Messenger back to a Handler on the main
 * looper. After settle it checks that exactly one reply arrived. settle runs any service the call
 * starts and idles the main looper, so the reply is delivered before the count is read.
 */
package com.evnedor.linxia.service;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evnedor.linxia.setting.AboutUsActivity;
import com.evnedor.linxia.testing.AppHost;

@RunWith(RobolectricTestRunner.class)
public class GoodsHttpServiceTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void aCityAreaRequestGetsItsReply() {
		List<Integer> replies = new ArrayList<>();
		Handler screen = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only arg1 is kept; the test counts replies and does not check what they carry.
				replies.add(msg.arg1);
			}
		};
		host.launch(AboutUsActivity.class).get_AreaList_Cache(host.current(), "http://api.example/interface/GoodsAPI.ashx?action=GetAreaList",
				"临夏市", "1", new Messenger(screen));
		host.settle();
		assertEquals(1, replies.size());
	}
}
