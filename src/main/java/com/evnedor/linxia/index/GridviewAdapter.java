/*
 * Feeds a grid with one cell per IndexModel. Each cell shows the model's logo, loaded into iv_icon
 * through the shared ImageLoader with the options and listener built in the constructor, and its
 * name in tv_name.
 */
package com.evnedor.linxia.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.index.CJIndexNewsAdapter;
import com.evnedor.linxia.db.subscribe.IndexModel;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.ViewHolderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GridviewAdapter extends BaseAdapter {

	private Context context;
	private List<IndexModel> indexModels;
	private DisplayImageOptions option;
	private CJIndexNewsAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;

	public GridviewAdapter(Context context, List<IndexModel> indexModels) {
		this.context = context;
		this.indexModels = indexModels;
		this.option = MyImageLoader.option();
		this.mImageLoadingListenerImpl = new CJIndexNewsAdapter.ImageLoadingListenerImpl();
	}

	/**
	 * Only the list reference is swapped; the grid shows the new list after the adapter is told
	 * its data changed.
	 */
	public void setData(List<IndexModel> indexModels){
		this.indexModels = indexModels;
	}
	@Override
	public int getCount() {
		// Both branches give the list size: an empty list gives 0, and five models give 5.
		return indexModels.size() == 0 ? 0 : indexModels.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// R.layout.item_model is inflated only when no recycled view is passed in. Because views
		// are reused, both the icon and the name are rebound on every call.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_model, parent, false);
		}
		ImageView iv_icon = ViewHolderUtils.get(convertView, R.id.iv_icon);
		TextView tv_name = ViewHolderUtils.get(convertView, R.id.tv_name);
		IndexModel model = indexModels.get(position);
		ImageLoader.getInstance().displayImage(model.getModuleLogo(), iv_icon, option, mImageLoadingListenerImpl);
		tv_name.setText(model.getModuleName());
		return convertView;
	}
}
