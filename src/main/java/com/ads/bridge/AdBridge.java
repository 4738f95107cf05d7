package com.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import com.ads.fullscreen.AdConfigFallbackHandler;
import com.ads.fullscreen.AdController;
import com.ads.fullscreen.AdManager;
import com.ads.fullscreen.CacheConfigCallback;
import com.ads.fullscreen.ConfigHost;
import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The core of the ad layer as MiAdManager sees it: set-up, the base and the remote config, the
 * slot and loop gates read from AdManager's config, and the show calls of each kind of ad, which
 * go to AdManager / AdController (MiMo and GDT) and FeedAdController (the floating icon ad).
 */
public final class AdBridge {
    public static final String TAG = "AdBridge";
    public static final int PERMISSION_REQUEST_CODE = 1001;
    // throttle of the interstitial and native requests (RequestThrottle)
    public static final long interstitialTimeout = 5000L;
    public static final long nativeTimeout = 5000L;

    public static boolean initialized = false;
    private static final Random random = new Random();

    /** Tracks the activities of the app; callback runs each time the app comes to the front. */
    public static void initialize(Application application, ActivityCallback callback) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.callback = callback;
        application.registerActivityLifecycleCallbacks(tracker);
        initialized = true;
    }

    public static boolean isSdkReady() {
        return AdManager.holder.config.sdkReady;
    }

    /** The base config (privacy links and dialog): fetched, else the local config file. */
    public static void loadBaseConfig(Activity activity, StatusCallback callback) {
        AdManager.loadLocalConfig(activity);
        Gs.getOtherConfigSync(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new CacheConfigCallback(ConfigHost.INSTANCE, activity, false, callback));
    }

    public static void fetchRemoteConfig(Activity activity, int bannerHeightDip, int[] gravitys, FetchCallback callback) {
        AdManager.holder.config.fetchConfig(activity, activity, callback);
    }

    public static boolean isSlotAllowed(int type) {
        return AdManager.holder.config.isTypeEnabled(type);
    }

    public static boolean isAdAllowed(Activity activity, int type) {
        return activity != null && !activity.isFinishing() && !AdManager.holder.config.isSlotBlocked(type);
    }

    public static boolean isAppInForeground() {
        return ActivityTracker.getInstance().inForeground;
    }

    public static Activity findCurrentActivity() {
        WeakReference<Activity> current = ActivityTracker.getInstance().current;
        return current == null ? null : current.get();
    }

    /** Delay of the ad shown after a banner (ms). */
    public static int getEffectiveInterval() {
        return AdManager.holder.config.insertShowIntervalMs;
    }

    /** Delay of the next round of the float icon loop (floatFreq seconds); -1 stops it. */
    public static int nextFloatIconDelay() {
        int freq = AdManager.holder.config.floatFreq;
        return freq > 0 ? freq * 1000 : -1;
    }

    /** Delay of the next round of the interstitial loop (ms); -1 stops it. */
    public static int nextInterstitialDelay() {
        int interval = AdManager.holder.config.insertShowIntervalMs;
        return interval > 0 ? interval : -1;
    }

    /** Delay of the next round of the reward video loop: refreshFreq seconds and up to one more; -1 stops it. */
    public static int nextRewardVideoDelay() {
        int freq = AdManager.holder.config.refreshFreq;
        return freq > 0 ? freq * 1000 + random.nextInt(1000) : -1;
    }

    /** The ad networks to try when the config names none. */
    public static List<String> getFallbackChannels() {
        return new ArrayList<>(Arrays.asList(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /** The banner width (px): the short side of the screen; 0 while the screen is not known. */
    public static int getBannerWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isBannerRefreshOnClick() {
        AdManager config = AdManager.holder.config;
        return config.isFeatureEnabled(config.slotKey, 4, false);
    }

    public static boolean hasFeedAd() {
        return AdManager.holder.config.feedAd != null;
    }

    public static String getErrorMessage(int code, String message) {
        return code + " " + message;
    }

    /** Logs an account event of the given level (1 info, 3 error). */
    public static void logLoginEvent(Activity activity, int level, String message) {
        Log.println(level == 3 ? Log.ERROR : Log.INFO, TAG, message);
    }

    public static void resetSessionState() {
        AdManager.holder.config.clearSession();
    }

    public static void requestStartupPermissions(Activity activity) {
        try {
            activity.requestPermissions(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})},
                    PERMISSION_REQUEST_CODE);
        } catch (Throwable e) {
            AdPermissionUtils.permissionState = -1;
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        AdPermissionUtils.permissionState = granted ? 1 : -1;
    }

    public static void onPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        onRequestPermissionsResult(activity, requestCode, grantResults);
    }

    public static void showSplashAd(Activity activity, AdCallback callback, String positionId) {
        AdManager.holder.config.showSplash(activity, positionId, "", callback);
    }

    public static void showDefaultBannerAd(Activity activity, ViewGroup container, AdCallback callback, String positionId, long time) {
        AdController.getInstance().showBanner(activity, container, callback, positionId);
    }

    public static void showSupplyBannerAd(Activity activity, ViewGroup container, AdCallback callback, String positionId, long time) {
        showDefaultBannerAd(activity, container, callback, positionId, time);
    }

    public static void showInterstitialAd(Activity activity, AdCallback callback, String positionId, long time) {
        AdManager.holder.config.showInterAd(activity, positionId, "", callback);
    }

    public static void showSupplyInterstitialAd(Activity activity, AdCallback callback, String positionId, long time) {
        showInterstitialAd(activity, callback, positionId, time);
    }

    public static void showInterstitialVideoAd(Activity activity, AdCallback callback, String positionId, long time) {
        AdManager.holder.config.loadFullScreenAd(activity, positionId, "", callback);
    }

    /** The full-screen video ad the video slot config picks; without one, the given position. */
    public static void showVideoAd(Activity activity, AdCallback callback, String positionId, long time) {
        AdManager config = AdManager.holder.config;
        config.loadAd(activity, AdManager.interstitialChannel, new AdConfigFallbackHandler(config, callback, positionId, activity));
    }

    public static void showRewardVideoAd(Activity activity, AdCallback callback, String positionId, long time) {
        AdManager.holder.config.showReward(activity, positionId, "", callback);
    }

    /** The feed ad at the bottom of the screen, with its close button. */
    public static void showPopupAd(Activity activity, AdCallback callback, String positionId, long time) {
        AdManager.holder.config.showNative(activity, positionId, "", callback, true);
    }

    /** The floating icon ad at one of the given places, taken at random. */
    public static void showAdAtRandomSlot(Activity activity, AdCallback callback, String positionId, int[] gravitys) {
        int index = gravitys == null || gravitys.length == 0 ? 0 : random.nextInt(gravitys.length);
        FeedAdController controller = new FeedAdController(AdManager.holder.config, positionId, callback,
                activity, "", index, -1, -1);
        controller.placementId = positionId;
        MMFeedAd.load(positionId, controller);
    }
}
