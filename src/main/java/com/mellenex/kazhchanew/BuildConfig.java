package com.mellenex.kazhchanew;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
