/*
 * Binds a list of programme entries to item_show_list rows, showing each entry's play time and
 * name. The row whose name equals the static LivesBroadCastActivity.name gets the
 * dt_standard_live_play2 icon, and every other row gets dt_standard_live_play1. The highlight
 * therefore follows whatever that static field holds when each row is bound.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;

import java.util.List;

//现场播放界面
public class LiveBroadCastAdapter extends BaseAdapter {
	private List<LiveProgramListModel> list;
	private Context context;

	public LiveBroadCastAdapter(List<LiveProgramListModel> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
		// A new row is inflated and its views are looked up once. Recycled rows carry their Holder
		// in the tag, so findViewById runs only when a row is created.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_show_list, null);

			holder.tv_show_time = (TextView) convertView
					.findViewById(R.id.tv_show_time);
			holder.tv_show_title = (TextView) convertView
					.findViewById(R.id.tv_show_title);
			holder.iv_pale = (ImageView) convertView.findViewById(R.id.iv_pale);
			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();
		holder.tv_show_time.setText(list.get(position).getPlayTime());
		holder.tv_show_title.setText(list.get(position).getProgramName());
		// This calls equals on LivesBroadCastActivity.name, so that field must be non-null
		// whenever rows are bound.
		if (LivesBroadCastActivity.name.equals(list.get(position)
				.getProgramName())) {
			holder.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play2));
		} else {
			holder.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play1));
		}
		return convertView;
	}

	public class Holder {
		private TextView tv_show_time, tv_show_title;
		private ImageView iv_pale;
	}
}
