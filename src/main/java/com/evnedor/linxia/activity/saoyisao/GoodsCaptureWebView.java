/*
 * Hosts a JavaScript-enabled WebView that opens the page named by the "url" intent extra and keeps
 * all link navigation inside itself. The back key walks the page history before it closes the
 * activity. File uploads go through a custom chrome client that is given this activity and both
 * request codes. onActivityResult then hands the chosen file back to whichever pending callback
 * matches the platform level. Downloads started by a page are confirmed in a dialog and queued
 * with the system DownloadManager, and the activity closes once one is queued.
 */
package com.evnedor.linxia.activity.saoyisao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.linxia.R;

public class GoodsCaptureWebView extends Activity {
	private WebView web =null;
	private ImageButton command_return = null;
	private TextView command_title = null;
	private CustomWebChromeClient chromeClient;
	public static final int FILECHOOSER_RESULTCODE = 1;
	/**
	 * Pending pre-Lollipop upload callback taking a single Uri; onActivityResult clears it after
	 * one delivery.
	 */
	public ValueCallback<Uri> mUploadMessage;
	/**
	 * Pending Lollipop-and-later upload callback taking a Uri array; cleared after one delivery.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zou_bian);
		initview();

	}

	private void initview() {
		command_title = (TextView) findViewById(R.id.command_title);
		command_title.setText("扫一扫");
		command_return = (ImageButton) findViewById(R.id.command_return);
		command_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GoodsCaptureWebView.this.finish();
			}
		});

		web = (WebView) findViewById(R.id.zoubian_webview);
		WebSettings set = web.getSettings();
		set.setJavaScriptEnabled(true);
		// Wide viewport plus overview mode make pages laid out for desktop widths start zoomed out
		// to fit the screen.
		set.setUseWideViewPort(true);
		set.setLoadWithOverviewMode(true);
		
		
		chromeClient = new CustomWebChromeClient(this, FILECHOOSER_RESULTCODE, REQUEST_SELECT_FILE);
		web.setWebChromeClient(chromeClient);
		web.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link the page follows is loaded into this same WebView, so navigation
				// stays inside the activity.
				web.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		
		//之后,需要加上如下一句代码，点击下载文件按钮，才可以开始下载文件
        web.setDownloadListener(new MyWebViewDownLoadListener());
        
		web.loadUrl(getIntent().getStringExtra("url"));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed; every other key returns false and is reported as
		// unhandled.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (web.canGoBack())
				web.goBack();// 返回前一个页面
			else
				finish();
			flag = true;
		}
		return flag;
	}
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// On Lollipop and later only REQUEST_SELECT_FILE is handled and other codes are ignored
		// silently; the toast below is reached only on older platforms when the code is not
		// FILECHOOSER_RESULTCODE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == REQUEST_SELECT_FILE) {
				if (uploadMessage == null)
					return;
				// parseResult turns the result code and intent into the Uri array the page
				// expects, or null when the pick was cancelled; nulling the field afterward stops
				// a second delivery.
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
				uploadMessage = null;
			}
		} else if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A cancelled pick or a missing intent sends null, so the page's chooser still
			// completes.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		} else 
			Toast.makeText(getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();

	}
	
	
	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(final String url, String userAgent,String contentDisposition, final String mimetype,long contentLength) {
			// Nothing is offered unless external storage is mounted, because the file is written
			// to the public external download directory.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// The file name is everything after the last slash, e.g. a URL ending in
				// /files/report.pdf gives report.pdf; a URL ending in a slash gives an empty name.
				int index=url.lastIndexOf("/");
				final  String fname=url.substring(index+1);
				AlertDialog.Builder CallDialog = new AlertDialog.Builder(
						GoodsCaptureWebView.this);
				CallDialog.setCancelable(false);
				CallDialog.setTitle("提示");
				CallDialog.setMessage(fname);
				CallDialog.setIcon(android.R.drawable.ic_dialog_alert);
				CallDialog.setPositiveButton("下载",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								DownloadManager downloadManager = (DownloadManager)
										getSystemService(DOWNLOAD_SERVICE);
								Uri resource = Uri.parse(url);
								DownloadManager.Request request = new DownloadManager.Request(
										resource);
								MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
								// The MIME type is looked up from the URL's extension and may be
								// null when the extension is unknown.
								String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
								request.setMimeType(mimeString);
								request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
								//在通知栏中显示
								request.setShowRunningNotification(true);
								request.setVisibleInDownloadsUi(true);
								request.setDestinationInExternalPublicDir("/download/", fname);
								
								downloadManager.enqueue(request);
								
								String msg="开始下载文件"+fname;
								Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
								// The activity closes as soon as the download is queued, while
								// DownloadManager carries on in the background.
								GoodsCaptureWebView.this.finish();
								dialog.dismiss();
							}
						});
				// A null listener means the cancel button just dismisses the dialog.
				CallDialog.setNegativeButton("取消", null);
				CallDialog.create().show();
			} else {
				Toast t = Toast.makeText(GoodsCaptureWebView.this, "需要SD卡。", Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			}
		}
	}
	
	
}
