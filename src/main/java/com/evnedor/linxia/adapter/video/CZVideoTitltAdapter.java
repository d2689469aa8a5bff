/*
 * Backs a draggable grid of the user's own channels, drawing each one as the same tile the channel
 * list uses but greying rows flagged for deletion. Through the DragGridBaseAdapter methods,
 * reorderItems moves one entry within the caller's list, and setHideItem marks one position to
 * draw invisible and then refreshes. Every tile is inflated fresh, so a refresh redraws each row's
 * color and visibility from scratch.
 */
package com.evnedor.linxia.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.DragGridBaseAdapter;
import com.evnedor.linxia.db.video.CZVideoUserChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.Collections;
import java.util.List;

/**
 * 
 * fuction: 频道的适配器
 * 
 */
public class CZVideoTitltAdapter extends BaseAdapter implements
		DragGridBaseAdapter {
	private Context context;
	private List<CZVideoUserChannelModel> list;
	private Holder vh = null;
	private int num = 0;
	/**
	 * This is the position drawn invisible. Starting at list.size(), one past the last index,
	 * hides nothing.
	 */
	private int mHidePosition;

	public CZVideoTitltAdapter(Context context,
			List<CZVideoUserChannelModel> list) {
		super();
		this.context = context;
		this.list = list;
		mHidePosition = list.size();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CZVideoUserChannelModel getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		vh = null;
		vh = new Holder();

		View view = LayoutInflater.from(context).inflate(
				R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) view.findViewById(R.id.title_names);
		vh.relative_item = (LinearLayout) view.findViewById(R.id.relative_item);
		vh.title_englishnames = (TextView) view
				.findViewById(R.id.title_englishnames);
		view.setTag(vh);
		String name = list.get(position).getChannelName();
		String englishName = list.get(position).getEnChName();
		// Comparing from the literal keeps a null isDel from throwing, and only the exact string
		// True greys the tile.
		if ("True".equals(list.get(position).getIsDel())) {
			vh.relative_item.setBackgroundColor(context.getResources().getColor(
					R.color.grey));
			num = position;
		} else {
			vh.relative_item.setBackgroundColor(ColorCollects.getColor(position%8));
		}
		vh.title_name.setText(name);
		if (!englishName.equals("")) {
			vh.title_englishnames.setText(englishName);
		} else {
			vh.title_englishnames.setText("Columns");
		}
		// Rows are inflated fresh, so every row other than mHidePosition comes back visible on
		// each refresh.
		if (position == mHidePosition) {
			view.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	public class Holder {
		public TextView title_name;
		public TextView title_englishnames;
		public LinearLayout relative_item;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		// Adjacent swaps carry the moved entry to newPosition and shift the rows between by one
		// place, e.g. [A,B,C,D] from 1 to 3 gives [A,C,D,B].
		CZVideoUserChannelModel temp = list.get(oldPosition);
		// 向前移动
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			// 向后移动
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		// After the swaps, temp already sits at newPosition. When both positions match, no swap
		// runs and this writes the same entry back.
		list.set(newPosition, temp);
	}

	@Override
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		// Clears num before each redraw, so it only reflects grey rows drawn since the last
		// refresh.
		num = 0;
		super.notifyDataSetChanged();
	}

}
