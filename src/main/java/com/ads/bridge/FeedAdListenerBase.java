package com.ads.bridge;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * MiMo feed ad load listener that knows the slot (position id) it loads.
 */
public abstract class FeedAdListenerBase implements MMFeedAd.FeedAdListener {
    public String placementId;
}
