package com.evnedor.linxia.activity.baoliao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.evnedor.linxia.xcship.baoliao.AlbumHelper;

/** The device's media store, which Robolectric lacks: pictures in one folder, as MediaStore.Images lists them. */
public class Album extends ContentProvider {
	private static File[] pictures = new File[0];

	/** Writes small pictures of these names into target/album/Camera and lists them, none picked; returns the folder. */
	public static File with(String... names) throws Exception {
		File dir = new File("target/album/Camera").getAbsoluteFile();
		dir.mkdirs();
		pictures = new File[names.length];
		for (int i = 0; i < names.length; i++) {
			pictures[i] = new File(dir, names[i]);
			try (OutputStream out = new FileOutputStream(pictures[i])) {
				Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		Robolectric.buildContentProvider(Album.class).create(info);
		// the picker's album is kept for the app's life: read anew, with nothing picked yet
		AlbumHelper.getHelper().init(RuntimeEnvironment.getApplication());
		AlbumHelper.getHelper().getImagesBucketList(0, true);
		return dir;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
		for (File f : pictures) cursor.addRow(new Object[] { f.getPath(), "1", f.getParentFile().getName() });
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
