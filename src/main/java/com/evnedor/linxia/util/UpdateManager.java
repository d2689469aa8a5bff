/*
 * Shows an update dialog built from a version model, downloads the package on a worker thread into
 * app storage, and opens the system installer when the download is done. The worker reports to a
 * main-thread handler with three message codes: progress percentage, finished and failed. Update
 * must run first, because it sets the app name that download uses for the dialog title and the
 * file name. A volatile cancel flag, set by the progress dialog's button, is polled by the
 * download loop.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnedor.linxia.db.UpdateVersionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示新版本内容，确认后下载安装包（带进度），下载完打开安装界面
 */
public class UpdateManager {
	/**
	 * These are the message codes for mHandler; DOWN_UPDATE carries the percentage in arg1.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_ERROR = 3;

	private final Activity mContext;
	private final UpdateVersionModel mVersion;
	private String mAppName;
	private File mApkFile;
	private ProgressDialog mProgressDialog;
	/**
	 * The flag is written on the main thread by the cancel button and read on the download thread,
	 * so volatile makes the change visible there.
	 */
	private volatile boolean mCancelled;

	/**
	 * The handler is bound to the main looper, so messages posted from the download thread update
	 * dialogs and toasts on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				if (mProgressDialog != null) {
					mProgressDialog.setProgress(msg.arg1);
				}
				break;
			case DOWN_OVER:
				dismissProgress();
				installApk();
				break;
			case DOWN_ERROR:
				dismissProgress();
				Toast.makeText(mContext, mAppName + "下载失败，请稍后重试", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	public UpdateManager(Activity context, UpdateVersionModel version) {
		this.mContext = context;
		this.mVersion = version;
	}

	/**
	 * @param appNameResId 应用名称的字符串资源 id（十进制文本），用于提示框和安装包文件名
	 * @param downloadUrl 安装包地址
	 */
	public void Update(String appNameResId, final String downloadUrl) {
		// The argument is parsed as a decimal resource id; non-numeric text throws
		// NumberFormatException before any dialog appears.
		mAppName = mContext.getString(Integer.parseInt(appNameResId));
		StringBuilder message = new StringBuilder();
		if (mVersion != null && !TextUtils.isEmpty(mVersion.getVersionNo())) {
			message.append("最新版本：").append(mVersion.getVersionNo()).append("\n");
		}
		if (mVersion != null && !TextUtils.isEmpty(mVersion.getWhatsNew())) {
			message.append(mVersion.getWhatsNew());
		}
		// A forced update is "1" or "true" in any case. The dialog then cannot be closed with back
		// or an outside touch and has no "later" button.
		boolean force = mVersion != null
				&& ("1".equals(mVersion.getIsForce()) || "true".equalsIgnoreCase(mVersion.getIsForce()));
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mAppName + "发现新版本");
		builder.setMessage(message.toString());
		builder.setCancelable(!force);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				download(downloadUrl);
			}
		});
		if (!force) {
			builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		builder.create().show();
	}

	private void download(final String downloadUrl) {
		// The file goes to the app's external Downloads folder, or to internal files storage when
		// external storage is unavailable. A file with the same name is overwritten.
		File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = mContext.getFilesDir();
		}
		dir.mkdirs();
		mApkFile = new File(dir, mAppName + ".apk");
		mCancelled = false;

		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setTitle("正在下载" + mAppName);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setMax(100);
		// The back key cannot close the progress dialog; only its cancel button can, and that
		// button sets the flag the download loop checks.
		mProgressDialog.setCancelable(false);
		mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mCancelled = true;
					}
				});
		mProgressDialog.show();

		new Thread() {
			@Override
			public void run() {
				try {
					// There are three outcomes: success posts DOWN_OVER, cancellation deletes the
					// partial file and posts nothing, and an IOException posts DOWN_ERROR.
					if (downloadFile(downloadUrl, mApkFile)) {
						mHandler.sendEmptyMessage(DOWN_OVER);
					} else if (mApkFile.exists()) {
						mApkFile.delete();
					}
				} catch (IOException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(DOWN_ERROR);
				}
			}
		}.start();
	}

	/**
	 * @return true 下载完成；false 被取消
	 */
	private boolean downloadFile(String downloadUrl, File target) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			// The content length is -1 when the server does not send it, and no progress is posted
			// in that case.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				long count = 0;
				int lastProgress = -1;
				int len;
				while ((len = in.read(buffer)) != -1) {
					// The flag is checked after each read, so a cancel stops the download within
					// one 8192-byte chunk.
					if (mCancelled) {
						return false;
					}
					out.write(buffer, 0, len);
					count += len;
					if (total > 0) {
						// The long arithmetic keeps count * 100 from overflowing: 1,000,000 of
						// 2,000,000 bytes gives 50. A message goes out only when the whole
						// percentage changes.
						int progress = (int) (count * 100 / total);
						if (progress != lastProgress) {
							lastProgress = progress;
							mHandler.obtainMessage(DOWN_UPDATE, progress, 0).sendToTarget();
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// A cancel that arrives during the final read still reports false.
			return !mCancelled;
		} finally {
			conn.disconnect();
		}
	}

	private void installApk() {
		if (mApkFile == null || !mApkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The installer is started as a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		try {
			mContext.startActivity(intent);
		} catch (RuntimeException e) {
			// 系统不允许直接打开文件地址时，告诉用户安装包的位置
			Toast.makeText(mContext, "安装包已下载到：" + mApkFile.getAbsolutePath(),
					Toast.LENGTH_LONG).show();
		}
	}

	private void dismissProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Clearing the field turns any DOWN_UPDATE message still in the queue into a no-op.
		mProgressDialog = null;
	}
}
