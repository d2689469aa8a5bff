/*
 * Formats text for display. It joins and splits comma-separated names and addresses, truncates
 * summaries, shortens large counts to units of ten thousand and reformats date strings. Both date
 * methods share parse, which tries a fixed list of patterns in turn.
 */
package com.evnedor.linxia.util;

import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串处理：多地址串的拼接与拆分、摘要截断、数量与日期的显示格式
 */
public class StringOper {
	/** 多个文件名或地址拼在一个串里时用的分隔符 */
	public static final String SPLIT = ",";

	/**
	 * The patterns run longest first because SimpleDateFormat.parse accepts a matching prefix. If
	 * "yyyy-MM-dd" came first, "2016-05-12 20:30:00" would lose its time and getDate2 would print
	 * "05-12 00:00".
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd" };

	/**
	 * 把上传文件的文件名用逗号拼成一个串，如 "a.jpg,b.jpg"
	 */
	public static String addSplit(ArrayList<BaoliaoFileModel> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (BaoliaoFileModel model : list) {
				String name = model.getFileName();
				// Blank names are skipped, so no empty entries or doubled commas appear.
				if (name == null || name.trim().length() == 0) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(SPLIT);
				}
				sb.append(name.trim());
			}
		}
		return sb.toString();
	}

	/**
	 * 把逗号分隔的多个地址拆开，去掉首尾空白，跳过空项；null 得到空数组
	 */
	public static String[] CutStringWithURL(String urls) {
		List<String> result = new ArrayList<String>();
		if (urls != null) {
			// "a.jpg, ,b.jpg," gives ["a.jpg", "b.jpg"].
			for (String s : urls.split(SPLIT)) {
				String url = s.trim();
				if (url.length() > 0) {
					result.add(url);
				}
			}
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * 超过 length 个字时截断并加 "..."，null 记作空串
	 */
	public static String CutStringWithDot(int length, String str) {
		if (str == null) {
			return "";
		}
		// A negative length is treated as zero, so any non-empty text becomes "...".
		if (length < 0) {
			length = 0;
		}
		if (str.length() <= length) {
			return str;
		}
		// The length counts UTF-16 chars, so length 3 on "abcdef" gives "abc...".
		return str.substring(0, length) + "...";
	}

	/**
	 * 数量显示：不是数字（含 null、空串）时返回 defaultStr；一万及以上写成 "1.2万"
	 */
	public static String getNumString(String num, String defaultStr) {
		if (num == null) {
			return defaultStr;
		}
		String s = num.trim();
		long value;
		try {
			// Decimals such as "1.5" and values outside the long range fail to parse and get
			// defaultStr.
			value = Long.parseLong(s);
		} catch (NumberFormatException e) {
			return defaultStr;
		}
		// Negative values also take this branch and print unchanged.
		if (value < 10000) {
			return String.valueOf(value);
		}
		// The count is rounded half-up to one decimal and trailing zeros are stripped. 12345 gives
		// "1.2万" and 10000 gives "1万"; 99999 rounds to 10.0 and gives "10万".
		BigDecimal wan = new BigDecimal(value).divide(new BigDecimal(10000), 1,
				BigDecimal.ROUND_HALF_UP);
		return wan.stripTrailingZeros().toPlainString() + "万";
	}

	/**
	 * 取日期部分，如 "2016-05-12 20:30:00" 得 "2016-05-12"；认不出的原样返回
	 */
	public static String getDate(String time) {
		Date date = parse(time);
		if (date == null) {
			// Text that cannot be parsed comes back unchanged, and null becomes an empty string.
			return time == null ? "" : time;
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * 取月日和时分，如 "2016-05-12 20:30:00" 得 "05-12 20:30"；认不出的原样返回
	 */
	public static String getDate2(String time) {
		Date date = parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * 取路径里的文件名，如 "/sdcard/head/icon.jpg" 得 "icon.jpg"
	 */
	public static String getIconName(String path) {
		if (path == null) {
			return "";
		}
		int index = path.lastIndexOf('/');
		// A path without '/' comes back whole, and one ending in '/' gives an empty string.
		return index >= 0 ? path.substring(index + 1) : path;
	}

	private static Date parse(String time) {
		if (time == null) {
			return null;
		}
		String s = time.trim();
		for (String pattern : DATE_PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// over.
			format.setLenient(false);
			try {
				return format.parse(s);
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}
}
