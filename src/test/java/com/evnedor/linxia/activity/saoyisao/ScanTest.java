/*
 * Drives the scanner opened from the me tab by a logged-in user, feeding decoded strings straight
 * into GoodsCaptureActivity.handleDecode rather than scanning. An empty decode must toast a
 * failure and leave the scanner in place. Plain text must open CaptureResultActivity showing that
 * text, and an http string must open GoodsCaptureWebView loading exactly that address.
 */
package com.evnedor.linxia.activity.saoyisao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.MyHomeActivity;
import com.evnedor.linxia.testing.AppHost;
import com.evnedor.linxia.testing.EventsSteps;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	@Rule
	public final AppHost host = new AppHost();

	@Test
	public void scannedTextShowsAndAScannedLinkOpens() {
		EventsSteps.login(host, 15);
		host.launch(MyHomeActivity.class);
		host.click(R.id.tv_my);
		host.click(R.id.usercenter_userrili);
		GoodsCaptureActivity scanner = (GoodsCaptureActivity) host.current();
		// The empty case goes first, while the scanner is still on top, because a failed decode
		// keeps it there for the next call.
		scanner.handleDecode("");
		assertEquals("扫描失败！", ShadowToast.getTextOfLatestToast());
		scanner.handleDecode("临夏州博物馆 门票 A0012");
		// settle runs the queued start of the result screen, so current() can see it.
		host.settle();
		assertTrue(host.current() instanceof CaptureResultActivity);
		assertTrue(host.texts().contains("临夏州博物馆 门票 A0012"));

		host.back();
		// A fresh scanner is opened from the same row, so the link case does not depend on the
		// first scanner's state.
		host.click(R.id.usercenter_userrili);
		((GoodsCaptureActivity) host.current()).handleDecode("http://portal.example/active/3.aspx");
		host.settle();
		assertTrue(host.current() instanceof GoodsCaptureWebView);
		WebView web = (WebView) host.current().findViewById(R.id.zoubian_webview);
		assertEquals("http://portal.example/active/3.aspx", shadowOf(web).getLastLoadedUrl());
	}
}
