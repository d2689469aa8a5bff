/*
 * A bean for one bus line: name, first and last times, uid1 and a combined firstAndEnd string, all
 * copied in and out unchanged.
 */
package com.evnedor.linxia.db.bus;

/**
 * A bus line as shown in the line lists and collections: name, first and last bus, Baidu uid.
 */
public class BusInfo {
	private String name;
	private String startTime;
	private String endTime;
	private String uid1;
	/**
	 * firstAndEnd is stored apart from startTime and endTime, so setting one never updates the
	 * others.
	 */
	private String firstAndEnd;
	/**
	 * collection has only a setter and starts false. Nothing in this class reads it back.
	 */
	private boolean collection;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUid1() {
		return uid1;
	}

	public void setUid1(String uid1) {
		this.uid1 = uid1;
	}

	public String getFirstAndEnd() {
		return firstAndEnd;
	}

	public void setFirstAndEnd(String firstAndEnd) {
		this.firstAndEnd = firstAndEnd;
	}

	public void setCollection(boolean collection) {
		this.collection = collection;
	}
}
