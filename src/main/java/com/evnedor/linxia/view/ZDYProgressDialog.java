/*
 * Wraps one Dialog built from the dialog_progress layout with a transparent window. The guards in
 * showDialog and dismissDialog turn calls made before createDialog, repeated shows and repeated
 * dismisses into no-ops.
 */
package com.evnedor.linxia.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.evnedor.linxia.R;

/**
 * 自定义的等待框：转圈加一行提示文字。createDialog 建好后 showDialog 显示、dismissDialog 关闭
 */
public class ZDYProgressDialog {
	private final Activity mActivity;
	private Dialog mDialog;

	public ZDYProgressDialog(Activity activity) {
		this.mActivity = activity;
	}

	public void createDialog(String message) {
		// Each call builds a new Dialog and replaces the reference; one still showing from an
		// earlier call is then out of reach of dismissDialog.
		mDialog = new Dialog(mActivity);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.dialog_progress);
		Window window = mDialog.getWindow();
		if (window != null) {
			// A clear window background removes the default dialog frame, so only the layout's own
			// drawing shows.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Touches outside do not close it; the back key still can, since cancelable keeps its
		// default.
		mDialog.setCanceledOnTouchOutside(false);
		TextView tv = (TextView) mDialog.findViewById(R.id.progress_message);
		tv.setText(message);
	}

	public void showDialog() {
		// Skips showing while the activity is finishing, since adding a window for a finishing
		// activity can fail.
		if (mDialog != null && !mDialog.isShowing() && !mActivity.isFinishing()) {
			mDialog.show();
		}
	}

	public void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public Dialog getDialog() {
		return mDialog;
	}
}
