package com.ads.fullscreen;

import android.app.Activity;

import com.ads.bridge.AdShowManager;
import com.android.gs.mi.AdCallback;

/**
 * Slot config callback of the loop splash of an AdShowManager (ExtraAdManager): picks the item the
 * way AdConfigRouter does, with {@code source} as the default slot config.
 */
public class FallbackConfigLoader extends AdConfigRouter {

    public FallbackConfigLoader(AdShowManager adManager, AdCallback callback, String source, String adType, Activity activity) {
        super(adManager, callback, source, adType, activity);
    }
}
