/*
 * Binds video entries to grid cells that show a title, a cover image loaded through Universal
 * Image Loader and a collect icon. On each bind it reads the user's collect records through
 * ORMLite to choose between the rating1 and rating2 icons. A tap on the icon only posts the item's
 * ID2 to the supplied Handler as message 195, and the adapter itself never writes to the DAO.
 * Cells are recycled through a HandView kept in each view's tag.
 */
package com.evnedor.linxia.adapter.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserCollects;
import com.evnedor.linxia.db.news.UserInfoModel;
import com.evnedor.linxia.db.video.MediaList;
import com.evnedor.linxia.util.MyImageLoader;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Video_grid_adapter extends BaseAdapter {
	/**
	 * The adapter keeps its own copy of the caller's entries, so later changes to that list do not
	 * reach the grid.
	 */
	private List<MediaList> list = new ArrayList<MediaList>();
	private Context context;
	private DisplayImageOptions option;
	@SuppressWarnings("unused")
	private int screen_heigth;
	private int screen_width;
	/**
	 * This is the ORMLite DAO over collected items, queried on every bind by the UserGUID column.
	 */
	private RuntimeExceptionDao<UserCollects, String> collects;
	private UserInfoModel user;
	private Handler handler;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;

	/**
	 * Fades in a loaded image only the first time its URI completes. It tracks URIs in a static
	 * synchronized list that every instance shares and that grows with each distinct URI. A null
	 * bitmap is ignored.
	 */
	public static class ImageLoadingListenerImpl extends
			SimpleImageLoadingListener {
		public static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	public Video_grid_adapter(Context context, List<MediaList> listdata,
			RuntimeExceptionDao<UserCollects, String> collects,
			UserInfoModel user, Handler handler) {
		super();
		this.context = context;
		this.list.addAll(listdata);
		this.collects = collects;
		this.user = user;
		this.handler = handler;
		this.option = MyImageLoader.option();
		// Screen size is read once here, and if the lookup throws, both dimensions stay 0.
		try {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			screen_heigth = display.getHeight();
			screen_width = display.getWidth();
		} catch (Exception e) {
		}
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list!=null?list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		HandView hand;
		// Views are inflated and looked up only for a new cell. Recycled cells reuse the HandView
		// stored in their tag.
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(
					R.layout.vedio_gridview_item, null);
			hand = new HandView();
			hand.video_collec = (ImageView) contentView
					.findViewById(R.id.video_collec);
			hand.video_image = (ImageView) contentView
					.findViewById(R.id.video_image);
			hand.video_main_title = (TextView) contentView
					.findViewById(R.id.video_main_title);
			contentView.setTag(hand);
		} else {
			hand = (HandView) contentView.getTag();
		}
		
		hand.getVideo_main_title().setText(list.get(position).getName());
		// Loads the cover asynchronously into the possibly recycled image view, using the shared
		// display options.
		ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), hand.video_image, option, mImageLoadingListenerImpl);
		
		if (list.get(position).getName().indexOf("中国史上") != -1) {
			list.get(position).getImageUrl();
		}
		

		// Each bind loads every collect record for the user and compares its CollectID with the
		// item's ID2. A match shows the rating1 icon, and anything else shows rating2.
		boolean f = false;
		if (collects.isTableExists() && null != user) {
			List<UserCollects> forEq = collects.queryForEq("UserGUID",
					user.getUserGUID());
			for (UserCollects u : forEq) {
				if (u.getCollectID().equals(list.get(position).getID2())) {
					hand.video_collec
							.setImageResource(R.drawable.dt_standard_goods_goodsorderlist_rating1);
					f = true;
					break;
				}
			}
			// Every branch sets the icon, because a recycled cell may still show the previous
			// item's state.
			if (f == false) {
				hand.video_collec
						.setImageResource(R.drawable.dt_standard_goods_goodsorderlist_rating2);
			}
		} else {
			// With no collect table or no user, every cell shows the rating2 icon.
			hand.video_collec
					.setImageResource(R.drawable.dt_standard_goods_goodsorderlist_rating2);
		}

		// The final copy lets the listener capture this bind's position. The listener is replaced
		// on every bind, so a recycled cell never reports an old row.
		final int i = position;
		hand.video_collec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Posts the item's ID2 as message 195, and the handler decides what a tap does.
				Message message = handler.obtainMessage();
				message.obj = list.get(i).getID2();
				message.what = 195;
				handler.sendMessage(message);
			}
		});

		return contentView;
	}

	/**
	 * Holds a cell's views in its tag so that recycled cells skip findViewById.
	 */
	private class HandView {
		private ImageView video_image;
		private ImageView video_collec;
		private TextView video_main_title;
		private TextView video_two_title;

		public ImageView getVideo_image() {
			return video_image;
		}

		public void setVideo_image(ImageView video_image) {
			this.video_image = video_image;
		}

		public ImageView getVideo_collec() {
			return video_collec;
		}

		public void setVideo_collec(ImageView video_collec) {
			this.video_collec = video_collec;
		}

		public TextView getVideo_main_title() {
			return video_main_title;
		}

		public void setVideo_main_title(TextView video_main_title) {
			this.video_main_title = video_main_title;
		}

		public TextView getVideo_two_title() {
			return video_two_title;
		}

		public void setVideo_two_title(TextView video_two_title) {
			this.video_two_title = video_two_title;
		}

	}

	WindowManager windowManager;
}
