// Stand-in for the MiMo ad mediation SDK: a splash ad (load gives one plain ad; show adds a "Splash" placeholder filling the container).
package com.xiaomi.ad.mediation.splash;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.Collections;
import java.util.List;

public class MMSplashAd extends MMBaseAd {

    public interface SplashAdListener {
        void onSplashAdLoaded(List<MMSplashAd> ads);

        void onSplashAdLoadError(MMAdError error);
    }

    public interface SplashAdInteractionListener {
        void onAdShown(MMSplashAd ad);

        void onAdClicked(MMSplashAd ad);

        void onAdClosed(MMSplashAd ad);
    }

    public static SplashAdListener lastListener;

    public MMSplashAd(String positionId) {
        super(positionId);
    }

    public static void load(final String positionId, final SplashAdListener listener) {
        lastListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoaded(Collections.singletonList(new MMSplashAd(positionId)));
            }
        });
    }

    public void showAd(ViewGroup container, final SplashAdInteractionListener listener) {
        view = placeholder(container, "Splash", 0xFFF4511E, true, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(MMSplashAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                listener.onAdClosed(MMSplashAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
