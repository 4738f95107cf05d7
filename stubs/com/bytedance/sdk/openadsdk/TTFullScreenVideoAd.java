// Stand-in for the Pangle (TT) ad SDK: a full-screen video ad; show adds an "Interstitial" placeholder over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMBaseAd;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onAdClose();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    public View view;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Pangle, which plays the video in its own screen, this adds a placeholder, and closing
     * always counts as completed, never skipped.
     */
    public void showFullScreenVideoAd(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        view = MMBaseAd.placeholder(content, "Interstitial", 0xFF8E24AA, true, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdVideoBarClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
        if (listener != null) listener.onAdShow();
    }
}
