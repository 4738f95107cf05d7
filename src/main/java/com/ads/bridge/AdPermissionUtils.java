package com.ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ads.fullscreen.AdManager;

/**
 * Small helpers of the ad layer: permission state, package, channel check, shown-ad codes and
 * error texts.
 */
public final class AdPermissionUtils {

    // result of the startup permission request: 0 not asked, 1 granted, -1 refused
    public static volatile int permissionState = 0;

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static boolean hasPermission() {
        return permissionState == 1;
    }

    /** Whether the device runs the Harmony system (its system class, hidden name, is there). */
    public static boolean isHarmonyOs() {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether the ad of this code has been shown before. */
    public static boolean wasShown(Activity activity, String adCode) {
        return AdManager.holder.config.adTracker.shown.contains(adCode);
    }

    /** Whether the ad of this key has been shown before. */
    public static boolean wasKeyShown(Activity activity, String adKey) {
        return wasShown(activity, adKey);
    }

    public static String getStackTrace(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String stackTraceToString(Throwable t) {
        return getStackTrace(t);
    }

    public static String getErrorMessage(Throwable t) {
        return getStackTrace(t);
    }
}
