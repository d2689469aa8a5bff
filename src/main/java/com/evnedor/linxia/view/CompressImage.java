/*
 * Re-encodes a bitmap as JPEG at falling quality until it fits about 100KB. It also saves bitmaps
 * as JPEG files in a "baoliao" folder under app storage.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnedor.linxia.application.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 爆料图片的压缩与保存
 */
public class CompressImage {
	/** 压缩后的上限：100KB */
	private static final int MAX_SIZE = 100 * 1024;

	/**
	 * 按 JPEG 质量从 100 每次降 10 压缩，直到不超过 100KB（最低质量 10），返回压缩后的图
	 */
	public Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// There are at most nine re-encodes, at qualities 90 down to 10. If quality 10 is still
		// over the limit, that result is used anyway.
		while (baos.size() > MAX_SIZE && quality > 10) {
			baos.reset();
			quality -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The returned bitmap is decoded from the JPEG bytes, so it carries the compression loss;
		// the input bitmap is left as it was.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 把图存成新的 JPEG 文件（以当前时间命名），返回文件路径；保存失败返回空串
	 */
	public String setnewPath(Bitmap bitmap) {
		File dir = new File(baseDir(), "baoliao");
		dir.mkdirs();
		// The file is named after the current millisecond, and the folder is created first if
		// missing.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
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
	 * This reads the application context from MyApplication.context, so that field must already be
	 * set. Internal storage is used when external files are unavailable.
	 */
	private static File baseDir() {
		Context context = MyApplication.context;
		File dir = context.getExternalFilesDir(null);
		return dir != null ? dir : context.getFilesDir();
	}
}
