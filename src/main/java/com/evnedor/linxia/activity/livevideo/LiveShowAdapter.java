/*
 * Binds program entries to rows showing a start time and name, reusing each row's views through a
 * holder kept in the row's tag. For entries whose week value matches the current weekday, it
 * compares the current time of day with the entry's start and end times to set a status icon, and
 * it replaces the time text while the program is on air.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.DateTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveShowAdapter extends BaseAdapter {
	private List<LiveProgramListModel> list;
	private Context context;
	public LiveShowAdapter(List<LiveProgramListModel> list,Context context){
		this.context = context;
		this.list = list;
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
	
	/**
	 * Caches the three views of one inflated row, so recycled rows skip the findViewById lookups.
	 */
	public class Holder{
		private TextView tv_show_time;
		private TextView tv_show_title;
		private ImageView iv_pale;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView==null){
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_show_list, null);
			holder.tv_show_time = (TextView) convertView.findViewById(R.id.tv_show_time);
			holder.tv_show_title = (TextView) convertView.findViewById(R.id.tv_show_title);
			holder.iv_pale = (ImageView) convertView.findViewById(R.id.iv_pale);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		holder.tv_show_time.setText(list.get(position).getPlayTime());
		holder.tv_show_title.setText(list.get(position).getProgramName());
		String prom = list.get(position).getProgramName();
		String week = list.get(position).getWeek();
		String ww = DateTool.getWeekday();
		SimpleDateFormat sdf;
		try {
			// All three times go through the same HH:mm pattern, so they land on the same base day
			// and only hours and minutes are compared. For example, start 20:00, end 21:00 and now
			// 20:30 takes the live branch.
			sdf = new SimpleDateFormat("HH:mm");
			Date now = sdf.parse(list.get(position).getPlayTime());  //开始时间
			Date first = sdf.parse(list.get(position).getEndTime()); // 结束时间
			// Formatting and then parsing strips the date from the current time, so it can be
			// compared with the parsed start and end.
			Date nowTime =sdf.parse(sdf.format(new Date()));
			list.get(position).getPlayTime();
			list.get(position).getEndTime();
			String curTime = sdf.format(new Date());
			Boolean bf = nowTime.before(first);
			Boolean bs = nowTime.after(now);
			// Only today's programs get a live / replay marker
			if(ww.equals(week)){
				if(nowTime.before(first)&&nowTime.after(now)){
					holder.iv_pale.setVisibility(View.VISIBLE);
					holder.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play2));
					holder.tv_show_time.setText("直播中");
				}else if(nowTime.before(now)){
					holder.iv_pale.setVisibility(View.INVISIBLE);
				}else if(nowTime.after(now)){
					holder.iv_pale.setVisibility(View.VISIBLE);
					holder.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play1));
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		return convertView;
	}

}
