/*
 * Holds one config callback and its result string, so that the call can be handed to an executor
 * or handler and made later.
 */
package com.ads.bridge;

import com.android.support.sdk.Gs;

public class ConfigResultRunnable implements Runnable {

    private final Gs.ConfigCallback callback;
    private final String result;

    public ConfigResultRunnable(Gs.ConfigCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
