package com.android.mi;

/**
 * Result of MiAdManager.loadConfig.
 */
public interface LoadConfigCallback {
    void callback(boolean success);
}
