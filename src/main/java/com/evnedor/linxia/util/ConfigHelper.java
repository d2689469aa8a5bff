/*
 * Declares a class whose only member is an empty public finalize override, so garbage collection
 * runs no extra cleanup for it.
 */
package com.evnedor.linxia.util;

public class ConfigHelper {

	@Override
	public void finalize() throws Throwable {
	}

}
