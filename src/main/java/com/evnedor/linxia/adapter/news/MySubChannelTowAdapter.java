/*
 * Lists MySubscribeList channels in the item_subscribe layout, each with its name, remark and a
 * fixed cancel icon. Tapping a row's rlIsChannl area does not change the list here. Instead it
 * sends a "del_dingyue" broadcast carrying the channel's ID and name, for any receiver registered
 * for that action.
 */
package com.evnedor.linxia.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.MySubscribeList;

import java.util.List;

public class MySubChannelTowAdapter extends BaseAdapter {
	private Context context;
	private List<MySubscribeList> list;
	private String UserGUID;

	public MySubChannelTowAdapter(Context context, List<MySubscribeList> list,
			String UserGUID) {
		this.context = context;
		this.list = list;
		this.UserGUID = UserGUID;

	}

	@Override
	public int getCount() {
		return list.size();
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
		Holder vh;

		if (convertView == null) {
			vh = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_subscribe, null);
			vh.tvChannlName = (TextView) convertView
					.findViewById(R.id.tvChannlName);
			vh.tvChannlContext = (TextView) convertView
					.findViewById(R.id.tvChannlContext);
			vh.ivIsChannl = (ImageView) convertView
					.findViewById(R.id.ivIsChannl);
			vh.rlIsChannl = (RelativeLayout) convertView
					.findViewById(R.id.rlIsChannl);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}

		// The listener is set on every bind, not only at inflation, so a recycled row's tap
		// reports the item now at this position rather than the one it first showed.
		vh.rlIsChannl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("del_dingyue");
				// The extras are read from the list when the tap happens, so if the list changed
				// in between, the broadcast describes whatever item then sits at this position.
				intent.putExtra("chID", list.get(position).getID());
				intent.putExtra("chNAME", list.get(position).getChannelName());
				context.sendBroadcast(intent);
			}
		});
		vh.tvChannlName.setText(list.get(position).getChannelName());
		vh.tvChannlContext.setText(list.get(position).getReMark());
		vh.ivIsChannl
				.setBackgroundResource(R.drawable.dt_standard_channel_quxiao);

		return convertView;
	}

	public class Holder {
		private TextView tvChannlName, tvChannlContext;
		private ImageView ivIsChannl;
		private RelativeLayout rlIsChannl;
	}
}
