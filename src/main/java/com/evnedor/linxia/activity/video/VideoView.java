/*
 * Platform VideoView under this package's name, with the two-argument constructor that layout
 * inflation uses.
 */
package com.evnedor.linxia.activity.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点播界面的视频视图，即系统的 VideoView（布局里按本类全名声明）
 */
public class VideoView extends android.widget.VideoView {

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
