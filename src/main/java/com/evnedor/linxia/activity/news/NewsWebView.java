/*
 * Shows a web page in a WebView with back, forward, refresh, close and share buttons, taking URL,
 * title, logo, type and id from intent extras. initview settles PageUrl and the title, adding the
 * known user's GUID for vote and 活动 pages, then sets up JavaScript, a CustomWebChromeClient for
 * file choosing and a WebViewClient that hands "evnedor$" links to HybridUtils. onResume rewrites
 * an EvneDorUserGuid query value with the user's GUID and reloads only if the URL changed. Links
 * followed through the client update PageUrl, which refresh and share then use, and
 * onActivityResult hands file-chooser results back to the page.
 */
package com.evnedor.linxia.activity.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.active.CustomWebChromeClient;
import com.evnedor.linxia.activity.userscore.ShowJiFen;
import com.evnedor.linxia.activity.userscore.UserScoreConstant;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.util.Assistant;
import com.evnedor.linxia.util.HybridUtils;
import com.evnedor.share.BaseShare;

public class NewsWebView extends BaseActivity implements View.OnClickListener {

	private WebView webView = null;
	private ImageView iv_colse;
	/**
	 * Page loaded when the intent has no non-empty "PageUrl" extra.
	 */
	private String PageUrl = "http://paper.example/ipaper/Index.htm";
	private String strTitle = "";
	private String strLogo = "";
	private String strType = " ";
	private String Guid = " ";
	private boolean isShare = false;
	TextView txtTitle;

	/**
	 * Kept as a field so the share button can read the page title from it.
	 */
	private CustomWebChromeClient chromeClient;

