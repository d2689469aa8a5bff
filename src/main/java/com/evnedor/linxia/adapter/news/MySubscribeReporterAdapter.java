/*
 * Shows UserAndChannelMTMs entries in the same item_subscribe layout that MySubChannelTowAdapter
 * uses, with the channel name and an icon reflecting each entry's subscription flag. Rows are
 * reused through a Holder in the view tag, and no click handling is attached here.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserAndChannelMTMs;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeReporterAdapter extends BaseAdapter {
	/**
	 * The empty list created here is always replaced by the constructor argument.
	 */
	private List<UserAndChannelMTMs> list = new ArrayList<UserAndChannelMTMs>();
	private Context context;

	public MySubscribeReporterAdapter(Context context, List<UserAndChannelMTMs> list) {
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder vh;
		if (convertView == null) {
			vh = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe, null);
			vh.tvChannlName = (TextView) convertView.findViewById(R.id.tvChannlName);
			vh.tvChannlContext = (TextView) convertView.findViewById(R.id.tvChannlContext);
			vh.ivIsChannl = (ImageView) convertView.findViewById(R.id.ivIsChannl);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}

		String name = list.get(position).getChannelName();
		String ReMark = list.get(position).getReMark();

		vh.tvChannlName.setText(name);
		vh.tvChannlContext.setTag(ReMark);
		// With the constant on the left of equals, a null flag reaches the else branch instead of
		// throwing. Only the exact string "1" counts, so a value such as " 1" shows the cancel
		// icon.
		if ("1".equals(list.get(position).getIsSubscribe())) {
			vh.ivIsChannl.setBackgroundResource(R.drawable.dt_standard_index_nav_right_001);

		} else {// 0，null都当取消
			vh.ivIsChannl.setBackgroundResource(R.drawable.dt_standard_index_nav_right_quxiao);
		}
		return convertView;
	}

	public class Holder {
		private TextView tvChannlName, tvChannlContext;
		private ImageView ivIsChannl;
	}
}
