package com.evnedor.linxia.view;

/**
 * 列表界面实现 IXListViewListener 接收下拉刷新与上拉加载两个动作
 */
public class XListView {

	/**
	 * 下拉刷新与上拉加载的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
