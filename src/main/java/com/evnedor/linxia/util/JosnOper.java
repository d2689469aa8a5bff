package com.evnedor.linxia.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 数组文本转成对象列表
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
		return list == null ? new ArrayList<T>() : list;
	}
}
