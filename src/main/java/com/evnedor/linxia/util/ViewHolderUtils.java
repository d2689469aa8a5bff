/*
 * Caches an item view's children by id in a SparseArray kept as the item view's tag, so a recycled
 * row looks each child up only once.
 */
package com.evnedor.linxia.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的 ViewHolder：子 View 按 id 缓存在项 View 的 tag 里，复用时不再 findViewById
 */
public class ViewHolderUtils {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The tag must hold nothing else; any other non-null tag makes this cast fail.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
