package com.evnedor.linxia.activity.bus;

/**
 * A bus line found by name, filled by Gson in ConvenienceService.
 */
public class BusLineDetails {
	/**
	 * The field names must match the JSON keys Gson reads.
	 */
	private String name;
	private String lineType;

	public String getName() {
		return name;
	}

	public String getLineType() {
		return lineType;
	}
}
