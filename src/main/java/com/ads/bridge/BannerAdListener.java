/*
 * Receives GDT banner events for the view the controller holds in bannerView. On receipt it
 * replaces the container's contents with that view; no-fill, exposure, close and click are
 * reported through AdController.reportResult as 3, 1, 2 and 4. Closing also detaches the view from
 * its parent.
 */
package com.ads.bridge;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ads.fullscreen.AdController;
import com.android.gs.mi.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * GDT banner listener: puts the controller's banner view into the container and reports its results.
 */
public class BannerAdListener implements UnifiedBannerADListener {
    public final AdController adHost;
    public final Activity activity;
    public final String adId;
    public final AdCallback callback;
    public final ViewGroup container;

    public BannerAdListener(AdController adHost, Activity activity, String adId, AdCallback callback, ViewGroup container) {
        this.adHost = adHost;
        this.activity = activity;
        this.adId = adId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onNoAD(AdError error) {
        AdController.reportResult(adHost, callback, 3);
    }

    @Override
    public void onADReceive() {
        // Clearing first keeps a single banner in the container; a view still attached to another
        // parent would make addView throw.
        container.removeAllViews();
        container.addView(adHost.bannerView);
    }

    @Override
    public void onADExposure() {
        AdController.reportResult(adHost, callback, 1);
    }

    @Override
    public void onADClosed() {
        // Detaches from the view's actual parent, which may not be container, so the same view can
        // be added again later.
        if (adHost.bannerView != null) {
            ViewParent parent = adHost.bannerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adHost.bannerView);
            }
        }
        AdController.reportResult(adHost, callback, 2);
    }

    @Override
    public void onADClicked() {
        AdController.reportResult(adHost, callback, 4);
    }
}
