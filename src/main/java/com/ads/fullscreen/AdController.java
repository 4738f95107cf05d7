/*
 * Loads ad slot configs and turns a chosen ad id into an ad on screen. showBanner asks loadAd for
 * the banner slot and passes a BannerConfigCallback, which later calls the show methods here. Each
 * show method loads through its ad library and reports lifecycle events through reportResult as
 * int codes: 1 shown, 2 closed, 3 load or show error, 4 clicked, 5 video complete, 6 reward.
 * Banner, template, interstitial and native ads are kept in fields, and the previous one is
 * destroyed and detached before a new one takes its field. resolveConfig keeps the last non-empty
 * config of each key in slotConfigs.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.bridge.AdLimits;
import com.ads.bridge.BannerAdListener;
import com.ads.bridge.DimenUtil;
import com.ads.bridge.StringDecoder;
import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.splash.MMSplashAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base per-network ad manager: loads a slot config through the config flow (loadAd) and shows the
 * item its config callback picks (banner: GDT, reward: GDT, the other kinds: MiMo).
 * AdShowManager / ExtraAdManager / BackupAdManager extend it.
 */
public class AdController {
    /**
     * Log tag of reportResult and of the reward error path; AdManager declares its own TAG, so
     * results reported from here are always logged under this one.
     */
    public static final String TAG = "AdController";
    /**
     * Slot keys for loadAd, each decoded once when the class is initialized; their text comes only
     * from StringDecoder.
     */
    public static final String initChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String rewardChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String splashChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String loopSplashChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String interstitialChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String otherInterstitialChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Banner slot key used by showBanner; unlike the keys above it is a plain literal.
     */
    public static final String bannerChannel = "banner";
    public static String defaultValue = "";

    /**
     * Lazily made by getInstance; it is a separate object from AdManager.sInstance.
     */
    private static AdController instance;

    /**
     * Synchronized so that two first calls on different threads still create only one instance.
     */
    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public AdLimits limits = new AdLimits();
    public int splashFreq;
    public int interstitialFreq;
    // switches the config callbacks set from the slot config
    public boolean enabled = true;
    public boolean switchEnabled = true;
    // the default item type of each source is the one its config callback shows for a bare id
    public final AdConfigSource configSource = new AdConfigSource(0);
    public final AdConfigSource secondarySource = new AdConfigSource(4);
    public final AdConfigSource tertiarySource = new AdConfigSource(4);
    public final AdConfigSource splashConfigSource = new AdConfigSource(2);
    /**
     * Last non-empty config text per slot key, written and read only through resolveConfig,
     * separately for each instance.
     */
    public final Map<String, String> slotConfigs = new HashMap<>();
    /**
     * GDT banner of showBannerAd; cleared by closeBanner.
     */
    public UnifiedBannerView bannerView;
    /**
     * Container that bannerContainer(Activity) reuses while it belongs to the current activity.
     */
    public ViewGroup bannerContainer;
    /**
     * Template ad shown in the banner container; destroyed and cleared by closeBanner.
     */
    public MMTemplateAd templateAd;
    /**
     * Current full-screen interstitial; destroyed and cleared by closeInsert.
     */
    public MMFullScreenInterstitialAd interstitialAd;
    /**
     * Current NativeAdView of showNative; detached and cleared by closeInsert.
     */
    public View nativeView;

    /**
     * Calls on a plain AdController are forwarded to AdManager.sInstance, whose override makes the
     * request; the callback given here is passed on unchanged, so the answer still reaches it.
     */
    public void loadAd(Activity activity, String key, Gs.ConfigCallback callback) {
        AdManager.sInstance.loadAd(activity, key, callback);
    }

