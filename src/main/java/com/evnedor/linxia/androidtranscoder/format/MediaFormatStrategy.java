/*
 * Maps an input MediaFormat to the video or audio MediaFormat that an output track should use.
 */
package com.evnedor.linxia.androidtranscoder.format;

import android.media.MediaFormat;

public interface MediaFormatStrategy {
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
