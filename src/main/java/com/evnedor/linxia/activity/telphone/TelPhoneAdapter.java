/*
 * Fills telphone_item_grid cells, each showing only one category's name. setData swaps the list
 * reference without notifying, so the caller must call notifyDataSetChanged.
 */
package com.evnedor.linxia.activity.telphone;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**
 * 号码通分类的宫格：每格是一个分类名。
 */
public class TelPhoneAdapter extends BaseAdapter {
	private Activity activity;
	private List<TelPhoneModel> telPhoneModels;

	public TelPhoneAdapter(Activity activity, List<TelPhoneModel> telPhoneModels) {
		this.activity = activity;
		this.telPhoneModels = telPhoneModels;
	}

	public void setData(List<TelPhoneModel> telPhoneModels) {
		this.telPhoneModels = telPhoneModels;
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells, so the adapter can exist before its data arrives;
		// getItem and getView are only reached for positions below this count.
		return telPhoneModels == null ? 0 : telPhoneModels.size();
	}

	@Override
	public Object getItem(int position) {
		return telPhoneModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.telphone_item_grid, parent, false);
		}
		TextView tv_class_name = ViewHolderUtils.get(convertView, R.id.tv_class_name);
		// Every bind sets the name again, so recycled cells show the current category.
		tv_class_name.setText(telPhoneModels.get(position).getClassName());
		return convertView;
	}
}
