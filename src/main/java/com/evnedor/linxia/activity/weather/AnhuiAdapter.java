/*
 * Fills a grid of city names from a list of CityBean, one inflated cell per city; the screen reads
 * the picked city back by position.
 */
package com.evnedor.linxia.activity.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.evnedor.linxia.R;

/**
 * 城市宫格（本省城市，anhui.txt）：每格一个城市名，点中的城市由所在界面按位置取出。
 */
public class AnhuiAdapter extends BaseAdapter {
	private List<CityBean> list;
	private LayoutInflater inflater;

	public AnhuiAdapter(Context context, List<CityBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of failing.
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
		// Reuses the ViewHolder type nested in WeatherAllCityActivity, stored as the cell's tag so
		// a recycled cell skips inflation and findViewById.
		WeatherAllCityActivity.ViewHolder holder;
		if (convertView == null) {
			holder = new WeatherAllCityActivity.ViewHolder();
			convertView = inflater.inflate(R.layout.city_item, null);
			holder.t_name = (TextView) convertView.findViewById(R.id.city_names);
			convertView.setTag(holder);
		} else {
			holder = (WeatherAllCityActivity.ViewHolder) convertView.getTag();
		}
		holder.t_name.setText(list.get(position).getName());
		return convertView;
	}
}
