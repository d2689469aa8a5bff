// Stand-in for aFileChooser's file helpers (com.ipaulpro.afilechooser.utils.FileUtils): the intent
// that asks for a file, and the local path behind a picked Uri (file: its path; content: the
// provider's _data column).
package com.ipaulpro.afilechooser.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

	public static Intent createGetContentIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	/** Null when the Uri has no local file behind it. */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		// Unlike aFileChooser's getPath, document Uris get no special handling here, only the
		// _data column lookup.
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
						null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					if (column >= 0) {
						return cursor.getString(column);
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	public static File getFile(Context context, Uri uri) {
		String path = getPath(context, uri);
		return path != null ? new File(path) : null;
	}
}
