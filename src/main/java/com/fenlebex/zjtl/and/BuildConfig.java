package com.fenlebex.zjtl.and;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
