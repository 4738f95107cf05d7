package com.ads.bridge;

import com.android.gs.mi.AdCallback;

/**
 * Hands one result code to an ad callback (posted to the main handler).
 */
public class AdResultRunnable implements Runnable {
    public final AdCallback callback;
    public final int code;
    // how many times the code is reported
    public final int times;

    public AdResultRunnable(AdCallback callback, int code, int times) {
        this.callback = callback;
        this.code = code;
        this.times = times;
    }

    @Override
    public void run() {
        for (int i = 0; i < times; i++) {
            callback.result(code);
        }
    }
}
