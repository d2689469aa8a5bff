/*
 * Pairs a month string with that month's NewsListModel items. The list starts as an empty
 * ArrayList, so getMonthNews returns a list, not null, unless setMonthNews was given null.
 */
package com.evnedor.linxia.db.wenzheng;

import com.evnedor.linxia.db.news.NewsListModel;

import java.util.ArrayList;
import java.util.List;

public class LeaderNews {

	private String Month;// 月份
	private List<NewsListModel> MonthNews = new ArrayList<NewsListModel>();// 当月新闻

	public String getMonth() {
		return Month;
	}

	public void setMonth(String month) {
		Month = month;
	}

	public List<NewsListModel> getMonthNews() {
		return MonthNews;
	}

	public void setMonthNews(List<NewsListModel> monthNews) {
		MonthNews = monthNews;
	}

}
