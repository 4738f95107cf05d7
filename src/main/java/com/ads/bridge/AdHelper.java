package com.ads.bridge;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Sets the GDT SDK up with the app id a config item brings before its ad is loaded.
 */
public final class AdHelper {

    public static void prepare(Activity activity, String appId) {
        try {
            GDTAdSdk.initWithoutStart(activity.getApplicationContext(), appId);
        } catch (Throwable ignored) {
        }
    }
}
