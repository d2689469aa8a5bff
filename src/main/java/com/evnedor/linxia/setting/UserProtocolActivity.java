/*
 * Shows the user registration agreement in a WebView under a title bar whose back button closes
 * the screen.
 */
package com.evnedor.linxia.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

/**
 * 用户注册协议页面
 */
public class UserProtocolActivity extends BaseActivity {

	private Button command_return;
	private WebView mWeb;
	//亮色的背景
	private int colorlight = Color.parseColor("#ffffff");
	//暗色的背景
	private int colornight = Color.parseColor("#212121");
	
	private String URL = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_protocol);
		inti();
	}

	/**
	 * Finds the WebView and picks URL by the night-mode flag kept in SettingActivityNew, then
	 * loads it. It also sets the title text and makes the back button finish this activity.
	 */
	private void inti() {
		mWeb = (WebView) findViewById(R.id.wbPotocol);
		if (SettingActivityNew.IS_NIGHT) {
			URL = "https://www.baidu.com";
		} else {
			URL = "https://www.baidu.com";
		}
		mWeb.loadUrl(URL);
		((TextView) findViewById(R.id.title_bar_center)).setText("用户注册协议");
		command_return = (Button) findViewById(R.id.title_bar_back);
		command_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
