/*
 * Builds a static lookup from channel ID to channel name out of every ChannelModel row reached
 * through DataHelper's channel DAO; it must be called before map is read.
 */
package com.evnedor.linxia.util;

import android.content.Context;

import com.evnedor.linxia.base.DataHelper;
import com.evnedor.linxia.db.ChannelModel;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChidTogetChannelName {
	public static Map<String, String> map;

	public static void ChidTogetChannelName(Context context) {
		// The map is replaced before querying, so if the query throws, map stays empty or only
		// partly filled and the error is silently ignored.
		map = new HashMap<String, String>();
		try {
			DataHelper dataHelper = OpenHelperManager.getHelper(context,
					DataHelper.class);
			RuntimeExceptionDao<ChannelModel, String> channe_list = dataHelper
					.get_channel_list();
			List<ChannelModel> cmlist = channe_list.queryForAll();
			for (ChannelModel n : cmlist) {
				// If an ID occurs more than once, the later row's name overwrites the earlier one.
				map.put(n.getID(), n.getChannelName());
			}
		} catch (Exception e) {
		}
	}

}
