/*
 * Comparator that orders MMFeedAd objects by weight, each weight converted with
 * StringDecoder.toLong. Arguments of any other type throw ClassCastException.
 */
package com.ads.fullscreen;

import com.ads.bridge.StringDecoder;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Comparator;

public class WeightComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        // 按照权重从大到小排序
        if (obj1 != null && obj2 != null) {
            // The arguments are swapped. With weights 5 and 9, compare(5, 9) returns
            // Long.compare(9, 5) = 1, so the weight-9 ad sorts first.
            return Long.compare(StringDecoder.toLong(((MMFeedAd) obj2).getWeight()), StringDecoder.toLong(((MMFeedAd) obj1).getWeight()));
        } else {

            // A null on either side compares equal to anything.
            return 0;
        }

    }


}
