/*
 * Loads a single page into a JavaScript-enabled WebView when the fragment builds its view. A
 * non-empty "PageUrl" argument takes precedence over the value stored by setUrl. The page is
 * loaded only in onCreateView, so setUrl must be called before the view is created for its value
 * to be used.
 */
package com.evnedor.linxia.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragment;
import com.evnedor.linxia.util.HybridUtils;

/**
 * HTML 栏目页：在栏目的 ViewPager 里显示栏目地址（setUrl 或参数 "PageUrl"），页面内链接在本页打开， "evnedor$" 开头的链接交给原生处理。
 */
public class NewsChannelWebView extends BaseFragment {
	/**
	 * An empty value means nothing is loaded. Changing it after onCreateView does not reload the
	 * page.
	 */
	private String PageUrl = "";
	private WebView webView;

	public void setUrl(String url) {
		this.PageUrl = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A missing or empty argument keeps whatever setUrl stored.
		if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("PageUrl"))) {
			PageUrl = getArguments().getString("PageUrl");
		}
		View mMainView = inflater.inflate(R.layout.news_channel_webview, container, false);
		webView = (WebView) mMainView.findViewById(R.id.wvChannel);
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		// The page is laid out at its own viewport width, then zoomed out to fit the screen.
		set.setUseWideViewPort(true);
		set.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Uses contains, not startsWith, so the marker anywhere in the link routes it to
				// native code. Both branches return true, so the WebView never applies its default
				// handling, and plain links stay in this view only because they are loaded
				// explicitly.
				if (url.contains("evnedor$")) {
					HybridUtils.HtmlEvent(url, getActivity());
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
		if (!TextUtils.isEmpty(PageUrl)) {
			webView.loadUrl(PageUrl);
		}
		return mMainView;
	}
}
