/*
 * Turns one config response into a single ad load for an AdManager. It parses the status, timeout,
 * trace id, message and extra fields, and stores the timeout and extra on the manager. It then
 * adds the chosen id to the native source, or to the reward source for the special adId. When
 * caching is off, it strips several platforms from that source. The next item is dispatched by ad
 * type to one of the manager's load methods. Every failure path, including any exception, delivers
 * result 3.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.bridge.PackageUtil;
import com.ads.bridge.StringDecoder;
import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;


import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResultHandler implements Gs.ConfigCallback {
    @Override
    public void onResult(final String resultString) {
        try {
            if (TextUtils.isEmpty(resultString)) {
                AdManager.deliverResult(adLoader, callback, 3);
                // The error report carries the raw response after a decoded prefix.
                adLoader.reportError(activity, "", adId, "", 3, StringDecoder.decode(new byte[]{}, new byte[]{})+resultString);
            } else {
                JSONObject json = new JSONObject(resultString);
                int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final int loadTimeout = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String traceId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String msg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdManager.setConfigExtra(adLoader,json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                String cfgAdId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Computed before traceId is overwritten. If cfgAdId is empty, backupId is
                // fallbackId. If cfgAdId is "X" and traceId is "T", backupId is "T" and traceId
                // becomes "X".
                String backupId = TextUtils.isEmpty(cfgAdId) ? fallbackId : traceId;

                if (!TextUtils.isEmpty(cfgAdId)) {
                    traceId = cfgAdId;
                }
                // 若config接口返回ID为空，使用代码中写的ID
                if (TextUtils.isEmpty(traceId)) {
                    traceId = fallbackId;
                }
                // The response timeout is stored on the manager. The load calls below pass the
                // constructor's timeout instead.
                AdManager.setLoadTimeout(adLoader, loadTimeout);

                AdConfigSource source = AdManager.getNativeSource(adLoader);
                // Only the special adId uses the reward source; every other id uses the native
                // source.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                    source = AdManager.getRewardSource(adLoader);
                }

                if (!TextUtils.isEmpty(traceId)) {
                    source.addConfig(traceId, adId);
                }



                // With caching off, platforms 2, 8, 3, 5 and 6 are dropped. If that leaves no
                // items, backupId is added so nextItem() can still return one.
                if (!adLoader.isCacheEnabled()) {
                    source.removePlatform(2);
                    source.removePlatform(8);
                    source.removePlatform(3);
                    source.removePlatform(5);
                    source.removePlatform(6);

                    if(source.getItems().size()<=0){
                        // 没有可用配置时，使用备用ID
                        source.addConfig(backupId, adId);
                    }

                }
                AdConfigSource.AdConfigItem adConfigItem = source.nextItem();

                if (status == 0 || adConfigItem == null) {// 返回code未成功或没有可用配置,则不继续
                    AdManager.deliverResult(adLoader, callback, 3);
                    // An error is reported only when the status was non-zero, which means the
                    // failure came from an empty source.
                    if (status != 0) {
                        adLoader.reportError(activity, "", StringDecoder.decode(new byte[]{}, new byte[]{}), msg, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                boolean useSp = false;

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                    // useSp can be true only for the special adId; for any other id it stays
                    // false.
                    useSp = adLoader.hasFlag(AdManager.getFlags(adLoader), 4);
                }


                // The source's trace id is passed to every loader as the scene.
                String scene = source.getTraceId();

                // The full-screen type loads whether or not caching is enabled; every other type
                // needs caching on.
                if (adConfigItem.adType == 4) {
                    adLoader.loadFullScreenAd(activity, adConfigItem.codeId, scene, callback, msg, false, timeout, adId, adConfigItem.platform, useSp);
                    return;
                }


                if (adLoader.isCacheEnabled()) {
                    if (adConfigItem.adType == 2) {
                        adLoader.loadInterstitialAd(activity, adConfigItem.codeId, scene, interstitialCallback, msg, adConfigItem.platform, false, timeout, adId, useSp);
                    } else if (adConfigItem.adType == 3) {
                        // A reward item with subType -1 goes to the reward-video loader; any other
                        // subType goes to the plain reward loader.
                        if (adLoader.isCacheEnabled() && adConfigItem.subType == -1) {
                            adLoader.loadRewardVideoAd(activity, adConfigItem.codeId, scene, rewardCallback, msg, adConfigItem.platform, timeout, adId);
                        } else {
                            adLoader.loadRewardAd(activity, adConfigItem.codeId, scene, rewardCallback, msg, adConfigItem.platform, timeout, adId);
                        }

                    } else if (adConfigItem.adType == 6) {
                        adLoader.loadRewardVideoAd(activity, adConfigItem.codeId, scene, rewardCallback, msg, adConfigItem.platform, timeout, adId);
                    } else if (adConfigItem.adType == 8) {
                        adLoader.loadRichRewardAd(activity, adConfigItem.codeId, scene, rewardCallback, msg, adConfigItem.platform, false, timeout, adId);
                    } else if (adConfigItem.adType == 5) {
                        // The insert type reports through the main callback, unlike the
                        // interstitial type, which uses interstitialCallback.
                        adLoader.loadInsertAd(activity, adConfigItem.codeId, scene, callback, msg, adConfigItem.platform, false, timeout, adId, useSp);

                    } else if (adConfigItem.adType == 10) {
                        // The traditional insert load gets no scene, timeout or adId.
                        adLoader.loadTraditionalInsertAd(activity, adConfigItem.codeId, rewardCallback, msg, adConfigItem.platform);
                    } else {
                        AdManager.deliverResult(adLoader, callback, 3);
                    }
                } else {
                    // With caching off, any type other than full-screen ends here with result 3.
                    AdManager.deliverResult(adLoader, callback, 3);
                }

            }
        } catch (Throwable t) {
            AdManager.deliverResult(adLoader, callback, 3);
            String log = "";
            if (adLoader.isDebugLog()) {// 加上log
                String trace = PackageUtil.getStackTrace(t);
                // In debug mode a JSON parse failure logs the raw response, and other exceptions
                // log the stack trace; otherwise the log is empty.
                log = (t instanceof JSONException ? resultString : trace);
            }
            adLoader.reportError(activity, "", StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, log);
        }
    }

    public ConfigResultHandler(AdManager manager, AdCallback callback, Activity activity, String adId, String fallbackId, long timeout, AdCallback interstitialCallback, AdCallback rewardCallback) {
        this.adLoader = manager;
        this.callback = callback;
        this.activity = activity;
        this.adId = adId;
        this.fallbackId = fallbackId;
        this.timeout = timeout;
        this.interstitialCallback = interstitialCallback;
        this.rewardCallback = rewardCallback;
    }
    public final Activity activity;
    public final long timeout;
    public final AdManager adLoader;
    public final AdCallback callback;
    public final String fallbackId;
    public final String adId;
    public final AdCallback interstitialCallback;
    public final AdCallback rewardCallback;

}
