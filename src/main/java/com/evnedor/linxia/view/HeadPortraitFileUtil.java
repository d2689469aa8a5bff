/*
 * Saves a cropped avatar bitmap as a JPEG in a private "head" folder, and uploads a file to a URL
 * in one multipart/form-data POST. The constructor picks and creates the folder.
 * getHeadPortraitPath and savePicture both resolve names against that folder. uploadFile works on
 * any File and shares only the boundary constant with the rest.
 */
package com.evnedor.linxia.view;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 头像文件：保存裁剪后的头像，并以 multipart/form-data 上传
 */
public class HeadPortraitFileUtil {
	/**
	 * getHeadPortraitPath always points at this name, while savePicture writes whatever fileName
	 * it is given, so the two refer to the same file only when callers pass this name.
	 */
	private static final String HEAD_FILE_NAME = "head_portrait.jpg";
	/**
	 * Separates the parts of the request body; the same string must appear in the Content-Type
	 * header and in every delimiter line uploadFile writes.
	 */
	private static final String BOUNDARY = "----HeadPortraitBoundary7d4a6d158c9";
	private final File mDir;

	public HeadPortraitFileUtil(Activity activity) {
		// getExternalFilesDir returns null when shared storage is unavailable, and the internal
		// files folder is used instead.
		File base = activity.getExternalFilesDir(null);
		if (base == null) {
			base = activity.getFilesDir();
		}
		mDir = new File(base, "head");
		// Its result is not checked; if the folder really could not be made, later writes fail
		// with an IOException.
		mDir.mkdirs();
	}

	/**
	 * 头像文件的位置
	 */
	public File getHeadPortraitPath() {
		return new File(mDir, HEAD_FILE_NAME);
	}

	/**
	 * 把头像存成头像目录下名为 fileName 的 JPEG 文件
	 */
	public void savePicture(Bitmap bitmap, String fileName) {
		FileOutputStream out = null;
		try {
			// Creates or truncates the file. Failures here or in flush are only printed, so
			// callers get no sign that the save failed.
			out = new FileOutputStream(new File(mDir, fileName));
			// Quality 100 gives the least lossy and largest JPEG.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 上传文件（表单字段 "file"）。服务端应答 200 且内容含 "Success" 时返回 true；网络错误抛出 IOException
	 */
	public boolean uploadFile(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		try {
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			try {
				// Opening delimiter: two dashes and the boundary, then CRLF.
				out.writeBytes("--" + BOUNDARY + "\r\n");
				// Encoded as UTF-8 because writeBytes keeps only the low byte of each char, which
				// would garble a non-ASCII file name; the other header lines are ASCII.
				out.write(("Content-Disposition: form-data; name=\"file\"; filename=\""
						+ file.getName() + "\"\r\n").getBytes("UTF-8"));
				// The blank line ends the part headers; raw file bytes follow.
				out.writeBytes("Content-Type: image/jpeg\r\n\r\n");
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				// The CRLF before the closing delimiter belongs to the delimiter, not the file
				// data, and the trailing two dashes end the body.
				out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
				out.flush();
			} finally {
				out.close();
			}
			// Any status other than 200 returns false without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try {
				byte[] buffer = new byte[1024];
				int len;
				while ((len = in.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			// The whole body is decoded, and "Success" anywhere in it counts.
			return new String(body.toByteArray(), "UTF-8").contains("Success");
		} finally {
			// Runs on every path, including IOExceptions from the writes, which still propagate to
			// the caller.
			conn.disconnect();
		}
	}
}
