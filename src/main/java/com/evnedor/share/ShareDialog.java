/*
 * Builds and shows a bottom-anchored share sheet in its constructor. The dialog is shown first;
 * then its window gets the share_dialog layout at full width, with a six-cell grid of icon and
 * name pairs. Callers attach handlers after construction through the two listener setters, and
 * close the sheet with dismiss. An item click's position, 0 to 5, picks the platform in the order
 * of ICONS and NAMES.
 */
package com.evnedor.share;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.evnedor.linxia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享面板：建好即从底部弹出，六个平台按 BaseShare 里的位置排列
 * （0 朋友圈、1 微信、2 新浪微博、3 QQ空间、4 QQ、5 短信），下方一个取消按钮
 */
public class ShareDialog {
	/**
	 * ICONS and NAMES are parallel arrays: one index means the same platform in both. The loop is
	 * bounded by ICONS.length, so NAMES must be at least as long and in the same order.
	 */
	private static final int[] ICONS = { R.drawable.logo_wechatmoments, R.drawable.logo_wechat,
			R.drawable.logo_sinaweibo, R.drawable.logo_qzone, R.drawable.logo_qq,
			R.drawable.logo_shortmessage };
	private static final String[] NAMES = { "朋友圈", "微信", "新浪微博", "QQ空间", "QQ", "短信" };

	private final AlertDialog dialog;
	private final GridView gridView;
	private final View cancelButton;

	public ShareDialog(Context context) {
		dialog = new AlertDialog.Builder(context).create();
		// A touch outside the sheet closes it.
		dialog.setCanceledOnTouchOutside(true);
		// Shown before the window content is replaced, since an AlertDialog installs its own
		// layout when first shown and would cover a view set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.share_dialog);
		window.setGravity(Gravity.BOTTOM);
		// The sheet spans the screen width, and its height follows the content.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		gridView = (GridView) window.findViewById(R.id.share_gridView);
		cancelButton = window.findViewById(R.id.share_cancel);

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < ICONS.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("image", ICONS[i]);
			item.put("text", NAMES[i]);
			items.add(item);
		}
		gridView.setAdapter(new SimpleAdapter(context, items, R.layout.share_item,
				new String[] { "image", "text" }, new int[] { R.id.share_item_image,
						R.id.share_item_text }));
	}

	public void setCancelButtonOnClickListener(View.OnClickListener listener) {
		// Nothing closes the sheet on cancel by default; the listener has to call dismiss.
		cancelButton.setOnClickListener(listener);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		gridView.setOnItemClickListener(listener);
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
