/*
 * Builds the full list view from NewsActivity and, when an argument provides one, additionally
 * shows a logo image above it.
 */
package com.evnedor.linxia.activity.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnedor.linxia.R;
import com.evnedor.linxia.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 专题页（NewsTheme 里的一页）：专题栏目的新闻列表，参数 "ChannelLogo" 有值时在列表上方显示专题图。
 */
public class NewsThemeActivity extends NewsActivity {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// No arguments, or an empty "ChannelLogo", leave ivChannelLogo as the inherited layout set
		// it; the view returned by super must contain that id.
		String logo = getArguments() == null ? null : getArguments().getString("ChannelLogo");
		if (!TextUtils.isEmpty(logo)) {
			ImageView ivLogo = (ImageView) view.findViewById(R.id.ivChannelLogo);
			ivLogo.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(logo, ivLogo, MyImageLoader.option());
		}
		return view;
	}
}
