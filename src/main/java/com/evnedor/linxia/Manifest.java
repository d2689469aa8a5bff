/*
 * Holds the platform flashlight permission string as a constant.
 */
package com.evnedor.linxia;

public final class Manifest {
    public static final class permission {
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }
}
