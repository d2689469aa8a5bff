/*
 * Binds a list of ActiveModel rows to item_active views: the name, a "begin 至 end" date line, the
 * logo loaded through Universal Image Loader and an ended tag. Each row's checkbox is shown only
 * in edit mode and adds or removes its model in delList, which every bind reads back to restore
 * the tick. setList and setIsMyActivity only store state, so the caller calls notifyDataSetChanged
 * for the change to show.
 */
package com.evnedor.linxia.activity.active;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.active.ActiveModel;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的Adapter：图片、名称、起止日期，已结束的活动标出。
 * 用在"我的活动"编辑状态时（setIsMyActivity(true)）每行多一个勾选框，勾中的活动放进 delList。
 */
public class ActiveAdapter extends BaseAdapter {
	private Activity activity;
	private List<ActiveModel> list;
	private boolean isMyActivity = false;
	private DisplayImageOptions options;
	/**
	 * 选中待删除的活动，与列表里是同一批对象
	 */
	public List<ActiveModel> delList = new ArrayList<ActiveModel>();

	public ActiveAdapter(Activity activity, List<ActiveModel> list) {
		this.activity = activity;
		this.list = list;
		// Display options are built once here and reused for every row's image request.
		options = MyImageLoader.option();
	}

	public void setList(List<ActiveModel> list) {
		this.list = list;
	}

	/**
	 * 进入或离开编辑（可勾选删除）状态
	 */
	public void setIsMyActivity(boolean isMyActivity) {
		this.isMyActivity = isMyActivity;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before setList supplies
		// data.
		return list == null ? 0 : list.size();
	}

	@Override
	public ActiveModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation happens only when there is no view to recycle; a recycled row brings its
		// ViewHolder back through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_active, parent, false);
			holder = new ViewHolder();
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_active_logo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_active_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_active_time);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_active_status);
			holder.cb_del = (CheckBox) convertView.findViewById(R.id.cb_active_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ActiveModel model = list.get(position);
		holder.tv_name.setText(trim(model.getActiveName()));
		holder.tv_time.setText(trim(model.getBeginDate()) + " 至 " + trim(model.getEndDate()));
		// ActiveStatus 为 "2" 表示活动已结束
		holder.tv_status.setVisibility("2".equals(trim(model.getActiveStatus())) ? View.VISIBLE : View.GONE);
		ImageLoader.getInstance().displayImage(trim(model.getActiveLogo()), holder.iv_logo, options);

		holder.cb_del.setVisibility(isMyActivity ? View.VISIBLE : View.GONE);
		// The tick is restored before the listener is attached, and only a click listener is used,
		// so this programmatic setChecked on a recycled row never changes delList.
		holder.cb_del.setChecked(delList.contains(model));
		// A new listener on each bind captures this row's model and replaces the one left from the
		// row's previous position.
		holder.cb_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					// The guard keeps one entry per model even if the box is ticked again;
					// contains and remove go by ActiveModel equality.
					if (!delList.contains(model)) {
						delList.add(model);
					}
				} else {
					delList.remove(model);
				}
			}
		});
		return convertView;
	}

	/**
	 * 表里未填的列读出来是一个空格
	 */
	private String trim(String s) {
		// Null becomes "", so the text setters and the "2" comparison never receive null.
		return s == null ? "" : s.trim();
	}

	static class ViewHolder {
		ImageView iv_logo;
		TextView tv_name;
		TextView tv_time;
		TextView tv_status;
		CheckBox cb_del;
	}
}
