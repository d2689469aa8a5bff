// Part of the copy of an outside video transcoder (com.evnedor.linxia.androidtranscoder.format.
// MediaFormatStrategyPresets), written here from its callers: the 720p preset. Video larger than
// 1280x720 is scaled so its long side is 1280 (H.264, 8 Mbit/s, 30 frames/s, key frame every 3 s);
// smaller video and all audio are kept as they are (null: no transcoding).
package com.evnedor.linxia.androidtranscoder.format;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

public class MediaFormatStrategyPresets {

	private static final int LONG_SIDE = 1280;
	private static final int SHORT_SIDE = 720;

	public static MediaFormatStrategy createAndroid720pStrategy() {
		return new MediaFormatStrategy() {
			@Override
			public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
				int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
				int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
				int longer = Math.max(width, height);
				int shorter = Math.min(width, height);
				if (longer <= LONG_SIDE && shorter <= SHORT_SIDE) {
					return null;
				}
				double scale = Math.min((double) LONG_SIDE / longer, (double) SHORT_SIDE / shorter);
				// Even sizes, as the encoder needs.
				int outWidth = (int) Math.round(width * scale) & ~1;
				int outHeight = (int) Math.round(height * scale) & ~1;
				MediaFormat format = MediaFormat.createVideoFormat("video/avc", outWidth, outHeight);
				format.setInteger(MediaFormat.KEY_BIT_RATE, 8000 * 1000);
				format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
				format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
				format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
				return format;
			}

			@Override
			public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
				return null;
			}
		};
	}
}
