/*
 * Reads the remote configuration string handed to Gs.ConfigCallback.onResult, parses it as JSON
 * and copies each recognised field into the AdManager through its static setters. Most fields fall
 * back to the value already held when their key is absent. Once the settings are written, it
 * stores the raw ad-config text in AdPrefs, reports the outcome and the network ids to the
 * FetchCallback, and may ask that callback to run its login step. It starts MiMoNewSdk when an app
 * id is present and can show the splash right away. Any failure lands in one catch that reports
 * failure and still requests login; fields applied before the failure are not rolled back.
 */
package com.ads.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.android.support.sdk.Gs;
import com.ads.fullscreen.CloseButton;
import com.ads.fullscreen.AdManager;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import org.json.JSONObject;

/**
* =================================================================
* <p/>
* Ad Config Callback
* Applies the fetched ad configuration to the AdManager and notifies the listener.
* =================================================================
*/
public class AdConfigCallback implements Gs.ConfigCallback {
    /**
     * AdManager whose state this callback changes; it is passed to every static AdManager getter
     * and setter below, and its own instance methods supply the template check, the config-string
     * helper and the splash display.
     */
    public final AdManager settings;
    /**
     * Receiver of the fetch result and of the login request; it may be null, and every use below
     * checks for that first.
     */
    public final FetchCallback listener;
    /**
     * Activity that MiMoNewSdk.init, the package-name lookup and showSplash all need.
     */
    public final Activity activity;

