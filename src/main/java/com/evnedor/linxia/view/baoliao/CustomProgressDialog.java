/*
 * Builds the dialog in the constructor from dialog_progress, with no title, a transparent window
 * and no closing on outside touches. Instances come only from the static createDialog.
 */
package com.evnedor.linxia.view.baoliao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.evnedor.linxia.R;

/**
 * 相册加载时的等待框：转圈加一行提示文字
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting the content here means the message view exists as soon as createDialog returns,
		// so setMessage works before show().
		setContentView(R.layout.dialog_progress);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setCanceledOnTouchOutside(false);
	}

	public static CustomProgressDialog createDialog(Activity activity) {
		return new CustomProgressDialog(activity);
	}

	public void setMessage(String message) {
		// Requires dialog_progress to contain a TextView with id progress_message.
		TextView tv = (TextView) findViewById(R.id.progress_message);
		tv.setText(message);
	}
}
