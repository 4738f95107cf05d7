/*
 * Forwards each feed ad interaction event to a wrapped listener. Any Throwable the listener throws
 * is caught and dropped, so it never reaches the ad SDK that made the call.
 */
package com.ads.bridge;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Hands a feed ad's interaction events on to the listener, keeping the ad view alive
 * when the listener throws.
 */
public class FeedAdListenerWrapper implements MMFeedAd.FeedAdInteractionListener {
    /**
     * If this is null, every forwarded call throws a NullPointerException, which is swallowed, and
     * the event is lost.
     */
    public final MMFeedAd.FeedAdInteractionListener listener;

    public FeedAdListenerWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        try {
            listener.onAdClicked(ad);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        // Errors are forwarded like the other events, and a failure inside the listener's error
        // handler is dropped silently.
        try {
            listener.onAdError(ad, error);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        try {
            listener.onAdShown(ad);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        try {
            listener.onAdClosed(ad);
        } catch (Throwable ignored) {
        }
    }
}
