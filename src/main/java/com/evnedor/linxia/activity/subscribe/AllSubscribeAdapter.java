/*
 * Binds a list of SubcribeModel entries to list rows, each showing the channel name, its remark
 * text and a fixed subscribe icon; setData supplies the list and getView recycles row views
 * through a ViewHolder.
 */
package com.evnedor.linxia.activity.subscribe;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.subscribe.SubcribeModel;

import java.util.List;

/**
 * 新版订阅页面的适配器
 */
public class AllSubscribeAdapter extends BaseAdapter{
	private Handler handler;
	private LayoutInflater inflater;
	private List<SubcribeModel> list;
	private int position;
	public AllSubscribeAdapter(LayoutInflater inflater,Handler handler) {
		this.handler = handler;
		this.inflater =inflater;
	}
	/**
	 * Must be called before the adapter is attached or asked for its count, since getCount and
	 * getItem read the list directly; the list view is not notified here.
	 */
	public void setData(List<SubcribeModel> list){
		this.list=list;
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
		ViewHolder holder;
		// A new row is inflated and its three views are looked up once; recycled rows reuse the
		// holder stored in the tag, so findViewById runs only for newly created rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_subscribe, parent, false);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tvChannlName);
			holder.tv_center=(TextView) convertView.findViewById(R.id.tvChannlContext);
			holder.iv=(ImageView) convertView.findViewById(R.id.ivIsChannl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SubcribeModel model=list.get(position);
		holder.tv_name.setText(model.getChannelName());
		holder.tv_center.setText(model.getReMark());
		// The icon is the same for every row, whatever the model holds.
		holder.iv.setImageResource(R.drawable.dt_standard_channel_dingyue);
		
		return convertView;
	}
	static class ViewHolder {
		TextView tv_name, tv_center;
		ImageView iv;
	}

}
