/*
 * Feeds a drag-sortable grid of UserChannelModel channels, inflating a fresh cell on every getView
 * call. A cell whose IsDel is "True" gets a grey background and white text, and its position is
 * recorded in num; cells bound after it take one of eight colors counted from the position after
 * num. A drag helper calls reorderItems to move an item in the backing list and setHideItem to
 * mark the dragged cell, which rebinds so that cell is drawn invisible.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.UserChannelModel;
import com.evnedor.linxia.util.ColorCollects;

import java.util.Collections;
import java.util.List;

public class TitltAdapter extends BaseAdapter implements DragGridBaseAdapter {
	private Context context ;
	private List<UserChannelModel> list ;
	private int mHidePosition ;
	private Holder vh = null ;
	private int num = 0 ;
	public TitltAdapter(Context ctx,List<UserChannelModel> lists){
		this.context = ctx ;
		this.list = lists ;
		// Starts at list.size(), an index that getView never binds, so no cell is hidden until
		// setHideItem is called.
		mHidePosition = list.size() ;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserChannelModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		vh = null ;
		vh = new Holder() ;
		// convertView is ignored and a new cell is inflated each time, so hide and color state
		// never carry over from a recycled cell.
		convertView = LayoutInflater.from(context).inflate(R.layout.pindaoactivity_main_item, null);
		vh.title_name = (TextView) convertView.findViewById(R.id.title_names);

		vh.relative_item = (LinearLayout) convertView.findViewById(R.id.relative_item);
		vh.english_title_name = (TextView) convertView.findViewById(R.id.title_englishnames);
		convertView.setTag(vh) ;
		String name = list.get(position).getChannelName() ;
		String engish = list.get(position).getEnChName() ;
		if("True".equals(list.get(position).getIsDel())){
			vh.title_name.setTextColor(Color.parseColor("#ffffff"));
			vh.relative_item.setBackgroundColor(Color.parseColor("#c0c0c0"));
			vh.english_title_name.setTextColor(Color.parseColor("#ffffff"));
			num = position ;
		}else {
			// The color index depends on num having been set by an earlier grey cell in the same
			// pass. For example, with num = 2, position 3 uses color 0, position 10 uses color 7,
			// and position 11 wraps to 0.
			vh.relative_item.setBackgroundColor(ColorCollects.getColor((position-(num+1))%8));
			vh.title_name.setTextColor(Color.parseColor("#000000"));
			vh.english_title_name.setTextColor(Color.parseColor("#999999"));
		}
		vh.title_name.setText(name);
		if(!engish.equals("")){
			vh.english_title_name.setText(engish);
		}else{
			vh.english_title_name.setText("Columns");
		}
		if (position == mHidePosition) {
			convertView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		// Resets num before rebinding, so the next pass recomputes it from the grey cells it
		// meets.
		num = 0 ;
		super.notifyDataSetChanged();
	}
	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		UserChannelModel temp = list.get(oldPosition);
		// The swaps shift the items in between by one place. For example, moving 0 to 2 in A,B,C,D
		// gives B,A,C,D and then B,C,A,D, which places A at newPosition. The adapter is not
		// notified here.
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i+1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i-1);
			}
		}
		list.set(newPosition, temp);
	}
	@Override
	public void setHideItem(int hidePosition) {
		mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	public class Holder {
	    public LinearLayout relative_item;
	    public TextView title_name;
	    public TextView english_title_name;
	  }

}
