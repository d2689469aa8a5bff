/*
 * Adds no behaviour of its own: the constructor passes the activity and both request codes
 * straight to the activity-page client.
 */
package com.evnedor.linxia.activity.saoyisao;

import android.app.Activity;

/**
 * 扫一扫结果网页用的 WebChromeClient，与活动网页的相同（网页标题、input 选文件）
 */
public class CustomWebChromeClient extends com.evnedor.linxia.activity.active.CustomWebChromeClient {

	public CustomWebChromeClient(Activity activity, int fileChooserResultCode, int requestSelectFile) {
		super(activity, fileChooserResultCode, requestSelectFile);
	}
}
