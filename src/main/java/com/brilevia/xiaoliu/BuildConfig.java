package com.brilevia.xiaoliu;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
