/*
 * Keeps one shared instance whose ContentResolver comes from the first init call; init must run
 * before getImagesBucketList, which queries through it. buildImagesBucketList walks image rows
 * oldest-added first and groups their paths by bucket id. getImagesBucketList hands the same list
 * object to every caller until a refresh replaces it.
 */
package com.evnedor.linxia.xcship.baoliao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册助手：从设备的媒体库（MediaStore.Images）读出全部图片，按所在文件夹分成 ImageBucket。
 * 读过一次后结果留在内存里，refresh 为 true 时重读。DataType 是选择界面传来的类型（1 为图片，
 * 也是唯一用到的类型）。
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	private List<ImageBucket> bucketList;

	private AlbumHelper() {
	}

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Later calls keep the first resolver.
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	public synchronized List<ImageBucket> getImagesBucketList(int DataType, boolean refresh) {
		// Being synchronized, concurrent first calls build the list only once.
		if (refresh || bucketList == null) {
			bucketList = buildImagesBucketList();
		}
		return bucketList;
	}

	private List<ImageBucket> buildImagesBucketList() {
		// Insertion order keeps folders in the order of their oldest image, following the
		// DATE_ADDED sort.
		LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
				MediaStore.Images.Media.DATE_ADDED);
		if (cur != null) {
			try {
				int dataIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int bucketIdIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
				int bucketNameIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				while (cur.moveToNext()) {
					String path = cur.getString(dataIndex);
					// Rows without a path are skipped and counted in no folder.
					if (path == null) {
						continue;
					}
					String bucketId = cur.getString(bucketIdIndex);
					ImageBucket bucket = buckets.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						// The folder name comes from the first row seen for that id.
						bucket.bucketName = cur.getString(bucketNameIndex);
						bucket.imageList = new ArrayList<ImageItem>();
						buckets.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.imagePath = path;
					bucket.imageList.add(item);
					// count always equals imageList.size().
					bucket.count++;
				}
			} finally {
				cur.close();
			}
		}
		// A null cursor gives an empty list.
		return new ArrayList<ImageBucket>(buckets.values());
	}
}
