/*
 * Lists the selectable areas, one name per row, using wenzheng_province_area_leater_item. Each
 * row's text comes from getPoliticsAreaName. A null list shows as empty.
 */
package com.evnedor.linxia.adapter.wenzheng;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.wenzheng.ProvinceAreaModel;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**
 * 地区列表（可选的问政对象）：每行一个地区名，与领域、类型列表用同一行布局。getItem 返回该行的
 * ProvinceAreaModel。
 */
public class ProvinceAreaLeaterAdapter extends BaseAdapter {
	private Activity activity;
	private List<ProvinceAreaModel> list;

	public ProvinceAreaLeaterAdapter(Activity activity, List<ProvinceAreaModel> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView and getItem are never called on it.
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
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.wenzheng_province_area_leater_item, parent,
					false);
		}
		// The title view is fetched on every bind, including for recycled rows, so the text always
		// matches the current position.
		TextView title = ViewHolderUtils.get(convertView, R.id.title);
		title.setText(list.get(position).getPoliticsAreaName());
		return convertView;
	}
}
