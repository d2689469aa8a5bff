/*
 * Binds recommended programs to rows of item_tuijian_program: each row shows the program logo, its
 * name, a video or audio label and its last update time. The caller hands over the list through
 * setData and then notifies the adapter. Rows are recycled, with a ViewHolder kept in each row's
 * view tag.
 */
package com.evnedor.linxia.activity.dianbo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐节目列表：节目图标、名称、类型（视频/广播）与最近更新时间
 */
public class TuiJianProgramAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<TuiJianProgram> list = new ArrayList<TuiJianProgram>();

	public TuiJianProgramAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	/**
	 * Only the reference is replaced: the list is not copied and no notification is sent. The
	 * caller must call notifyDataSetChanged afterwards, or the ListView keeps showing the old
	 * rows.
	 */
	public void setData(List<TuiJianProgram> list) {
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
		// The position serves as the item ID, so an ID names a slot in the list, not a program,
		// and it changes after setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered. The holder is stored in the tag
		// so that later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tuijian_program, parent, false);
			holder = new ViewHolder();
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.tuijian_logo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tuijian_name);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tuijian_type);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tuijian_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TuiJianProgram program = list.get(position);
		holder.tv_name.setText(program.getProgramName());
		// VODType "1" 为视频节目，其余为广播节目，与列表点击时的判断一致
		holder.tv_type.setText("1".equals(program.getVODType()) ? R.string.tuijian_type_video
				: R.string.tuijian_type_audio);
		holder.tv_time.setText(program.getNewDateTime());
		ImageLoader.getInstance().displayImage(program.getProgramLogo(), holder.iv_logo, MyImageLoader.option());
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_logo;
		TextView tv_name, tv_type, tv_time;
	}
}
