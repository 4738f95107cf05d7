/*
 * Sorts MMRewardVideoAd objects by descending weight, parsed through StringDecoder.toWeight, and
 * treats a null ad as equal to any other.
 */
package com.ads.fullscreen;

import com.ads.bridge.StringDecoder;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;

public class RewardAdWeightComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        MMRewardVideoAd ad1 = (MMRewardVideoAd) o1;
        MMRewardVideoAd ad2 = (MMRewardVideoAd) o2;
        if (ad1 == null || ad2 == null) {
            return 0;
        }
        // Comparing ad2 to ad1 reverses the natural order, so heavier ads come first.
        return Long.compare(StringDecoder.toWeight(ad2.getWeight()), StringDecoder.toWeight(ad1.getWeight()));
    }
}
