/*
 * Renders category news rows exactly as ThemeNewsAdapter does, passing null for the third
 * argument.
 */
package com.evnedor.linxia.adapter.news;

import android.app.Activity;

import com.evnedor.linxia.db.news.NewsListModel;

import java.util.List;

/**
 * 栏目新闻列表的适配器：行的样式与专题列表相同（ThemeNewsAdapter），列表里没有 Fragment 页。
 */
public class NewsListAdapter extends ThemeNewsAdapter {

	public NewsListAdapter(Activity activity, List<NewsListModel> lists) {
		super(activity, lists, null);
	}
}
