/*
 * A bean for one transit plan: uid, name, start, end, steps and timer, all strings copied in and
 * out unchanged.
 */
package com.evnedor.linxia.db.bus;

/**
 * 换乘方案: a transit plan; steps holds the instructions joined with ";" and timer the number of rides.
 */
public class FangAnModel {
	/**
	 * uid has only a setter, so it cannot be read back through this class.
	 */
	private String uid;
	private String name;
	private String start;
	private String end;
	/**
	 * Readers split this string on ';' themselves. For example, "A;B" gives two instructions.
	 */
	private String steps;
	/**
	 * Kept as text. Parse it before any arithmetic.
	 */
	private String timer;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}
}
