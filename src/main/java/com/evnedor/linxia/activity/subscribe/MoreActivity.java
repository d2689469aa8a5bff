/*
 * Shows a title bar with two entries and a content area filled with IndexMySubFragement. Only the
 * channel subscription screen is started for a result. When a result of 20 comes back, the stored
 * channel names and IDs are rebuilt from the database.
 */
package com.evnedor.linxia.activity.subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.db.subscribe.SubcribeModel;

/**
 * 更多（模块页的"更多"）：我的订阅的新闻（IndexMySubFragement），频道订阅（MySubscribeActivity）和我的记者 （MyReporterActivity）。
 * 频道订阅完成（20）后把订阅的栏目名和 ID 以 "@,@" 连接存入 "UserInfo" 的 lanmuName / lanmuID，并以 20 返回， 新闻页据此加上订阅的栏目。
 */
public class MoreActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		((TextView) findViewById(R.id.title_bar_center)).setText(R.string.news_more_title);
		findViewById(R.id.title_bar_back).setOnClickListener(this);
		findViewById(R.id.tvMoreSubscribe).setOnClickListener(this);
		findViewById(R.id.tvMoreReporter).setOnClickListener(this);
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores it, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.more_content, new IndexMySubFragement())
					.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.tvMoreSubscribe:
			startActivityForResult(new Intent(this, MySubscribeActivity.class), 20);
			break;
		case R.id.tvMoreReporter:
			startActivity(new Intent(this, MyReporterActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any child that returns 20 triggers the rebuild regardless
		// of request code.
		if (resultCode == 20) {
			StringBuilder names = new StringBuilder();
			StringBuilder ids = new StringBuilder();
			// Matches the text "true" in IsDingYue, keeping the order the query returns. The
			// separator goes only between items: channels A (ID 1) and B (ID 2) give "A@,@B" and
			// "1@,@2", and no subscriptions give two empty strings.
			for (SubcribeModel sub : getHelper().get_sub().queryForEq("IsDingYue", "true")) {
				if (names.length() > 0) {
					names.append("@,@");
					ids.append("@,@");
				}
				names.append(sub.getChannelName());
				ids.append(sub.getID());
			}
			getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putString("lanmuName", names.toString())
					.putString("lanmuID", ids.toString()).commit();
			// Passes 20 on, so this activity's own caller also learns that subscriptions changed.
			setResult(20);
		}
	}
}
