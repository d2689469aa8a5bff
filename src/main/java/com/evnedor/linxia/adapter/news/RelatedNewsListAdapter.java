/*
 * Shows a news item's related articles as one title per row, using related_news_item. The list
 * must not be null because getCount reads its size directly.
 */
package com.evnedor.linxia.adapter.news;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.db.news.RelatedNewsModel;

import java.util.List;

/**
 * 新闻详情下方的相关阅读：每行一条相关新闻的标题
 */
public class RelatedNewsListAdapter extends BaseAdapter {
	private Activity activity;
	private List<RelatedNewsModel> list;

	public RelatedNewsListAdapter(Activity activity, List<RelatedNewsModel> list) {
		this.activity = activity;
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
		// A recycled row keeps its inflated layout and only has its title text replaced.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.related_news_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvRelatedTitle)).setText(list.get(position).getTitle());
		return convertView;
	}
}
