package com.evnedor.linxia.activity.bus;

import java.util.List;

/**
 * 公交线路详情: the stations of one line, filled by Gson in ConvenienceService.
 */
public class BusDetail {
	/**
	 * This is null when the reply has no stationPois key.
	 */
	private List<BusStation> stationPois;

	public List<BusStation> getStationPois() {
		return stationPois;
	}
}
