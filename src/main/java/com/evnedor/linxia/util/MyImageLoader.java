/*
 * Shared Universal Image Loader display options for list images; each call builds a new object.
 */
package com.evnedor.linxia.util;

import android.graphics.Bitmap;

import com.evnedor.linxia.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 列表图片共用的显示选项：加载中、空地址和失败时显示默认图，内存与磁盘都缓存
 */
public class MyImageLoader {

	public static DisplayImageOptions option() {
		// RGB_565 stores each pixel in two bytes with no alpha, and IN_SAMPLE_INT downsamples by a
		// whole-number factor, which keeps decoded list images small in memory.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.dt_standard_index_news_bg)
				.showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)
				.showImageOnFail(R.drawable.dt_standard_index_news_bg)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
