/*
 * Adapter that shows the Title of each GoupItem in a single text row and reuses inflated rows
 * through childsHolder tags.
 */
package com.evnedor.linxia.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.GoupItem;

import java.util.List;

/**
 * 此处是二级目录内容的Adapter
 */
public class ReadAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<GoupItem> listdata;

	public ReadAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Stores the caller's list reference. It must be set before the view asks for rows, since
	 * getCount reads it and a null list would throw.
	 */
	public void setData(List<GoupItem> TopValue) {
		this.listdata = TopValue;
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public GoupItem getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 二级item控件
	 */
	public class childsHolder {
		TextView childtitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		childsHolder mHolder;
		if (convertView == null) {
			mHolder = new childsHolder();
			// Passing parent with false applies the parent's layout parameters without attaching
			// the row, which the list view does itself.
			convertView = inflater.inflate(R.layout.exchild, parent, false);
			mHolder.childtitle = (TextView) convertView
					.findViewById(R.id.childTitle);
			convertView.setTag(mHolder);
		} else {
			mHolder = (childsHolder) convertView.getTag();
		}
		// A reused row's title is overwritten for the new position.
		mHolder.childtitle.setText(listdata.get(position).Title);
		return convertView;
	}

}
