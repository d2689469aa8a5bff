/*
 * Version-check URL with StID=0, VersionType=Android and sign=1 fixed in its query, plus its
 * message and code 207.
 */
package com.evnedor.linxia.base;

public interface AppUploadAPI extends API {
	String API_UPDATE_VERSION_URL = COMMON_URL
			+ "Interface/VersionsAPI.ashx?action=GetVersion&StID=0&VersionType=Android&sign=1";
	String UPDATE_VERSION_MESSAGE = "com.evnedor.linxia.update.version.message";
	int UPDATE_VERSION__API = 207;
}
