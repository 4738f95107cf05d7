package com.ads.bridge;

import android.app.Activity;

import com.ads.fullscreen.AdController;
import com.android.gs.mi.AdCallback;

/**
 * Ad controller whose slots are chosen by AdConfigRouter.
 */
public class AdShowManager extends AdController {

    /** Banner item (types 3 and 8): its weight is the refresh time; params are not used by this banner. */
    public void showAd(Activity activity, String adId, String scene, int weight, AdCallback callback, int params) {
        showAd(activity, adId, scene, bannerRefreshSeconds(3, weight), callback);
    }

    public void showDrawerAd(Activity activity, String adId, String scene, AdCallback callback) {
        showDrawerAd(activity, adId, scene, callback, true);
    }
}
