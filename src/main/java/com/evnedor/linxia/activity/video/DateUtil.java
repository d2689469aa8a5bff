/*
 * Turns a "yyyy-MM-dd HH:mm:ss" time string, with slashes accepted in place of dashes, into a
 * relative label by subtracting it from the current time and picking the largest unit that the
 * difference exceeds.
 */
package com.evnedor.linxia.activity.video;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 格式化时间
	 */
	public static String formatDate(String date) {
		String result = "";
		try {
			String date2 = date.replaceAll("/", "-");

			long now = System.currentTimeMillis(); // 当前系统时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date1 = format.parse(date2);
			long lTime = date1.getTime(); // 传递过来的时间
			long time = now - lTime;
			// 年
			if (time > 118719488000L) {
				result = "N+年前";
			} else if (time > 1000L * 60 * 60 * 24 * 365 * 30) {
				long result0 = (long) (time / (1000L * 60 * 60 * 24 * 365 * 30));
				result = "" + result0 + "年前";
			}
			// 月
			else if (time > 1000L * 60 * 60 * 24 * 30) {
				long result0 = (long) (time / (1000L * 60 * 60 * 24 * 30));
				result = "" + result0 + "月前";
			}
			// 天
			else if (time > 1000L * 60 * 60 * 24) {
				long result0 = (long) (time / (1000 * 60 * 60 * 24));
				result = "" + result0 + "天前";
			}
			// 时
			else if (time > 1000L * 60 * 60) {
				long result0 = (long) (time / (1000 * 60 * 60));
				result = "" + result0 + "小时前";
			}
			// 分种
			else if (time > 1000L * 60) {
				long result0 = (long) (time / (1000L * 60));
				result = "" + result0 + "分钟前";
			}
			// 秒
			else if (time > 1000L) {
				long result0 = (long) (time / (1000));
				result = "" + result0 + "秒前";
			} else if (time < 1000) {
				result = "0秒前";
			} else {
				result = "无日期";
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "无日期 ";
		}
		return result;
	}

}
