// Stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption).
// LocationClient reads the scan span (repeat interval) and whether an address is wanted.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	private boolean openGps;
	private String coorType = "gcj02";
	private boolean isNeedAddress;
	private int scanSpan;
	private int timeOut;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;

	public boolean isOpenGps() {
		return openGps;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * The setting holds one position and it is reported as given, whatever the coordinate type
	 * asked for (its coordinates are meant as bd09ll, the map's system).
	 */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	boolean isNeedAddress() {
		return isNeedAddress;
	}

	/** Milliseconds between fixes; below 1000 the client reports one fix per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	int getScanSpan() {
		return scanSpan;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}
}
