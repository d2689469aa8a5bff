/*
 * Points a caller-supplied Intent at a video activity but never starts it, so the caller must
 * still call startActivity. jumpToVidep picks the target by SDK level, and chooeseVideo fixes the
 * target and marks the intent.
 */
package com.evnedor.linxia.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.evnedor.linxia.activity.dianbo.VideoPlay6;
import com.evnedor.linxia.activity.video.VideoMainActivity;
import com.evnedor.linxia.activity.video.VideoMainActivity6;

public class VideoUtils {
	static int currentapiVersion=0;
	public static void jumpToVidep(final Context context,Intent intent) {
		currentapiVersion = Build.VERSION.SDK_INT;
		// API 23 and up gets VideoMainActivity6; for example, SDK 22 falls to VideoMainActivity.
		if (currentapiVersion >= 23) {
			intent.setClass(context, VideoMainActivity6.class);
		} else {
			intent.setClass(context, VideoMainActivity.class);
		}
	}
	public static void chooeseVideo(final Context context,Intent intent){
			intent.setClass(context, VideoPlay6.class);
			intent.putExtra("isNews", true);
		}
}
