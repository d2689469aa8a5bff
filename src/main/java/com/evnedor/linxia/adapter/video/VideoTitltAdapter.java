/*
 * Draws video channels as a colored grid that can be reordered by dragging. A drag view calls
 * setHideItem to blank out the cell being dragged, and it calls reorderItems to move the channel
 * through the shared list. Every getView inflates a new cell, colored by position modulo 8, so a
 * hidden cell never stays hidden once the hide position changes.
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
import com.evnedor.linxia.db.video.VideoUserChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.Collections;
import java.util.List;

/**
 * 
 * fuction: 视频频道的适配器（可拖动排序）
 * 
 */
public class VideoTitltAdapter extends BaseAdapter implements
		DragGridBaseAdapter {
	private Context context;
	private List<VideoUserChannelModel> list;
	private Holder vh = null;
	private int mHidePosition;

	public VideoTitltAdapter(Context context,
			List<VideoUserChannelModel> list) {
		super();
		this.context = context;
		this.list = list;
		// list.size() is one past the last index, so no cell starts out hidden.
		mHidePosition = list.size();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public VideoUserChannelModel getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		// Ignores the recycled view and inflates a new one each time. This costs more, but an
		// earlier INVISIBLE state can never carry over to another position.
		vh = new Holder();
		View view = LayoutInflater.from(context).inflate(
				R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) view.findViewById(R.id.title_names);
		vh.relative_item = (LinearLayout) view.findViewById(R.id.relative_item);
		view.setTag(vh);
		vh.title_name.setText(list.get(position).getName());
		// Colors repeat every 8 positions, so position 9 gets the same color as position 1.
		vh.relative_item.setBackgroundColor(ColorCollects.getColor(position % 8));
		// Only the cell at the current hide position is made invisible, and it still takes up its
		// grid slot.
		if (position == mHidePosition) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	public class Holder {
		public TextView title_name;
		public LinearLayout relative_item;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves one item by swapping it step by step with its neighbours. For example, moving 1 to
		// 3 in [A,B,C,D] gives [A,C,D,B], and then the set call puts B at 3. The other items keep
		// their relative order, and equal positions change nothing.
		VideoUserChannelModel temp = list.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		list.set(newPosition, temp);
	}

	@Override
	public void setHideItem(int hidePosition) {
		// Redraws the grid so the blank cell follows the new position.
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

}
