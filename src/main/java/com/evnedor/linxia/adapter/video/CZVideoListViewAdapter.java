/*
 * Fills a list with one row per more-channel model, showing the channel name, an English subtitle
 * and a background color chosen by position. Each getView call inflates a fresh row and attaches a
 * Holder tag, and the recycled view argument is never reused.
 */
package com.evnedor.linxia.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.video.CZVideoMoreChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.List;

/**
 * 
 * fuction: 频道的适配器
 *
 */
public class CZVideoListViewAdapter extends BaseAdapter {
	private Context context;
	private List<CZVideoMoreChannelModel> list;
	 private Holder vh = null;
	 private int num=0;
	 
	 
	public CZVideoListViewAdapter(Context context,
			List<CZVideoMoreChannelModel> list) {
		super();
		this.context = context;
		this.list = list;
		
	}

	@Override
	public int getCount() {
		// The row count follows the list the caller passed in, which is held by reference, so the
		// caller's edits show up after a refresh.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// getItem returns null for every position, so row data is read straight from the list by
		// index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		vh=null;
		vh = new Holder();

		View view = LayoutInflater.from(context).inflate(
				R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) view.findViewById(R.id.title_names);
		vh.relative_item = (LinearLayout) view.findViewById(R.id.relative_item);
		vh.title_englishnames=(TextView) view.findViewById(R.id.title_englishnames);
		view.setTag(vh);
		String name=list.get(position).getChannelName();
		// position%8 picks one of eight palette slots, e.g. row 10 uses slot 2, so the colors
		// repeat every eight rows.
		vh.relative_item.setBackgroundColor(ColorCollects.getColor(position%8));
		vh.title_name.setText(name);
		
		String englishName=list.get(position).getEnChName();
		// An empty English name falls back to the fixed label Columns.
		if (!englishName.equals("")) {
			vh.title_englishnames.setText(englishName);
		}else {
			vh.title_englishnames.setText("Columns");
		}
	
		return view;
	}

	public class Holder {
		public TextView title_name;
		public TextView title_englishnames;
		public LinearLayout relative_item;
	}
	
	
}
