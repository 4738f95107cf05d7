/*
 * Takes the config response for a manager and loads one more ad from its config source. An empty
 * response, a status of 0, no next item, an unknown type or any exception all end in
 * callback.result(3). Otherwise it picks an id, adds it to the source, and resets the manager
 * state. It then starts a banner, full-screen or splash load for item types 2, 4 or 5, each with
 * its own callback.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.fullscreen.AdController;
import com.ads.bridge.PangleState;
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
            // A response that is not valid JSON throws here and ends in the catch block with
            // result 3.
            JSONObject json = new JSONObject("" + resultString);
            int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String msg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String traceId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uses the response's trace id unless it is empty. In that case adId is used, but only
            // if adId is non-empty and contains the decoded marker.
            String lookupId = TextUtils.isEmpty(traceId) && !TextUtils.isEmpty(adId) && adId.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? adId : traceId;

            // Precedence for the id added below is the resolved id first, then the response
            // message, then adId.
            String cfgAdId = AdController.resolveAdId(adManager, PangleState.defaultKey, lookupId);
            if (!TextUtils.isEmpty(cfgAdId)) {
                msg = cfgAdId;
            }
            if (TextUtils.isEmpty(msg)) {
                msg = adId;
            }
            if(!TextUtils.isEmpty(msg)) {
                // The id is added before nextItem() is taken, so the item just added can be the
                // one loaded.
                adManager.configSource.addConfig(msg, "");
            }
            AdConfigSource.AdConfigItem item = (adManager.configSource.nextItem());

            if (status == 0 || item == null) {
                if (callback != null) {
                    callback.result(3);
                }
                return;
            }
            // State is reset only once a load is certain to be attempted, so the early-exit paths
            // leave it untouched.
            adManager.resetState();

            // Only the banner and splash types use their own callbacks; the full-screen type
            // reports through the main callback.
            if (item.adType == 2) {
                adManager.loadBannerAd(activity, item.codeId, msg, bannerCallback);


            } else if (item.adType == 4) {
                adManager.loadFullScreenAd(activity, item.codeId, msg, callback);

            } else if (item.adType == 5) {
                adManager.loadSplashAd(activity, item.codeId, msg, splashCallback);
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
