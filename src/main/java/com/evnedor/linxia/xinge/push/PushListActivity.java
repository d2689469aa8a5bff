/*
 * Shows the stored push messages as a list of title, content and time, newest first, with an empty
 * hint when there are none. The list is read and bound in onResume rather than onCreate, so
 * messages saved while the screen was in the background appear on returning to it.
 */
package com.evnedor.linxia.xinge.push;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 推送消息：列出收到的信鸽推送（PushMessageReceiver 存下的），最新的在前
 */
public class PushListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_list);
		((TextView) findViewById(R.id.command_title)).setText("推送消息");
		((ImageButton) findViewById(R.id.command_return)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		List<HashMap<String, String>> messages = PushMessageReceiver.load(this);
		ListView push_list_lv = (ListView) findViewById(R.id.push_list_lv);
		// SimpleAdapter binds each map's "title", "content" and "time" to the row's three text
		// views by matching positions in the two arrays; "custom_content" is loaded but not shown.
		push_list_lv.setAdapter(new SimpleAdapter(this, messages, R.layout.item_push_list,
				new String[] { "title", "content", "time" },
				new int[] { R.id.tv_push_title, R.id.tv_push_content, R.id.tv_push_time }));
		findViewById(R.id.push_list_empty).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
