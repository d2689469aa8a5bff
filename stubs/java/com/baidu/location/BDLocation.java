// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation): one position with its
// city and address, as read by LocationClient from the location setting in stubs/.
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;
	private final String addrStr;

	BDLocation(double latitude, double longitude, String city, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Null when no fix could be had or the option did not ask for an address. */
	public String getCity() {
		return city;
	}

	/** Null when no fix could be had or the option did not ask for an address. */
	public String getAddrStr() {
		return addrStr;
	}
}
