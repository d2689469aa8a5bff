/*
 * Collects static helpers that format the current date and time, measure the time left until a
 * "yyyy-MM-dd HH:mm:ss" string, validate phone numbers and passwords, and test whether two
 * instants fall on the same local day. Each call builds its own SimpleDateFormat or Calendar, so
 * no formatter is shared between threads. The only shared state is currentTime, which
 * getCurrentTime overwrites.
 */
package com.evnedor.linxia.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateTool {
	public static final int SECONDS_IN_DAY = 60 * 60 * 24;
	/**
	 * This equals 86,400,000, and the L suffix makes the multiplication run in long arithmetic.
	 */
	public static final long MILLIS_IN_DAY = 1000L * SECONDS_IN_DAY;
	public static String currentTime;

	public static String getTimeInterval(String time) {
		String dd = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date da = new Date(System.currentTimeMillis());// 获取当前时间
			Date date1 = convertStrToDate(time);
			// Formatting the current time and parsing it back drops milliseconds, so both sides
			// count whole seconds.
			Date date2 = convertStrToDate(df.format(da));
			// The difference is target minus now and is positive for future times.
			Long ll = date1.getTime() - date2.getTime();
			int d = new Long(ll / (1000 * 24 * 60 * 60)).intValue();
			int h = new Long(ll % (1000 * 24 * 60 * 60) / (1000 * 60 * 60))
					.intValue();
			int m = new Long(ll % (1000 * 60 * 60) / (1000 * 60)).intValue();
			int f = new Long(ll % (1000 * 60) / 1000).intValue();
			// If the target is 1 day, 2 h and 30 min ahead, this gives "1天2时30分". Past times give
			// negative parts, because Java's % keeps the dividend's sign. An unparseable string
			// leads to the catch and a null return.
			dd = d + "天" + h + "时" + m + "分";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dd;
	}

	public static String getTimeHour(String time) {
		String dd = null;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date da = new Date(System.currentTimeMillis());// 获取当前时间
			Date date1 = convertStrToDate(time);
			Date date2 = convertStrToDate(df.format(da));
			Long ll = date1.getTime() - date2.getTime();
			int d = new Long(ll / (1000 * 24 * 60 * 60)).intValue();
			int h = new Long(ll % (1000 * 24 * 60 * 60) / (1000 * 60 * 60))
					.intValue();
			int m = new Long(ll % (1000 * 60 * 60) / (1000 * 60)).intValue();
			int f = new Long(ll % (1000 * 60) / 1000).intValue();
			// The same countdown as getTimeInterval, but it stops at hours, so a target 1 day 2 h
			// 30 min ahead gives "1天2时".
			dd = d + "天" + h + "时";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dd;
	}

	public static String getDate() {
		Calendar nowtime = new GregorianCalendar();
		// Calendar.HOUR is the 0–11 clock. The appended random number is 100 to 1098, so it has
		// three or four digits, and the whole string is 23 or 24 characters.
		String strDateTime = String.format("%04d", nowtime.get(Calendar.YEAR))
				+ String
						.format("%02d", nowtime.get(Calendar.MONTH) + 1)
				+ String.format("%02d", nowtime.get(Calendar.DAY_OF_MONTH))
				+ String.format("%02d", nowtime.get(Calendar.HOUR))
				+ String.format("%02d", nowtime.get(Calendar.MINUTE))
				+ String
						.format("%02d", nowtime.get(Calendar.SECOND))
				+ String.format("%03d",
						nowtime.get(Calendar.MILLISECOND))
				+ (int) (100 + Math.random() * 999) + "000";
		return strDateTime;
	}

	/**
	 * 获取当前系统时间年月日
	 *
	 * @return
	 */
	public static String getNowDate() {
		Calendar cal = Calendar.getInstance();
		int y = cal.get(Calendar.YEAR);
		String a = String.valueOf(y);
		int m = cal.get(Calendar.MONTH) + 1;
		String b;
		if (m < 10)
			b = "0" + String.valueOf(m);
		else
			b = String.valueOf(m);

		// The day is not zero-padded, so month 3 day 5 ends in "035" but day 15 ends in "0315",
		// and the result is 7 or 8 characters long.
		int d = cal.get(Calendar.DAY_OF_MONTH);

		String c = String.valueOf(d);

		String f = a + b + c;
		return f;
	}

	public static String getWeekDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Once a match replaces the value,
		// no later digit test can match again.
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		if ("1".equals(day)) {
			day = "星期天";
		}
		if ("2".equals(day)) {
			day = "星期一";
		}
		if ("3".equals(day)) {
			day = "星期二";
		}
		if ("4".equals(day)) {
			day = "星期三";
		}
		if ("5".equals(day)) {
			day = "星期四";
		}
		if ("6".equals(day)) {
			day = "星期五";
		}
		if ("7".equals(day)) {
			day = "星期六";
		}
		return day;
	}

	public static String getWeekday() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		@SuppressWarnings("unused")
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);

		return day;
	}

	/*
	 * 获取星期几（0为星期天）
	 */
	public static String getDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1);
		
		return day;
	}

	public static String getNow() {
		Calendar cal = Calendar.getInstance();
		int d = cal.get(Calendar.DAY_OF_MONTH);

		// Neither number is padded, so month 3 day 5 gives "3月5日".
		String c = (cal.get(Calendar.MONTH) + 1) + "月" + d + "日";

		return c;
	}

	public static Date convertStrToDate(String dateStr) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Any text that does not start with the full "yyyy-MM-dd HH:mm:ss" pattern throws
		// ParseException to the caller.
		return sdf.parse(dateStr);
	}

	public static Date getWeekNow(String data) {
		Date date = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// Only hour and minute are parsed, so the date fields keep SimpleDateFormat's
			// defaults. On a parse failure null is returned.
			date = sdf.parse(data);
		} catch (ParseException e) {
			e.printStackTrace();

		}
		return date;
	}

	// 验证手机号
	public static boolean isPhone(String phonenumber) {
		if (phonenumber != null) {
			String telRegex = "[1][34578]\\d{9}";// "[1]"代表第1位为数字1，"[34578]"代表第2位，"\\d{9}"代表后面9位0～9的数字，共11位。
			if (TextUtils.isEmpty(phonenumber))
				return false;
			else
				return phonenumber.matches(telRegex);
		}
		return false;
	}

	// 判断是否为空
	public static boolean isEmpty(CharSequence str) {
		// "null".equals(str) is true only for a String; a StringBuilder holding "null" returns
		// false here.
		if (str == null || str.length() == 0 || "null".equals(str))
			return true;
		else
			return false;
	}

	public static boolean isPwd(String pwd) {
		// The password must be 6 to 16 characters, each a letter, digit, underscore or ASCII
		// punctuation mark. A null pwd throws NullPointerException.
		return pwd.matches("(?:\\w|\\p{Punct}){6,16}");
	}

	public static String getWeathearDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	public static int getMinute() {
		Calendar rightNow = Calendar.getInstance();
		int minute;
		minute = rightNow.get(Calendar.MINUTE);
		return minute;
	}

	public static String getCurrentTime() {

		Date curDate = new Date(System.currentTimeMillis());
		// The "hh" pattern is the 12-hour clock with no AM/PM mark, so 13:05 and 01:05 both give
		// "01:05".
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm");
		currentTime = formatter.format(curDate);
		return currentTime;
	}

	/**
	 * 获取当前的年
	 *
	 * @return int year
	 */
	public static int getYear() {
		Calendar rightNow = Calendar.getInstance();
		int year;
		year = rightNow.get(Calendar.YEAR);
		return year;
	}

	/**
	 * 获取当前的月
	 *
	 * @return
	 */
	public static int getMonth() {
		Calendar rightNow = Calendar.getInstance();
		int month;
		// The month is zero-based (0 to 11), unlike getNowDate and getNow, which add 1.
		month = rightNow.get(Calendar.MONTH);
		return month;
	}

	/**
	 * 获取当前的时间（几点）
	 *
	 * @return
	 */
	public static int getHour() {
		Calendar rightNow = Calendar.getInstance();
		int hour;
		hour = rightNow.get(Calendar.HOUR_OF_DAY);
		return hour;
	}

	public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
		final long interval = ms1 - ms2;
		// The interval test rejects pairs a full day apart or more before any day numbers are
		// worked out. With 23:00 and 01:00 the next day, the interval is 2 h and passes, but the
		// day numbers differ, so the result is false.
		return interval < MILLIS_IN_DAY && interval > -1L * MILLIS_IN_DAY
				&& toDay(ms1) == toDay(ms2);
	}

	private static long toDay(long millis) {
		// Adding the zone offset for that instant, daylight saving included, before dividing gives
		// a local day number.
		return (millis + TimeZone.getDefault().getOffset(millis))
				/ MILLIS_IN_DAY;
	}
}
