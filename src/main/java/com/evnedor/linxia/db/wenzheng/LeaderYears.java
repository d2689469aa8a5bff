package com.evnedor.linxia.db.wenzheng;

import java.util.List;

/**
 * One year of a leader's news, month by month (element of Leader.LeaderYears).
 */
public class LeaderYears {
	private String Year;
	private List<LeaderNews> LeaderNews;

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	public List<LeaderNews> getLeaderNews() {
		return LeaderNews;
	}

	public void setLeaderNews(List<LeaderNews> leaderNews) {
		LeaderNews = leaderNews;
	}
}
