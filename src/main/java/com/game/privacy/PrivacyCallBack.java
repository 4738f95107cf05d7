package com.game.privacy;

/**
 * Result of the privacy dialog: true once the user agreed.
 */
public interface PrivacyCallBack {
    void result(boolean agreed);
}
