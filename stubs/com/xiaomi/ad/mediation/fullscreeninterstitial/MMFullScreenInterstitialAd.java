// Stand-in for the MiMo ad mediation SDK: an interstitial ad (load gives one plain ad; show adds an "Interstitial" placeholder over the activity).
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.Collections;
import java.util.List;

public class MMFullScreenInterstitialAd extends MMBaseAd {

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(List<MMFullScreenInterstitialAd> ads);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }

    public static FullScreenInterstitialAdListener lastListener;

    public MMFullScreenInterstitialAd(String positionId) {
        super(positionId);
    }

    /**
     * Unlike MiMo, a load never fails here and yields exactly one ad, so
     * onFullScreenInterstitialAdLoadError is never called.
     */
    public static void load(final String positionId, final FullScreenInterstitialAdListener listener) {
        lastListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenInterstitialAdLoaded(Collections.singletonList(new MMFullScreenInterstitialAd(positionId)));
            }
        });
    }

    public void showAd(Activity activity, final FullScreenInterstitialAdInteractionListener listener) {
        view = placeholder(content(activity), "Interstitial", 0xFF8E24AA, true, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(MMFullScreenInterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                listener.onAdClosed(MMFullScreenInterstitialAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
