/*
 * Binds DownLoadFileModel rows into item_download_finish views, keeping the three child views in a
 * ViewHolder on each row's tag. setData stores the caller's list reference and does not notify, so
 * the caller must call notifyDataSetChanged afterwards.
 */
package com.evnedor.linxia.activity.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.DoubleUtils;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载完成的节目：图标、名称与文件大小（M）
 */
public class DownLoadFinishAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount is 0 before setData; setData must be given a non-null list.
	 */
	private List<DownLoadFileModel> list = new ArrayList<DownLoadFileModel>();

	public DownLoadFinishAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setData(List<DownLoadFileModel> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A holder is built only when a row is inflated; recycled rows fetch theirs from the tag,
		// which saves the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_download_finish, parent, false);
			holder = new ViewHolder();
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.finish_logo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.finish_name);
			holder.tv_size = (TextView) convertView.findViewById(R.id.finish_size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DownLoadFileModel model = list.get(position);
		holder.tv_name.setText(model.getName());
		// The size text is parsed, formatted by DoubleUtils.get2Double and suffixed with "M"; a
		// non-numeric size is shown as an empty label instead.
		try {
			holder.tv_size.setText(DoubleUtils.get2Double(Double.parseDouble(model.getSize())) + "M");
		} catch (NumberFormatException e) {
			holder.tv_size.setText("");
		}
		// Every bind requests the icon again, so a recycled row gets this item's image.
		ImageLoader.getInstance().displayImage(model.getImgUrl(), holder.iv_logo, MyImageLoader.option());
		return convertView;
	}

	static class ViewHolder {
		ImageView iv_logo;
		TextView tv_name, tv_size;
	}
}
