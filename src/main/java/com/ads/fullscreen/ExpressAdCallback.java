package com.ads.fullscreen;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

/**
 * Slot config callback of the (loop) splash of an AdController: shows the item the way
 * SplashConfigCallback does, every result going to the one callback.
 */
public class ExpressAdCallback extends SplashConfigCallback {

    public ExpressAdCallback(AdController adController, AdCallback callback, String fallbackConfig, Activity activity) {
        super(adController, callback, fallbackConfig, activity, callback, callback);
    }
}
