package com.evnedor.linxia.activity.traffic;

/**
 * One traffic camera of the event map, filled by Gson in ConvenienceService, which then hands the
 * list to DecodeUtils.decode.
 */
public class Traffic {
	private String name;
	/**
	 * Primitive doubles stay 0.0 when the JSON lacks them. They are never null.
	 */
	private double lat;
	private double lon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}
}
