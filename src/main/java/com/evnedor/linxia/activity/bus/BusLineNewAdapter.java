/*
 * Binds a list of strings to rows of the item_busline layout, writing each string into the row's
 * tv_name text. The list comes from the constructor or is replaced through setData. After
 * replacing it, the caller must call notifyDataSetChanged, because setData does not.
 */
package com.evnedor.linxia.activity.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**
 * listview 适配器----定制
 */
public class BusLineNewAdapter extends BaseAdapter {

	private List<String> busLineDetails; // 数据源

	private LayoutInflater inflater; // 布局加载器

	public BusLineNewAdapter(List<String> busLineDetails,
			LayoutInflater inflate) {
		this.busLineDetails = busLineDetails;

		inflater = inflate;
	}

	/**
	 * 设置数据源
	 * 
	 * @param busLineDetails
	 */
	public void setData(List<String> busLineDetails) {
		this.busLineDetails = busLineDetails;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return busLineDetails == null ? 0 : busLineDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return busLineDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is passed in. Inflating with the parent and false takes
		// the parent's layout params without attaching the row.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_busline, parent,
					false);
		}

		TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_name);
		String name = busLineDetails.get(position);
		
		tv_name.setText(name);
		return convertView;
	}
}
