/*
 * Shows a scan result: the title is set to a fixed label, the text passed in the "result" intent
 * extra fills the main text view, and the return button closes the activity.
 */
package com.evnedor.linxia.activity.saoyisao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnedor.linxia.R;

public class CaptureResultActivity extends Activity{
	
	private ImageButton command_return =null;
	private TextView goods_capture_tv =null;
	private TextView command_title =null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture_result);
		command_return = (ImageButton)findViewById(R.id.command_return);
		goods_capture_tv = (TextView)findViewById(R.id.goods_capture_tv1);
		command_title = (TextView)findViewById(R.id.command_title);
		command_title.setText("扫描结果");
		// A missing "result" extra gives null, which leaves the text view empty.
		goods_capture_tv.setText(getIntent().getStringExtra("result"));
		command_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CaptureResultActivity.this.finish();
			}
		});
	}

}
