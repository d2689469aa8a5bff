/*
 * Constants for the convenience requests: each int is an api code and each string is the extra key
 * for the reply Messenger; only the list request has a fixed URL.
 */
package com.evnedor.linxia.base;

public interface ConvenienceAPI extends API{

	public final static String CONVENIENCE_LIST_URL = "http://portal.example/interface/ConvenienceAPI.ashx?action=GetConvenienceList";
	public final static String CONVENIENCE_LIST_MESSAGE = "com.evnedor.linxia.convenience.list.message";
	public final static int CONVENIENCE_LIST_API = 100;
	
	//停车场数据
	public final static int CARPARK_API = 200;
	public final static String CARPARK_MESSAGE = "com.evnedor.linxia.convenience.carpark.message";
}
