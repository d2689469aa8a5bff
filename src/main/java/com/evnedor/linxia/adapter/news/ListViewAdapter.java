/*
 * Shows MoreChannelModel channels as coloured rows, each with the channel name and an English-name
 * subtitle. Backgrounds cycle through eight colours taken from ColorCollects.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.MoreChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
	private Holder vh = null;
	private int num = 0;
	private Context context;
	private List<MoreChannelModel> list;

	public ListViewAdapter(Context activity, List<MoreChannelModel> moreChannel) {
		this.context = activity;
		this.list = moreChannel;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so the vh field only ever refers
		// to the row built last.
		vh = null;
		vh = new Holder();
		convertView = LayoutInflater.from(context).inflate(
				R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) convertView.findViewById(R.id.title_names);
		vh.relative_item = (LinearLayout) convertView
				.findViewById(R.id.relative_item);
		vh.title_englishnames = (TextView) convertView
				.findViewById(R.id.title_englishnames);

		convertView.setTag(vh);
		String name = list.get(position).getChannelName();
		// position % 8 keeps the index in the range 0 to 7, so colours repeat every eight rows;
		// for example, position 10 uses colour 2.
		vh.relative_item.setBackgroundColor(ColorCollects
				.getColor(position % 8));
		vh.title_name.setText(name);
		String englishName = list.get(position).getEnChName();
		// A model with an empty English name shows the fixed label "Columns", so the subtitle line
		// is never blank.
		if (!englishName.equals("")) {
			vh.title_englishnames.setText(englishName);
		} else {
			vh.title_englishnames.setText("Columns");
		}
		return convertView;
	}

	public class Holder {

		public LinearLayout relative_item;
		public TextView title_name, title_englishnames;

	}
}
