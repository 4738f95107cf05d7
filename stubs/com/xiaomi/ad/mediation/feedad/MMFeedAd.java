// Stand-in for the MiMo ad mediation SDK: a feed/native ad (load gives one plain ad; show adds a "Feed" or "Float icon" placeholder).
package com.xiaomi.ad.mediation.feedad;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.Collections;
import java.util.List;

public class MMFeedAd extends MMBaseAd {

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);
    }

    public static FeedAdListener lastListener;

    public MMFeedAd(String positionId) {
        super(positionId);
    }

    /**
     * Unlike MiMo, a load never fails here and always yields exactly one ad, so onFeedAdLoadError
     * is never called.
     */
    public static void load(final String positionId, final FeedAdListener listener) {
        lastListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(positionId)));
            }
        });
    }

    /**
     * A fixed title, where MiMo returns the ad's own.
     */
    public String getTitle() {
        return "Feed";
    }

    public int getInteractionType() {
        return 0;
    }

    public void showAd(ViewGroup container, FeedAdInteractionListener listener) {
        show(container, "Feed", 0xFF00897B, listener);
    }

    public void showIconAd(ViewGroup container, FeedAdInteractionListener listener) {
        show(container, "Float icon", 0xFFFDD835, listener);
    }

    private void show(ViewGroup container, String label, int color, final FeedAdInteractionListener listener) {
        view = placeholder(container, label, color, true, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(MMFeedAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                listener.onAdClosed(MMFeedAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
