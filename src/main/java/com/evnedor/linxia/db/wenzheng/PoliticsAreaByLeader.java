/*
 * Area name paired with the list of its leaders; the getter returns the stored list itself, so
 * changes the caller makes show here.
 */
package com.evnedor.linxia.db.wenzheng;

import java.util.List;

/**
 * An area with its leaders.
 */
public class PoliticsAreaByLeader {
	private String PoliticsAreaName;
	private List<AreaByLeader> AreaByLeader;

	public String getPoliticsAreaName() {
		return PoliticsAreaName;
	}

	public List<AreaByLeader> getAreaByLeader() {
		return AreaByLeader;
	}
}
