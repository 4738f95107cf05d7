/*
 * Relays reward-video ad events to an optional delegate listener. On load or error it also tells
 * an optional RewardVideoCallback, so a loader learns the outcome while the delegate still
 * receives every event. The owner sets the public fields before events arrive, and a null delegate
 * or callback simply skips that target.
 */
package com.ads.fullscreen;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoListenerWrapper implements RewardVideoADListener {
    public RewardVideoADListener delegate;
    public RewardVideoAD rewardVideoAd;
    public String adUnitId;
    public RewardVideoCallback callback;

    public interface RewardVideoCallback {
        /**
         * Receives the ad unit id together with this wrapper, so the receiver can reach its
         * rewardVideoAd and delegate.
         */
        void onAdLoaded(String adUnitId, RewardVideoListenerWrapper wrapper);

        void onError(int code, String message);
    }

    @Override
    public void onADClick() {
        if (this.delegate != null) {
            this.delegate.onADClick();
        }
    }

    @Override
    public void onADClose() {
        if (this.delegate != null) {
            this.delegate.onADClose();
        }
    }

    @Override
    public void onADExpose() {
        if (this.delegate != null) {
            this.delegate.onADExpose();
        }
    }

    @Override
    public void onADLoad() {
        // The delegate is told before the callback, here and in onError.
        if (this.delegate != null) {
            this.delegate.onADLoad();
        }
        if (this.callback != null) {
            this.callback.onAdLoaded(adUnitId, this);
        }
    }

    @Override
    public void onADShow() {
        if (this.delegate != null) {
            this.delegate.onADShow();
        }
    }

    @Override
    public void onError(AdError adError) {
        if (this.delegate != null) {
            this.delegate.onError(adError);
        }
        if (this.callback != null) {
            // The AdError is split into its code and message for the callback.
            this.callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (this.delegate != null) {
            this.delegate.onReward(map);
        }
    }

    @Override
    public void onVideoCached() {
        if (this.delegate != null) {
            this.delegate.onVideoCached();
        }
    }

    @Override
    public void onVideoComplete() {
        if (this.delegate != null) {
            this.delegate.onVideoComplete();
        }
    }
}
