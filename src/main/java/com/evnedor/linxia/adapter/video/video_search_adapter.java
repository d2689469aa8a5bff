/*
 * Binds search-result MediaList items to grid cells of vedio_gridview_item, showing the name, a
 * thumbnail with one placeholder for loading, empty and failed images, and a collect icon. The
 * icon state comes from querying the collects DAO on each bind for the user's UserCollects rows
 * and comparing each CollectID with the item's getID2. Tapping the icon sends a message with what
 * 195 and the item's ID2 to the supplied Handler, so the collect change itself happens wherever
 * that handler is handled. Items are copied into the adapter's own list at construction.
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
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class video_search_adapter extends BaseAdapter {

	/**
	 * The adapter's own copy of the items, so the caller's list can change without affecting the
	 * grid.
	 */
	private List<MediaList> list = new ArrayList<MediaList>();
	private RuntimeExceptionDao<UserCollects, String> collects;
	private UserInfoModel user;
	private Context context;
	private Handler handler;
	private int screen_heigth;
	private int screen_width;
	WindowManager windowManager;

	public video_search_adapter(Context context, List<MediaList> listdata,
			RuntimeExceptionDao<UserCollects, String> collects,
			UserInfoModel user, Handler handler) {
		super();
		this.context = context;
		list.addAll(listdata);
		this.collects = collects;
		this.user = user;
		this.handler = handler;

		// Screen size comes from the default Display; any exception is caught and leaves both
		// values at 0.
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
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int postton) {
		return list != null ? list.get(postton) : null;
	}

	@Override
	public long getItemId(int postion) {
		// Returns the position itself as the id.
		return postion;
	}

	@Override
	public View getView(final int i, View view, ViewGroup arg2) {

		HandView hand;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.vedio_gridview_item, null);
			hand = new HandView();
			hand.setVideo_collec((ImageView) view
					.findViewById(R.id.video_collec));
			hand.setVideo_image((ImageView) view.findViewById(R.id.video_image));
			hand.setVideo_main_title((TextView) view
					.findViewById(R.id.video_main_title));
			view.setTag(hand);
		} else {
			hand = (HandView) view.getTag();
		}
		hand.getVideo_main_title().setText(list.get(i).getName());
		// Built anew on each bind: memory and disk caching, RGB_565 at 2 bytes per pixel,
		// IN_SAMPLE_INT downsampling, one placeholder for loading, empty URI and failure, and
		// rounded corners with radius 1.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.dt_standard_index_news_bg)
				.showImageForEmptyUri(R.drawable.dt_standard_index_news_bg)
				.showImageOnFail(R.drawable.dt_standard_index_news_bg)
				.displayer(new RoundedBitmapDisplayer(1)).build();
		final HandView holder = hand;
		// displayImage is tied to the row's image view, so a load started for an earlier position
		// is dropped once the recycled row shows another item.
		ImageLoader.getInstance().displayImage(list.get(i).getImageUrl(),
				holder.getVideo_image(), options,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// Sets the bitmap again through the holder after the default handling.
						holder.getVideo_image().setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						// Only this path changes the scale type, and nothing resets it, so a
						// recycled cell keeps FIT_CENTER afterwards.
						holder.getVideo_image().setScaleType(
								ImageView.ScaleType.FIT_CENTER);
						holder.getVideo_image().setImageResource(
								R.drawable.dt_standard_index_news_bg);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						super.onLoadingCancelled(imageUri, view);
					}

				});

		
		// Set once a matching collect row is found, so the fallback icon is applied only when none
		// matches.
		boolean f = false;

		// The query runs only when the table exists and a user is given; otherwise the
		// not-collected icon is shown without touching the database.
		if (collects.isTableExists() && user != null) {
			// Runs a database query on the calling thread for every bound cell.
			List<UserCollects> forEq = collects.queryForEq(
					"UserGUID", user.getUserGUID());

			for (UserCollects u : forEq) {
				if (u.getCollectID().equals(list.get(i).getID2())) {

					hand.getVideo_collec().setImageResource(
							R.drawable.dt_standard_goods_goodsorderlist_rating1);
					f = true;
					break;
				}
			}
			if (!f) {
				hand.getVideo_collec().setImageResource(
						R.drawable.dt_standard_goods_goodsorderlist_rating2);
			}
		} else {
			hand.getVideo_collec().setImageResource(
					R.drawable.dt_standard_goods_goodsorderlist_rating2);
		}

		// A new listener is set on each bind and replaces the one before, so the captured position
		// always matches the item now shown.
		hand.getVideo_collec().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Message m = handler.obtainMessage();
				m.obj = list.get(i).getID2();
				// 195 is the code the Handler must check to recognise a collect tap; obj carries
				// the item's ID2.
				m.what = 195;
				handler.sendMessage(m);
			}
		});

		return view;
	}

	private class HandView {
		/**
		 * Child views found once per inflated cell and reused on each bind.
		 */
		private ImageView video_collec;
		private ImageView video_image;
		private TextView video_main_title;
		private TextView video_two_title;

		/**
		 * @return the video_image
		 */
		public ImageView getVideo_image() {
			return video_image;
		}

		/**
		 * @param video_image
		 *            the video_image to set
		 */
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

}
