package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.fullscreen.AdController;
import com.ads.bridge.SessionGate;
import com.ads.bridge.StringDecoder;

import org.json.JSONObject;

public class ConfigFailureHandler implements Gs.ConfigCallback {

    @Override
    public void onResult(final String resultString) {
        try {
            if (TextUtils.isEmpty(resultString)) {
                if (callback != null) {
                    callback.result(3);
                }
                return;
            }
            JSONObject jo = new JSONObject("" + resultString);
            int status = jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String msg = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String traceId = jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String lookupId = TextUtils.isEmpty(traceId) && !TextUtils.isEmpty(adId) && adId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? adId : traceId;

            String cfgAdId = AdController.resolveAdId(adManager, SessionGate.defaultKey, lookupId);
            if (!TextUtils.isEmpty(cfgAdId)) {
                msg = cfgAdId;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = adId;
            }
            if(!TextUtils.isEmpty(msg)) {
                adManager.configSource.addConfig(msg, "");
            }
            AdConfigSource.AdConfigItem bConfig = (adManager.configSource.nextItem());

            if (status == 0 || bConfig == null) {
                if (callback != null) {
                    callback.result(3);
                }
                return;
            }
            adManager.resetState();

            if (bConfig.adType == 2) {
                adManager.loadBannerAd(activity, bConfig.codeId, msg, bannerCallback);


            } else if (bConfig.adType == 4) {
                adManager.loadFullScreenAd(activity, bConfig.codeId, msg, callback);

            } else if (bConfig.adType == 5) {
                adManager.loadSplashAd(activity, bConfig.codeId, msg, splashCallback);
            } else {
                if (callback != null) {
                    callback.result(3);
                }
            }

        } catch (Throwable ex) {
            if (callback != null) {
                callback.result(3);
            }
        }
    }

    public ConfigFailureHandler(AdController manager, AdCallback callback, String adId, Activity activity, AdCallback bannerCallback, AdCallback splashCallback) {
        this.adManager = manager;
        this.callback = callback;
        this.adId = adId;
        this.activity = activity;
        this.bannerCallback = bannerCallback;
        this.splashCallback = splashCallback;
    }

    public final Activity activity;
    public final AdController adManager;
    public final AdCallback bannerCallback;
    public final AdCallback splashCallback;
    public final AdCallback callback;
    public final String adId;
}
