package com.ads.bridge;

/**
 * Pangle (TT) state: set by TTStartCallback when TTAdSdk has started; the config keys of its slots.
 */
public final class PangleState {

    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static volatile boolean initialized = false;
    public static String appId = "";

    public static boolean isReady() {
        return initialized;
    }
}
