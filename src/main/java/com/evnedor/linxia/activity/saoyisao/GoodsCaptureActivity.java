/*
 * The button passes the raw text of the input field to handleDecode. That method trims it, rejects
 * blank input with a toast, picks the next screen and starts it.
 */
package com.evnedor.linxia.activity.saoyisao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;

/**
 * 扫一扫。没有摄像头解码，扫描所得的文字由输入框交给 handleDecode，与解码器交出结果时一样：
 * 网址用 GoodsCaptureWebView 打开（"url"），其他文字在 CaptureResultActivity 显示（"result"）。
 */
public class GoodsCaptureActivity extends Activity {
	private EditText goods_capture_et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_capture);
		((TextView) findViewById(R.id.command_title)).setText("扫一扫");
		((ImageButton) findViewById(R.id.command_return)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		goods_capture_et = (EditText) findViewById(R.id.goods_capture_et);
		findViewById(R.id.goods_capture_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDecode(goods_capture_et.getText().toString());
			}
		});
	}

	/**
	 * 处理扫描结果
	 */
	public void handleDecode(String text) {
		// Null counts as empty, and trimming makes whitespace-only input a failure too.
		String result = text == null ? "" : text.trim();
		if ("".equals(result)) {
			Toast.makeText(this, "扫描失败！", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent;
		String lower = result.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			intent = new Intent(this, GoodsCaptureWebView.class);
			intent.putExtra("url", result);
		} else {
			intent = new Intent(this, CaptureResultActivity.class);
			intent.putExtra("result", result);
		}
		startActivity(intent);
		// Finishing after starting the next screen means pressing back there skips the scanner.
		finish();
	}
}
