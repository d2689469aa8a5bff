/*
 * Loads remote images into ImageViews through a file cache under the app cache directory.
 * DisplayImages shows a cached file at once when it decodes. Otherwise a new thread downloads it
 * with save, decodes it off the main thread and posts it back via runOnUiThread. The view's tag
 * records the URL it currently wants, so a late download for a reused view is dropped.
 */
package com.evnedor.linxia.activity.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取网络图片并存到本地：已存过的直接从文件显示，没有的下载保存后再显示
 */
public class RemoteImgGetAndSave {
	private final Activity mActivity;
	/**
	 * Created in the constructor; mkdirs leaves an existing directory as it is.
	 */
	private final File mDir;

	public RemoteImgGetAndSave(Activity activity) {
		this.mActivity = activity;
		this.mDir = new File(activity.getCacheDir(), "remote_img");
		mDir.mkdirs();
	}

	public void DisplayImages(final String url, final ImageView imageView) {
		// The cache key is the URL's hashCode; a hash of 12345 gives 12345.img.
		final File file = new File(mDir, String.valueOf(url.hashCode()) + ".img");
		// Set before any loading, so a later call on the same view replaces the URL that an
		// earlier download is checked against.
		imageView.setTag(url);
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			// A file that fails to decode falls through to a fresh download.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				return;
			}
		}
		new Thread() {
			@Override
			public void run() {
				try {
					save(url, file);
				} catch (IOException e) {
					e.printStackTrace();
					// Removes any file for this URL so a bad copy is not reused; the view keeps
					// its current image.
					file.delete();
					return;
				}
				final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 列表项被复用给别的图片时不再设置
						if (bitmap != null && url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private void save(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			// Bytes go to a .tmp file and are renamed only when complete, so the cache name never
			// holds a partial image.
			File tmp = new File(file.getPath() + ".tmp");
			FileOutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("cannot save " + file);
			}
		} finally {
			// Disconnect runs even when the status check or the copy throws.
			conn.disconnect();
		}
	}
}
