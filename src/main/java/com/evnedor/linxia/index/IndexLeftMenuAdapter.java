/*
 * Fills drawer grid cells from a list of maps whose "ItemImage" entry is an Integer drawable
 * resource and whose "ItemText" entry is the label. Cell and icon sizes are computed from the
 * screen width read once at construction, and views are recycled through a tag holder.
 */
package com.evnedor.linxia.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;

import java.util.HashMap;
import java.util.List;

public class IndexLeftMenuAdapter extends BaseAdapter {

	private List<HashMap<String, Object>> goodsData;
	private Context context;
	/**
	 * Screen width in pixels, fixed at construction, so later rotation is not reflected.
	 */
	private int wh;

	public IndexLeftMenuAdapter(Context context,
			List<HashMap<String, Object>> goodsData) {
		this.goodsData = goodsData;
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wh = wm.getDefaultDisplay().getWidth();
	}

	public int getCount() {
		// A null list yields zero items, so getView is never reached.
		return goodsData == null ? 0 : goodsData.size();
	}

	public Object getItem(int position) {
		return goodsData == null ? null : goodsData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyHodel myhodle = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.index_drawer_gridview_list_item, parent, false);
			myhodle = new MyHodel();
			myhodle.image = (ImageView) convertView
					.findViewById(R.id.ItemImage);
			myhodle.name = (TextView) convertView.findViewById(R.id.ItemText);
			// Each cell is 15/72 of the screen width wide and a quarter of it tall. On a 720 px
			// screen that gives 150 by 180 px.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					wh * 15 / 72, wh * 1/4);
			convertView.setLayoutParams(param);

			convertView.setTag(myhodle);
		} else {
			// Recycled views get the same cell params again.
			myhodle = (MyHodel) convertView.getTag();
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					wh * 15 / 72, wh * 1 / 4);
			convertView.setLayoutParams(param);
		}
		// The icon box starts as a 15/72 square and is then overridden to 12/72 minus 2, with a 10
		// px left margin. On a 720 px screen that gives a 118 px square.
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(wh * 15 / 72,
				wh * 15 / 72);
		layout.leftMargin = 10;
		layout.width = wh * 12 / 72 - 2;
		layout.height = wh * 12 / 72 - 2;
		myhodle.image.setLayoutParams(layout);
		// The cast requires "ItemImage" to hold an Integer resource id.
		myhodle.image.setImageResource((Integer) goodsData.get(position)
				.get("ItemImage"));
		// String concatenation shows any label value, and a missing one appears as "null".
		myhodle.name.setText(goodsData.get(position).get("ItemText") + "");

		return convertView;
	}

	private class MyHodel {
		private TextView name;
		private ImageView image;
	}

}
