/*
 * Bridges WebView file-input requests to the hosting Activity. Each chooser entry point stores the
 * page's ValueCallback in a public field of the host, found by reflection, then starts a chooser
 * with the matching request code. The host later answers that callback from onActivityResult; when
 * the host lacks the field, the request is declined at once. onReceivedTitle keeps the latest
 * title for getTitle.
 */
package com.evnedor.linxia.activity.active;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.Field;

/**
 * 网页界面的 WebChromeClient：记下网页标题（分享时用），并处理网页里 input 标签的选文件。
 * 选文件的回调存进宿主界面的公有字段 uploadMessage（5.0 起）或 mUploadMessage（更早的系统），
 * 宿主在 onActivityResult 里按构造时给的请求码取回结果。
 */
public class CustomWebChromeClient extends WebChromeClient {
	private static final String TAG = "CustomWebChromeClient";

	private final Activity mActivity;
	private final int mFileChooserResultCode;
	private final int mRequestSelectFile;
	private String mTitle = "";

	/**
	 * @param activity 宿主界面
	 * @param fileChooserResultCode 旧系统选文件的请求码
	 * @param requestSelectFile 5.0 起选文件的请求码
	 */
	public CustomWebChromeClient(Activity activity, int fileChooserResultCode, int requestSelectFile) {
		this.mActivity = activity;
		this.mFileChooserResultCode = fileChooserResultCode;
		this.mRequestSelectFile = requestSelectFile;
	}

	/**
	 * 当前网页的标题，尚未取得时为空串
	 */
	public String getTitle() {
		return mTitle;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// A null title is stored as "", so getTitle never returns null.
		mTitle = title == null ? "" : title;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		// A callback still pending from an earlier chooser is answered with null first, closing
		// that page request before it is overwritten.
		ValueCallback<Uri[]> old = getHostCallback("uploadMessage");
		if (old != null) {
			old.onReceiveValue(null);
		}
		// Returning false reports that no chooser was opened, and the callback is left unused.
		if (!setHostCallback("uploadMessage", filePathCallback)) {
			return false;
		}
		try {
			mActivity.startActivityForResult(fileChooserParams.createIntent(), mRequestSelectFile);
		} catch (ActivityNotFoundException e) {
			// No app handles the intent, so the field is cleared and the host never answers a
			// callback for a chooser that did not open.
			setHostCallback("uploadMessage", null);
			return false;
		}
		return true;
	}

	/**
	 * 5.0 以前的系统经这个方法选文件
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		if (!setHostCallback("mUploadMessage", uploadMsg)) {
			// Without the host field nothing would answer the callback, so it receives null now
			// and the page stops waiting.
			uploadMsg.onReceiveValue(null);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		// A missing or empty accept type falls back to any MIME type.
		intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
		mActivity.startActivityForResult(Intent.createChooser(intent, "选择文件"),
				mFileChooserResultCode);
	}

	@SuppressWarnings("unchecked")
	private <T> ValueCallback<T> getHostCallback(String fieldName) {
		try {
			Field field = mActivity.getClass().getField(fieldName);
			return (ValueCallback<T>) field.get(mActivity);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/**
	 * 把回调存进宿主的公有字段；宿主没有这个字段时返回 false
	 */
	private boolean setHostCallback(String fieldName, ValueCallback<?> callback) {
		try {
			Field field = mActivity.getClass().getField(fieldName);
			field.set(mActivity, callback);
			return true;
		} catch (NoSuchFieldException e) {
			Log.w(TAG, mActivity.getClass().getName() + " has no field " + fieldName);
		} catch (IllegalAccessException e) {
			Log.w(TAG, "cannot set " + fieldName, e);
		}
		return false;
	}
}