    /** Banner slot of this network: BannerConfigCallback picks the item and shows it in the container. */
    public void showBanner(Activity activity, ViewGroup container, AdCallback callback, String fallbackConfig) {
        // Stored before the request, so that when the config callback shows the banner,
        // bannerContainer(activity) reuses this container rather than making a new one.
        bannerContainer = container;
        loadAd(activity, bannerChannel, new BannerConfigCallback(this, callback, fallbackConfig, activity, container));
    }

    /**
     * A null callback drops the code silently; otherwise the code is passed through unchanged.
     */
    public static void notifyResult(AdController host, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    /**
     * Every event code is logged before it is forwarded, including when the callback is null.
     */
    public static void reportResult(AdController host, AdCallback callback, int code) {
        Log.d(TAG, "ad result " + code);
        notifyResult(host, callback, code);
    }

    /** Keeps the last non-empty slot config of a key, so that an empty answer uses the one before. */
    public static String resolveConfig(AdController host, String key, String value) {
        // Example: ("k", "a") saves and returns "a"; a later ("k", "") returns "a"; ("j", null)
        // with nothing saved for "j" returns "".
        if (!TextUtils.isEmpty(value)) {
            host.slotConfigs.put(key, value);
            return value;
        }
        String saved = host.slotConfigs.get(key);
        return saved == null ? "" : saved;
    }

    /**
     * Same lookup as resolveConfig, under another name.
     */
    public static String resolveValue(AdController host, String key, String value) {
        return resolveConfig(host, key, value);
    }

    /**
     * Same lookup as resolveConfig, under another name.
     */
    public static String resolveAdId(AdController host, String key, String value) {
        return resolveConfig(host, key, value);
    }

    /** The extra value of an item's show call: the banner refresh seconds (its weight) for banner items. */
    public int bannerRefreshSeconds(int type, int weight) {
        // Example: type 3 with weight 30 gives 30, type 3 with weight -5 gives 0, and type 2
        // always gives 0.
        return type == 3 ? Math.max(weight, 0) : 0;
    }

    /**
     * Same as bannerRefreshSeconds; params is used as the weight.
     */
    public int resolveExtra(int type, int params) {
        return bannerRefreshSeconds(type, params);
    }

    /**
     * Fields that are already null are skipped. The banner container itself stays attached, so a
     * later banner can reuse it.
     */
    public void closeBanner() {
        removeFromParent(bannerView);
        bannerView = null;
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }

    /**
     * Interstitial and native views are both cleared here, so showing either one drops the other.
     */
    public void closeInsert() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        removeFromParent(nativeView);
        nativeView = null;
    }

    /**
     * Closes only the banner side; the insert side is left alone.
     */
    public void clearState() {
        closeBanner();
    }

    /**
     * Closes only the insert side; the banner side is left alone.
     */
    public void resetState() {
        closeInsert();
    }

