/*
 * Lists nearby stops, one row each, with the title on the first line and the name on the second,
 * using item_fujin. The list arrives through setData and can stay null, which shows as empty.
 */
package com.evnedor.linxia.adapter.bus;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.activity.bus.FuJinInfo;
import com.evnedor.linxia.util.ViewHolderUtils;

import java.util.List;

/**
 * 附近站点列表：每行是站名（title）和它的地址（name，即经过的线路或街道）。
 */
public class FuJinInfoAdapter extends BaseAdapter {
	private List<FuJinInfo> list;
	private LayoutInflater inflater;

	public FuJinInfoAdapter(FragmentActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * Only replaces the reference. The caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(List<FuJinInfo> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the adapter can be attached before data
		// arrives.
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
			convertView = inflater.inflate(R.layout.item_fujin, parent, false);
		}
		TextView tv_title = ViewHolderUtils.get(convertView, R.id.tv_title);
		TextView tv_address = ViewHolderUtils.get(convertView, R.id.tv_address);
		FuJinInfo info = list.get(position);
		tv_title.setText(info.getTitle());
		tv_address.setText(info.getName());
		return convertView;
	}
}
