package com.ads.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.fullscreen.AdManager;
import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Pangle (TT) ads. Until TTAdSdk has started (PangleState) every show answers 3; the full-screen
 * video is the only Pangle format of this build, so splash and banner answer 3 as no fill.
 */
public final class AdLauncher {
    // set once MiAdManager has started the Pangle init
    public static boolean pangleInitStarted = false;

    /** Result of the Pangle start (see TTStartCallback). */
    public interface LoadCallback {
        void fail(int code, String msg);

        void success();
    }

    public static void show(Activity activity, AdCallback callback, String codeId) {
        if (!PangleState.isReady()) {
            callback.result(3);
            return;
        }
        FullScreenVideoAdLoader loader = new FullScreenVideoAdLoader(AdManager.holder.config, activity, callback);
        loader.placementId = codeId;
        new TTAdNative(activity).loadFullScreenVideoAd(codeId, loader);
    }

    /** Loads a full-screen video into Pangle's cache; only a failure is reported. */
    public static void preload(Activity activity, String codeId, final AdCallback callback) {
        if (!PangleState.isReady()) {
            return;
        }
        new TTAdNative(activity).loadFullScreenVideoAd(codeId, new AdLoadCallbackBase() {
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.result(3);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    public static void showSplash(Activity activity, AdCallback callback, String codeId) {
        callback.result(3);
    }

    public static void showBannerWithView(Activity activity, ViewGroup container, AdCallback callback, String codeId) {
        callback.result(3);
    }
}
