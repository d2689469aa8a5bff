/*
 * Holds string keys for the MediaFormat profile and level entries, in a class that cannot be
 * instantiated.
 */
package com.evnedor.linxia.androidtranscoder.format;

public class MediaFormatExtraConstants {

    public static final String KEY_PROFILE = "profile";

    public static final String KEY_LEVEL = "level";

    private MediaFormatExtraConstants() {}

}
