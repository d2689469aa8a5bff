/*
 * Serves the ImageBucket list the caller hands in, drawing thumbnails through the Universal Image
 * Loader ImageLoader with the given options. Rows reuse recycled views.
 */
package com.evnedor.linxia.xcship.baoliao;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 相册文件夹列表：每行是文件夹第一张图片的缩略图、文件夹名和图片数。
 */
public class ImageBucketAdapter1 extends BaseAdapter {
	private int DataType;
	private Activity act;
	private List<ImageBucket> dataList;
	private ImageLoader imgLoader;
	private DisplayImageOptions options;

	public ImageBucketAdapter1(int DataType, Activity act, List<ImageBucket> dataList, ImageLoader imgLoader,
			DisplayImageOptions options) {
		this.DataType = DataType;
		this.act = act;
		this.dataList = dataList;
		this.imgLoader = imgLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; recycled rows are refilled below.
			convertView = LayoutInflater.from(act).inflate(R.layout.item_image_bucket, parent, false);
		}
		ImageView image = ViewHolderUtils.get(convertView, R.id.image);
		TextView name = ViewHolderUtils.get(convertView, R.id.name);
		TextView count = ViewHolderUtils.get(convertView, R.id.count);
		ImageBucket bucket = dataList.get(position);
		name.setText(bucket.bucketName);
		// The string form is needed because setText with an int would look the number up as a
		// string resource id.
		count.setText(String.valueOf(bucket.count));
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			imgLoader.displayImage("file://" + bucket.imageList.get(0).imagePath, image, options);
		} else {
			// For an empty folder, stops any load still pending on the recycled ImageView so an
			// earlier row's thumbnail cannot land here, then clears it.
			imgLoader.cancelDisplayTask(image);
			image.setImageDrawable(null);
		}
		return convertView;
	}
}
