package com.evnedor.linxia.activity.weather;

/**
 * A city of the weather lists: name and weather code, read from the "name,id" lines of the assets.
 */
public class CityBean {
	/**
	 * The code is kept as a string, so it goes into the request exactly as read.
	 */
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
