package com.evnedor.linxia.activity.video;

import com.evnedor.linxia.util.HttpUtils;

/**
 * 视频模块取数据用的 GET 请求，与 HttpUtils.GetJsonStrByURL 相同：失败时返回 null
 */
public class NetWorkTool {

	/**
	 * Only forwards to HttpUtils, so callers must handle a null result.
	 */
	public static String GetJsonStrByURL(String url) {
		return HttpUtils.GetJsonStrByURL(url);
	}
}
