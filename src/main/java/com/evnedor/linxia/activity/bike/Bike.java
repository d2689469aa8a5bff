package com.evnedor.linxia.activity.bike;

/**
 * 公共自行车站点. Filled by Gson in ConvenienceService from the station search, so the field names are
 * the JSON keys. Coordinates are floats and the counts ints, as BikeMap reads them from the intent.
 */
public class Bike {
	/**
	 * Gson fills these fields by name, so renaming a field stops its JSON key from being read. A
	 * missing key leaves 0 or null.
	 */
	private String id;
	private String name;
	private float lon;
	private float lat;
	private int bikePosCount;
	private int canUsePosCount;
	private int canUseBikeCount;
	private String distance;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getLon() {
		return lon;
	}

	public float getLat() {
		return lat;
	}

	public int getBikePosCount() {
		return bikePosCount;
	}

	public int getCanUsePosCount() {
		return canUsePosCount;
	}

	public int getCanUseBikeCount() {
		return canUseBikeCount;
	}

	public String getDistance() {
		return distance;
	}
}
