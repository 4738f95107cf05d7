/*
 * Turns AdController into the config-driven singleton. fetchConfig and loadAd first make sure the
 * local config file is loaded, then request a config by key through a ConfigResultCallback that
 * carries this instance and the key; for the app config the callback is an AdConfigCallback.
 * Applied values land in the option fields through static get and set pairs that take the
 * instance, and slot sources, slot infos and template ad lists are exposed in the same way. The
 * long-parameter show and load methods reduce to a few AdController show methods, and loadTemplate
 * places multi-ad items by index. Report methods keep no state.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.bridge.AdConfigCallback;
import com.ads.bridge.ConfigResultCallback;
import com.ads.bridge.FetchCallback;
import com.ads.bridge.LocalConfigFile;
import com.ads.bridge.StringDecoder;
import com.android.gs.mi.AdCallback;
import com.android.mi.LoadConfigCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad config singleton. {@link #loadConfig} fetches the app's ad config (the server answers
 * nothing here, so the stored or the asset config is used) and AdConfigCallback applies it through
 * the static accessors. The options that other code reads under a name fill that named field; the
 * others are kept as optionN. Slot loads go through {@link #loadAd},
 * and the config handlers show the chosen item with the AdController show methods.
 * Item types of its slot sources: 2 interstitial, 3 / 4 / 6 reward and full-screen video,
 * 5 native, 8 template / feed, 10 feed / traditional insert.
 */
public class AdManager extends AdController {
    /**
     * Hides AdController.TAG; logging here uses "AdManager", while reportResult, which is
     * inherited, still logs under the base tag.
     */
    public static final String TAG = "AdManager";
    /**
     * Second argument of nativeSource.setConfig in setRemoteValue; decoded once when the class is
     * initialized.
     */
    public static final String nativeChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String preloadChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // made here, not in Holder: Holder read first would otherwise see AdManager's fields still null
    public static final AdManager sInstance = new AdManager();
    /**
     * The same object as sInstance under a second name.
     */
    public static final AdManager holder = sInstance;

    public static final class Holder {
        /**
         * Set from sInstance, so it is the same object whichever of them is read first.
         */
        public static final AdManager INSTANCE = sInstance;
    }

    /**
     * Self reference, so code written against a config field reaches this same instance.
     */
    public final AdManager config = this;

    /** Config texts by key; without a stored one, the asset config. */
    public static class ConfigStore {
        public final Map<String, String> configs = new HashMap<>();
        public long refreshInterval;

        /**
         * A missing or empty stored value falls back to the asset config on every call, so the
         * fallback follows the asset file even after it is reloaded.
         */
        public synchronized String getConfig(String key) {
            String value = configs.get(key);
            return TextUtils.isEmpty(value) ? LocalConfigFile.getInstance().getConfig() : value;
        }

        /**
         * Storing "" for a key makes getConfig fall back to the asset config again.
         */
        public synchronized void saveConfig(String key, String value) {
            configs.put(key, value);
        }

        /**
         * Only stored; it is not synchronized like the two methods above.
         */
        public void setRefreshInterval(long interval) {
            refreshInterval = interval;
        }
    }

    /** Ad id and title the config gives one kind of slot. */
    public static class SlotInfo {
        public String adId = "";
        public String title = "";

        /**
         * Example of the result: after setAdId("x"), adId is "x"; both fields start as "" and
         * never hold null unless a setter passes one.
         */
        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Writes the same title field as setTitle.
         */
        public void setAdTitle(String title) {
            this.title = title;
        }
    }

    /** Codes of the ads that have been shown. */
    public static class AdTracker {
        public final Set<String> shown = new HashSet<>();

        public synchronized void markShown(String code) {
            // Null or empty codes are ignored, and a repeated code is kept once because shown is a
            // Set.
            if (!TextUtils.isEmpty(code)) {
                shown.add(code);
            }
        }
    }

    public final ConfigStore configStore = new ConfigStore();
    public final ConfigStore remoteConfigStore = new ConfigStore();
    /**
     * A single daemon thread named by TAG, so submitted tasks run one at a time in order and the
     * thread does not keep the process alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AdTracker adTracker = new AdTracker();
    /**
     * Set only by setStatus, from whether the status is non-zero.
     */
    public boolean sdkReady;

    // the config options (see the class comment)
    public int option1;
    /**
     * Until the config sets them, exitEnabled and privacyRequired start true and every other flag
     * false, numbers 0 and strings "".
     */
    public boolean exitEnabled = true;
    public boolean loginRequired;
    public boolean privacyRequired = true;
    public boolean showInterstAfterSplash;
    public boolean autoCloseBanner;
    public boolean showRewardFirst;
    public boolean exitAdEnabled;
    public boolean startupPermissions;
    public boolean interstShowReward;
    public boolean closeBannerBeforeInsert;
    public boolean floatIconEnabled;
    public int interstitialFrequency;
    public int refreshFreq;
    public int floatFreq;
    public String channelName = "";
    public String appIdOverride = "";
    public String secondaryConfigKey = "";
    public String rewardSlot = "";
    public String slotKey = "";
    public String option21 = "";
    public boolean throttleRequests;
    public int bannerIntervalMs;
    public String option24 = "";
    public String option25 = "";
    public String option26 = "";
    public int insertShowIntervalMs;
    public int minInsertCallGapMs;
    public String option29 = "";
    public String option30 = "";
    public int insertSampleRate;
    public int maxIdleBeforeInsert;
    public int clickReportDelay;
    public boolean channelReady;
    public boolean cacheEnabled;
    public boolean templateEnabled;
    public String option37 = "";
    public int flags;
    public boolean strategyEnabled;
    public String option40 = "";
    public String option41 = "";
    public String option42 = "";
    public String option43 = "";
    public String option44 = "";
    public boolean mimoTestMode;
    public String option46 = "";
    public boolean checkExpired;
    public String option48 = "";
    public boolean useConfigPositionId;
    /**
     * Starts at -1, not 0, so a config that never sets it can be told apart from a config that
     * sets 0.
     */
    public int bannerGravity = -1;
    public int option51;
    public boolean quotaCheckEnabled;
    public boolean debugMode;
    public boolean option54;
    public boolean option55;
    public int blockedSlots;
    public int typeFlags;
    public int option58;
    public int option59;
    public int option60;
    public boolean option61;
    public String option62 = "";
    public int option63;
    public int option64;
    public int option65;
    public boolean option66;
    public boolean option67;
    public int option68;
    public boolean option69;
    public String option70 = "";
    public String option71 = "";
    public int option72;
    public boolean option73;
    public boolean option74;
    public boolean option75;
    public int option76;
    public boolean option77;
    public String option78 = "";
    public boolean option79;
    public boolean option80;
    public String option81 = "";
    public boolean option82;
    public String option83 = "";
    public String option84 = "";
    public String option85 = "";
    public String option86 = "";
    public String option87 = "";
    public int option88;
    public int option89;
    public int option90;
    public String option91 = "";
    public boolean option92;
    public int option93;
    public int option94;
    public int option95;
    public int option96;
    public String option97 = "";
    public int status;

