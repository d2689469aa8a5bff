/*
 * Mutable holder for one nearby place, its coordinates and the coordinates the search started
 * from, filled through setters and read back through getters.
 */
package com.evnedor.linxia.activity.bus;

/**
 * 附近站点: one place of a nearby search, with the search origin so the map can route to it.
 */
public class FuJinInfo {
	private String name;
	private String title;
	/**
	 * Plain double fields, so coordinates that were never set read as 0.0.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Stored with each place, so a single object carries both ends of a route.
	 */
	private double startLatitude;
	private double startLongitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getStartLatitude() {
		return startLatitude;
	}

	public void setStartLatitude(double startLatitude) {
		this.startLatitude = startLatitude;
	}

	public double getStartLongitude() {
		return startLongitude;
	}

	public void setStartLongitude(double startLongitude) {
		this.startLongitude = startLongitude;
	}
}
