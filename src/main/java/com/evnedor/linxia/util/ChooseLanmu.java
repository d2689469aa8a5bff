/*
 * Starts the screen that fits one news item. Resource types 2, 3 and 4 each pick their own screen,
 * flag 5 then picks live, and anything else, including an empty type, opens the news detail. Most
 * fields go through trim, so nulls become empty strings before any comparison.
 */
package com.evnedor.linxia.util;

import android.app.Activity;
import android.content.Intent;

import com.evnedor.linxia.activity.active.ActiveWebView;
import com.evnedor.linxia.activity.news.NewsTheme;
import com.evnedor.linxia.activity.zhibo.ActivityZhibo;
import com.evnedor.linxia.activity.zhibo.ActivityZhiboList;
import com.evnedor.linxia.db.news.NewsListModel;
import com.evnedor.linxia.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;

import java.util.HashMap;

/**
 * 打开一条新闻：按资源类型选界面。2 网页，3 图集，4 专题栏目，标记 5 直播，其余为新闻详情
 */
public class ChooseLanmu {
	private static final String DEFAULT_LOGO = "http://portal.example/Skins/image/logo.png";

	public static void toLanmu(Activity activity, NewsListModel news) {
		if (activity == null || news == null) {
			return;
		}
		String type = trim(news.getResourceType());
		Intent intent;
		if ("2".equals(type)) {
			intent = new Intent(activity, ActiveWebView.class);
			intent.putExtra("Title", trim(news.getTitle()));
			intent.putExtra("PageUrl", trim(news.getResourceUrl()));
			String logo = trim(news.getSmallPicUrl());
			// A logo of one character or less, such as an empty URL, falls back to the default
			// portal logo.
			intent.putExtra("LogoUrl", logo.length() > 1 ? logo : DEFAULT_LOGO);
			intent.putExtra("Type", "网页新闻");
		} else if ("3".equals(type)) {
			intent = new Intent(activity, ImageDetailActivity.class);
			intent.putExtra("ID", trim(news.getResourceGUID()));
			intent.putExtra("RPID", trim(news.getRPID()));
			HashMap<String, String> detail = new HashMap<String, String>();
			// These map values are the raw getter results, untrimmed and possibly null, unlike the
			// extras above.
			detail.put("ID", news.getID());
			detail.put("GUID", news.getResourceGUID());
			detail.put("Summary", news.getSummary());
			detail.put("Title", news.getTitle());
			detail.put("updatetime", news.getUpdateTime());
			detail.put("SourceForm", news.getSourceForm());
			detail.put("SmallPicUrl", news.getSmallPicUrl());
			detail.put("CONTENT", "");
			detail.put("CREATEDATE", news.getCreateTime());
			detail.put("RPID", news.getRPID());
			detail.put("ResourceType", type);
			intent.putExtra("newspicture", news);
			intent.putExtra("newdetail", detail);
			intent.putExtra("type", "新闻详情图");
		} else if ("4".equals(type)) {
			intent = new Intent(activity, NewsTheme.class);
			intent.putExtra("LanMuId", trim(news.getChID()));
		} else if ("5".equals(trim(news.getResourceFlag()))) {
			// The live channel ID travels through this static field rather than an intent extra,
			// so it is set before the activity starts.
			ActivityZhiboList.ZhiboID = news.getChID();
			intent = new Intent(activity, ActivityZhibo.class);
			intent.putExtra("imglogin", news.getSmallPicUrl());
		} else {
			intent = new Intent(activity, TestNewsDetailActivity.class);
			intent.putExtra("ID", trim(news.getResourceGUID()));
			intent.putExtra("ResourceType", type);
		}
		activity.startActivity(intent);
	}

	private static String trim(String s) {
		return s == null ? "" : s.trim();
	}
}
