/*
 * Supplies a ViewPager with one CENTER_CROP ImageView per URL, loaded through Universal Image
 * Loader. Each page reports its own index to the click listener if one is set. Pages are created
 * when the pager asks for them and removed from the container when it drops them.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 轮播图的适配器：每页一张网络图片，点击时回调页码
 */
public class AdPagerAdapter extends PagerAdapter {
	private Context context;
	private List<String> imageUrls;
	private OnPageClickListener listener;

	public interface OnPageClickListener {
		void onPageClick(int position);
	}

	public AdPagerAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	public void setOnPageClickListener(OnPageClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// The URL list must not be null. Its size fixes the number of pages, and pages do not wrap
		// around.
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself serves as the key object, since instantiateItem returns the view it
		// added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A fresh view is made for every page the pager builds. Views are not reused after
		// destroyItem.
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView, MyImageLoader.option());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Reports the index captured when this page was built, which matches the URL
					// list's order.
					listener.onPageClick(position);
				}
			}
		});
		// The pager requires the page to be added to the container here before the key is
		// returned.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
