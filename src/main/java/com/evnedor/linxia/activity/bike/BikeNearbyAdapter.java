/*
 * Backs the nearby-station list: each row shows a station's name, how many bikes can be borrowed,
 * how many spaces can take a returned bike, and its distance in metres.
 */
package com.evnedor.linxia.activity.bike;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**自行车附近适配器
 */
public class BikeNearbyAdapter extends BaseAdapter {
	private List<Bike> bikes;
	private LayoutInflater inflater;
	
	public BikeNearbyAdapter(List<Bike> bikes, LayoutInflater inflater) {
		this.bikes = bikes;
		this.inflater = inflater;
	}
	
	/**设置数据
	 * @param bikes
	 */
	public void setData(List<Bike> bikes) {
		// Only swaps the reference; the caller must call notifyDataSetChanged for the list to
		// redraw.
		this.bikes = bikes;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks getItem or getView for a
		// position.
		return bikes == null ? 0 : bikes.size();
	}

	@Override
	public Object getItem(int position) {
		return bikes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// A row is inflated only when no recycled view is passed in; a reused row has all
			// three fields overwritten below.
			convertView = inflater.inflate(R.layout.item_bike_nearby, parent,
					false);
		}
		
		//控件
		TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_name);//站点名称
		TextView tv_address = ViewHolderUtils.get(convertView, R.id.tv_address);//可借及可换数量
		TextView tv_distance = ViewHolderUtils.get(convertView, R.id.tv_distance);//距离
		
		//当前站点
		Bike bike = bikes.get(position);
		
		//显示数据
		tv_name.setText(bike.getName());
		tv_address.setText("可借数量:  " + bike.getCanUseBikeCount() + "\t\t可换数量:  " + bike.getCanUsePosCount());
		tv_distance.setText(bike.getDistance() + "m");
		return convertView;
	}
}
