/*
 * Binds programme entries to item_guangbo_list rows that show play time and name, each with a play
 * button whose background toggles between pause and play on click. The toggle reads and writes the
 * static isStart flag, so every row and every instance of the adapter share one state.
 */
package com.evnedor.linxia.activity.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evnedor.linxia.R;

import java.util.List;

public class LivePlayerAdapter extends BaseAdapter {
	private List<LiveProgramListModel> list;
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder = null;
	private String vODType;
	/**
	 * For example, with isStart true, a click on row A gives A the pause background and sets the
	 * flag to false. A following click on row B then gives B the play background and sets the flag
	 * back to true.
	 */
	public static boolean isStart = true;

	public LivePlayerAdapter(Context context) {
		this.context = context;
		inflater =  LayoutInflater.from(context);
	}
	
	/**
	 * getCount dereferences the list, so setData must run before the adapter is attached to a list
	 * view. Replacing the list does not notify the view by itself.
	 */
	public void setData(List<LiveProgramListModel> list){
		this.list = list;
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_guangbo_list, null);
			holder.time = (TextView) convertView.findViewById(R.id.tv_count);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.btn = (Button) convertView.findViewById(R.id.btn_play);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LiveProgramListModel listModel = list.get(position);
		holder.time.setText(listModel.getPlayTime());
		holder.name.setText(listModel.getProgramName());
		
		
		holder.btn.setOnClickListener(new View.OnClickListener() {

	        @Override 
	        public void onClick(View v) {
	            if (isStart) { 
	                v.setBackgroundResource(R.drawable.dt_standard_live_radio_pause); 
	                isStart = false; 
	            } else { 
	            	v.setBackgroundResource(R.drawable.dt_standard_live_radio_play); 
	                isStart = true; 
	            } 
	        }
	    });
		return convertView;
	}

	class ViewHolder {
		TextView time;
		TextView name;
		Button btn;
	}
}
