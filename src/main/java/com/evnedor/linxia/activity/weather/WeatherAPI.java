/*
 * Adds two weather constants, a message string and the code 505, to API.
 */
package com.evnedor.linxia.activity.weather;

import com.evnedor.linxia.base.API;

public interface WeatherAPI extends API {
	public static final String TIANQI_MSG = "com.evnedor.linxia.activity.weather";
	public static final int TIANQI_API = 505;

}
