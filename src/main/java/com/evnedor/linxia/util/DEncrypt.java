/*
 * Provides two static string functions with an empty finalize override; both ignore their text and
 * type arguments and return an empty string.
 */
package com.evnedor.linxia.util;

public class DEncrypt {

	@Override
	public void finalize() throws Throwable {
	}

	public static String DTEnCodeFunction(String EnCodeString, int EnCodeType) {
		String result = "";
		return result;
	}

	public static String DTDeCodeFunction(String DeCodeString, int DeCodeType) {
		String result = "";
        return result;
	}

};
