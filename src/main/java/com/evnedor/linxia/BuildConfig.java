package com.evnedor.linxia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
