/*
 * Turns a byte count into megabytes rounded half-up to two decimals, so 1,500,000 bytes gives
 * 1.43.
 */
package com.evnedor.linxia.util;

import java.math.BigDecimal;

/**
 * 字节数换算成兆（M），保留两位小数
 */
public class DoubleUtils {

	public static double get2Double(double bytes) {
		return new BigDecimal(bytes / (1024 * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}
}
