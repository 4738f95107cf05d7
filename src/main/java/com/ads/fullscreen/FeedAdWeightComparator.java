/*
 * Orders map entries whose values are lists of MMFeedAd by the weight of each list's first ad,
 * highest weight first, with weights read through StringDecoder.toWeight.
 */
package com.ads.fullscreen;

import com.ads.bridge.StringDecoder;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FeedAdWeightComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;
        if (entry1 == null || entry2 == null) return 0;
        List list1 = (List) entry1.getValue();
        List list2 = (List) entry2.getValue();
        // A null entry, a null or empty list, or a null first ad makes the pair compare as equal.
        if (list1 == null || list1.size() <= 0 || list2 == null || list2.size() <= 0) return 0;
        MMFeedAd ad1 = (MMFeedAd) list1.get(0);
        MMFeedAd ad2 = (MMFeedAd) list2.get(0);
        if (ad1 == null || ad2 == null) return 0;
        // The arguments are swapped to sort in descending order: first-ad weights 5 and 9 give
        // Long.compare(9, 5) = 1, so the 9 entry sorts first.
        return Long.compare(StringDecoder.toWeight(ad2.getWeight()), StringDecoder.toWeight(ad1.getWeight()));
    }
}
