package com.evnedor.linxia.db.goods;

/**
 * 商家: a producer with its address and position (its goods are kept beside it by the service).
 */
public class GoodsProductersModel {
	private String ProducterName;
	private String Address;
	/**
	 * The coordinates are text. Double.parseDouble is needed before building a position, and it
	 * throws on empty or malformed text.
	 */
	private String Latitude;
	private String Longitude;

	public String getProducterName() {
		return ProducterName;
	}

	public void setProducterName(String producterName) {
		ProducterName = producterName;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
}
