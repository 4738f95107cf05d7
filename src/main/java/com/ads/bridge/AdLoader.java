package com.ads.bridge;

import android.app.Activity;

import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Loads the GDT banner of an express config item into the listener's controller.
 */
public class AdLoader {
    private static AdLoader instance;

    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    // token: the config's bidding token; the GDT banner here is loaded without bidding
    public void loadAd(Activity activity, String token, ExpressAdListener listener) {
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, listener.adId, listener);
        listener.adHost.bannerView = bannerView;
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }
}
