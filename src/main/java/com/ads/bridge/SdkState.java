package com.ads.bridge;

import android.app.Application;

/**
 * State of the second ad SDK (SecondaryAdBridge): initialized once init ran, ready when its
 * entry class (hidden name) could be loaded.
 */
public final class SdkState {

    private static final SdkState instance = new SdkState();

    public volatile boolean initialized = false;
    public volatile boolean ready = false;

    public static SdkState getInstance() {
        return instance;
    }

    public static boolean isSdkReady() {
        return instance.ready;
    }

    public void init(Application application) {
        initialized = true;
        try {
            Class.forName(SecondaryAdBridge.targetClass);
            ready = true;
        } catch (Throwable e) {
            ready = false;
        }
    }
}
