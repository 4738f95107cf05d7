// Stand-in for the MiMo ad mediation SDK: a reward video ad (load gives one plain ad; show adds a "Reward video" placeholder; Close = watched to the end).
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.Collections;
import java.util.List;

public class MMRewardVideoAd extends MMBaseAd {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(List<MMRewardVideoAd> ads);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }

    public static RewardVideoAdListener lastListener;

    public MMRewardVideoAd(String positionId) {
        super(positionId);
    }

    /**
     * Unlike MiMo, a load never fails here; it yields exactly one ad.
     */
    public static void load(final String positionId, final RewardVideoAdListener listener) {
        lastListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoaded(Collections.singletonList(new MMRewardVideoAd(positionId)));
            }
        });
    }

    public void showAd(Activity activity, final RewardVideoAdInteractionListener listener) {
        view = placeholder(content(activity), "Reward video", 0xFF43A047, true, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(MMRewardVideoAd.this);
            }
        }, new Runnable() {
            // MiMo grants onAdReward only once the video has played long enough; here any close
            // grants it.
            @Override
            public void run() {
                view = null;
                listener.onAdVideoComplete(MMRewardVideoAd.this);
                listener.onAdReward(MMRewardVideoAd.this);
                listener.onAdClosed(MMRewardVideoAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
