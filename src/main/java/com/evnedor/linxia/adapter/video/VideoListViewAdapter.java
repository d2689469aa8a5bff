/*
 * Lists channels by name, one freshly inflated row per model, with a background color cycling
 * through eight palette slots by position. getItem returns null, so only the position identifies a
 * row.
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
import com.evnedor.linxia.db.video.VideoMoreChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.List;

/**
 * 
 * fuction: 频道的适配器
 *
 */
public class VideoListViewAdapter extends BaseAdapter {
	private Context context;
	private List<VideoMoreChannelModel> list;
	 
	 
	public VideoListViewAdapter(Context context,
			List<VideoMoreChannelModel> list) {
		super();
		this.context = context;
		this.list = list;
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		// A new row and Holder are made on every call. The recycled view argument is ignored, so
		// the Holder tag is set but never read back here.
		Holder vh = new Holder();
		View view = LayoutInflater.from(context).inflate(
				R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) view.findViewById(R.id.title_names);
		vh.relative_item = (LinearLayout) view.findViewById(R.id.relative_item);
		view.setTag(vh);
		String name=list.get(position).getName();
		vh.title_name.setText(name);
		// position%8 maps row 9 to slot 1, the same palette scheme the channel adapters above use.
		vh.relative_item.setBackgroundColor(ColorCollects.getColor(position%8));
		return view;
	}

	public class Holder {
		public TextView title_name;
		public LinearLayout relative_item;
	}
}
