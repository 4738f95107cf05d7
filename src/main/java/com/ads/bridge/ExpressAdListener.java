package com.ads.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.fullscreen.AdController;
import com.android.gs.mi.AdCallback;

/**
 * Listener of the GDT banner AdLoader loads for an express config item; same handling as BannerAdListener.
 */
public class ExpressAdListener extends BannerAdListener {
    public ExpressAdListener(AdController adHost, Activity activity, String adId, AdCallback callback, ViewGroup container) {
        super(adHost, activity, adId, callback, container);
    }
}
