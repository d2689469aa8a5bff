/*
 * Fills the corner badge of list-item view holders from a numeric resource flag. getNewsSubscript
 * identifies the holder by its simple class name, casts it, and asks setNewsSubscript for the
 * badge's label, text color and background drawable. Each branch either applies all three to that
 * holder's badge TextView or, when no badge applies, empties the text and makes the background
 * transparent. setNewsSubscript maps flags 1 to 9 and 12 to an IndexType whose drawable is loaded
 * from the given Context's resources. It returns null for any other or unparseable flag.
 */
package com.evnedor.linxia.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.evnedor.linxia.R;
import com.evnedor.linxia.index.viewholder.ADViewHolder1;
import com.evnedor.linxia.index.viewholder.ADViewHolder2;
import com.evnedor.linxia.index.viewholder.ADViewHolder3;
import com.evnedor.linxia.index.viewholder.ADViewHolder4;
import com.evnedor.linxia.index.viewholder.BannerViewHolder1;
import com.evnedor.linxia.index.viewholder.BannerViewHolder2;
import com.evnedor.linxia.index.viewholder.NewsViewHolder1;
import com.evnedor.linxia.index.viewholder.NewsViewHolder2;
import com.evnedor.linxia.index.viewholder.NewsViewHolder3;
import com.evnedor.linxia.index.viewholder.NewsViewHolder4;
import com.evnedor.linxia.index.viewholder.PictureViewHolder1;
import com.evnedor.linxia.index.viewholder.PictureViewHolder2;
import com.evnedor.linxia.index.viewholder.PictureViewHolder3;
import com.evnedor.linxia.index.viewholder.PictureViewHolder4;

public class CommonSubscriptMethod {
	Object object = null;

