/*
 * Converts JSON array text into typed lists with Gson, and rebuilds org.json trees with every
 * string value decoded through DecodeStringUtil.
 */
package com.evnedor.linxia.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JSON 数组文本转成对象列表；服务器数据的 Base64 解码
 */
public class JosnOper {
	private final Gson gson = new Gson();

	/**
	 * @param json JSON 数组文本
	 * @param type 列表类型，如 new TypeToken&lt;List&lt;ADModel&gt;&gt;(){}.getType()
	 * @return 解析出的列表，空文本得到空列表
	 */
	public <T> List<T> ConvertJsonToArray(String json, Type type) {
		List<T> list = null;
		if (json != null && json.trim().length() > 0) {
			list = gson.fromJson(json, type);
		}
		// Gson returns null for the literal text "null", so this fallback keeps the result
		// non-null. Malformed text is not caught here, and Gson's exception reaches the caller.
		return list == null ? new ArrayList<T>() : list;
	}

	/**
	 * 服务器的字符串值都经 Base64 编码：返回每个字符串都解成 UTF-8 的副本，对象与数组逐层处理，其他值原样
	 */
	public static Object DecodeBase64Strings(Object value) throws JSONException {
		// The recursion builds new objects and arrays, so the input tree is left unchanged.
		// Numbers, booleans and JSONObject.NULL pass through as they are.
		if (value instanceof JSONObject) {
			JSONObject row = (JSONObject) value;
			JSONObject out = new JSONObject();
			for (Iterator<String> keys = row.keys(); keys.hasNext();) {
				String key = keys.next();
				out.put(key, DecodeBase64Strings(row.get(key)));
			}
			return out;
		}
		if (value instanceof JSONArray) {
			JSONArray out = new JSONArray();
			for (int i = 0; i < ((JSONArray) value).length(); i++) {
				out.put(DecodeBase64Strings(((JSONArray) value).get(i)));
			}
			return out;
		}
		return value instanceof String ? DecodeStringUtil.DecodeBase64ToUTF8((String) value) : value;
	}
}
