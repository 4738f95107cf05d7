package com.ads.bridge;

/**
 * GDT state: enabled once GDTAdSdk has started (see GdtStartListener).
 */
public final class GdtState {

    public static volatile boolean enabled = false;
}
