/*
 * Feeds one list of saved bus items, showing lines, stops or route plans depending on the type
 * passed to the most recent setter call. Each setter stores its own list, but all of them share
 * the single type field, so that type decides which list getCount, getItem and getView read. Call
 * a setter before the list is shown. Rows reuse a tagged holder with a name, a subtitle and an
 * icon chosen by type.
 */
package com.evnedor.linxia.adapter.bus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.bus.BusInfo;
import com.evnedor.linxia.db.bus.FangAnModel;
import com.evnedor.linxia.db.bus.ZhanDianInfo;

import java.util.List;

public class BusLineCollectAdapter extends BaseAdapter {
	private List<BusInfo> list;
	//1表示公交线路，2表示站点，3表示方案
	private int type;
	private List<ZhanDianInfo> zhanList;
	private List<FangAnModel> fanglist;
	private LayoutInflater inflater;
	
	public BusLineCollectAdapter(LayoutInflater inflater){
		this.inflater = inflater;
	}
	
	public void setData(List<BusInfo> list,int type){
		this.list = list;
		this.type = type;
	}
	
	public void setZhanDianData(List<ZhanDianInfo> list,int type){
		this.zhanList = list;
		this.type = type;
	}
	
	public void setFangAn(List<FangAnModel> list,int type){
		this.fanglist = list;
		this.type = type;
	}
	
	@Override
	public int getCount() {
		// A type outside 1 to 3 yields zero rows. For types 1 to 3 the matching list must already
		// be set, because only that list is read.
		return type == 1 ? list.size(): type == 2?zhanList.size():(type == 3? fanglist.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		// For an unknown type the result is the boxed integer 0, not a list element.
		return type == 1 ? list.get(position): (type == 2?zhanList.get(position): (type == 3 ? fanglist.get(position) : 0));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_busline_collection, parent,false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_collect);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		switch (type) {
		case 1:
			BusInfo busInfo = list.get(position);
			// The suffix 路 is added only when it is missing, so a stored name of 3 and one of 3路
			// both show as the fixed prefix followed by 3路.
			if(busInfo.getName().contains("路"))
				holder.tv_name.setText("嘉善" + busInfo.getName());
			else
				holder.tv_name.setText("嘉善" + busInfo.getName() + "路");
			holder.tv_time.setText("起点站首末车时间:" + busInfo.getStartTime() + "-"  + busInfo.getEndTime());
			holder.iv_logo.setBackgroundResource(R.drawable.dt_standard_bus_line);
			break;
		case 2:
			ZhanDianInfo zhandian = zhanList.get(position);
			holder.tv_name.setText(zhandian.getStation());
			holder.tv_time.setText(zhandian.getNames());
			holder.iv_logo.setBackgroundResource(R.drawable.dt_standard_bus_site);
			break;
		case 3:
			FangAnModel fangan = fanglist.get(position);
			holder.tv_name.setText(fangan.getStart() + "-" + fangan.getEnd());
			holder.iv_logo.setBackgroundResource(R.drawable.dt_standard_bus_start);
			break;
		default:
			break;
		}
		return convertView;
	}

	static class ViewHolder{
		TextView tv_name;
		TextView tv_time;
		ImageView iv_logo;
	}
}
