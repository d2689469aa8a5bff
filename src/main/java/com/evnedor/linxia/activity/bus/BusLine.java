package com.evnedor.linxia.activity.bus;

/**
 * A bus line passing a station, filled by Gson in ConvenienceService.
 */
public class BusLine {
	/**
	 * The field names must match the JSON keys Gson reads.
	 */
	private String lineName;
	private String lineNo;
	private String lineType;

	public String getLineName() {
		return lineName;
	}

	public String getLineNo() {
		return lineNo;
	}

	public String getLineType() {
		return lineType;
	}
}
