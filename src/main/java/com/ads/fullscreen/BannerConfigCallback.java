/*
 * Parses the backend config for a banner slot, stores the chosen features string in the
 * AdController's configSource and starts the ad type that source selects inside container. It also
 * updates adHost.enabled from the JSON, keeping the old value when the field is absent. Type 0
 * builds a UnifiedBannerView and type 1 goes through AdLoader with an ExpressAdListener. The other
 * known types use the controller's show methods, with the configSource token as scene. Failures
 * and the ads-off case report code 3 through AdController.reportResult, and the ads-off case calls
 * clearState first.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.AdHelper;
import com.ads.bridge.AdLoader;
import com.ads.bridge.BannerAdListener;
import com.ads.bridge.ConfigKeys;
import com.ads.bridge.ExpressAdListener;
import com.ads.bridge.StringDecoder;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.json.JSONObject;

/**
 * Decides which ad format to show based on backend config.
 */
@SuppressWarnings("all")
public class BannerConfigCallback implements Gs.ConfigCallback {
    public final AdController adHost;
    public final AdCallback callback;
    public final String fallbackConfig;
    public final Activity activity;
    /**
     * The view the banner or express ad is placed into; the type 0 path reads its context, so it
     * must be non-null there.
     */
    public final ViewGroup container;

    public BannerConfigCallback(AdController adController, AdCallback callback, String fallbackConfig,
                                Activity activity, ViewGroup container) {
        this.adHost = adController;
        this.callback = callback;
        this.fallbackConfig = fallbackConfig;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onResult(String rawResult) {
        try {
            // Empty input reports 3 without touching any adHost state.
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

            // The result of this read is discarded.
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // The current flag is the default, so a missing field leaves enabled unchanged; any
            // value other than 1 turns it off, so 2 gives false.
            adHost.enabled = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), adHost.enabled ? 1 : 0) == 1;

            String features = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String serverConfig = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (TextUtils.isEmpty(serverConfig) && !TextUtils.isEmpty(fallbackConfig) && fallbackConfig.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                serverConfig = fallbackConfig;
            }

            String resolvedConfig = AdController.resolveValue(adHost, ConfigKeys.KEY, serverConfig);
            if (!TextUtils.isEmpty(resolvedConfig)) {
                features = resolvedConfig;
            }
            if (TextUtils.isEmpty(features)) {
                features = fallbackConfig;
            }

            // save runs even when features is empty, unlike the full-screen path, which skips it
            // in that case.
            adHost.configSource.save(features, "");

            AdConfigSource.AdConfigItem item = adHost.configSource.getItem();
            if (adsOn == 0 || item == null) {
                // State is cleared only on this branch, not on the error or unknown-type branches.
                adHost.clearState();
                if (callback != null) {
                    AdController.reportResult(adHost, callback, 3);
                }
                return;
            }

            // The token is read after save and passed as the scene to each loader below.
            String scene = adHost.configSource.getToken();
            int type = item.type;
            if (0 == type) {
                Activity bannerContext = activity;
                // Prefers the container's own Activity so the banner is built in the context that
                // hosts it; otherwise the passed activity is used.
                if (container.getContext() instanceof Activity) {
                    bannerContext = (Activity) container.getContext();
                }

                adHost.bannerView = new UnifiedBannerView(bannerContext, item.id, new BannerAdListener(adHost, bannerContext, item.id, callback, container));
                // Refresh is set to 0 before loadAD starts the request; results arrive through
                // BannerAdListener.
                adHost.bannerView.setRefresh(0);
                adHost.bannerView.loadAD();
            } else if (1 == type) {
                // Prepared with item.extraId before the express load.
                AdHelper.prepare(activity, item.extraId);
                AdLoader.getInstance().loadAd(activity, scene, new ExpressAdListener(adHost, activity, item.id, callback, container));
            } else if (8 == type) {
                // Types 8 and 3 get an interval that bannerRefreshSeconds computes from the type
                // and item weight.
                adHost.showInterstitial(activity, item.id, scene, adHost.bannerRefreshSeconds(type, item.weight), callback);
            } else if (3 == type) {
                adHost.showAd(activity, item.id, scene, adHost.bannerRefreshSeconds(type, item.weight), callback);
            } else if (2 == type) {
                adHost.showReward(activity, item.id, scene, callback);
            } else if (4 == type) {
                adHost.showSplash(activity, item.id, scene, callback);
            } else if (5 == type) {
                adHost.showNative(activity, item.id, scene, callback, true);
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
