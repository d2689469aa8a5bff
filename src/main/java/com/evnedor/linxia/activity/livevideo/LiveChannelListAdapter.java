/*
 * Binds channel entries to item_video_list rows. Each row shows the channel name, programme date
 * and programme name as text, an icon picked by live type, and a thumbnail loaded asynchronously
 * through Universal Image Loader. One ImageLoadingListenerImpl is shared by every row of the
 * adapter. Its displayedImages list is static, so every adapter in the process shares the record
 * of which image URIs have already faded in.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LiveChannelListAdapter extends BaseAdapter {
	private Context context;
	private List<LiveChannelModel> list;
	/**
	 * The display options are fetched once in the constructor and reused for every row.
	 */
	private DisplayImageOptions option;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;

	public LiveChannelListAdapter(List<LiveChannelModel> list, Context context) {
		this.context = context;
		this.list = list;
		option = MyImageLoader.option();
		mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_video_list, null);

			holder.tv_live_title = (TextView) convertView
					.findViewById(R.id.tv_live_title);
			holder.tv_live_time = (TextView) convertView
					.findViewById(R.id.tv_live_time);
			holder.tv_live_jiaobiao = (TextView) convertView
					.findViewById(R.id.tv_live_jiaobiao);
			holder.department_item_image = (ImageView) convertView
					.findViewById(R.id.department_item_image);
			holder.start = (ImageView) convertView
					.findViewById(R.id.department_item_arror);

			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();
		holder.tv_live_title.setText(list.get(position).getLiveChannelName());
		holder.tv_live_time.setText(list.get(position).getLiveProgramDate());
		holder.tv_live_jiaobiao.setText(list.get(position).getLiveProgramName());
		// Only a live type of exactly "1" selects dt_standard_demand_stop; any other value,
		// including null, selects dt_standard_live_radio. Putting the constant first keeps a null
		// type from throwing.
		if ("1".equals(list.get(position).getLiveType())) {
			holder.start.setImageDrawable(context.getResources().getDrawable(
					R.drawable.dt_standard_demand_stop));
		} else {
			holder.start.setImageDrawable(context.getResources().getDrawable(
					R.drawable.dt_standard_live_radio));
		}

		// The load runs asynchronously, so the bitmap reaches the row's ImageView later, and
		// onLoadingComplete then decides whether to animate it.
		ImageLoader.getInstance().displayImage(
				list.get(position).getLiveImageUrl(),
				holder.department_item_image, option,
				mImageLoadingListenerImpl);
		return convertView;
	}

	public class Holder {
		private TextView tv_live_title, tv_live_time, tv_live_jiaobiao;
		private ImageView department_item_image, start;
	}

	public static class ImageLoadingListenerImpl extends
			SimpleImageLoadingListener {
		/**
		 * The list gains one entry per distinct URI that loads successfully and is never cleared
		 * here. Each add and contains call is synchronized on the list.
		 */
		public static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// For example, the first successful load of URI U finds U absent, fades the bitmap
				// in over 500 ms and records U. When the row scrolls back and U loads again,
				// contains returns true and the bitmap appears without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					System.out.println("===> loading " + imageUri);
				}
			}
		}
	}

}
