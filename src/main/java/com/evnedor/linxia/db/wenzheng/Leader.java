/*
 * Wraps a single list of LeaderYears objects with a getter and setter; the list is null until
 * setLeaderYears is called.
 */
package com.evnedor.linxia.db.wenzheng;

import java.util.List;

public class Leader {
	private List<LeaderYears> LeaderYears;

	public List<LeaderYears> getLeaderYears() {
		return LeaderYears;
	}

	public void setLeaderYears(List<LeaderYears> leaderYears) {
		LeaderYears = leaderYears;
	}

}
