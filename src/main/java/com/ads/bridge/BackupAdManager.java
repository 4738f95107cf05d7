package com.ads.bridge;

import android.app.Activity;

import com.ads.fullscreen.AdConfigResultHandler;
import com.ads.fullscreen.AdController;
import com.android.gs.mi.AdCallback;

/**
 * Backup ad channel: an ad controller with its own slot, limits and the exit ad.
 */
public class BackupAdManager extends AdController {
    public static final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static BackupAdManager instance;

    // exit ad slot, set from the exit ad config (ExitAdCallback)
    public String exitChannel = "";

    public static synchronized BackupAdManager getInstance() {
        if (instance == null) {
            instance = new BackupAdManager();
        }
        return instance;
    }

    public void showAd(Activity activity, AdCallback callback) {
        loadAd(activity, channel, new AdConfigResultHandler(this, callback, "", channel, activity));
    }

    public void showExitAd(Activity activity, String exitChannel, AdCallback callback, String extra) {
        loadAd(activity, exitChannel, new AdConfigResultHandler(this, callback, extra, exitChannel, activity));
    }
}
