package com.evnedor.linxia.activity.userscore;

/**
 * 积分规则: a task of UserScoreConstant.ScoreMap with the points it gives and how many times a day
 * it counts.
 */
public class UserScoreMode {
	private String name;
	private int score;
	/**
	 * Score is the points each completion gives. Count is how many completions a day earn points.
	 */
	private int count;
	private String code;

	public UserScoreMode(String name, int score, int count, String code) {
		this.name = name;
		this.score = score;
		this.count = count;
		this.code = code;
	}

	public int getScore() {
		return score;
	}

	public int getCount() {
		return count;
	}
}
