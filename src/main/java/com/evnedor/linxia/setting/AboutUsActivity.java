/*
 * Shows an about page: a worker thread fetches JSON from a web API, takes the first entry of its
 * Abouts array, Base64-decodes that entry's ID field into HTML and stores it in abouturl. It then
 * sends message 1 to a handler, which loads that HTML into the WebView. The WebView background
 * follows the night-mode flag, read once in onCreate.
 */
package com.evnedor.linxia.setting;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
	private TextView zoubian_title; // 标题
	private WebView web = null;
	private ImageButton command_return = null;
	private String abouturl;
	private Thread thread;
	/**
	 * Background colors for light and night mode, applied to the WebView in onCreate.
	 */
	private int colorlight = Color.parseColor("#ffffff");
	private int colornight = Color.parseColor("#212121");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 显示无标题
		setContentView(R.layout.activity_zou_bian);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before the color choice below, since it is what assigns web.
		initview();
		if (SettingActivityNew.IS_NIGHT == true) {
			web.setBackgroundColor(colornight);
		} else {
			web.setBackgroundColor(colorlight);
		}
	}

	private void initview() {
		zoubian_title = (TextView) findViewById(R.id.command_title);
		zoubian_title.setText("关于我们");
		command_return = (ImageButton) findViewById(R.id.command_return);
		command_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}

		});
		web = (WebView) findViewById(R.id.zoubian_webview);
		web.getSettings().setJavaScriptEnabled(true);
		// The request runs off the main thread so network I/O does not block the UI.
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String strjson = HttpUtils
							.GetJsonStrByURL("http://api.example/interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=1&sign=1");
					// If the response is not JSON or any step throws, nothing is stored and no
					// message is sent, so the page stays blank.
					if (HttpUtils.isJson(strjson)) {
						JSONObject obj = new JSONObject(strjson);
						strjson = obj.getString("Abouts");
						JSONArray array = new JSONArray(strjson);
						JSONObject about = (JSONObject) array.get(0);
						// 关于页面的HTML以Base64编码存放在ID字段中
						abouturl = DecodeStringUtil.DecodeBase64ToUTF8(about
								.getString("ID"));
						// abouturl is assigned before this send, so the handler reads the decoded
						// HTML.
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
				}

			}
		});
		thread.start();
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links clicked inside the page are loaded in this same WebView.
				web.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The decoded HTML is loaded as inline data with a null base URL.
				web.loadDataWithBaseURL(null, abouturl,
						"text/html", "utf-8", null);
				break;

			default:
				break;
			}
		}
	};
}
