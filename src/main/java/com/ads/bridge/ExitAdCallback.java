/*
 * Handles the config answer for the exit ad. It reads the slot name from the JSON, stores it on
 * the ad manager and shows the exit ad with it. When no slot name is found, it reports 3 to the
 * callback, so the exit goes on without an ad.
 */
package com.ads.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;

import org.json.JSONObject;

/**
 * Config answer of the exit ad: keeps its slot in BackupAdManager.exitChannel and shows it;
 * without one the exit goes on (3).
 */
public class ExitAdCallback implements Gs.ConfigCallback {
    public final BackupAdManager adManager;
    public final AdCallback callback;
    public final Activity activity;

    public ExitAdCallback(BackupAdManager adManager, AdCallback callback, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onResult(String json) {
        String channel = "";
        // Malformed or null JSON leaves the channel empty, which leads to the result-3 path below.
        try {
            channel = new JSONObject(json).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(channel)) {
            callback.result(3);
            return;
        }
        adManager.exitChannel = channel;
        adManager.showExitAd(activity, channel, callback, "");
    }
}
