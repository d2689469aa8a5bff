/*
 * Shows an invitation code passed in through the launching Intent's "code" extra, and lets the
 * user copy it to the system clipboard or close the screen. The code is read once in initView and
 * kept in mCode. The copy button later hands mCode to the static copy helper.
 */
package com.evnedor.linxia.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;
import com.evnedor.linxia.base.BaseActivity;

public class ActivityMyInvitationCode extends BaseActivity implements
		OnClickListener {

	private String mCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invitation_code);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.command_title)).setText("我的邀请码");
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.bt_invitation_copy).setOnClickListener(this);
		// mCode is filled here and reused by onClick, so the copy button acts on the same string
		// the TextView shows.
		mCode = getIntent().getStringExtra("code");
		((TextView) findViewById(R.id.tv_invitation_code)).setText(mCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.bt_invitation_copy:
			copy(mCode, this);
			Toast.makeText(this, "复制完成！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	/** 复制文本到剪贴板 **/
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Leading and trailing whitespace is stripped first, so the clipboard can differ from the
		// displayed code by surrounding spaces.
		cmb.setText(content.trim());
	}
}
