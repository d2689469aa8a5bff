/*
 * Turns subscribed channels' news into news_simple_item rows, each showing a title, summary, time
 * and an optional thumbnail through Universal Image Loader. The constructor builds the image
 * options and the fade-in listener once, and every row shares them. It holds the list it is given
 * rather than a copy, so callers edit that list and then call notifyDataSetChanged.
 */
package com.evnedor.linxia.activity.subscribe;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.adapter.index.ActivityAdapter;
import com.evnedor.linxia.db.subscribe.UserAndChannelMTMContents;
import com.evnedor.linxia.util.MyImageLoader;
import com.evnedor.linxia.util.WutuSetting;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的订阅：订阅栏目的新闻
 */
public class IndexMySubNewAdapter extends BaseAdapter {
	/**
	 * Only used to get a LayoutInflater for new rows.
	 */
	private FragmentActivity context;
	private List<UserAndChannelMTMContents> list;
	private DisplayImageOptions option;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;

	public IndexMySubNewAdapter(FragmentActivity context, List<UserAndChannelMTMContents> list) {
		this.context = context;
		this.list = list;
		this.option = MyImageLoader.option();
		this.mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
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
	 * 一行：缩略图（无图模式或没有图时不显示）、标题、摘要、时间
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created and tagged only when a row is inflated; a recycled row's tag
		// supplies it, so findViewById runs once per row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.news_simple_item, parent, false);
			holder = new ViewHolder();
			holder.ivImg = (ImageView) convertView.findViewById(R.id.ivNewsImg);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvNewsTitle);
			holder.tvSummary = (TextView) convertView.findViewById(R.id.tvNewsSummary);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvNewsTime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserAndChannelMTMContents model = list.get(position);
		holder.tvTitle.setText(model.getTitle());
		holder.tvSummary.setText(model.getSummary());
		holder.tvTime.setText(model.getCreateTime());
		String img = model.getSmallPicUrl();
		// No thumbnail when WutuSetting.getIsImg() is true, when the address is null, or when it
		// trims to fewer than 2 characters, for example "" or " b ". Any other address makes the
		// view visible again, because recycling can hand over a row that was hidden.
		if (WutuSetting.getIsImg() || img == null || img.trim().length() < 2) {
			holder.ivImg.setVisibility(View.GONE);
		} else {
			holder.ivImg.setVisibility(View.VISIBLE);
			// The address is trimmed before loading, so leading or trailing spaces in the data are
			// harmless.
			ImageLoader.getInstance().displayImage(img.trim(), holder.ivImg, option, mImageLoadingListenerImpl);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView ivImg;
		TextView tvTitle, tvSummary, tvTime;
	}

	/**
	 * 图片加载完成后淡入（同 ActivityAdapter）
	 */
	public static class ImageLoadingListenerImpl extends ActivityAdapter.ImageLoadingListenerImpl {
	}
}
