/*
 * Loads and immediately shows a full-screen video ad, using fullScreenAdV2 on the AdManager and
 * FullScreenVideoAdListenerV2 for events. On load it extracts the ad info, key and code and keeps
 * them with the per-ad click flags that the listener updates. Errors, a null ad, or a quota check
 * that stops the show each report result 3. Its quota rule checks feature 2, whereas the first
 * loader checks feature 5.
 */
package com.ads.bridge;

import android.app.Activity;

import com.ads.fullscreen.AdManager;
import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAdLoaderV2 extends AdLoadCallbackBase {

    public final AdManager adManager;
    public final Activity activity;
    public final AdCallback callback;

    /**
     * Flags start false. The V2 listener sets them so that the first click, the click report and
     * the reward report each happen once.
     */
    public boolean barClicked = false;
    public boolean clickReported = false;
    public boolean rewardReported = false;
    public String adCode = "";
    public String adInfo = "";
    public String adKey = "";
    /**
     * Derived from adKey on load, and used only to decide whether the prior-show check applies.
     */
    public boolean requiresCheck = false;

    public FullScreenVideoAdLoaderV2(AdManager adManager, Activity activity, AdCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // No ad code exists yet, so an empty one is sent. A non-zero error code is reported as
        // AdBridge's message for it, and code 0 falls back to errorMsg.
        adManager.reportAdEvent(
                activity,
                placementId,
                "",
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                3,
                errorCode != 0 ? AdBridge.getErrorMessage(errorCode, "") : errorMsg
        );
        if (callback != null) {
            callback.result(3);
        }
    }

    /**
     * Caching events are ignored, because showing is driven by the load callback alone.
     */
    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // Assigned before the null test, so a failed load leaves fullScreenAdV2 null.
        adManager.fullScreenAdV2 = ttFullScreenVideoAd;
        if (ttFullScreenVideoAd == null) {
            if (callback != null) {
                // The failure code is posted to mainHandler, unlike onError, which calls the
                // callback in place.
                adManager.mainHandler.post(new AdResultRunnable(callback, 3, 1));
            }
            return;
        }

        adInfo = StringDecoder.extractAdInfo(ttFullScreenVideoAd);
        adKey = StringDecoder.extractAdKey(adInfo);
        adCode = StringDecoder.extractAdCode(adInfo);
        requiresCheck = StringDecoder.isCheckRequired(adKey);

        // The ad is not shown when quota checking is on, feature 2 is enabled for the slot, and
        // the key either needs no check or wasKeyShown already returns true for it. A key that
        // needs a check and has not been shown is still displayed.
        if (adManager.quotaCheckEnabled
                && com.ads.fullscreen.AdManager.Holder.INSTANCE.isFeatureEnabled(adManager.slotKey, 2, true)
                && (!requiresCheck || AdPermissionUtils.wasKeyShown(activity, adKey))) {
            AdManager.deliverCachedResult(adManager, callback, 3);
            return;
        }

        // The listener is attached before showing, so it receives the show callback.
        adManager.fullScreenAdV2.setFullScreenVideoAdInteractionListener(new FullScreenVideoAdListenerV2(this));
        adManager.fullScreenAdV2.showFullScreenVideoAd(activity);
    }
}