    public static void removeFromParent(View view) {
        // A null view, or a view with no ViewGroup parent, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The banner container: the one showBanner got, else a new one at the bottom of the activity. */
    public ViewGroup bannerContainer(Activity activity) {
        // The activity is compared by identity with the container's context, so a container from
        // an earlier activity is never reused. A positive BannerSizeHelper.bannerHeightDp is
        // converted to pixels; zero or less means wrap content.
        if (bannerContainer == null || bannerContainer.getContext() != activity) {
            FrameLayout frame = new FrameLayout(activity);
            int height = BannerSizeHelper.bannerHeightDp > 0
                    ? DimenUtil.dpToPx(activity, BannerSizeHelper.bannerHeightDp) : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The new frame spans the full width at the bottom of the content view; nothing in
            // this class removes it again.
            activity.addContentView(frame, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
            bannerContainer = frame;
        }
        return bannerContainer;
    }

    /** GDT banner; {@code refresh} is its refresh interval in seconds (0 = none). */
    public void showBannerAd(Activity activity, String adId, String scene, int refresh, AdCallback callback) {
        // The old banner view and any template ad go first, so two banners never share the
        // container.
        closeBanner();
        ViewGroup container = bannerContainer(activity);
        // The listener receives the container; this method never adds the view to it itself.
        bannerView = new UnifiedBannerView(activity, adId, new BannerAdListener(this, activity, adId, callback, container));
        // The refresh interval is set before loadAD so that it applies to this load.
        bannerView.setRefresh(refresh);
        bannerView.loadAD();
    }

    /**
     * Same as showBannerAd, with the caller's refresh interval.
     */
    public void showAd(Activity activity, String adId, String scene, int refresh, AdCallback callback) {
        showBannerAd(activity, adId, scene, refresh, callback);
    }

    public void loadBannerAd(Activity activity, String adId, String scene, AdCallback callback) {
        // Refresh 0, so the banner does not refresh itself.
        showBannerAd(activity, adId, scene, 0, callback);
    }

    /** MiMo template (express) ad in the banner container. */
    public void showNativeExpressAd(Activity activity, String adId, String scene, int extra, final AdCallback callback) {
        // The container is resolved at call time, before the asynchronous load, for the activity
        // given here.
        final ViewGroup container = bannerContainer(activity);
        MMTemplateAd.load(adId, new MMTemplateAd.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // The old banner is closed only after a successful load, so it stays up while this
                // one loads or if this load fails.
                closeBanner();
                // Only the first ad of the loaded list is kept and shown.
                templateAd = ads.get(0);
                templateAd.showAd(container, new MMTemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdShown(MMTemplateAd ad) {
                        reportResult(AdController.this, callback, 1);
                    }

                    @Override
                    public void onAdClicked(MMTemplateAd ad) {
                        reportResult(AdController.this, callback, 4);
                    }

                    @Override
                    public void onAdClosed(MMTemplateAd ad) {
                        reportResult(AdController.this, callback, 2);
                    }
                });
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // A load failure reports 3; no banner is closed in this case.
                reportResult(AdController.this, callback, 3);
            }
        });
    }

    /** MiMo full-screen interstitial. */
    public void showInterAd(final Activity activity, String adId, String scene, final AdCallback callback) {
        MMFullScreenInterstitialAd.load(adId, new MMFullScreenInterstitialAd.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(List<MMFullScreenInterstitialAd> ads) {
                // As with the template banner, the old insert is dropped only once the new one has
                // loaded.
                closeInsert();
                interstitialAd = ads.get(0);
                interstitialAd.showAd(activity, new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        reportResult(AdController.this, callback, 1);
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                        reportResult(AdController.this, callback, 4);
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        reportResult(AdController.this, callback, 2);
                    }
                });
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // On a load failure the current interstitial, if any, is left in place.
                reportResult(AdController.this, callback, 3);
            }
        });
    }

    public void showInterstitial(Activity activity, String adId, String scene, int extra, AdCallback callback) {
        showInterAd(activity, adId, scene, callback);
    }

    public void loadFullScreenAd(Activity activity, String adId, String scene, AdCallback callback) {
        showInterAd(activity, adId, scene, callback);
    }

    /** MiMo splash over the whole activity; the frame goes when the splash closes. */
    public void showSplash(final Activity activity, String adId, String scene, final AdCallback callback) {
        MMSplashAd.load(adId, new MMSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdLoaded(List<MMSplashAd> ads) {
                // A fresh full-screen frame is made on each successful load; on a load error no
                // frame is added.
                final FrameLayout frame = new FrameLayout(activity);
                activity.addContentView(frame, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ads.get(0).showAd(frame, new MMSplashAd.SplashAdInteractionListener() {
                    @Override
                    public void onAdShown(MMSplashAd ad) {
                        reportResult(AdController.this, callback, 1);
                    }

                    @Override
                    public void onAdClicked(MMSplashAd ad) {
                        reportResult(AdController.this, callback, 4);
                    }

                    @Override
                    public void onAdClosed(MMSplashAd ad) {
                        // The frame is detached before close is reported, so the callback sees the
                        // activity without the splash.
                        removeFromParent(frame);
                        reportResult(AdController.this, callback, 2);
                    }
                });
            }

            @Override
            public void onSplashAdLoadError(MMAdError error) {
                reportResult(AdController.this, callback, 3);
            }
        });
    }

    public void showOpenAd(Activity activity, String adId, String scene, AdCallback callback) {
        showSplash(activity, adId, scene, callback);
    }

    public void loadSplashAd(Activity activity, String adId, String scene, AdCallback callback) {
        showSplash(activity, adId, scene, callback);
    }

    /** GDT reward video, through RewardVideoListenerWrapper: shown once loaded. */
    public void showReward(final Activity activity, String adId, String scene, final AdCallback callback) {
        // The wrapper is the listener handed to RewardVideoAD: delegate receives the video events
        // and callback is told when loading succeeds.
        final RewardVideoListenerWrapper wrapper = new RewardVideoListenerWrapper();
        wrapper.adUnitId = adId;
        wrapper.delegate = new RewardVideoADListener() {
            // Load, cache and expose events report nothing; showing starts from the wrapper
            // callback instead.
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                reportResult(AdController.this, callback, 1);
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // 6 is sent when the reward is granted, separately from 5 for video complete, so a
                // caller may get both.
                reportResult(AdController.this, callback, 6);
            }

            @Override
            public void onADClick() {
                reportResult(AdController.this, callback, 4);
            }

            @Override
            public void onVideoComplete() {
                reportResult(AdController.this, callback, 5);
            }

            @Override
            public void onADClose() {
                reportResult(AdController.this, callback, 2);
            }

            @Override
            public void onError(AdError adError) {
                reportResult(AdController.this, callback, 3);
            }
        };
        wrapper.callback = new RewardVideoListenerWrapper.RewardVideoCallback() {
            @Override
            public void onAdLoaded(String adUnitId, RewardVideoListenerWrapper loaded) {
                // The video is shown as soon as it has loaded.
                loaded.rewardVideoAd.showAD(activity);
            }

            @Override
            public void onError(int code, String message) {
                // Errors on this path are only logged; the caller hears code 3 only from the
                // delegate's onError.
                Log.d(TAG, "reward video error " + code + " " + message);
            }
        };
        // The wrapper's fields are all filled before the ad is built and loaded, so they are set
        // by the time the first event arrives.
        wrapper.rewardVideoAd = new RewardVideoAD(activity, adId, wrapper);
        wrapper.rewardVideoAd.loadAD();
    }

    /** MiMo feed ad in a NativeAdView at the bottom of the activity (closable: with a close button). */
    public void showNative(Activity activity, String adId, String scene, final AdCallback callback, boolean closable) {
        // Any interstitial and any earlier native view are cleared before the new view is added.
        closeInsert();
        // The view is attached and tracked before the load, so closeInsert can remove it even
        // while the load is still running.
        final NativeAdView view = new NativeAdView(activity, closable);
        activity.addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        nativeView = view;
        MMFeedAd.load(adId, new MMFeedAd.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // The feed ad draws inside the view's container, not in the view itself.
                ads.get(0).showAd(view.container, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        reportResult(AdController.this, callback, 4);
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        reportResult(AdController.this, callback, 3);
                    }

                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        reportResult(AdController.this, callback, 1);
                    }

                    @Override
                    public void onAdClosed(MMFeedAd ad) {
                        removeFromParent(view);
                        reportResult(AdController.this, callback, 2);
                    }
                });
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // A failed load takes away the empty view it added before reporting 3.
                removeFromParent(view);
                reportResult(AdController.this, callback, 3);
            }
        });
    }

    /**
     * Same as showNative.
     */
    public void showDrawerAd(Activity activity, String adId, String scene, AdCallback callback, boolean closable) {
        showNative(activity, adId, scene, callback, closable);
    }
}
