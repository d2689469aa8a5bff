/*
 * Hosts the two politics tabs in one container, building and replacing the fragment on each tab
 * change. It also routes the title-bar Ask button and the area search. The "mine" tab is guarded
 * by a login check. With no user, it opens login and checks the hall tab again, which fires the
 * listener once more and shows a new hall. The area search is a round trip, and the Intent it
 * returns is launched as it is.
 */
package com.evnedor.linxia.activity.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseFragmentActivity;
import com.evnedor.linxia.setting.LoginActivity;
import com.evnedor.linxia.util.Assistant;

/**
 * 问政首页：问政大厅（HallFragment）和我的问政（QuestionFragment，需登录）两页；"按地区" 选一个地区后
 * 进入它的机构和领导（ProvinceOrLeaderActivity 以 localsearch2 选取，回 4，回来的 Intent 指向
 * ProvinceAreaActivity）；"提问" 进入 AskQuestionActivity。
 */
public class PrimaryActivity extends BaseFragmentActivity {
	private static final int REQUEST_AREA = 4;
	private RadioGroup wenzheng_tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenzheng_primary);
		initeTitle();
		// The Intent's "Title" is used when present, otherwise a fixed default.
		setTitle(getIntent().getStringExtra("Title") != null ? getIntent().getStringExtra("Title") : "问政");
		Button ask = (Button) findViewById(R.id.title_bar_right_text);
		ask.setVisibility(View.VISIBLE);
		ask.setText("提问");
		ask.setOnClickListener(this);
		findViewById(R.id.wenzheng_area_search).setOnClickListener(this);
		wenzheng_tabs = (RadioGroup) findViewById(R.id.wenzheng_tabs);
		wenzheng_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_mine) {
					// A null user means nobody is logged in.
					if (Assistant.getUserInfoByOrm(PrimaryActivity.this) == null) {
						Toast.makeText(PrimaryActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
						startActivity(new Intent(PrimaryActivity.this, LoginActivity.class));
						// Checking rb_hall re-enters onCheckedChanged with the hall id. That shows
						// a hall fragment, so the selected tab and the content match.
						group.check(R.id.rb_hall);
					} else {
						show(new QuestionFragment());
					}
				} else {
					// Any checked id other than rb_mine shows the hall.
					show(new HallFragment());
				}
			}
		});
		// The first tab's content is shown here directly, because the listener fires only when the
		// selection changes.
		show(new HallFragment());
	}

	private void show(Fragment fragment) {
		// replace discards the current fragment. Each tab switch builds a new one, so the hall
		// reloads its data every time it is shown.
		getSupportFragmentManager().beginTransaction().replace(R.id.wenzheng_content, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_right_text:
			startActivity(new Intent(this, AskQuestionActivity.class));
			break;
		case R.id.wenzheng_area_search:
			// The request code REQUEST_AREA is matched in onActivityResult together with result
			// code 4.
			startActivityForResult(new Intent(this, ProvinceOrLeaderActivity.class).putExtra("localsearch2", true),
					REQUEST_AREA);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// the picked area comes back as an Intent for ProvinceAreaActivity (provinceID, provinceName)
		if (requestCode == REQUEST_AREA && resultCode == 4 && data != null) {
			// The null check above ensures an Intent exists before it is launched.
			startActivity(data);
		}
	}
}
