/*
 * loadImage first cancels the view's previous task, then shows a memory-cache hit at once or
 * starts a BitmapWorkerTask on the thread pool. The task decodes through processBitmap and stores
 * the result in the cache. On the main thread it shows the image only if it is still the task
 * registered for that view. The cache and the task map are static, so all workers share them.
 */
package com.evnedor.linxia.view.tuji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图集图片的异步加载：在后台线程取得并解码图片（由子类的 processBitmap 完成），
 * 放进内存缓存，再显示到 ImageView（可淡入）。一个 ImageView 同时只有一个加载任务。
 */
public abstract class ImageWorker {
	private static final int FADE_IN_TIME = 200;
	/**
	 * Capacity is one eighth of the heap limit in bytes, matching sizeOf's byte count, so eviction
	 * follows memory use.
	 */
	private static final LruCache<String, Bitmap> sMemoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/**
	 * Weak keys let entries go with their ImageViews; every access locks the map.
	 */
	private static final Map<ImageView, BitmapWorkerTask> sTasks = new WeakHashMap<ImageView, BitmapWorkerTask>();

	protected final Context mContext;
	private ImageWorkerAdapter mAdapter;
	private boolean mFadeInBitmap = true;

	protected ImageWorker(Context context) {
		mContext = context;
	}

	/**
	 * 图片加载完成的回调
	 */
	public interface OnImageLoadedListener {
		void onImageLoaded(ImageView imageView, Bitmap bitmap);
	}

	/**
	 * 加载适配器第 num 项的图片
	 */
	public void loadImage(int num, ImageView imageView, OnImageLoadedListener listener) {
		// setAdapter must run before loading by index.
		if (mAdapter == null) {
			throw new IllegalStateException("ImageWorkerAdapter not set");
		}
		loadImage(mAdapter.getItem(num), imageView, listener);
	}

	/**
	 * 加载 data（地址或路径）对应的图片；缓存里有的直接显示
	 */
	public void loadImage(Object data, ImageView imageView, OnImageLoadedListener listener) {
		// Null data is ignored and leaves any earlier task for the view running.
		if (data == null) {
			return;
		}
		// Cancelling first stops an older request from landing on the view after this one.
		cancelWork(imageView);
		// The key is String.valueOf(data), the same form doInBackground stores under.
		Bitmap cached = sMemoryCache.get(String.valueOf(data));
		if (cached != null) {
			// Cache hits skip the fade and call the listener before loadImage returns.
			imageView.setImageBitmap(cached);
			if (listener != null) {
				listener.onImageLoaded(imageView, cached);
			}
			return;
		}
		BitmapWorkerTask task = new BitmapWorkerTask(data, imageView, listener);
		synchronized (sTasks) {
			sTasks.put(imageView, task);
		}
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 取消 imageView 上正在进行的加载
	 */
	public static void cancelWork(ImageView imageView) {
		BitmapWorkerTask task;
		synchronized (sTasks) {
			task = sTasks.remove(imageView);
		}
		if (task != null) {
			// cancel(true) may interrupt the running thread, and a cancelled AsyncTask does not
			// get onPostExecute.
			task.cancel(true);
		}
	}

	public void setAdapter(ImageWorkerAdapter adapter) {
		mAdapter = adapter;
	}

	public ImageWorkerAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * 图片显示时是否淡入
	 */
	public void setImageFadeIn(boolean fadeIn) {
		mFadeInBitmap = fadeIn;
	}

	/**
	 * 在后台线程取得 data 对应的图片，取不到返回 null
	 */
	protected abstract Bitmap processBitmap(Object data);

	private void setImageBitmap(ImageView imageView, Bitmap bitmap) {
		if (mFadeInBitmap) {
			// Fades from transparent to the image over FADE_IN_TIME milliseconds.
			TransitionDrawable td = new TransitionDrawable(new Drawable[] {
					new ColorDrawable(Color.TRANSPARENT),
					new BitmapDrawable(mContext.getResources(), bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		private final Object mData;
		private final ImageView mImageView;
		private final OnImageLoadedListener mListener;

		BitmapWorkerTask(Object data, ImageView imageView, OnImageLoadedListener listener) {
			mData = data;
			mImageView = imageView;
			mListener = listener;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// A task cancelled before it starts skips decoding.
			if (isCancelled()) {
				return null;
			}
			Bitmap bitmap = processBitmap(mData);
			if (bitmap != null) {
				// The result is cached even if the task has since been cancelled or replaced, so a
				// later request for the same data hits the cache.
				sMemoryCache.put(String.valueOf(mData), bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			synchronized (sTasks) {
				// A newer load for this view replaced the task, or cancelWork removed it, so the
				// result is dropped.
				if (sTasks.get(mImageView) != this) {
					return;
				}
				sTasks.remove(mImageView);
			}
			if (bitmap != null && !isCancelled()) {
				setImageBitmap(mImageView, bitmap);
				if (mListener != null) {
					mListener.onImageLoaded(mImageView, bitmap);
				}
			}
		}
	}

	/**
	 * 图片数据的来源：共有几张、第几张的地址
	 */
	public static abstract class ImageWorkerAdapter {
		public abstract Object getItem(int num);

		public abstract int getSize();
	}
}
