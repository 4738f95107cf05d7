/*
 * Turns a JSON config result into one ad display through AdController. It parses an enabled flag
 * and updates dispatcher.switchEnabled. The config string is chosen by precedence: the resolved
 * slot config first, then the plain config key, then defaultConfig. adType selects one of three
 * config sources, and the config is written into it. The next item from that source is dispatched
 * by its type to the banner, open, native express, interstitial or drawer show methods. Unlike
 * AdConfigFallbackHandler, callback may be null, and every error path checks it before reporting
 * code 3.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.AdConfigKey;
import com.ads.bridge.StringDecoder;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 广告配置回调：解析配置后选择对应的广告并展示
 */
public class AdConfigResultHandler implements Gs.ConfigCallback {

    public final String  adType;
    public final Activity            activity;
    public final AdCallback          callback;
    public final AdController dispatcher;
    public final String defaultConfig;

    public AdConfigResultHandler(AdController dispatcher, AdCallback callback, String defaultConfig, String adType, Activity activity) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.defaultConfig = defaultConfig;
        this.adType = adType;
        this.activity = activity;
    }

    @Override public void onResult(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                //出错，代理也返回error
                if (callback != null) {
                    AdController.notifyResult(dispatcher, callback, 3);
                }
                return;
            }
            // value is non-empty at this point; text that is not a JSON object throws
            // JSONException, which the catch below turns into code 3.
            JSONObject jsonObject = new JSONObject("" + value);
            //是否开启，关闭了就不执行广告
            int enabled = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

            String config = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // The current switchEnabled value is the default, so a missing key leaves it
            // unchanged, and only a value of exactly 1 enables it. For example, a current true
            // with the key absent gives default 1 and stays true, while a stored 2 turns it false.
            dispatcher.switchEnabled = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dispatcher.switchEnabled ? 1 : 0) == 1;
            String slotConfig = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // defaultConfig stands in for a missing slot config only when it contains the decoded
            // marker.
            if (TextUtils.isEmpty(slotConfig) && !TextUtils.isEmpty(defaultConfig) && defaultConfig.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                slotConfig = defaultConfig;
            }

            // A non-empty resolved value replaces the plain config key. If both are empty,
            // defaultConfig is used, so precedence is resolved, then config, then default.
            String resolved = AdController.resolveConfig(dispatcher, AdConfigKey.DEFAULT, slotConfig);

            if (!TextUtils.isEmpty(resolved)) { config = resolved; }

            if (TextUtils.isEmpty(config)) { config = defaultConfig; }

            Objects.requireNonNull(dispatcher);
            Objects.requireNonNull(dispatcher);
            // configSource is the fallback choice; a null or unmatched adType keeps it, since
            // equals(null) is false.
            AdConfigSource source = dispatcher.configSource;

            // 根据 adType 选择对应的配置源
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                source = dispatcher.secondarySource;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                source = dispatcher.tertiarySource;
            }

            // 写入广告配置
            source.setConfig(config, "");

            // For one particular adType, promote(5) and then promote(4) run after setConfig and
            // before nextItem reads the item.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                source.promote(5);
                source.promote(4);
            }

            // 取下一个广告配置项
            AdConfigSource.AdConfigItem adItem = source.nextItem();
            if ((enabled != 0) && (adItem != null)) {
                // 包装上层回调：结果为 4 或 5 时再补发 6
                AdCallback internalCallback = i -> {
                    if (callback != null) {
                        AdController.notifyResult(dispatcher, callback, i);
                        if (4 == i || 5 == i) {
                            AdController.notifyResult(dispatcher, callback, 6);
                        }
                    }
                };

                String scene = source.getScene();
                // Types 3 and 8 also pass dispatcher.resolveExtra(type, params), type 2 passes no
                // extras, and type 5 adds a true flag.
                if (adItem.type == 3) {
                    dispatcher.showBannerAd(activity, adItem.adId, scene, dispatcher.resolveExtra(adItem.type, adItem.params), callback);
                } else if (adItem.type == 2) {
                    dispatcher.showOpenAd(activity, adItem.adId, scene, callback);
                } else if (adItem.type == 8) {
                    dispatcher.showNativeExpressAd(activity, adItem.adId, scene, dispatcher.resolveExtra(adItem.type, adItem.params), callback);
                } else if (adItem.type == 4) {
                    dispatcher.showInterAd(activity, adItem.adId, scene, internalCallback);
                } else if (adItem.type == 5) {
                    dispatcher.showDrawerAd(activity, adItem.adId, scene, callback, true);
                } else {
                    // An unrecognized item type yields code 3, but only when a callback exists.
                    if (callback == null) return;
                    AdController.notifyResult(dispatcher, callback, 3);
                }
            } else {
                if (callback != null) {
                    AdController.notifyResult(dispatcher, callback, 3);
                }
            }
        } catch (Throwable unused) {
            // Any throwable from parsing, resolving or showing becomes code 3 when a callback is
            // set; the exception itself is discarded.
            if (callback != null) {
                AdController.notifyResult(dispatcher, callback, 3);
            }
        }
    }
}
