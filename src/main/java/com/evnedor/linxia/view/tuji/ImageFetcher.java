/*
 * Overrides ImageResizer's processBitmap, which runs on the worker's background thread. Data
 * starting with http or https is fetched once into the cache folder and then decoded from that
 * file at mImageWidth x mImageHeight. Any other data goes to ImageResizer as a file path. A cached
 * file is reused on later calls without asking the server again.
 */
package com.evnedor.linxia.view.tuji;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 网络图片：先下载到缓存目录（ImageDetailActivity.IMAGE_CACHE_DIR，按地址的 MD5 命名），再缩小解码
 */
public class ImageFetcher extends ImageResizer {
	private final File mCacheDir;

	public ImageFetcher(FragmentActivity context, int imageSize) {
		super(context, imageSize);
		mCacheDir = new File(context.getCacheDir(), ImageDetailActivity.IMAGE_CACHE_DIR);
		mCacheDir.mkdirs();
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		String url = String.valueOf(data);
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return super.processBitmap(data);
		}
		File file = new File(mCacheDir, hashKey(url));
		// An existing file means an earlier complete download, since download creates it only by
		// renaming a finished temp file.
		if (!file.exists()) {
			try {
				download(url, file);
			} catch (IOException e) {
				e.printStackTrace();
				// On failure the target is removed and null returned, so the worker shows and
				// caches nothing.
				file.delete();
				return null;
			}
		}
		return decodeSampledBitmapFromFile(file.getAbsolutePath(), mImageWidth, mImageHeight);
	}

	private static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			// A status other than 200 becomes an IOException and is handled like a network error
			// in processBitmap.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			// Writing to a .tmp sibling first means an interrupted copy never sits under the cache
			// name.
			File tmp = new File(file.getPath() + ".tmp");
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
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
			conn.disconnect();
		}
	}

	private static String hashKey(String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking gives 0 to 255, so each byte yields exactly two hex digits (-1 becomes
				// ff), 32 characters in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Fallback keys come from String.hashCode, so different addresses can share one.
			return String.valueOf(key.hashCode());
		} catch (java.io.UnsupportedEncodingException e) {
			return String.valueOf(key.hashCode());
		}
	}
}
