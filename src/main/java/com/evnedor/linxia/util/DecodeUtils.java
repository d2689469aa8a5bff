/*
 * Rewrites each Traffic name in place; a null list, entry or name is skipped.
 */
package com.evnedor.linxia.util;

import com.evnedor.linxia.activity.traffic.Traffic;

import java.util.List;

/**
 * 服务端把路况点的名称做了 Base64 编码：逐条就地解码成 UTF-8 文本
 */
public class DecodeUtils {

	public static void decode(List<Traffic> list) {
		if (list == null) {
			return;
		}
		for (Traffic traffic : list) {
			if (traffic != null && traffic.getName() != null) {
				traffic.setName(DecodeStringUtil.DecodeBase64ToUTF8(traffic.getName()));
			}
		}
	}
}
