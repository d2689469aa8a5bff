/*
 * Decodes a Base64 string into UTF-8 text, and AppUploadUtil uses it for every field of a version
 * entry.
 */
package com.evnedor.linxia.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/*
 * 对传入的进行解码
 */
public class DecodeStringUtil {

	/**
	 * 将传入的Base64字符串转换为UTF8
	 *
	 * @param str
	 * @return
	 */
	public static String DecodeBase64ToUTF8(String str) {
		String desStr = "";
		try {
			// Null or empty input skips decoding and returns the empty string.
			if (str != null && str.length() > 0) {
				// Malformed Base64 makes decode throw IllegalArgumentException, which the generic
				// catch logs, and "" is returned.
				byte[] Bytes = Base64.decode(str, Base64.DEFAULT);
				String ol = new String(Bytes, "UTF-8").toString();
				if (ol != null)
					desStr = ol;
			}

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desStr;
	}

}
