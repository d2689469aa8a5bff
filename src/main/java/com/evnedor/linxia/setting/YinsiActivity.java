/*
 * Shows the privacy policy. A worker thread fetches the about-page list, base64-decodes the first
 * entry's HTML into yinsi, then signals the main-thread handler, which loads that HTML into the
 * WebView. The WebView background follows the night-mode flag in SettingActivityNew.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;
import com.evnedor.linxia.util.DecodeStringUtil;
import com.evnedor.linxia.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 隐私政策：与关于我们同一接口（GetAbouts），取 AboutsType=2 的页面HTML显示
 */
public class YinsiActivity extends BaseActivity {
	private WebView web = null;
	private String yinsi;
	private int colorlight = Color.parseColor("#ffffff");
	private int colornight = Color.parseColor("#212121");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zou_bian);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		((TextView) findViewById(R.id.command_title)).setText("隐私政策");
		((ImageButton) findViewById(R.id.command_return)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		web = (WebView) findViewById(R.id.zoubian_webview);
		if (SettingActivityNew.IS_NIGHT) {
			web.setBackgroundColor(colornight);
		} else {
			web.setBackgroundColor(colorlight);
		}
		// The request runs off the main thread because Android forbids network calls there.
		// Nothing is shown if the body is not JSON or the parsing fails.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String strjson = HttpUtils
							.GetJsonStrByURL("http://api.example/interface/VersionsAPI.ashx?action=GetAbouts&StID=0&AboutsType=2&sign=1");
					if (HttpUtils.isJson(strjson)) {
						JSONArray array = new JSONArray(new JSONObject(strjson).getString("Abouts"));
						// 页面的HTML以Base64编码存放在ID字段中，与关于我们相同
						yinsi = DecodeStringUtil.DecodeBase64ToUTF8(((JSONObject) array.get(0)).getString("ID"));
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The handler is created while the activity is built on the main thread, so handleMessage runs
	 * there and may touch the WebView. yinsi is set before the message is sent.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The asset base URL lets relative links in the HTML resolve to the app's assets.
				web.loadDataWithBaseURL("file:///android_asset", yinsi, "text/html", "utf-8", null);
			}
		}
	};
}
