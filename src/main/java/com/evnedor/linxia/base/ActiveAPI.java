/*
 * Activity list URL, message and code 100, plus DEL_MYACTIVITY's message and code 101, which have
 * no URL here.
 */
package com.evnedor.linxia.base;

public interface ActiveAPI extends API {
	int ACTIVE_LIST_API = 100;
	String ACTIVE_LIST_URL = COMMON_URL
			+ "Interface/ActiveAPI.ashx?action=GetActiveListShangla";
	String ACTIVE_LIST_MESSAGE = "com.evnedor.linxia.active.list.message";

	int DEL_MYACTIVITY = 101;
	String DEL_MYACTIVITY_MESSENGER = "com.evnedor.linxia.DEL_MYACTIVITY.message";

}
