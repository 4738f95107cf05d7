package com.ads.bridge;

/**
 * GDT state: enabled once GDTAdSdk has started (see GdtStartTask).
 */
public final class SplashGate {

    public static volatile boolean enabled = false;
}
