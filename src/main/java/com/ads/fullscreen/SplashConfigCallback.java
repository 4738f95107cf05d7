/*
 * Parses the backend config for the splash slot, saves the features string into the controller's
 * splashConfigSource and shows the ad type that source selects, updating adHost.enabled along the
 * way. Each type reports to its own callback: types 3 and 8 use rewardCallback, 2 and 5 use
 * splashCallback, and 4 uses callback. Errors, the ads-off case and unknown types report code 3 on
 * callback through AdController.reportResult. The constructor's fallbackConfig is not kept, so no
 * fallback string takes part in choosing features.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.ConfigKeys;
import com.ads.bridge.StringDecoder;

import org.json.JSONObject;

/**
 * Shows an ad chosen by the backend config.
 */
@SuppressWarnings("all")
public class SplashConfigCallback implements Gs.ConfigCallback {
    public final AdController adHost;
    public final AdCallback callback;
    public final Activity activity;
    public final AdCallback rewardCallback;
    public final AdCallback splashCallback;

    public SplashConfigCallback(AdController adController, AdCallback callback, String fallbackConfig, Activity activity, AdCallback rewardCallback, AdCallback splashCallback) {
        this.adHost = adController;
        this.callback = callback;
        this.activity = activity;
        this.rewardCallback = rewardCallback;
        this.splashCallback = splashCallback;
    }

    @Override
    public void onResult(String rawResult) {
        try {
            if (TextUtils.isEmpty(rawResult)) {
                if (callback != null) {
                    AdController.reportResult(adHost, callback, 3);
                }
                return;
            }

            JSONObject json = new JSONObject("" + rawResult);
            int adsOn = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String features = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // The current flag is the default, so a missing field leaves enabled unchanged, and
            // only the value 1 turns it on.
            adHost.enabled = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), adHost.enabled ? 1 : 0) == 1;
            String serverConfig = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (TextUtils.isEmpty(serverConfig) && !TextUtils.isEmpty("") && "".contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                serverConfig = "";
            }

            // A non-empty resolved value wins over the JSON field; an empty result becomes "", so
            // save always receives a non-null String.
            String resolvedConfig = AdController.resolveValue(adHost, ConfigKeys.KEY, serverConfig);
            if (!TextUtils.isEmpty(resolvedConfig)) {
                features = resolvedConfig;
            }
            if (TextUtils.isEmpty(features)) {
                features = "";
            }

            // Uses splashConfigSource, separate from the banner's configSource, so the two slots
            // keep separate choices.
            adHost.splashConfigSource.save(features, "");

            AdConfigSource.AdConfigItem item = adHost.splashConfigSource.getItem();
            // No controller state is cleared here, unlike the banner path.
            if (adsOn == 0 || item == null) {
                if (callback != null) {
                    AdController.reportResult(adHost, callback, 3);
                }
                return;
            }

            String scene = adHost.splashConfigSource.getToken();
            int type = item.type;
            if (3 == type) {
                // The interval comes from bannerRefreshSeconds with the type and weight, as in the
                // banner flow.
                adHost.showAd(activity, item.id, scene, adHost.bannerRefreshSeconds(type, item.weight), rewardCallback);
            } else if (8 == type) {
                adHost.showInterstitial(activity, item.id, scene, adHost.bannerRefreshSeconds(type, item.weight), rewardCallback);
            } else if (2 == type) {
                adHost.showReward(activity, item.id, scene, splashCallback);
            } else if (4 == type) {
                // Only the splash type reports through the primary callback.
                adHost.showSplash(activity, item.id, scene, callback);
            } else if (5 == type) {
                adHost.showNative(activity, item.id, scene, splashCallback, true);
            } else {
                if (callback != null) {
                    AdController.reportResult(adHost, callback, 3);
                }
            }
        } catch (Throwable err) {
            if (callback != null) {
                AdController.reportResult(adHost, callback, 3);
            }
        }
    }
}
