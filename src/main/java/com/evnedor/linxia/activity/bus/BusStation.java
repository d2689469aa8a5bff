package com.evnedor.linxia.activity.bus;

/**
 * One station of a bus line (element of BusDetail.stationPois).
 */
public class BusStation {
	/**
	 * The field names must match the JSON keys Gson reads.
	 */
	private String name;
	private String stationShow;

	public String getName() {
		return name;
	}

	public String getStationShow() {
		return stationShow;
	}
}
