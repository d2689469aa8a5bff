/*
 * Lets a caller receive only the index of the tapped picture by wrapping an IOnItemClickListener
 * in the platform's AdapterView listener.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * 列表项里横向滑动的图片条，点击某张图时回调它的位置
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Overloads rather than overrides the inherited setter. Null clears any listener, and the
	 * wrapper drops the view and id so the callback gets just the adapter position.
	 */
	public void setOnItemClickListener(final IOnItemClickListener listener) {
		if (listener == null) {
			super.setOnItemClickListener(null);
			return;
		}
		super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(position);
			}
		});
	}

	/**
	 * 点击图片的回调，position 为图片在适配器里的位置
	 */
	public interface IOnItemClickListener {
		void onItemClick(int position);
	}
}
