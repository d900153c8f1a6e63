package com.syterio.mathmagic;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
