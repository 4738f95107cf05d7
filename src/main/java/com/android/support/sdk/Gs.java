package com.android.support.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.bridge.ConfigResultRunnable;

/**
 * Client of the game's config server. The server is not reachable here: every request
 * answers "" (failure) on the main looper, and the caller's callback falls back to the
 * stored / asset config.
 */
public class Gs {

    public interface ConfigCallback {
        void onResult(String json);
    }

    public static void initSDK(Application application) {
    }

    public static void init(Activity activity) {
    }

    public static void getOtherConfigSync(Context context, String key, ConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new ConfigResultRunnable(callback, ""));
    }
}