	String summary = "";
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview);
		initview();

	}

	private UserInfoModel user;

	@Override
	public void onResume() {

		super.onResume();
		isShare = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onResume();
		}
		// Snapshot taken before any rewrite, so the page reloads only when the URL really changed.
		String loadedUrl = PageUrl;
		// Looked up again while still null, so a user absent at creation is picked up on a later
		// resume.
		if (user == null)
			user = Assistant.getUserInfoByOrm(getApplicationContext());
		if ("活动".equals(strType) && user != null
				&& PageUrl.endsWith("?EvneDorUserGuid=")) {
			PageUrl += user.getUserGUID();
		} else if (user != null && PageUrl.contains("?EvneDorUserGuid=")) {
			// Takes the text after the first '='; if empty the GUID is appended, otherwise the old
			// value is replaced, e.g. "...?EvneDorUserGuid=old" ends with the new GUID.
			String substring = PageUrl.substring(PageUrl.indexOf("=") + 1);
			if (TextUtils.isEmpty(substring)) {
				PageUrl += user.getUserGUID();
			} else {
				PageUrl = PageUrl.substring(0, PageUrl.indexOf("=") + 1)
						+ user.getUserGUID();
			}
		}
		if (!PageUrl.equals(loadedUrl)) {
			webView.loadUrl(PageUrl);
		}
	}

	private void initview() {

		Intent intent = this.getIntent();
		Guid = intent.getStringExtra("Guid");
		// On any exception strType becomes a single space, which is not empty, so sharing takes
		// the titled path.
		try {
			if (!TextUtils.isEmpty(intent.getStringExtra("PageUrl"))) {
				PageUrl = intent.getStringExtra("PageUrl");
			}
			if (!TextUtils.isEmpty(intent.getStringExtra("Title"))) {
				strTitle = intent.getStringExtra("Title");
			} else {
				strTitle = " ";
			}
			if (!TextUtils.isEmpty(intent.getStringExtra("PageUrl"))) {
				strLogo = intent.getStringExtra("LogoUrl");
			} else {
				strLogo = getString(R.drawable.ic_launcher);
			}
			if (!TextUtils.isEmpty(intent.getStringExtra("Type"))) {
				strType = intent.getStringExtra("Type");
			} else {
				strType = "";
			}
		} catch (Exception e) {
			strType = " ";
		}
		sp = getSharedPreferences("UserInfo", 0);
		sp.edit().putString("ShareType", "5").commit();
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(strTitle);
		user = Assistant.getUserInfoByOrm(getApplicationContext());
		// Vote pages get the GUID as the first query parameter; titles containing 活动 get it joined
		// with '&' plus ActiveID from the "id" extra, which presumes PageUrl already carries a
		// query string.
		if ("投票".equals(strTitle) && user != null) {
			PageUrl += ("?UserGUID=" + user.getUserGUID());
		} else if (!TextUtils.isEmpty(strTitle) && strTitle.contains("活动")
				&& user != null) {
			PageUrl += ("&UserGUID=" + user.getUserGUID() + "&ActiveID=" + intent
					.getStringExtra("id"));
			// summary keeps the full title before it is cut to end just after 活动, e.g. "春季活动报名"
			// becomes "春季活动".
			summary = strTitle;
			try {
				strTitle = strTitle
						.substring(0, strTitle.indexOf("活动") + 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (Assistant.getUserInfoByOrm(this) != null && UserScoreConstant.ScoreMap.containsKey("100601")) {
				new ShowJiFen(this, "100601", "1", "1", Assistant.getUserInfoByOrm(this));
			}
		}
		findViewById(R.id.iv_left).setOnClickListener(this);
		findViewById(R.id.iv_right).setOnClickListener(this);
		findViewById(R.id.iv_refresh).setOnClickListener(this);
		findViewById(R.id.imgBack).setOnClickListener(this);
		findViewById(R.id.imgActiveShare).setOnClickListener(this);
		iv_colse = (ImageView)findViewById(R.id.iv_colse);
		iv_colse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				webView.loadUrl("");
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.wvCommon);
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setUseWideViewPort(true);
		set.setLoadWithOverviewMode(true);
		// The same request codes are matched in onActivityResult to route the chooser result.
		chromeClient = new CustomWebChromeClient(NewsWebView.this,
				FILECHOOSER_RESULTCODE, REQUEST_SELECT_FILE);
		webView.setWebChromeClient(chromeClient);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// "evnedor$" URLs are app commands handled natively and never loaded; a login
				// command only shows a toast when a user is already known.
				if (url.contains("evnedor$")) {
					if (url.contains("evnedor$denglu") && user != null) {
						Toast.makeText(getApplicationContext(), "您已经登录！",
								Toast.LENGTH_SHORT).show();
					} else {
						HybridUtils.HtmlEvent(url, NewsWebView.this);
					}
				} else {
					view.loadUrl(url);
					// Recording the followed URL keeps refresh, share and onResume's GUID rewrite
					// on the current page.
					NewsWebView.this.PageUrl = url;
				}
				return true;
			}
		});
		webView.loadUrl(PageUrl);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.onPause();
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	public static final int REQUEST_SELECT_FILE = 100;
	public static final int FILECHOOSER_RESULTCODE = 1;
	public ValueCallback<Uri> mUploadMessage;
	public ValueCallback<Uri[]> uploadMessage;

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// On API 21+ the multi-URI callback gets the parsed result; below that the single-URI
		// callback gets the data only on RESULT_OK, otherwise null. Each callback is cleared after
		// one delivery so a stale one is not answered again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == REQUEST_SELECT_FILE) {
				if (uploadMessage == null)
					return;
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams
						.parseResult(resultCode, intent));
				uploadMessage = null;
			}
		} else if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;

		} else
			Toast.makeText(getApplicationContext(), "Failed to Upload Image",
					Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.imgBack:
			webView.loadUrl("");
			finish();
			break;
		case R.id.iv_left:
			webView.goBack();

			break;
		case R.id.iv_right:
			webView.goForward();
			break;
		case R.id.imgActiveShare:
			isShare = true;
			try {
				BaseShare bs;
				// With no type, the share uses the page title from the chrome client and no
				// summary or GUID; otherwise it uses strTitle, a summary from the "summary" extra
				// when present, and Guid.
				if (TextUtils.isEmpty(strType)) {
					 bs = new BaseShare(NewsWebView.this,
							 chromeClient.getTitle() + "", "", PageUrl,
							 "", "99", "");
				} else {
					if (getIntent().hasExtra("summary")){
						summary = getIntent().getStringExtra("summary");
					}
					if (TextUtils.isEmpty(summary)) summary = "";
					bs = new BaseShare(NewsWebView.this,
							strTitle, summary, PageUrl,
							"", "99", Guid);
				}
				// Exceptions from building or sending the share are swallowed, leaving the page
				// unchanged.
				bs.oneShare();
			} catch (Exception e) {

			}
			break;
		case R.id.iv_refresh:
			webView.loadUrl(PageUrl);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the activity rather than stepping back through WebView history,
		// which only iv_left reaches.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			webView.loadUrl("");
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}
}