	/**
	 * Holders are matched with getSimpleName, not instanceof. A subclass of one of these holders,
	 * or any other object, falls through every branch and the call does nothing. A null holder
	 * throws a NullPointerException at getClass.
	 */
	public static void getNewsSubscript(Object cls, String ResourceFlag,
			Context context) {
		String clsName = cls.getClass().getSimpleName();
		// Each news holder exposes a getter numbered like itself, for example NewsViewHolder2 uses
		// getTxtNewsSubscriptStyle2.
		if (clsName.equals("NewsViewHolder1")) {
			NewsViewHolder1 viewholder = (NewsViewHolder1) cls;
			// The flag is parsed inside setNewsSubscript, so a bad or unknown flag never throws
			// here; it only sends the branch to the else side.
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtNewsSubscriptStyle1().setText(
						strSub.getType());
				// Color.parseColor turns the "#ffffff" string used by every case into opaque
				// white. A string it cannot parse would throw IllegalArgumentException at this
				// point.
				viewholder.getTxtNewsSubscriptStyle1().setTextColor(
						Color.parseColor(strSub.getColorString()));
				// The drawable replaces any earlier background, including the transparent color
				// set by a previous empty bind.
				viewholder.getTxtNewsSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				// No badge: the text is emptied and the background set to 0x00, which as an ARGB
				// int has zero alpha and so is transparent. A holder that showed a badge before
				// loses it, while the text color from that earlier bind is left untouched.
				viewholder.getTxtNewsSubscriptStyle1()
						.setText("");
				viewholder.getTxtNewsSubscriptStyle1().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("NewsViewHolder2")) {
			NewsViewHolder2 viewholder = (NewsViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtNewsSubscriptStyle2().setText(
						strSub.getType());
				viewholder.getTxtNewsSubscriptStyle2().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtNewsSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder.getTxtNewsSubscriptStyle2()
						.setText("");
				viewholder.getTxtNewsSubscriptStyle2().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("NewsViewHolder3")) {
			NewsViewHolder3 viewholder = (NewsViewHolder3) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtNewsSubscriptStyle3().setText(
						strSub.getType());
				viewholder.getTxtNewsSubscriptStyle3().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtNewsSubscriptStyle3().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder.getTxtNewsSubscriptStyle3()
						.setText("");
				viewholder.getTxtNewsSubscriptStyle3().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("NewsViewHolder4")) {
			NewsViewHolder4 viewholder = (NewsViewHolder4) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtNewsSubscriptStyle4().setText(
						strSub.getType());
				viewholder.getTxtNewsSubscriptStyle4().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtNewsSubscriptStyle4().setBackgroundDrawable(
						strSub.getDraw());
			} else {
				viewholder.getTxtNewsSubscriptStyle4()
						.setText("");
				viewholder.getTxtNewsSubscriptStyle4().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("PictureViewHolder1")) {
			PictureViewHolder1 viewholder = (PictureViewHolder1) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtPictureSubscriptStyle1().setText(
						strSub.getType());
				viewholder.getTxtPictureSubscriptStyle1().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtPictureSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder
						.getTxtPictureSubscriptStyle1()
						.setText("");
				viewholder.getTxtPictureSubscriptStyle1().setBackgroundColor(
						0x00);
			}
		} else if (clsName.equals("PictureViewHolder2")) {
			PictureViewHolder2 viewholder = (PictureViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtPictureSubscriptStyle2().setText(
						strSub.getType());
				viewholder.getTxtPictureSubscriptStyle2().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtPictureSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder
						.getTxtPictureSubscriptStyle2()
						.setText("");
				viewholder.getTxtPictureSubscriptStyle2().setBackgroundColor(
						0x00);
			}
		} else if (clsName.equals("PictureViewHolder3")) {
			PictureViewHolder3 viewholder = (PictureViewHolder3) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtPictureSubscriptStyle3().setText(
						strSub.getType());
				viewholder.getTxtPictureSubscriptStyle3().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtPictureSubscriptStyle3().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder
						.getTxtPictureSubscriptStyle3()
						.setText("");
				viewholder.getTxtPictureSubscriptStyle3().setBackgroundColor(
						0x00);
			}
		} else if (clsName.equals("PictureViewHolder4")) {
			PictureViewHolder4 viewholder = (PictureViewHolder4) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtPictureSubscriptStyle4().setText(
						strSub.getType());
				viewholder.getTxtPictureSubscriptStyle4().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtPictureSubscriptStyle4().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder
						.getTxtPictureSubscriptStyle4()
						.setText("");
				viewholder.getTxtPictureSubscriptStyle4().setBackgroundColor(
						0x00);
			}
		} else if (clsName.equals("ADViewHolder1")) {
			ADViewHolder1 viewholder = (ADViewHolder1) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtADBigSubscriptStyle1().setText(
						strSub.getType());
				viewholder.getTxtADBigSubscriptStyle1().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtADBigSubscriptStyle1().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder.getTxtADBigSubscriptStyle1()
						.setText("");
				viewholder.getTxtADBigSubscriptStyle1().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("ADViewHolder2")) {
			ADViewHolder2 viewholder = (ADViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtADBigSubscriptStyle2().setText(
						strSub.getType());
				viewholder.getTxtADBigSubscriptStyle2().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtADBigSubscriptStyle2().setBackgroundDrawable(
						strSub.getDraw());
			} else {

				viewholder.getTxtADBigSubscriptStyle2()
						.setText("");
				viewholder.getTxtADBigSubscriptStyle2().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("ADViewHolder3")) {
			ADViewHolder3 viewholder = (ADViewHolder3) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtADSmallSubscriptStyle1().setText(
						strSub.getType());
				viewholder.getTxtADSmallSubscriptStyle1().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtADSmallSubscriptStyle1()
						.setBackgroundDrawable(strSub.getDraw());
			} else {

				viewholder
						.getTxtADSmallSubscriptStyle1()
						.setText("");
				viewholder.getTxtADSmallSubscriptStyle1().setBackgroundColor(
						0x00);
			}
		} else if (clsName.equals("ADViewHolder4")) {
			ADViewHolder4 viewholder = (ADViewHolder4) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTxtADSmallSubscriptStyle2().setText(
						strSub.getType());
				viewholder.getTxtADSmallSubscriptStyle2().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTxtADSmallSubscriptStyle2()
						.setBackgroundDrawable(strSub.getDraw());
			} else {

				viewholder
						.getTxtADSmallSubscriptStyle2()
						.setText("");
				viewholder.getTxtADSmallSubscriptStyle2().setBackgroundColor(
						0x00);
			}
		} else if (clsName.equals("BannerViewHolder1")) {
			BannerViewHolder1 viewholder = (BannerViewHolder1) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTvSubscript().setText(strSub.getType());
				viewholder.getTvSubscript().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTvSubscript().setBackgroundDrawable(strSub.getDraw());
			} else {
				viewholder.getTvSubscript().setText("");
				viewholder.getTvSubscript().setBackgroundColor(0x00);
			}
		} else if (clsName.equals("BannerViewHolder2")) {
			BannerViewHolder2 viewholder = (BannerViewHolder2) cls;
			IndexType strSub = setNewsSubscript(ResourceFlag, context);
			if (strSub != null) {
				viewholder.getTvSubscript().setText(strSub.getType());
				viewholder.getTvSubscript().setTextColor(
						Color.parseColor(strSub.getColorString()));
				viewholder.getTvSubscript().setBackgroundDrawable(strSub.getDraw());
			} else {
				viewholder.getTvSubscript().setText("");
				viewholder.getTvSubscript().setBackgroundColor(0x00);
			}
		}
	}

	/** 通过输入的标识符返回角标信息 */
	public static IndexType setNewsSubscript(String ResourceFlag,
			Context context) {
		// strSub is scratch space for this call; index 0 becomes the label and index 1 the color
		// string.
		String[] strSub = new String[3];
		IndexType type = new IndexType();
		// These guards run before the switch. A null, non-numeric or out-of-int-range flag makes
		// parseInt throw NumberFormatException, which is caught here and returns null. "0" and
		// anything above 12 also return null. For example, "abc" and "13" both give null, while
		// "05" parses to 5.
		try {
			if (Integer.parseInt(ResourceFlag) == 0) {
				return null;
			}
			if (Integer.parseInt(ResourceFlag) > 12) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
		Drawable bit;
		// Flags that pass the guards are parsed again for the switch. Negatives such as "-1" slip
		// past both guards and land in default, as do 10 and 11, so only 1 to 9 and 12 yield a
		// badge.
		switch (Integer.parseInt(ResourceFlag)) {
		// Each case fills strSub, copies the label and color into type, and loads its own drawable
		// through context.getResources(), so context must be non-null for any flag that reaches a
		// case.
		case 1:
			// Trace for "1": the label "图集", the color "#ffffff" and R.drawable.new_images go into
			// type, which getNewsSubscript then applies to the holder's badge view.
			strSub[0] = "图集";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837917";
			type.setColorString(strSub[1]);
			bit = context.getResources().getDrawable(
					R.drawable.new_images);
			type.setDraw(bit);
			type.setType(strSub[0]);
			break;
		case 2:
			strSub[0] = "专题";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837917";
			type.setColorString(strSub[1]);
			bit = context.getResources()
					.getDrawable(R.drawable.new_zhuanti);
			type.setDraw(bit);
			type.setType(strSub[0]);
			break;
		case 3:
			strSub[0] = "视频";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837912";
			bit = context.getResources()
					.getDrawable(R.drawable.news_video);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		case 4:
			strSub[0] = "推广";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837913";
			bit = context.getResources().getDrawable(
					R.drawable.new_tuiguang);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		case 5:
			strSub[0] = "直播";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837916";
			bit = context.getResources()
					.getDrawable(R.drawable.new_live);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		case 6:
			strSub[0] = "本地";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837906";
			bit = context.getResources().getDrawable(
					R.drawable.new_location);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		case 7:
			strSub[0] = "热点";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837911";
			bit = context.getResources().getDrawable(
					R.drawable.new_hot);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		case 8:
			strSub[0] = "独家";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837909";
			bit = context.getResources().getDrawable(
					R.drawable.new_dujia);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		case 9:
			strSub[0] = "问卷";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837915";
			bit = context.getResources().getDrawable(
					R.drawable.new_wenjuan);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		// 12 is the only flag above 9 with a badge, and it uses R.drawable.new_shendu.
		case 12:
			strSub[0] = "深读";
			strSub[1] = "#ffffff";
			strSub[2] = "2130837915";
			bit = context.getResources().getDrawable(
					R.drawable.new_shendu);
			type.setDraw(bit);
			type.setColorString(strSub[1]);
			type.setType(strSub[0]);
			break;
		// Reached by 10, 11 and negative flags, since the guards above reject only 0, values over
		// 12 and unparseable text.
		default:
			return null;
		}
		// Each call builds its own IndexType, so results from separate calls are distinct objects.
		return type;
	}

}
