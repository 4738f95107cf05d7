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
                adLoader.reportError(activity, "", adId, "", 3, StringDecoder.decode(new byte[]{}, new byte[]{})+resultString);
            } else {
                JSONObject jo = new JSONObject(resultString);
                int status = jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final int lTimeout = jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String traceId = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String msg = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdManager.setConfigExtra(adLoader,jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                String cfgAdId = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String backupId = TextUtils.isEmpty(cfgAdId) ? fallbackId : traceId;

                if (!TextUtils.isEmpty(cfgAdId)) {
                    traceId = cfgAdId;
                }
                // 若config接口返回ID为空，使用代码中写的ID
                if (TextUtils.isEmpty(traceId)) {
                    traceId = fallbackId;
                }
                AdManager.setLoadTimeout(adLoader, lTimeout);

                AdConfigSource gConfig = AdManager.getNativeSource(adLoader);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                    gConfig = AdManager.getRewardSource(adLoader);
                }

                if (!TextUtils.isEmpty(traceId)) {
                    gConfig.addConfig(traceId, adId);
                }



                if (!adLoader.isCacheEnabled()) {
                    gConfig.removePlatform(2);
                    gConfig.removePlatform(8);
                    gConfig.removePlatform(3);
                    gConfig.removePlatform(5);
                    gConfig.removePlatform(6);

                    if(gConfig.getItems().size()<=0){
                        // 没有可用配置时，使用备用ID
                        gConfig.addConfig(backupId, adId);
                    }

                }
                AdConfigSource.AdConfigItem adConfigItem = gConfig.nextItem();

                if (status == 0 || adConfigItem == null) {// 返回code未成功或没有可用配置,则不继续
                    AdManager.deliverResult(adLoader, callback, 3);
                    if (status != 0) {
                        adLoader.reportError(activity, "", StringDecoder.decode(new byte[]{}, new byte[]{}), msg, 3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                boolean useSp = false;

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
                    useSp = adLoader.hasFlag(AdManager.getFlags(adLoader), 4);
                }


                String traceIdNew = gConfig.getTraceId();

                if (adConfigItem.adType == 4) {
                    adLoader.loadFullScreenAd(activity, adConfigItem.codeId, traceIdNew, callback, msg, false, timeout, adId, adConfigItem.platform, useSp);
                    return;
                }


                if (adLoader.isCacheEnabled()) {
                    if (adConfigItem.adType == 2) {
                        adLoader.loadInterstitialAd(activity, adConfigItem.codeId, traceIdNew, interstitialCallback, msg, adConfigItem.platform, false, timeout, adId, useSp);
                    } else if (adConfigItem.adType == 3) {
                        if (adLoader.isCacheEnabled() && adConfigItem.subType == -1) {
                            adLoader.loadRewardVideoAd(activity, adConfigItem.codeId, traceIdNew, rewardCallback, msg, adConfigItem.platform, timeout, adId);
                        } else {
                            adLoader.loadRewardAd(activity, adConfigItem.codeId, traceIdNew, rewardCallback, msg, adConfigItem.platform, timeout, adId);
                        }

                    } else if (adConfigItem.adType == 6) {
                        adLoader.loadRewardVideoAd(activity, adConfigItem.codeId, traceIdNew, rewardCallback, msg, adConfigItem.platform, timeout, adId);
                    } else if (adConfigItem.adType == 8) {
                        adLoader.loadRichRewardAd(activity, adConfigItem.codeId, traceIdNew, rewardCallback, msg, adConfigItem.platform, false, timeout, adId);
                    } else if (adConfigItem.adType == 5) {
                        adLoader.loadInsertAd(activity, adConfigItem.codeId, traceIdNew, callback, msg, adConfigItem.platform, false, timeout, adId, useSp);

                    } else if (adConfigItem.adType == 10) {
                        adLoader.loadTraditionalInsertAd(activity, adConfigItem.codeId, rewardCallback, msg, adConfigItem.platform);
                    } else {
                        AdManager.deliverResult(adLoader, callback, 3);
                    }
                } else {
                    AdManager.deliverResult(adLoader, callback, 3);
                }

            }
        } catch (Throwable ttt) {
            AdManager.deliverResult(adLoader, callback, 3);
            String log = "";
            if (adLoader.isDebugLog()) {// 加上log
                String trace = PackageUtil.getStackTrace(ttt);
                log = (ttt instanceof JSONException ? resultString : trace);
            }
            adLoader.reportError(activity, "", StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, log);
        }
    }

    public ConfigResultHandler(AdManager mInstance, AdCallback mCallback, Activity finalActivity, String adId, String lAdId, long lTimeout, AdCallback interCallback, AdCallback rewardCallback) {
        this.adLoader = mInstance;
        this.callback = mCallback;
        this.activity = finalActivity;
        this.adId = adId;
        this.fallbackId = lAdId;
        this.timeout = lTimeout;
        this.interstitialCallback = interCallback;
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