    /**
     * Only stores the three references; none of them is checked here, so a null settings or
     * activity surfaces later as an exception inside onResult and is routed to its catch block.
     */
    public AdConfigCallback(AdManager settings, FetchCallback listener, Activity activity) {
        this.settings = settings;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Runs the whole apply sequence in one try block: parse, copy fields, store the status, then
     * do the SDK, listener and splash side effects, in that order.
     */
    @Override
    public void onResult(String json) {
        try {
            // A null or empty payload is turned into an exception on purpose, so it takes the same
            // failure path as malformed JSON instead of being silently ignored.
            if (TextUtils.isEmpty(json)) {
                throw new Exception(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            JSONObject object = new JSONObject(json);
            // The status is read first but kept in a local and written to the AdManager only after
            // every other field has been applied; a missing key gives 0.
            int status = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
            // Numeric fields follow one pattern: optInt with the current value as its default, so
            // an absent key writes the current value back unchanged. For example, a current value
            // of 3 and no key leaves 3; a value of 5 in the JSON replaces it.
            AdManager.setOption1(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption1(settings)));
            // These network ids use optString with no default, which gives an empty string when
            // the key is missing; they go only to the listener and to the SDK init further down.
            String mimoAppId = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String ttId = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String gdtId = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String ksId = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String ttSlotId = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            // Boolean flags follow one pattern: the current flag becomes 1 or 0 as the default,
            // and only an exact 1 in the JSON counts as true. A current true with no key stays
            // true, while a key holding 2 turns the flag off.
            AdManager.setExitEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getExitEnabled(settings) ? 1 : 0) == 1);
            // Unlike its neighbours, this flag defaults to 0 rather than to its current value, so
            // a payload without the key always sets it to false.
            AdManager.setLoginRequired(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0) == 1);
            AdManager.setPrivacyRequired(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getPrivacyRequired(settings) ? 1 : 0) == 1);
            AdManager.setShowInterstAfterSplash(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getShowInterstAfterSplash(settings) ? 1 : 0) == 1);
            AdManager.setAutoCloseBanner(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getAutoCloseBanner(settings) ? 1 : 0) == 1);
            AdManager.setShowRewardFirst(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getShowRewardFirst(settings) ? 1 : 0) == 1);
            AdManager.setExitAdEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getExitAdEnabled(settings) ? 1 : 0) == 1);
            AdManager.setStartupPermissions(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getStartupPermissions(settings) ? 1 : 0) == 1);
            AdManager.setInterstShowReward(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getInterstShowReward(settings) ? 1 : 0) == 1);
            // Size defaults to 0 and is copied into the static CloseButton.closeSize only when
            // positive, so zero or negative values leave the existing size in place.
            int closeSize = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
            if (closeSize > 0) {
                CloseButton.closeSize = closeSize;
            }
            AdManager.setCloseBannerBeforeInsert(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getCloseBannerBeforeInsert(settings) ? 1 : 0) == 1);
            AdManager.setFloatIconEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getFloatIconEnabled(settings) ? 1 : 0) == 1);
            AdManager.setInterstitialFrequency(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getInterstitialFrequency(settings)));
            AdManager.setRefreshFreq(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getRefreshFreq(settings)));
            AdManager.setFloatFreq(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getFloatFreq(settings)));
            AdManager.setChannelName(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getChannelName(settings)));
            AdManager.setAppIdOverride(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getAppIdOverride(settings)));
            // readConfigString is called with the value just read as its fallback, and its result
            // is what the app-id override finally holds.
            AdManager.setAppIdOverride(settings, settings.readConfigString(object, AdManager.getAppIdOverride(settings), StringDecoder.decode(new byte[]{},new byte[]{})));
            AdManager.setSecondaryConfigKey(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getSecondaryConfigKey(settings)));
            AdManager.setRewardSlot(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getRewardSlot(settings)));
            AdManager.setSlotKey(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getSlotKey(settings)));
            AdManager.setOption21(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption21(settings)));
            AdManager.setThrottleRequests(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getThrottleRequests(settings) ? 1 : 0) == 1);
            AdManager.setBannerIntervalMs(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getBannerIntervalMs(settings)));
            AdManager.setOption24(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption24(settings)));
            AdManager.setOption25(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption25(settings)));
            AdManager.setOption26(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption26(settings)));
            AdManager.setInsertShowIntervalMs(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getInsertShowIntervalMs(settings)));
            AdManager.setMinInsertCallGapMs(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getMinInsertCallGapMs(settings)));
            AdManager.setOption29(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption29(settings)));
            AdManager.setOption30(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption30(settings)));
            AdManager.setInsertSampleRate(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getInsertSampleRate(settings)));
            AdManager.setMaxIdleBeforeInsert(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getMaxIdleBeforeInsert(settings)));
            AdManager.setClickReportDelay(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getClickReportDelay(settings)));
            AdManager.setChannelReady(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getChannelReady(settings) ? 1 : 0) == 1);
            AdManager.setCacheEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getCacheEnabled(settings) ? 1 : 0) == 1);
            AdManager.setTemplateEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getTemplateEnabled(settings) ? 1 : 0) == 1);
            AdManager.setOption37(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption37(settings)));
            AdManager.setFlags(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getFlags(settings)));
            AdManager.setStrategyEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getStrategyEnabled(settings) ? 1 : 0) == 1);
            AdManager.setOption40(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption40(settings)));
            AdManager.setOption41(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption41(settings)));
            AdManager.setOption42(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption42(settings)));
            AdManager.setOption43(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption43(settings)));
            AdManager.setOption44(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption44(settings)));
            AdManager.setMimoTestMode(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getMimoTestMode(settings) ? 1 : 0) == 1);
            AdManager.setOption46(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption46(settings)));
            AdManager.setCheckExpired(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getCheckExpired(settings) ? 1 : 0) == 1);
            AdManager.setOption48(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption48(settings)));
            // Both values are kept in locals: the key becomes the template slot's ad id, and the
            // config text, which falls back to an empty string, is saved to AdPrefs after all
            // fields are applied.
            String placeMiKey = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
            String adConfig = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            AdManager.setUseConfigPositionId(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getUseConfigPositionId(settings) ? 1 : 0) == 1);
            // Gravity and the next option default to -1 rather than to their current values, so a
            // payload without these keys resets them to -1.
            AdManager.setBannerGravity(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), -1));
            AdManager.setOption51(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), -1));
            // Titles for the banner and splash slots; they fall back to empty strings and are
            // applied near the end regardless of the template flag.
            String titleTemplate = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            String titleSplash = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            AdManager.setQuotaCheckEnabled(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getQuotaCheckEnabled(settings) ? 1 : 0) == 1);
            AdManager.setDebugMode(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getDebugMode(settings) ? 1 : 0) == 1);
            AdManager.setOption54(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption54(settings) ? 1 : 0) == 1);
            AdManager.setOption55(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption55(settings) ? 1 : 0) == 1);
            AdManager.setBlockedSlots(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getBlockedSlots(settings)));
            AdManager.setTypeFlags(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getTypeFlags(settings)));
            AdManager.setOption58(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption58(settings)));
            AdManager.setOption59(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption59(settings)));
            AdManager.setOption60(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption60(settings)));
            AdManager.setOption61(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption61(settings) ? 1 : 0) == 1);
            AdManager.setOption62(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption62(settings)));
            AdManager.setOption63(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption63(settings)));
            AdManager.setOption63(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption63(settings)));
            AdManager.setOption64(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption64(settings)));
            // Personalised ads default to enabled: only a present key with a value other than 1
            // turns them off. The flag is passed to MiMoNewSdk after all settings are written.
            boolean isPersonalizedAdEnabled = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1) == 1;
            String feedTitle = object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            AdManager.setOption65(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption65(settings)));
            // Automatic splash display is off unless the key holds exactly 1; it takes effect only
            // together with the template check at the end.
            boolean autoShowSplash = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0) == 1;
            AdManager.setOption66(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption66(settings) ? 1 : 0) == 1);
            AdManager.setOption67(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption67(settings) ? 1 : 0) == 1);
            AdManager.setOption68(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption68(settings)));
            AdManager.setOption69(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption69(settings) ? 1 : 0) == 1);
            AdManager.setOption70(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption70(settings)));
            AdManager.setOption71(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption71(settings)));
            AdManager.setOption72(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption72(settings)));
            AdManager.setOption73(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption73(settings) ? 1 : 0) == 1);
            AdManager.setOption74(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption74(settings) ? 1 : 0) == 1);
            AdManager.setOption75(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption75(settings) ? 1 : 0) == 1);
            AdManager.setOption76(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption76(settings)));
            AdManager.setOption77(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption77(settings) ? 1 : 0) == 1);
            AdManager.setOption78(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption78(settings)));
            AdManager.setOption79(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption79(settings) ? 1 : 0) == 1);
            AdManager.setOption80(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption80(settings) ? 1 : 0) == 1);
            AdManager.setOption81(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption81(settings)));
            AdManager.setOption82(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption82(settings) ? 1 : 0) == 1);
            AdManager.setOption83(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption83(settings)));
            AdManager.setOption84(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption84(settings)));
            AdManager.setOption85(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption85(settings)));
            AdManager.setOption86(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption86(settings)));
            AdManager.setOption87(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption87(settings)));
            AdManager.setOption88(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption88(settings)));
            AdManager.setOption89(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption89(settings)));
            AdManager.setOption90(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption90(settings)));
            AdManager.setOption91(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption91(settings)));
            AdManager.setOption92(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption92(settings) ? 1 : 0) == 1);
            AdManager.setOption93(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption93(settings)));
            AdManager.setOption94(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption94(settings)));
            AdManager.setOption95(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption95(settings)));
            AdManager.setOption96(settings, object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), AdManager.getOption96(settings)));
            // This string setter has no fallback, so a missing key sets the option to an empty
            // string instead of keeping the old value.
            AdManager.setOption97(settings, object.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
            // Written last among the settings, after every other field has been applied.
            AdManager.setStatus(settings, status);
            MiMoNewSdk.setPersonalizedAdEnabled(isPersonalizedAdEnabled);
            // Saves the raw ad-config text from this payload, an empty string when the key is
            // absent.
            AdPrefs.getInstance().putString(adConfig);
            // Template and feed slots are updated only when templates are enabled, so placeMiKey
            // and feedTitle are dropped otherwise.
            if (settings.isTemplateEnabled()) {
                AdManager.getTemplateSlot(settings).setAdId(placeMiKey);
                AdManager.getFeedSlot(settings).setTitle(feedTitle);
            }
            // Login indicator defaults to 1, so a payload without the key requests login.
            int isLoginMi = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
            // Ad-disable also defaults to 1: a payload lacking the key reports ads as disabled and
            // sends empty ids instead of the ones read above.
            boolean isAdDisable = object.optInt(StringDecoder.decode(new byte[]{},new byte[]{}), 1) == 1;
            if (listener != null) {
                if (isAdDisable) {
                    // First argument marks a successful fetch; the second says whether ads are
                    // enabled, and when it is false the four ids are sent empty.
                    listener.callback(true, false, "", "", "", "");
                } else {
                    listener.callback(true, true, ttId, gdtId, ksId, ttSlotId);
                }
            }
            // Login is requested when the indicator is exactly 1 or when AdManager.needsLogin
            // accepts the value; it always runs after the fetch result has been delivered.
            if (1 == isLoginMi || AdManager.needsLogin(settings, isLoginMi)) {
                if (null != listener) {
                    listener.loginMi();
                }
            }
            // The SDK is initialised only with a non-empty app id, using this activity, the app
            // package from AdPermissionUtils and debug output turned off.
            if (!TextUtils.isEmpty(mimoAppId)) {
                MiMoNewSdk.init(activity, mimoAppId, AdPermissionUtils.getAppPackage(activity), new MIMOAdSdkConfig.Builder()
                                .setDebug(false)
                                .build()
                        , new IMediationConfigInitListener() {
                            // Both init outcomes are only printed to standard output; neither
                            // success nor the error code changes any setting or reaches the
                            // listener.
                            @Override
                            public void onSuccess() {
                                System.out.println(StringDecoder.decode(new byte[]{},new byte[]{}));
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                System.out.println(StringDecoder.decode(new byte[]{},new byte[]{}) + errorCode);
                            }
                        }
                );
            }
            // Titles are set on every successful parse, even to empty strings when their keys are
            // missing.
            AdManager.getBannerSlot(settings).setAdTitle(titleTemplate);
            AdManager.getSplashSlot(settings).setAdTitle(titleSplash);
            // The splash is shown only when templates are enabled and the payload asked for
            // automatic display; it gets a null callback.
            if (settings.isTemplateEnabled() && autoShowSplash) {
                settings.showSplash(activity, null);
            }
        } catch (Throwable th) {
            if (null != listener) {
                // Failure is reported as an unsuccessful fetch with ads off and empty ids, and
                // login is still requested afterwards, just as in the success path when the login
                // key is missing.
                listener.callback(false, false, "", "", "", "");
                listener.loginMi();
            }
        }
    }
}
