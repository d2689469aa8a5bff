/*
 * Drives a draggable grid of channel tiles over a shared ChannelModel list. Items whose getIsDel
 * is "True" are drawn grey, and the rest take a rotating colour from ColorCollects. The drag grid
 * calls reorderItems to move an entry and setHideItem to blank the dragged tile and redraw.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.news.DragGridBaseAdapter;
import com.evnedor.linxia.db.ChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.Collections;
import java.util.List;

public class VideoTitltAdapterCZ extends BaseAdapter implements DragGridBaseAdapter{

	private Holder vh = null;
	private Context context;
	private List<ChannelModel> list;
	/**
	 * Starts at list.size(), one past the last index, so no tile is hidden until setHideItem is
	 * called.
	 */
	private int mHidePosition;
	/**
	 * Position of the last grey tile drawn; the colours of later tiles are counted from the slot
	 * after it.
	 */
	private int num=0;
	
	public VideoTitltAdapterCZ(Context context, List<ChannelModel> list) {
		this.context = context;
		this.list = list;
		mHidePosition =list.size();
	}

	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public ChannelModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		vh = null;
		vh =new Holder();
		// A view is inflated on every call, so convertView is never reused and each row gets a
		// fresh Holder.
		convertView = LayoutInflater.from(context).inflate(R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) convertView.findViewById(R.id.title_names);
		vh.relative_item=(LinearLayout) convertView.findViewById(R.id.relative_item);
		convertView.setTag(vh);
		
		String name = list.get(position).getChannelName();
		if ("True".equals(list.get(position).getIsDel())) {
			vh.relative_item.setBackgroundColor(context.getResources().getColor(R.color.grey));
			num=position;
		}else {
			// Example: grey tiles at 0 and 1 leave num at 1, so position 2 uses colour (2-2)%8 = 0
			// and position 10 wraps back to 0.
			vh.relative_item.setBackgroundColor(ColorCollects.getColor((position-(num+1))%8));
		}
		vh.title_name.setText(name);
		
		if (position == mHidePosition) {
			convertView.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Reset so the colour offset is rebuilt from the grey tiles on the next full redraw.
		num=0;
		super.notifyDataSetChanged();
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		ChannelModel temp = list.get(oldPosition);
		// Moves the item by adjacent swaps, so the items in between shift by one; for example,
		// [A,B,C,D] moved from 0 to 2 becomes [B,C,A,D]. The grid is not redrawn here.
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
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
		
	}
	 public class Holder {
	        public TextView title_name;
	        public LinearLayout relative_item;
	    }
}
