package com.ads.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ads.fullscreen.AdController;
import com.android.gs.mi.AdCallback;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Stand-in for the string hider: the hidden strings of this build are empty,
 * and nothing is decoded; every hidden string comes back empty.
 * It also holds the small helpers the ad code reaches through it (numbers, reflection, slots).
 */
public final class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    // set once the GDT SDK has been set up
    public static boolean gdtInitStarted = false;

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Throwable e) {
            return 0L;
        }
    }

    public static long toWeight(String value) {
        return toLong(value);
    }

    public static Object invokeStatic(String className, String method, Class<?>[] types, Object[] args) throws Exception {
        return Class.forName(className).getMethod(method, types).invoke(null, args);
    }

    /** Loads a Pangle slot into its cache. */
    public static void loadSlot(Activity activity, String codeId, AdCallback callback) {
        AdLauncher.preload(activity, codeId, callback);
    }

    public static void showBannerSlot(Activity activity, FrameLayout container, AdCallback callback, String codeId) {
        AdLauncher.showBannerWithView(activity, container, callback, codeId);
    }

    public static void showFeedBanner(Activity activity, FrameLayout container, AdCallback callback) {
        AdController.getInstance().showBanner(activity, container, callback, "");
    }

    /** The ad's info text (a field of hidden name); "" when it has none. */
    public static String extractAdInfo(Object ad) {
        try {
            Field field = ad.getClass().getDeclaredField(decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            return String.valueOf(field.get(ad));
        } catch (Throwable e) {
            return "";
        }
    }

    public static String extractAdKey(String info) {
        return readField(info, decode(new byte[]{}, new byte[]{}));
    }

    public static String extractAdCode(String info) {
        return readField(info, decode(new byte[]{}, new byte[]{}));
    }

    private static String readField(String info, String key) {
        try {
            return new JSONObject(info).optString(key);
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isCheckRequired(String adKey) {
        return !TextUtils.isEmpty(adKey);
    }
}
