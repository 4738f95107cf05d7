/*
 * Receives the Pangle SDK start result. On success it records the ready flag and the app id in
 * PangleState; on failure it clears the flag. Either way it then forwards the result to an
 * optional load callback.
 */
package com.ads.bridge;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Start callback of Pangle: marks PangleState and hands the result on to the load callback.
 */
public class TTStartCallback implements TTAdSdk.Callback {
    public final AdLauncher.LoadCallback callback;
    public final Application application;
    public final String appId;

    public TTStartCallback(AdLauncher.LoadCallback callback, Application application, String appId) {
        this.callback = callback;
        this.application = application;
        this.appId = appId;
    }

    @Override
    public void success() {
        PangleState.initialized = true;
        PangleState.appId = appId;
        // The load callback may be null, and PangleState is updated either way.
        if (callback != null) {
            callback.success();
        }
    }

    @Override
    public void fail(int code, String msg) {
        PangleState.initialized = false;
        if (callback != null) {
            callback.fail(code, msg);
        }
    }
}
