package com.evnedor.linxia.activity.baoliao;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's video decoder, which Robolectric lacks: a video file that exists yields a frame, as the
 * recorder's videos do on a device (the recorder stand-in writes a file with no frames).
 */
@Implements(ThumbnailUtils.class)
public class ShadowVideoFrames {
	/**
	 * Keyed only on the path being a file, not on its content, so a recorded video with no frames
	 * still gets a 320x240 frame. A missing path gives null.
	 */
	@Implementation
	protected static Bitmap createVideoThumbnail(String filePath, int kind) {
		return new File(filePath).isFile() ? Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888) : null;
	}
}
