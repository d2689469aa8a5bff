/*
 * Platform MediaController under this package's name, built from an Activity and adding no
 * behavior of its own.
 */
package com.evnedor.linxia.activity.video;

import android.app.Activity;
import android.widget.MediaController;

/**
 * 点播界面的播放控制条，即系统的 MediaController
 */
public class MyMediaController extends MediaController {

	public MyMediaController(Activity activity) {
		super(activity);
	}
}
