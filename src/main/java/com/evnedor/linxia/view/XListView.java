/*
 * Subclasses ListView without overriding anything. It declares IXListViewListener, the pair of
 * callbacks a screen implements for pulling down to refresh and pulling up to load more.
 */
package com.evnedor.linxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的列表；界面实现 IXListViewListener 接收这两个动作
 */
public class XListView extends ListView {

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 下拉刷新与上拉加载的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
