/*
 * Adapter over a List<BusInfo> that the caller owns; it starts null and is set through setData.
 * Each row shows the line name, its first and end stations and a fixed bus-line icon.
 */
package com.evnedor.linxia.activity.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.bus.BusInfo;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**
 * 经过某站点的公交线路列表：每行是线路名和它的起止站（BusInfo.getFirstAndEnd，如 "A-B"）。
 */
public class BusLineAdapter extends BaseAdapter {
	private List<BusInfo> list;
	private LayoutInflater inflater;

	public BusLineAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Keeps the caller's list; the caller calls notifyDataSetChanged.
	 */
	public void setData(List<BusInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list before setData counts as no rows.
		return list == null ? 0 : list.size();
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
		// Only inflation depends on recycling; all three views are rebound on each call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_busline_collection, parent, false);
		}
		TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_name);
		TextView tv_time = ViewHolderUtils.get(convertView, R.id.tv_time);
		ImageView iv_logo = ViewHolderUtils.get(convertView, R.id.iv_collect);
		BusInfo busInfo = list.get(position);
		tv_name.setText(busInfo.getName());
		tv_time.setText(busInfo.getFirstAndEnd());
		// The icon is set as the background on every bind, and the resource is the same for every
		// row.
		iv_logo.setBackgroundResource(R.drawable.dt_standard_bus_line);
		return convertView;
	}
}
