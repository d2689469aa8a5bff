/*
 * ORMLite table of point tasks, one row per task keyed by ID. It holds the task's score, how many
 * times it may count, and how many times the user has done it. All counts are Strings and must be
 * parsed before comparing.
 */
package com.evnedor.linxia.db.userscore;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 积分任务 with how often the user did it today, keyed by ID.
 */
@DatabaseTable(tableName = "UserScoreList")
public class UserScoreList implements Serializable {
	private static final long serialVersionUID = 1L;
	@DatabaseField(id = true)
	private String ID;
	@DatabaseField
	private String TaskName;
	@DatabaseField
	private String TaskScore;
	/**
	 * Comparing TaskWorkCount with UserTaskDoneNum as strings gives the wrong answer once counts
	 * reach two digits, because "10" sorts before "9".
	 */
	@DatabaseField
	private String TaskWorkCount;
	@DatabaseField
	private String UserTaskDoneNum;

	public String getTaskName() {
		return TaskName;
	}

	public String getTaskScore() {
		return TaskScore;
	}

	public String getTaskWorkCount() {
		return TaskWorkCount;
	}

	public String getUserTaskDoneNum() {
		return UserTaskDoneNum;
	}
}
