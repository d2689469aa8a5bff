/*
 * Binds a list of AreaByLeader entries to grid cells built from leader_gv_item, showing each
 * entry's icon, name and office. The list is held by reference, and setData swaps it without
 * calling notifyDataSetChanged itself. Icons load through the shared ImageLoader with options from
 * MyImageLoader and a listener from CJIndexNewsAdapter.
 */
package com.evnedor.linxia.adapter.wenzheng;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.index.CJIndexNewsAdapter;
import com.evnedor.linxia.db.wenzheng.AreaByLeader;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AreaLeaderAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<AreaByLeader>politicsModels;
	private DisplayImageOptions option;
	private CJIndexNewsAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl ;
	
	public AreaLeaderAdapter(LayoutInflater inflater,List<AreaByLeader>politicsModels){
		this.inflater = inflater;
		this.politicsModels = politicsModels;
		option = MyImageLoader.option();
		mImageLoadingListenerImpl = new CJIndexNewsAdapter.ImageLoadingListenerImpl();
	}
	
	public void setData(List<AreaByLeader>politicsModels){
		this.politicsModels = politicsModels;
	}

	@Override
	public int getCount() {
		// No null check here, so the list given to the constructor or setData must be non-null
		// before the grid asks for its count.
		return politicsModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the AreaByLeader entry; read the entry from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.leader_gv_item, parent,false);
		}
		// Child views are fetched through ViewHolderUtils on every bind, whether the cell was just
		// inflated or recycled.
		ImageView iv_icon = (ImageView)ViewHolderUtils.get(convertView, R.id.iv_icon);
		TextView tv_name = (TextView)ViewHolderUtils.get(convertView, R.id.tv_name);
		TextView tv_office = (TextView)ViewHolderUtils.get(convertView, R.id.tv_office);
		AreaByLeader model =politicsModels.get(position);
		ImageLoader.getInstance().displayImage(model.getLeaderIcon(), iv_icon, option, mImageLoadingListenerImpl);
		tv_name.setText(model.getLeaderName());
		tv_office.setText(model.getLeaderOffice());
		return convertView;
	}

}
