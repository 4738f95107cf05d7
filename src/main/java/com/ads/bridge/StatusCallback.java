package com.ads.bridge;

/**
 * Result of the base (privacy) config: privacy/agreement links and the privacy dialog layout.
 */
public interface StatusCallback {
    void callback(boolean success, String privacyUrl, String agreementUrl, int gravity, int enterBtnHeight);
}
