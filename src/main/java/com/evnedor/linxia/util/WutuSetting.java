/*
 * Keeps a global "show images" mode and builds news list rows. setImgType and setIsWifi share
 * static state: type 1 turns images off, type 0 turns them on, and any other type follows the
 * stored Wi-Fi flag. setIsWifi re-applies the stored type so that last case stays current. getView
 * and getSearchView fill a row from plain strings, reusing the holder tagged on a recycled view.
 * They pick a badge from the type code and hide zero counts, and differ only in the inflated
 * layout and badge drawables.
 */
package com.evnedor.linxia.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnedor.linxia.R;

public class WutuSetting {
	/**
	 * This is the value callers read through getIsImg; it starts true, before any setter runs.
	 */
	private static boolean isImg = true;
	private static boolean isWifi = true;
	/**
	 * It defaults to 0, which setImgType maps to images on, matching isImg's initial true.
	 */
	private static int type;

	public static void setImgType(int type) {
		WutuSetting.type = type;
		if (type == 1) {
			isImg = false;
		} else if (type == 0) {
			isImg = true;
		} else {
			// For example, setImgType(2) with isWifi false gives isImg false, and a later
			// setIsWifi(true) turns it back to true.
			if (isWifi) {
				isImg = true;
			} else {
				isImg = false;
			}
		}
	}

	public static int getType() {
		return WutuSetting.type;
	}

	public static boolean getIsImg() {
		return isImg;
	}

	public static void setIsWifi(boolean isWifi) {
		// The flag must be stored before setImgType runs again, or the Wi-Fi branch would read the
		// old value.
		WutuSetting.isWifi = isWifi;
		setImgType(type);
	}

