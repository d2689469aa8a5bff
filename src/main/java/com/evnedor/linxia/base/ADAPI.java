/*
 * Ad endpoints for listing, comparing and click statistics, each paired with a message name and an
 * int code in the 1000 to 1003 block; AD_GET_ERROR has a code but no URL or message.
 */
package com.evnedor.linxia.base;

public interface ADAPI extends API{
	int AD_LIST_API = 1000;
	String AD_LIST_API_URL = COMMON_URL + "interface/ADsAPI.ashx?action=ListAd";
	String AD_LIST_MESSAGE = "com.evnedor.linxia.ad.list.message";

	int AD_COMPARE_API = 1001;
	String AD_COMPARE_API_URL = COMMON_URL_
			+ "interface/CompareAPI.ashx?action=CompareData";
	String AD_COMPARE_MESSAGE = "com.evnedor.linxia.ad.compare.message";

	int AD_CLICK_COUNT_API = 1002;
	String AD_CLICK_COUNT_URL = COMMON_URL
			+ "interface/StatisticsAPI.ashx?action=InsertADStatistics";
	String AD_CLICK_COUNT_MESSAGE = "com.evnedor.linxia.ad.click.message";

	int AD_GET_ERROR = 1003;
}
