/*
 * Holds the slot names and the config key for a second ad network's controller, which is built on
 * AdShowManager and has one lazily created shared instance.
 */
package com.ads.bridge;

/**
 * The Pangle network's ad controller: its own slots (hidden keys), limits and frequencies.
 */
public class ExtraAdManager extends AdShowManager {
    public static final String rewardChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String interstitialChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String otherInterstitialChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String splashChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String otherConfigKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static ExtraAdManager instance;

    /**
     * The method is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ExtraAdManager getInstance() {
        if (instance == null) {
            instance = new ExtraAdManager();
        }
        return instance;
    }
}