    /**
     * Ad id and title for each kind of slot; templateSlot.adId is what showSplash(Activity,
     * AdCallback) loads.
     */
    public final SlotInfo templateSlot = new SlotInfo();
    public final SlotInfo feedSlot = new SlotInfo();
    public final SlotInfo bannerSlot = new SlotInfo();
    public final SlotInfo splashSlot = new SlotInfo();

    // slot sources of the config handlers
    public final AdConfigSource defaultSource = new AdConfigSource(2);
    public final AdConfigSource interstitialSource = new AdConfigSource(2);
    public final AdConfigSource videoSource = new AdConfigSource(8);
    public final AdConfigSource insertSource = new AdConfigSource(5);
    public final AdConfigSource rewardSource = new AdConfigSource(3);
    public final AdConfigSource otherRewardSource = new AdConfigSource(6);
    public final AdConfigSource feedSource = new AdConfigSource(10);
    public final AdConfigSource nativeSource = new AdConfigSource(8);
    /**
     * Starts as the same object as defaultSource; getPrimarySource returns whichever source it
     * holds.
     */
    public AdConfigSource primarySource = defaultSource;

    /**
     * Request and session state, written by the static setters below and partly reset by
     * clearSession.
     */
    public String configExtra = "";
    public String requestId = "";
    public String remoteValue = "";
    public int loadTimeout;
    public int loadMode;
    public int priority;
    public long requestTime;
    /**
     * Only incremented by recordInterstitialClick; nothing here resets it.
     */
    public int interstitialClicks;

    /**
     * Template ads of multi-ad items: loadTemplate adds every ad it loads to templateAds, and
     * destroyAds destroys and empties a list.
     */
    public final List<MMTemplateAd> templateAds = new ArrayList<>();
    public final List<MMTemplateAd> cachedAds = new ArrayList<>();
    public final List<MMTemplateAd> pendingAds = new ArrayList<>();
    public final List<MMTemplateAd> feedList = new ArrayList<>();
    public final List<MMTemplateAd> rewardList = new ArrayList<>();
    /**
     * Replaced through setTopContainer and setBottomContainer, which detach the previous container
     * first.
     */
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;

    public MMFeedAd feedAd;
    public View floatView;
    public AdPopupWindow floatWindow;
    public TTFullScreenVideoAd fullScreenAd;
    public TTFullScreenVideoAd fullScreenAdV2;

    /** Loads the app's ad config and answers {@code callback} with whether one was applied. */
    public void loadConfig(Context context, final LoadConfigCallback callback) {
        // The activity is passed only when the context is one; otherwise AdConfigCallback gets
        // null.
        fetchConfig(context, context instanceof Activity ? (Activity) context : null, new FetchCallback() {
            @Override
            public void callback(boolean success, boolean showAd, String ttId, String gdtId, String ksId, String ttSlotId) {
                // Only the success flag reaches the caller; showAd and the ids are dropped, and
                // loginMi does nothing.
                if (callback != null) {
                    callback.callback(success);
                }
            }

            @Override
            public void loginMi() {
            }
        });
    }

    /** Fetches the app's ad config (stored / asset config when the server gives none) and applies it with AdConfigCallback. */
    public void fetchConfig(Context context, Activity activity, FetchCallback fetchCallback) {
        // The config key is decoded on each call.
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The local config is loaded before the request, so the stored or asset fallback is ready
        // when the answer comes.
        loadLocalConfig(context);
        // AdConfigCallback applies the answer to this instance and then tells fetchCallback;
        // ConfigResultCallback gets the key so it can fall back per key.
        Gs.getOtherConfigSync(context, key, new ConfigResultCallback(this, new AdConfigCallback(this, fetchCallback, activity), key));
    }

    /** Slot config of {@code key}; an empty answer falls back to the stored / asset config. */
    @Override
    public void loadAd(Activity activity, String key, Gs.ConfigCallback callback) {
        // With a null activity the local file is not loaded, but the request is still made.
        loadLocalConfig(activity);
        Gs.getOtherConfigSync(activity, key, new ConfigResultCallback(this, callback, key));
    }

    public static void loadLocalConfig(Context context) {
        // The file is loaded only while its config is empty, so repeated calls do not reload it;
        // if a load leaves it empty, the next call tries again.
        if (context != null && TextUtils.isEmpty(LocalConfigFile.getInstance().getConfig())) {
            LocalConfigFile.getInstance().load(context);
        }
    }

    public String readConfigString(JSONObject object, String current, String key) {
        // An absent key keeps the current value; a present value comes back as text, so a number 5
        // reads as "5".
        return object.has(key) ? object.optString(key, current) : current;
    }