	public static View getView(Context context, View convertView,
			String title_str, String detail_str, String type_str,
			String pinglun_str, String ding_str) {
		WutuHolder holder = null;
		// A null convertView, or one tagged with an object of another type, throws here, and the
		// catch inflates a fresh row.
		try {
			holder = (WutuHolder) convertView.getTag();
		} catch (Exception e) {
			holder = new WutuHolder();
			// The row is inflated with no parent and returned to the caller, who places it in the
			// list.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.index_news_style4, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.txtNewsTitleStyle4);
			holder.detail = (TextView) convertView
					.findViewById(R.id.txtNewsSummaryStyle4);
			holder.type = (TextView) convertView
					.findViewById(R.id.txtNewsSubscriptStyle4);
			holder.pinglun = (TextView) convertView
					.findViewById(R.id.txtNewsReviewStyle4);
			holder.ding = (TextView) convertView
					.findViewById(R.id.txtNewsZanStyle4);
			convertView.setTag(holder);
			holder = (WutuHolder) convertView.getTag();
		}
		holder.title.setText(title_str);
		holder.detail.setText(detail_str);
		// A recycled row may have had its badge hidden by an earlier unknown code, so it is made
		// visible again before the branches run.
		holder.type.setVisibility(View.VISIBLE);
		// Codes "1" through "9" each set a background, label and white text. Any other value, null
		// included, fails every equals check and hides the badge.
		if ("1".equals(type_str)) {
			// 图集
			holder.type.setBackgroundResource(R.drawable.news_shiping);
			holder.type.setText("图集");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("2".equals(type_str)) {
			holder.type.setBackgroundResource(R.drawable.news_shiping);
			holder.type.setText("专题");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("3".equals(type_str)) {
			holder.type.setBackgroundResource(R.drawable.news_shiping);
			holder.type.setText("视频");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("4".equals(type_str)) {
			// 推广
			holder.type.setBackgroundResource(R.drawable.news_tuiguang);
			holder.type.setText("推广");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("5".equals(type_str)) {
			// 直播
			holder.type.setBackgroundResource(R.drawable.news_zhibo);
			holder.type.setText("直播");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("6".equals(type_str)) {
			// 本地
			holder.type.setBackgroundResource(R.drawable.news_bendi);
			holder.type.setText("本地");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("7".equals(type_str)) {
			// 热点
			holder.type.setBackgroundResource(R.drawable.news_redian);
			holder.type.setText("热点");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("8".equals(type_str)) {
			// 独家
			holder.type.setBackgroundResource(R.drawable.news_dujia);
			holder.type.setText("独家");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("9".equals(type_str)) {
			// 问卷
			holder.type.setBackgroundResource(R.drawable.news_wenjuan);
			holder.type.setText("问卷");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else {
			holder.type.setVisibility(View.GONE);
		}
		// Only an exact "0" from the helper hides the comment count; any other string is shown
		// after a leading space.
		String pingStr = StringOper.getNumString(pinglun_str, "");
		if (!"0".equals(pingStr)) {
			holder.pinglun.setText(" " + pingStr);
			holder.pinglun.setVisibility(View.VISIBLE);
		} else {
			holder.pinglun.setVisibility(View.GONE);
		}
		// The like count follows the same rule as the comment count, on its own view.
		String dingStr = StringOper.getNumString(ding_str, "");
		if (!"0".equals(dingStr)) {
			holder.ding.setVisibility(View.VISIBLE);
			holder.ding.setText(" " + dingStr);
		} else {
			holder.ding.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * The flow matches getView, but this inflates item_search and looks up the same view ids, so
	 * that layout must contain all five of them.
	 */
	public static View getSearchView(Context context, View convertView,
			String title_str, String detail_str, String type_str,
			String pinglun_str, String ding_str) {
		WutuHolder holder = null;
		// As in getView, a null or foreign-tagged convertView lands in the catch and gets a new
		// row.
		try {
			holder = (WutuHolder) convertView.getTag();
		} catch (Exception e) {
			holder = new WutuHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_search, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.txtNewsTitleStyle4);
			holder.detail = (TextView) convertView
					.findViewById(R.id.txtNewsSummaryStyle4);
			holder.type = (TextView) convertView
					.findViewById(R.id.txtNewsSubscriptStyle4);
			holder.pinglun = (TextView) convertView
					.findViewById(R.id.txtNewsReviewStyle4);
			holder.ding = (TextView) convertView
					.findViewById(R.id.txtNewsZanStyle4);
			convertView.setTag(holder);
			holder = (WutuHolder) convertView.getTag();
		}
		holder.title.setText(title_str);
		holder.detail.setText(detail_str);
		// The badge is reset to visible for recycled rows. The codes match getView's, but with the
		// search drawables.
		holder.type.setVisibility(View.VISIBLE);
		if ("1".equals(type_str)) {
			// 图集
			holder.type.setBackgroundResource(R.drawable.new_images);
			holder.type.setText("图集");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("2".equals(type_str)) {
			holder.type.setBackgroundResource(R.drawable.new_zhuanti);
			holder.type.setText("专题");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("3".equals(type_str)) {
			holder.type.setBackgroundResource(R.drawable.news_video);
			holder.type.setText("视频");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("4".equals(type_str)) {
			// 推广
			holder.type.setBackgroundResource(R.drawable.new_tuiguang);
			holder.type.setText("推广");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("5".equals(type_str)) {
			// 直播
			holder.type.setBackgroundResource(R.drawable.new_live);
			holder.type.setText("直播");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("6".equals(type_str)) {
			// 本地
			holder.type.setBackgroundResource(R.drawable.new_location);
			holder.type.setText("本地");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("7".equals(type_str)) {
			// 热点
			holder.type.setBackgroundResource(R.drawable.new_hot);
			holder.type.setText("热点");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("8".equals(type_str)) {
			// 独家
			holder.type.setBackgroundResource(R.drawable.new_dujia);
			holder.type.setText("独家");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else if ("9".equals(type_str)) {
			holder.type.setBackgroundResource(R.drawable.new_wenjuan);
			holder.type.setText("问卷");
			holder.type.setTextColor(Color.parseColor("#ffffff"));
		} else {
			// An unrecognised or null type code leaves the row with no badge.
			holder.type.setVisibility(View.GONE);
		}
		// Counts that come back as "0" are hidden; otherwise the text gets a leading space.
		String pingStr = StringOper.getNumString(pinglun_str, "");
		if (!"0".equals(pingStr)) {
			holder.pinglun.setText(" " + pingStr);
			holder.pinglun.setVisibility(View.VISIBLE);
		} else {
			holder.pinglun.setVisibility(View.GONE);
		}
		String dingStr = StringOper.getNumString(ding_str, "");
		if (!"0".equals(dingStr)) {
			holder.ding.setVisibility(View.VISIBLE);
			holder.ding.setText(" " + dingStr);
		} else {
			holder.ding.setVisibility(View.GONE);
		}
		return convertView;
	}
}
