/*
 * Feeds a grid of one album folder's pictures. Each cell inflates item_image_grid once and is then
 * reused; its picture loads from the item's local path through the shared image loader, and its
 * mark shows only while the item's isSelected flag is set. Selection lives in the ImageItem
 * objects of the list passed in, so code that changes that flag has to call notifyDataSetChanged
 * before the marks redraw.
 */
package com.evnedor.linxia.xcship.baoliao;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 一个相册文件夹里的图片宫格：每格是图片缩略图，已选中的图片显示选中标记（isselected）。
 */
public class ImageGridAdapter extends BaseAdapter {
	private int DataType;
	private Activity act;
	private List<ImageItem> dataList;
	private ImageLoader imgLoader;
	private DisplayImageOptions options;

	public ImageGridAdapter(int DataType, Activity act, List<ImageItem> dataList, ImageLoader imgLoader,
			DisplayImageOptions options) {
		this.DataType = DataType;
		this.act = act;
		this.dataList = dataList;
		this.imgLoader = imgLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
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
			convertView = LayoutInflater.from(act).inflate(R.layout.item_image_grid, parent, false);
		}
		ImageView image = ViewHolderUtils.get(convertView, R.id.image);
		ImageView isselected = ViewHolderUtils.get(convertView, R.id.isselected);
		ImageItem item = dataList.get(position);
		imgLoader.displayImage("file://" + item.imagePath, image, options);
		// Set on every call, not only for new cells, because a recycled cell still shows the mark
		// of the picture it held before.
		isselected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
