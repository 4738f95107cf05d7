package com.ads.bridge;

/**
 * Result of the ad config fetch (see AdConfigCallback).
 */
public interface FetchCallback {
    void callback(boolean success, boolean showAd, String ttId, String gdtId, String ksId, String ttSlotId);

    void loginMi();
}
