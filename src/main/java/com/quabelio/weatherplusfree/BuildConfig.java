package com.quabelio.weatherplusfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
