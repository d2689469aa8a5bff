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

	public void setPoliticsAreaName(String politicsAreaName) {
		PoliticsAreaName = politicsAreaName;
	}

	public List<AreaByLeader> getAreaByLeader() {
		return AreaByLeader;
	}

	public void setAreaByLeader(List<AreaByLeader> areaByLeader) {
		AreaByLeader = areaByLeader;
	}
}
