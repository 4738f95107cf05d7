/*
 * Turns a raw backend config string into one ad load through AdManager, reporting outcomes to an
 * AdCallback. onResult parses the JSON and picks the features string from the resolved server
 * config, the JSON field or fallbackConfig. It saves that string into adManager.configSource,
 * reads back the item that source chooses and dispatches on its type to a load method. Empty
 * input, a zero switch, a missing item, an unknown type or any thrown error ends in result code 3.
 * Two wrapper callbacks forward every code and add a follow-up code 6 after certain codes.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.PangleState;
import com.ads.bridge.StringDecoder;

import org.json.JSONObject;

/**
 * Decides which ad format to show based on backend config.
 */
@SuppressWarnings("all")
public class AdConfigCallback implements Gs.ConfigCallback {
    /**
     * Fixed at construction; callback may be null, and every report made here checks for that
     * first.
     */
    public final AdManager adManager;
    public final AdCallback callback;
    public final String fallbackConfig;
    public final Activity activity;

    public AdConfigCallback(AdManager bridge, AdCallback callback, String fallbackConfig, Activity activity) {
        this.adManager = bridge;
        this.callback = callback;
        this.fallbackConfig = fallbackConfig;
        this.activity = activity;
    }

    @Override
    public void onResult(String rawResult) {
        try {
            if (TextUtils.isEmpty(rawResult)) {
                invokeCallbackIfPresent(3);
                return;
            }

            // Prefixing "" makes the argument a String; malformed JSON throws and is caught below,
            // which yields code 3.
            JSONObject json = new JSONObject("" + rawResult);

            // A missing or non-numeric field gives 0 from optInt, which counts as ads off at the
            // check further down.
            int adsOn = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These two reads discard their results.
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String features = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String serverConfig = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The server config is replaced by fallbackConfig only when the server gave none and
            // the fallback contains the decoded marker.
            if (TextUtils.isEmpty(serverConfig) && !TextUtils.isEmpty(fallbackConfig) && fallbackConfig.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                serverConfig = fallbackConfig;
            }

            // A non-empty resolved value overrides the JSON field, and fallbackConfig fills in
            // when both are empty: resolved "" with features "" and fallback "x" leaves "x".
            String resolvedConfig = AdManager.resolve(adManager, PangleState.KEY, serverConfig);
            if (!TextUtils.isEmpty(resolvedConfig)) {
                features = resolvedConfig;
            }
            if (TextUtils.isEmpty(features)) {
                features = fallbackConfig;
            }

            // save is skipped when every source is empty, so configSource keeps whatever it held
            // before.
            if (!TextUtils.isEmpty(features)) {
                adManager.configSource.save(features, "");
            }

            // The item comes from configSource after save, not from the JSON directly.
            AdConfigSource.AdConfigItem item = adManager.configSource.getItem();
            if (adsOn == 0 || item == null) {
                invokeCallbackIfPresent(3);
                return;
            }

            // Forwards every code and, after code 1, also sends 6; the type 3 and type 2 paths use
            // it.
            AdCallback passthrough = new AdCallback() {
                @Override
                public void result(int code) {
                    if (callback != null) {
                        callback.result(code);
                        if (1 == code) {
                            callback.result(6);
                        }
                    }
                }
            };

            // Forwards every code and sends 6 after codes 4 or 5; only the type 4 path uses it.
            AdCallback rewardFallback = new AdCallback() {
                @Override
                public void result(int code) {
                    if (callback != null) {
                        callback.result(code);
                        if (4 == code || 5 == code) {
                            callback.result(6);
                        }
                    }
                }
            };

            // beginRequest runs before the dispatch, including the unknown-type branch that
            // reports 3.
            adManager.beginRequest();
            int type = item.type;
            if (3 == type) {
                adManager.loadWithFallback(activity, item.id, features, item.mode, passthrough, item.weight);
            } else if (8 == type) {
                // Type 8 takes the same load path as type 3 but passes the caller's callback
                // directly, so no extra 6 follows code 1.
                adManager.loadWithFallback(activity, item.id, features, item.mode, callback, item.weight);
            } else if (2 == type) {
                adManager.loadInterstitial(activity, item.id, features, passthrough);
            } else if (4 == type) {
                // The decoded string here is discarded.
                StringDecoder.decode(new byte[]{}, new byte[]{});
                adManager.loadReward(activity, item.id, features, rewardFallback);
            } else if (5 == type) {
                adManager.loadNative(activity, item.id, features, callback);
            } else {
                invokeCallbackIfPresent(3);
            }
        } catch (Throwable err) {
            invokeCallbackIfPresent(3);
        }
    }

    private void invokeCallbackIfPresent(int resultCode) {
        if (callback != null) {
            callback.result(resultCode);
        }
    }
}