    public static boolean needsLogin(AdManager m, int loginMi) {
        // Answers from the config login flag alone.
        return m.loginRequired;
    }

    public boolean needsLogin(Context context) {
        // Answers from the config login flag; the context does not change the result.
        return loginRequired;
    }

    public boolean needsPrivacy(Context context) {
        // needsPrivacy and shouldShowPrivacy both answer from privacyRequired, which is true until
        // the config clears it.
        return privacyRequired;
    }

    public boolean shouldShowPrivacy(Context context) {
        return privacyRequired;
    }

    public boolean isTemplateEnabled() {
        // isTemplateEnabled and isTemplateMode give the same answer.
        return templateEnabled;
    }

    public boolean isTemplateMode() {
        return templateEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isStrategyEnabled() {
        return strategyEnabled;
    }

    public boolean isChannelReady() {
        return channelReady;
    }

    public boolean isDebug() {
        // isDebug, isDebugLog and isDebugEnabled all return debugMode.
        return debugMode;
    }

    public boolean isDebugLog() {
        return debugMode;
    }

    public boolean isDebugEnabled() {
        return debugMode;
    }

    public int getBannerIntervalMs() {
        return bannerIntervalMs;
    }

    public boolean hasFlag(int flags, int bit) {
        // Bits count from 0. Example: with flags 5 (binary 101), bit 2 gives 4 & 5 = 4, so true,
        // and bit 1 gives false. Java shifts int by the low five bits, so bit 32 tests the same
        // bit as bit 0.
        return (flags & (1 << bit)) != 0;
    }

    public boolean isEnabledFor(int flags, int bit) {
        return hasFlag(flags, bit);
    }

    public boolean isTypeEnabled(int type) {
        // Tests bit type of typeFlags.
        return hasFlag(typeFlags, type);
    }

    public boolean isSlotBlocked(int type) {
        // Tests bit type of blockedSlots.
        return hasFlag(blockedSlots, type);
    }

    /** Whether a slot may show ads of {@code type}: {@code def} without a slot, else when the type is not blocked. */
    public boolean canShowSlot(String slot, int type, boolean def) {
        // Example: an empty slot returns def; slot "x" with blockedSlots 8 and type 3 finds bit 3
        // set, so it returns false.
        return TextUtils.isEmpty(slot) ? def : !isSlotBlocked(type);
    }

    /** Whether the config flags set the feature bit {@code type} for a slot; {@code def} without a slot. */
    public boolean isFeatureEnabled(String key, int type, boolean def) {
        // Reads flags, not typeFlags; example: key "k", flags 2 and type 1 give true, while an
        // empty key gives def whatever flags holds.
        return TextUtils.isEmpty(key) ? def : hasFlag(flags, type);
    }

    // result delivery

    public static void deliverResult(AdManager m, AdCallback callback, int code) {
        // Like every other deliver and notify alias here, this forwards to notifyResult with no
        // log line, unlike reportResult.
        notifyResult(m, callback, code);
    }

    public static void reportFailure(AdManager m, AdCallback callback, int code) {
        notifyResult(m, callback, code);
    }

    public static void notifyFailed(AdManager m, AdCallback callback, int code) {
        notifyResult(m, callback, code);
    }

    public static void notifyCallback(AdManager m, AdCallback callback, int code) {
        notifyResult(m, callback, code);
    }

    public static void deliverCachedResult(AdManager m, AdCallback callback, int code) {
        notifyResult(m, callback, code);
    }

    public static void notifyCallbackError(AdManager m, AdCallback callback, int code, String error) {
        // The one alias that logs, writing the error text before the code is forwarded.
        Log.d(TAG, "ad error " + error);
        notifyResult(m, callback, code);
    }

    public static String resolve(AdManager m, String key, String value) {
        // Same as resolveConfig, under another name.
        return resolveConfig(m, key, value);
    }

    // reports (logged only)

    public void reportError(Activity activity, String tag, String adType, String msg, int code, String detail) {
        // Only adType, code, msg and detail go into the line; activity and tag do not.
        Log.d(TAG, "error " + adType + " " + code + " " + msg + " " + detail);
    }

    public void reportEvent(Activity activity, String tag, String adType, String msg, int code, String detail) {
        Log.d(TAG, "event " + adType + " " + code + " " + msg + " " + detail);
    }

    public void reportEvent(Activity activity, String positionId, String title, String adCode, String adType, String slotId, int code, String detail) {
        // positionId, title, adCode and slotId are accepted, but only adType, positionId, code and
        // detail are logged.
        Log.d(TAG, "event " + adType + " " + positionId + " " + code + " " + detail);
    }

    public void reportLoad(Activity activity, String positionId, String adType, String slotId, int code, String detail) {
        Log.d(TAG, "load " + adType + " " + positionId + " " + code + " " + detail);
    }

    public void reportAdEvent(Activity activity, String positionId, String adCode, String adType, int code, String detail) {
        Log.d(TAG, "ad event " + adType + " " + positionId + " " + code + " " + detail);
    }

    public void reportClick(Activity activity) {
        Log.d(TAG, "click");
    }

    public void reportRewardVideo(Activity activity, String positionId, String adType, String adKey, String adCode, String event, int delay) {
        // Of its arguments only positionId and adKey are logged.
        Log.d(TAG, "reward video " + positionId + " " + adKey);
    }

    public static void reportAdInfo(AdManager m, Object info) {
        Log.d(TAG, "ad info " + info);
    }

    public void startDelayedTask(Activity activity, int delay) {
        // Writes the delay to the log; no task is posted from here.
        Log.d(TAG, "delayed task " + delay);
    }

    public void scheduleCheck(Activity activity, String positionId, String adType, String adCode, String title, String slotId, int delay) {
        // Logs positionId and delay; no check is scheduled from here.
        Log.d(TAG, "check " + positionId + " " + delay);
    }

    // request / session state

    public void beginRequest() {
        // elapsedRealtime counts from boot and is not moved by wall-clock changes, so later
        // differences from it stay valid.
        requestTime = SystemClock.elapsedRealtime();
    }

    public void resetAfterInterstitial() {
        // Clears the interstitial and native views, as closeInsert does.
        closeInsert();
    }

    public void clearSession() {
        // Only requestId and loadMode are reset; configExtra, loadTimeout, priority and
        // remoteValue keep their values.
        requestId = "";
        loadMode = 0;
    }

    public void recordInterstitialClick() {
        interstitialClicks++;
    }

    public static void setConfigExtra(AdManager m, String value) {
        m.configExtra = value;
    }

    public static void setRequestId(AdManager m, String value) {
        m.requestId = value;
    }

    /** The native slot config comes with the native answer; NativeConfigResultHandler shows its items. */
    public static void setRemoteValue(AdManager m, String value) {
        m.remoteValue = value;
        // An empty value still replaces remoteValue but leaves nativeSource with its earlier
        // config.
        if (!TextUtils.isEmpty(value)) {
            m.nativeSource.setConfig(value, nativeChannel);
        }
    }

    public static void setLoadTimeout(AdManager m, int value) {
        m.loadTimeout = value;
    }

    public static void setLoadMode(AdManager m, int value) {
        m.loadMode = value;
    }

    public static void setPriority(AdManager m, int value) {
        m.priority = value;
    }

    public static int getFlags(AdManager m) {
        // Raw feature bits; isFeatureEnabled tests them per bit.
        return m.flags;
    }

    public static int getTypeFlags(AdManager m) {
        // Raw per-type bits; isTypeEnabled tests them per bit.
        return m.typeFlags;
    }

    // slot sources

    public static AdConfigSource getNativeSource(AdManager m) {
        return m.nativeSource;
    }


    public static AdConfigSource getDefaultConfigSource(AdManager m) {
        return m.defaultSource;
    }

    public static AdConfigSource getPrimarySource(AdManager m) {
        return m.primarySource;
    }

    public static AdConfigSource getInterstitialSource(AdManager m) {
        return m.interstitialSource;
    }

    public static AdConfigSource getVideoSource(AdManager m) {
        return m.videoSource;
    }

    public static AdConfigSource getInsertSource(AdManager m) {
        return m.insertSource;
    }

    public static AdConfigSource getRewardSource(AdManager m) {
        return m.rewardSource;
    }

    public static AdConfigSource getOtherRewardSource(AdManager m) {
        return m.otherRewardSource;
    }

    public static AdConfigSource getFeedSource(AdManager m) {
        return m.feedSource;
    }

    /** A source without items is refreshed from the default one. */
    public static boolean shouldRefresh(AdManager m, AdConfigSource source) {
        // A null source also counts as needing a refresh, and the null check comes first, so
        // getItems is never called on null.
        return source == null || source.getItems().isEmpty();
    }

    public static SlotInfo getTemplateSlot(AdManager m) {
        return m.templateSlot;
    }

    public static SlotInfo getFeedSlot(AdManager m) {
        return m.feedSlot;
    }

    public static SlotInfo getBannerSlot(AdManager m) {
        return m.bannerSlot;
    }

    public static SlotInfo getSplashSlot(AdManager m) {
        return m.splashSlot;
    }

    // template ads

    public static List<MMTemplateAd> getTemplateAds(AdManager m) {
        return m.templateAds;
    }

    public static List<MMTemplateAd> getCachedAds(AdManager m) {
        return m.cachedAds;
    }

    public static List<MMTemplateAd> getPendingAds(AdManager m) {
        return m.pendingAds;
    }

    public static List<MMTemplateAd> getFeedList(AdManager m) {
        return m.feedList;
    }

    public static List<MMTemplateAd> getRewardList(AdManager m) {
        return m.rewardList;
    }

    /** Destroys the ads of a list and empties it. */
    public static void destroyAds(AdManager m, List<MMTemplateAd> ads) {
        // Each ad is destroyed in list order and then the list is emptied; the list must not
        // change during the loop, or the Java iterator throws ConcurrentModificationException.
        for (MMTemplateAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }


    public static void setTopContainer(AdManager m, FrameLayout container) {
        // The old container is detached from its parent first. Passing the container already held
        // detaches it and keeps it, so it is no longer on screen.
        removeFromParent(m.topContainer);
        m.topContainer = container;
    }

    public static void setBottomContainer(AdManager m, FrameLayout container) {
        // Same as setTopContainer, for the bottom container.
        removeFromParent(m.bottomContainer);
        m.bottomContainer = container;
    }

    // show / load of the config handlers' items

    /** Template-mode splash (AdConfigCallback's auto splash): the MiMo splash of the template ad id the config gave. */
    public void showSplash(Activity activity, AdCallback callback) {
        // With a null activity or no template ad id nothing is loaded and the callback hears
        // nothing.
        if (activity != null && !TextUtils.isEmpty(templateSlot.adId)) {
            // Resolves to the inherited four-argument showSplash with an empty scene.
            showSplash(activity, templateSlot.adId, "", callback);
        }
    }

    public void changeSplashAd(Activity activity, String adId, AdCallback callback, String msg, int extra) {
        // msg and extra are not passed on; the splash is the same MiMo splash as showSplash.
        showSplash(activity, adId, "", callback);
    }

    public void showFullscreenAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, long startTime, String adType) {
        // Full-screen video goes through the four-argument loadFullScreenAd, which shows an
        // interstitial.
        loadFullScreenAd(activity, adId, scene, callback);
    }

    public void loadFullScreenAd(Activity activity, String adId, String scene, AdCallback callback, String msg, boolean preload, long timeout, String adType, int platform, boolean useSp) {
        // preload, timeout, platform and useSp do not change the result; it is the same
        // interstitial load.
        loadFullScreenAd(activity, adId, scene, callback);
    }

    public void loadInterstitialAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int platform, boolean preload, long timeout, String adType, boolean useSp) {
        // loadInterstitialAd, loadInsertAd and loadTraditionalInsertAd all end in showInterAd.
        showInterAd(activity, adId, scene, callback);
    }

