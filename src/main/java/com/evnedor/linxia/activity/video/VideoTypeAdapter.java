/*
 * Adapter showing one channel name per row from a list of MediaChanne, inflating item_video_type
 * only when no recycled row is passed in.
 */
package com.evnedor.linxia.activity.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.video.MediaChanne;

import java.util.ArrayList;

/**
 * 上传视频时选择频道的列表适配器，每行显示一个频道名
 */
public class VideoTypeAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Held by reference, so changes the caller makes show after notifyDataSetChanged.
	 */
	private ArrayList<MediaChanne> list;

	public VideoTypeAdapter(Activity activity, ArrayList<MediaChanne> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are positions, not channel IDs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_video_type, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_video_type);
		name.setText(list.get(position).getName());
		return convertView;
	}
}
