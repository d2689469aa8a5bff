/*
 * Adapter over a List of Baidu BusStation results supplied through setData; each row gets the
 * standard station icon and a numbered title that starts at 1.
 */
package com.evnedor.linxia.activity.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**
 * 一条公交线路的站点列表（百度线路查询结果的站点），按顺序编号。行里的 iv_logo 是站点图标，
 * BusLineDetailActivity 把点中的那一行换成高亮图标；重新绑定时恢复普通图标。
 */
public class BusLineDetailAdapter extends BaseAdapter {
	private List<BusStation> stations;
	private LayoutInflater inflater;

	public BusLineDetailAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setData(List<BusStation> stations) {
		this.stations = stations;
	}

	@Override
	public int getCount() {
		// A null list before setData counts as no rows.
		return stations == null ? 0 : stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bus_station, parent, false);
		}
		ImageView iv_logo = ViewHolderUtils.get(convertView, R.id.iv_logo);
		TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_name);
		// A recycled row may still show the highlighted icon from another position, so the normal
		// icon is set every time.
		iv_logo.setImageResource(R.drawable.dt_standard_bus_0);
		// Numbering starts at 1: position 0 shows "1. " followed by the title.
		tv_name.setText((position + 1) + ". " + stations.get(position).getTitle());
		return convertView;
	}
}