    public void loadInsertAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int platform, boolean preload, long timeout, String adType, boolean useSp) {
        showInterAd(activity, adId, scene, callback);
    }

    public void loadTraditionalInsertAd(Activity activity, String adId, AdCallback callback, String msg, int platform) {
        showInterAd(activity, adId, "", callback);
    }

    public void loadRewardVideoAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int platform, long timeout, String adType) {
        // Every reward-style entry below ends in the GDT reward video of showReward; timeout and
        // platform have no effect.
        showReward(activity, adId, scene, callback);
    }

    public void loadRewardAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int platform, long timeout, String adType) {
        showReward(activity, adId, scene, callback);
    }

    public void loadRichRewardAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int platform, boolean preload, long timeout, String adType) {
        showReward(activity, adId, scene, callback);
    }

    public void showInterstitial(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, boolean preload, long startTime, String adType, boolean realName) {
        // The ten-argument showInterstitial also ends in showInterAd; realName and preload do not
        // change it.
        showInterAd(activity, adId, scene, callback);
    }

    public void showAd(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, long startTime, String adType) {
        // Unlike the five-argument showAd, which shows a banner, this eight-argument overload
        // shows a reward video.
        showReward(activity, adId, scene, callback);
    }

    public void showFallback(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, long startTime, String adType) {
        // The fallback is the same reward video as showReward.
        showReward(activity, adId, scene, callback);
    }

    public void showReward(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, long startTime, String adType) {
        showReward(activity, adId, scene, callback);
    }

    public void showRewarded(Activity activity, String adId, String scene, AdCallback callback, String msg, boolean preload, long startTime, String adType, int extra, boolean realName) {
        showReward(activity, adId, scene, callback);
    }

    public void showVideo(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, boolean preload, long startTime, String adType) {
        // Video items reuse the full-screen path, which shows an interstitial.
        loadFullScreenAd(activity, adId, scene, callback);
    }

    public void showNative(Activity activity, String adId, String scene, AdCallback callback, String msg, int extra, boolean preload, long startTime, String adType, boolean realName) {
        // Native items are always shown with a close button.
        showNative(activity, adId, scene, callback, true);
    }

    public void showFeed(Activity activity, String adId, AdCallback callback, String msg, int extra) {
        showNative(activity, adId, "", callback, true);
    }

    public void showFeed(Activity activity, String adId, ViewGroup container, String scene, AdCallback callback, String msg, int extra, boolean preload, long startTime, String adType) {
        // The container argument is not used; the feed goes into a new NativeAdView at the bottom
        // of the activity.
        showNative(activity, adId, scene, callback, true);
    }

    /** Template ad {@code index} of a multi-ad item: even ones in the top container, odd ones in the bottom one. */
    public void loadTemplate(Activity activity, ViewGroup top, ViewGroup bottom, int index, String adId, String scene, final AdCallback callback, String msg, AdConfigSource.AdConfigItem item, boolean preload, long startTime, String adType) {
        // Example: index 0 goes to top, 1 to bottom, 2 to top; in Java -1 % 2 is -1, so a negative
        // odd index also goes to bottom.
        final ViewGroup container = index % 2 == 0 ? top : bottom;
        MMTemplateAd.load(adId, new MMTemplateAd.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                MMTemplateAd ad = ads.get(0);
                // The ad is kept in templateAds before it is shown, so destroyAds on that list
                // also destroys it; closeBanner does not touch these ads.
                templateAds.add(ad);
                ad.showAd(container, new MMTemplateAd.TemplateAdInteractionListener() {
                    @Override
                    public void onAdShown(MMTemplateAd ad) {
                        reportResult(AdManager.this, callback, 1);
                    }

                    @Override
                    public void onAdClicked(MMTemplateAd ad) {
                        reportResult(AdManager.this, callback, 4);
                    }

                    @Override
                    public void onAdClosed(MMTemplateAd ad) {
                        reportResult(AdManager.this, callback, 2);
                    }
                });
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // A failed load adds nothing to templateAds.
                reportResult(AdManager.this, callback, 3);
            }
        });
    }

    public void loadAndShowMultiple(Activity activity, ViewGroup top, ViewGroup bottom, int index, String adId, String scene, AdCallback callback, String msg, AdConfigSource.AdConfigItem item, boolean preload, long startTime, String adType) {
        // Same as loadTemplate.
        loadTemplate(activity, top, bottom, index, adId, scene, callback, msg, item, preload, startTime, adType);
    }

    /** Loads the interstitial slot again (InterstitialConfigResultHandler found no placement). */
    public void retryLoad(Activity activity, AdCallback callback, String placementId, long startTime) {
        // Each retry builds a new handler for interstitialChannel with the same placement id and
        // start time.
        loadAd(activity, interstitialChannel, new InterstitialConfigResultHandler(this, callback, activity, interstitialChannel, placementId, startTime));
    }

    public void loadWithFallback(Activity activity, String adId, String features, int mode, AdCallback callback, int weight) {
        // mode and weight are not used; features is passed on as the scene.
        showInterAd(activity, adId, features, callback);
    }

    public void loadInterstitial(Activity activity, String adId, String features, AdCallback callback) {
        // The features text is passed on as the scene, as in the other three loaders here.
        showInterAd(activity, adId, features, callback);
    }

    public void loadReward(Activity activity, String adId, String features, AdCallback callback) {
        showReward(activity, adId, features, callback);
    }

    public void loadNative(Activity activity, String adId, String features, AdCallback callback) {
        showNative(activity, adId, features, callback, true);
    }

    // config option accessors (AdConfigCallback)

    public static int getOption1(AdManager m) {
        // Each getter and setter below reads or writes one field with no check, so any value
        // AdConfigCallback passes, including negatives and null strings, is stored as it is.
        return m.option1;
    }

    public static void setOption1(AdManager m, int v) {
        m.option1 = v;
    }

    public static boolean getExitEnabled(AdManager m) {
        return m.exitEnabled;
    }

    public static void setExitEnabled(AdManager m, boolean v) {
        // exitEnabled starts true, so getExitEnabled answers true until the config sets false.
        m.exitEnabled = v;
    }

    public static void setLoginRequired(AdManager m, boolean v) {
        // There is no static getter; needsLogin reads this flag.
        m.loginRequired = v;
    }

    public static boolean getPrivacyRequired(AdManager m) {
        return m.privacyRequired;
    }

    public static void setPrivacyRequired(AdManager m, boolean v) {
        // Read by needsPrivacy and shouldShowPrivacy; the default is true.
        m.privacyRequired = v;
    }

    public static boolean getShowInterstAfterSplash(AdManager m) {
        return m.showInterstAfterSplash;
    }

    public static void setShowInterstAfterSplash(AdManager m, boolean v) {
        m.showInterstAfterSplash = v;
    }

    public static boolean getAutoCloseBanner(AdManager m) {
        return m.autoCloseBanner;
    }

    public static void setAutoCloseBanner(AdManager m, boolean v) {
        m.autoCloseBanner = v;
    }

    public static boolean getShowRewardFirst(AdManager m) {
        return m.showRewardFirst;
    }

    public static void setShowRewardFirst(AdManager m, boolean v) {
        m.showRewardFirst = v;
    }

    public static boolean getExitAdEnabled(AdManager m) {
        return m.exitAdEnabled;
    }

    public static void setExitAdEnabled(AdManager m, boolean v) {
        m.exitAdEnabled = v;
    }

    public static boolean getStartupPermissions(AdManager m) {
        return m.startupPermissions;
    }

    public static void setStartupPermissions(AdManager m, boolean v) {
        m.startupPermissions = v;
    }

    public static boolean getInterstShowReward(AdManager m) {
        return m.interstShowReward;
    }

    public static void setInterstShowReward(AdManager m, boolean v) {
        m.interstShowReward = v;
    }

    public static boolean getCloseBannerBeforeInsert(AdManager m) {
        return m.closeBannerBeforeInsert;
    }

    public static void setCloseBannerBeforeInsert(AdManager m, boolean v) {
        m.closeBannerBeforeInsert = v;
    }

    public static boolean getFloatIconEnabled(AdManager m) {
        return m.floatIconEnabled;
    }

    public static void setFloatIconEnabled(AdManager m, boolean v) {
        m.floatIconEnabled = v;
    }

    public static int getInterstitialFrequency(AdManager m) {
        return m.interstitialFrequency;
    }

    public static void setInterstitialFrequency(AdManager m, int v) {
        m.interstitialFrequency = v;
    }

    public static int getRefreshFreq(AdManager m) {
        return m.refreshFreq;
    }

    public static void setRefreshFreq(AdManager m, int v) {
        m.refreshFreq = v;
    }

    public static int getFloatFreq(AdManager m) {
        return m.floatFreq;
    }

    public static void setFloatFreq(AdManager m, int v) {
        m.floatFreq = v;
    }

    public static String getChannelName(AdManager m) {
        return m.channelName;
    }

    public static void setChannelName(AdManager m, String v) {
        m.channelName = v;
    }

    public static String getAppIdOverride(AdManager m) {
        return m.appIdOverride;
    }

    public static void setAppIdOverride(AdManager m, String v) {
        m.appIdOverride = v;
    }

    public static String getSecondaryConfigKey(AdManager m) {
        return m.secondaryConfigKey;
    }

    public static void setSecondaryConfigKey(AdManager m, String v) {
        m.secondaryConfigKey = v;
    }

    public static String getRewardSlot(AdManager m) {
        return m.rewardSlot;
    }

    public static void setRewardSlot(AdManager m, String v) {
        m.rewardSlot = v;
    }

    public static String getSlotKey(AdManager m) {
        return m.slotKey;
    }

    public static void setSlotKey(AdManager m, String v) {
        m.slotKey = v;
    }

    public static String getOption21(AdManager m) {
        return m.option21;
    }

    public static void setOption21(AdManager m, String v) {
        m.option21 = v;
    }

    public static boolean getThrottleRequests(AdManager m) {
        return m.throttleRequests;
    }

    public static void setThrottleRequests(AdManager m, boolean v) {
        m.throttleRequests = v;
    }

    public static int getBannerIntervalMs(AdManager m) {
        return m.bannerIntervalMs;
    }

    public static void setBannerIntervalMs(AdManager m, int v) {
        // The instance method getBannerIntervalMs returns the same field.
        m.bannerIntervalMs = v;
    }

    public static String getOption24(AdManager m) {
        return m.option24;
    }

    public static void setOption24(AdManager m, String v) {
        m.option24 = v;
    }

    public static String getOption25(AdManager m) {
        return m.option25;
    }

    public static void setOption25(AdManager m, String v) {
        m.option25 = v;
    }

    public static String getOption26(AdManager m) {
        return m.option26;
    }

    public static void setOption26(AdManager m, String v) {
        m.option26 = v;
    }

    public static int getInsertShowIntervalMs(AdManager m) {
        return m.insertShowIntervalMs;
    }

    public static void setInsertShowIntervalMs(AdManager m, int v) {
        m.insertShowIntervalMs = v;
    }

    public static int getMinInsertCallGapMs(AdManager m) {
        return m.minInsertCallGapMs;
    }

    public static void setMinInsertCallGapMs(AdManager m, int v) {
        m.minInsertCallGapMs = v;
    }

    public static String getOption29(AdManager m) {
        return m.option29;
    }

    public static void setOption29(AdManager m, String v) {
        m.option29 = v;
    }

    public static String getOption30(AdManager m) {
        return m.option30;
    }

    public static void setOption30(AdManager m, String v) {
        m.option30 = v;
    }

    public static int getInsertSampleRate(AdManager m) {
        return m.insertSampleRate;
    }

    public static void setInsertSampleRate(AdManager m, int v) {
        m.insertSampleRate = v;
    }

    public static int getMaxIdleBeforeInsert(AdManager m) {
        return m.maxIdleBeforeInsert;
    }

    public static void setMaxIdleBeforeInsert(AdManager m, int v) {
        m.maxIdleBeforeInsert = v;
    }

    public static int getClickReportDelay(AdManager m) {
        return m.clickReportDelay;
    }

    public static void setClickReportDelay(AdManager m, int v) {
        m.clickReportDelay = v;
    }

    public static boolean getChannelReady(AdManager m) {
        return m.channelReady;
    }

    public static void setChannelReady(AdManager m, boolean v) {
        // Read through isChannelReady.
        m.channelReady = v;
    }

    public static boolean getCacheEnabled(AdManager m) {
        return m.cacheEnabled;
    }

    public static void setCacheEnabled(AdManager m, boolean v) {
        // Read through isCacheEnabled.
        m.cacheEnabled = v;
    }

    public static boolean getTemplateEnabled(AdManager m) {
        return m.templateEnabled;
    }

    public static void setTemplateEnabled(AdManager m, boolean v) {
        // Read through isTemplateEnabled and isTemplateMode.
        m.templateEnabled = v;
    }

    public static String getOption37(AdManager m) {
        return m.option37;
    }

    public static void setOption37(AdManager m, String v) {
        m.option37 = v;
    }


    public static void setFlags(AdManager m, int v) {
        // These bits are what isFeatureEnabled tests; getFlags returns them unchanged.
        m.flags = v;
    }

    public static boolean getStrategyEnabled(AdManager m) {
        return m.strategyEnabled;
    }

    public static void setStrategyEnabled(AdManager m, boolean v) {
        // Read through isStrategyEnabled.
        m.strategyEnabled = v;
    }

    public static String getOption40(AdManager m) {
        return m.option40;
    }

    public static void setOption40(AdManager m, String v) {
        m.option40 = v;
    }

    public static String getOption41(AdManager m) {
        return m.option41;
    }

    public static void setOption41(AdManager m, String v) {
        m.option41 = v;
    }

    public static String getOption42(AdManager m) {
        return m.option42;
    }

    public static void setOption42(AdManager m, String v) {
        m.option42 = v;
    }

    public static String getOption43(AdManager m) {
        return m.option43;
    }

    public static void setOption43(AdManager m, String v) {
        m.option43 = v;
    }

    public static String getOption44(AdManager m) {
        return m.option44;
    }

    public static void setOption44(AdManager m, String v) {
        m.option44 = v;
    }

    public static boolean getMimoTestMode(AdManager m) {
        return m.mimoTestMode;
    }

    public static void setMimoTestMode(AdManager m, boolean v) {
        m.mimoTestMode = v;
    }

    public static String getOption46(AdManager m) {
        return m.option46;
    }

    public static void setOption46(AdManager m, String v) {
        m.option46 = v;
    }

    public static boolean getCheckExpired(AdManager m) {
        return m.checkExpired;
    }

    public static void setCheckExpired(AdManager m, boolean v) {
        m.checkExpired = v;
    }

    public static String getOption48(AdManager m) {
        return m.option48;
    }

    public static void setOption48(AdManager m, String v) {
        m.option48 = v;
    }

    public static boolean getUseConfigPositionId(AdManager m) {
        return m.useConfigPositionId;
    }

    public static void setUseConfigPositionId(AdManager m, boolean v) {
        m.useConfigPositionId = v;
    }

    public static void setBannerGravity(AdManager m, int v) {
        // Replaces the -1 default; no getter is declared here.
        m.bannerGravity = v;
    }

    public static void setOption51(AdManager m, int v) {
        m.option51 = v;
    }

    public static boolean getQuotaCheckEnabled(AdManager m) {
        return m.quotaCheckEnabled;
    }

    public static void setQuotaCheckEnabled(AdManager m, boolean v) {
        m.quotaCheckEnabled = v;
    }

    public static boolean getDebugMode(AdManager m) {
        return m.debugMode;
    }

    public static void setDebugMode(AdManager m, boolean v) {
        // Read through isDebug, isDebugLog and isDebugEnabled.
        m.debugMode = v;
    }

    public static boolean getOption54(AdManager m) {
        return m.option54;
    }

    public static void setOption54(AdManager m, boolean v) {
        m.option54 = v;
    }

    public static boolean getOption55(AdManager m) {
        return m.option55;
    }

    public static void setOption55(AdManager m, boolean v) {
        m.option55 = v;
    }

    public static int getBlockedSlots(AdManager m) {
        return m.blockedSlots;
    }

    public static void setBlockedSlots(AdManager m, int v) {
        // One bit per item type: setting 8 blocks type 3 in canShowSlot for non-empty slots.
        m.blockedSlots = v;
    }


    public static void setTypeFlags(AdManager m, int v) {
        // One bit per item type, tested by isTypeEnabled; setting 6 (binary 110) enables types 1
        // and 2.
        m.typeFlags = v;
    }

    public static int getOption58(AdManager m) {
        return m.option58;
    }

    public static void setOption58(AdManager m, int v) {
        m.option58 = v;
    }

    public static int getOption59(AdManager m) {
        return m.option59;
    }

    public static void setOption59(AdManager m, int v) {
        m.option59 = v;
    }

    public static int getOption60(AdManager m) {
        return m.option60;
    }

    public static void setOption60(AdManager m, int v) {
        m.option60 = v;
    }

    public static boolean getOption61(AdManager m) {
        return m.option61;
    }

    public static void setOption61(AdManager m, boolean v) {
        m.option61 = v;
    }

    public static String getOption62(AdManager m) {
        return m.option62;
    }

    public static void setOption62(AdManager m, String v) {
        m.option62 = v;
    }

    public static int getOption63(AdManager m) {
        return m.option63;
    }

    public static void setOption63(AdManager m, int v) {
        m.option63 = v;
    }

    public static int getOption64(AdManager m) {
        return m.option64;
    }

    public static void setOption64(AdManager m, int v) {
        m.option64 = v;
    }

    public static int getOption65(AdManager m) {
        return m.option65;
    }

    public static void setOption65(AdManager m, int v) {
        m.option65 = v;
    }

    public static boolean getOption66(AdManager m) {
        return m.option66;
    }

    public static void setOption66(AdManager m, boolean v) {
        m.option66 = v;
    }

    public static boolean getOption67(AdManager m) {
        return m.option67;
    }

    public static void setOption67(AdManager m, boolean v) {
        m.option67 = v;
    }

    public static int getOption68(AdManager m) {
        return m.option68;
    }

    public static void setOption68(AdManager m, int v) {
        m.option68 = v;
    }

    public static boolean getOption69(AdManager m) {
        return m.option69;
    }

    public static void setOption69(AdManager m, boolean v) {
        m.option69 = v;
    }

    public static String getOption70(AdManager m) {
        return m.option70;
    }

    public static void setOption70(AdManager m, String v) {
        m.option70 = v;
    }

    public static String getOption71(AdManager m) {
        return m.option71;
    }

    public static void setOption71(AdManager m, String v) {
        m.option71 = v;
    }

    public static int getOption72(AdManager m) {
        return m.option72;
    }

    public static void setOption72(AdManager m, int v) {
        m.option72 = v;
    }

    public static boolean getOption73(AdManager m) {
        return m.option73;
    }

    public static void setOption73(AdManager m, boolean v) {
        m.option73 = v;
    }

    public static boolean getOption74(AdManager m) {
        return m.option74;
    }

    public static void setOption74(AdManager m, boolean v) {
        m.option74 = v;
    }

    public static boolean getOption75(AdManager m) {
        return m.option75;
    }

    public static void setOption75(AdManager m, boolean v) {
        m.option75 = v;
    }

    public static int getOption76(AdManager m) {
        return m.option76;
    }

    public static void setOption76(AdManager m, int v) {
        m.option76 = v;
    }

    public static boolean getOption77(AdManager m) {
        return m.option77;
    }

    public static void setOption77(AdManager m, boolean v) {
        m.option77 = v;
    }

    public static String getOption78(AdManager m) {
        return m.option78;
    }

    public static void setOption78(AdManager m, String v) {
        m.option78 = v;
    }

    public static boolean getOption79(AdManager m) {
        return m.option79;
    }

    public static void setOption79(AdManager m, boolean v) {
        m.option79 = v;
    }

    public static boolean getOption80(AdManager m) {
        return m.option80;
    }

    public static void setOption80(AdManager m, boolean v) {
        m.option80 = v;
    }

    public static String getOption81(AdManager m) {
        return m.option81;
    }

    public static void setOption81(AdManager m, String v) {
        m.option81 = v;
    }

    public static boolean getOption82(AdManager m) {
        return m.option82;
    }

    public static void setOption82(AdManager m, boolean v) {
        m.option82 = v;
    }

    public static String getOption83(AdManager m) {
        return m.option83;
    }

    public static void setOption83(AdManager m, String v) {
        m.option83 = v;
    }

    public static String getOption84(AdManager m) {
        return m.option84;
    }

    public static void setOption84(AdManager m, String v) {
        m.option84 = v;
    }

    public static String getOption85(AdManager m) {
        return m.option85;
    }

    public static void setOption85(AdManager m, String v) {
        m.option85 = v;
    }

    public static String getOption86(AdManager m) {
        return m.option86;
    }

    public static void setOption86(AdManager m, String v) {
        m.option86 = v;
    }

    public static String getOption87(AdManager m) {
        return m.option87;
    }

    public static void setOption87(AdManager m, String v) {
        m.option87 = v;
    }

    public static int getOption88(AdManager m) {
        return m.option88;
    }

    public static void setOption88(AdManager m, int v) {
        m.option88 = v;
    }

    public static int getOption89(AdManager m) {
        return m.option89;
    }

    public static void setOption89(AdManager m, int v) {
        m.option89 = v;
    }

    public static int getOption90(AdManager m) {
        return m.option90;
    }

    public static void setOption90(AdManager m, int v) {
        m.option90 = v;
    }

    public static String getOption91(AdManager m) {
        return m.option91;
    }

    public static void setOption91(AdManager m, String v) {
        m.option91 = v;
    }

    public static boolean getOption92(AdManager m) {
        return m.option92;
    }

    public static void setOption92(AdManager m, boolean v) {
        m.option92 = v;
    }

    public static int getOption93(AdManager m) {
        return m.option93;
    }

    public static void setOption93(AdManager m, int v) {
        m.option93 = v;
    }

    public static int getOption94(AdManager m) {
        return m.option94;
    }

    public static void setOption94(AdManager m, int v) {
        m.option94 = v;
    }

    public static int getOption95(AdManager m) {
        return m.option95;
    }

    public static void setOption95(AdManager m, int v) {
        m.option95 = v;
    }

    public static int getOption96(AdManager m) {
        return m.option96;
    }

    public static void setOption96(AdManager m, int v) {
        m.option96 = v;
    }

    public static void setOption97(AdManager m, String v) {
        // Write-only here: there is no getter for option97.
        m.option97 = v;
    }

    /** The config status: a config with a non-zero status makes the SDK side ready. */
    public static void setStatus(AdManager m, int v) {
        // Example: status 0 leaves sdkReady false, while 1 or -1 makes it true; sdkReady is set
        // nowhere else.
        m.status = v;
        m.sdkReady = v != 0;
    }
}
