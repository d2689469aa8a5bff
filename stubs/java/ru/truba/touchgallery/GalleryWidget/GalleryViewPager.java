// Stand-in for TouchGallery's pager (ru.truba.touchgallery.GalleryWidget.GalleryViewPager): a
// support ViewPager over the gallery's pages. Inflatable from a layout.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
