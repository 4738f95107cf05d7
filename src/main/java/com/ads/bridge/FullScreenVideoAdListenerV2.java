/*
 * Reports the interaction events of one shown full-screen video ad through the AdManager and
 * passes result codes to the callback of its FullScreenVideoAdLoaderV2. Show, first bar click and
 * completion map to codes 1, 4 and 5, and close maps to 2. Unlike the first listener, close keeps
 * the manager's fullScreenAdV2 reference. Click, click-report and reward-report flags live on the
 * loader, so each of those actions fires at most once for that loader.
 */
package com.ads.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class FullScreenVideoAdListenerV2 implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    private final FullScreenVideoAdLoaderV2 loader;

    public FullScreenVideoAdListenerV2(FullScreenVideoAdLoaderV2 loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        // The show event's detail is the ad key, while click and completion send the ad info and
        // an empty string.
        loader.adManager.reportAdEvent(
                loader.activity,
                loader.placementId,
                loader.adCode,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1,
                loader.adKey
        );
        if (loader.callback != null) {
            loader.callback.result(1);
        }
        // The ad code and the ad key are both recorded as shown in adTracker.
        loader.adManager.adTracker.markShown(loader.adCode);
        loader.adManager.adTracker.markShown(loader.adKey);
    }

    @Override
    public void onAdVideoBarClick() {
        // Only the first click of this ad is reported
        if (!loader.barClicked) {
            loader.barClicked = true;

            loader.adManager.reportAdEvent(
                    loader.activity,
                    loader.placementId,
                    loader.adCode,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    4,
                    loader.adInfo
            );
            if (loader.callback != null) {
                loader.callback.result(4);
            }

            // When the SDK is not ready, the click and reward reports are skipped for good,
            // because barClicked already blocks every later click.
            if (SdkState.isSdkReady()) {
                if (!loader.clickReported) {
                    loader.clickReported = true;
                    com.ads.fullscreen.AdManager.Holder.INSTANCE.reportClick(loader.activity);
                }
                // An empty ad key skips the reward report. rewardReported stays false, but
                // barClicked stops any retry.
                if (!loader.rewardReported && !TextUtils.isEmpty(loader.adKey)) {
                    loader.rewardReported = true;
                    com.ads.fullscreen.AdManager.Holder.INSTANCE.reportRewardVideo(
                            loader.activity,
                            loader.placementId,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            loader.adKey,
                            loader.adCode,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            10000
                    );
                }
            }
        }
    }

    @Override
    public void onVideoComplete() {
        loader.adManager.reportAdEvent(
                loader.activity,
                loader.placementId,
                loader.adCode,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                5,
                ""
        );
        if (loader.callback != null) {
            loader.callback.result(5);
        }
    }

    @Override
    public void onAdClose() {
        // fullScreenAdV2 is not cleared here, so it still points at the closed ad until the next
        // load replaces it.
        if (loader.callback != null) {
            loader.callback.result(2);
        }
    }

    @Override
    public void onSkippedVideo() {
    }
}
