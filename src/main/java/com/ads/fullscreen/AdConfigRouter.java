/*
 * Follows the same parse, choose source, write config, then dispatch flow as
 * AdConfigResultHandler, but works against AdShowManager with PangleState.DEFAULT. It leaves out
 * the switchEnabled update and calls callback.result directly instead of a static notify helper.
 * Types 3 and 8 both go to showAd with the item's weight and params. Code 3 is reported for an
 * empty result, a disabled flag, a missing item, an unknown type or any exception, in each case
 * only when callback is non-null.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.PangleState;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.AdShowManager;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 广告配置回调：解析配置后选择对应的广告并展示
 */
public class AdConfigRouter implements Gs.ConfigCallback {

  public final Activity activity;
  public final AdCallback callback;
  public final String defaultConfig;
  public final String adType;
  public final AdShowManager adManager;

  public AdConfigRouter(AdShowManager adManager, AdCallback callback, String defaultConfig, String adType, Activity activity) {
    this.adManager = adManager;
    this.callback = callback;
    this.defaultConfig = defaultConfig;
    this.adType = adType;
    this.activity = activity;
  }

  @Override public void onResult(String result) {
    try {
      // An empty result reports code 3 and returns before any parsing or config write.
      if (TextUtils.isEmpty(result)) {
        if (callback != null) {
          callback.result(3);
        }
        return;
      }
      JSONObject jsonObject = new JSONObject("" + result);
      // A missing or non-numeric flag reads as 0, which later routes to code 3 even if an item
      // exists.
      int enabled = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String config = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String slotConfig = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

      // 后台未返回时，按条件沿用传入的默认配置
      if (TextUtils.isEmpty(slotConfig) && !TextUtils.isEmpty(defaultConfig) && defaultConfig.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        slotConfig = defaultConfig;
      }

      // A non-empty resolved value wins over the config key, and an empty config falls back to
      // defaultConfig, which may itself be empty.
      String resolved = AdShowManager.resolveConfig(adManager, PangleState.DEFAULT, slotConfig);
      if (!TextUtils.isEmpty(resolved)) { config = resolved; }
      if (TextUtils.isEmpty(config)) { config = defaultConfig; }

      Objects.requireNonNull(adManager);
      Objects.requireNonNull(adManager);
      // The source stays configSource unless adType equals one of two decoded names.
      AdConfigSource source = adManager.configSource;

      // 根据 adType 选择对应的配置源
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
        source = adManager.secondarySource;
      } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
        source = adManager.tertiarySource;
      }

      // 写入广告配置
      source.setConfig(config, "");

      // promote(5) then promote(4) run only for one decoded adType, between setConfig and
      // nextItem.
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
            callback.result(i);
            if (4 == i || 5 == i) {
              callback.result(6);
            }
          }
        };

        String scene = source.getScene();
        // Types 3 and 8 share the same showAd call, so they differ only in the item's own fields.
        if (adItem.type == 3) {
          adManager.showAd(activity, adItem.adId, scene, adItem.weight, callback, adItem.params);
        } else if (adItem.type == 2) {
          adManager.showOpenAd(activity, adItem.adId, scene, callback);
        } else if (adItem.type == 8) {
          adManager.showAd(activity, adItem.adId, scene, adItem.weight, callback, adItem.params);
        } else if (adItem.type == 4) {
          StringDecoder.decode(new byte[]{}, new byte[]{});
          adManager.showInterAd(activity, adItem.adId, scene, internalCallback);
        } else if (adItem.type == 5) {
          adManager.showDrawerAd(activity, adItem.adId, scene, callback);
        } else if (callback != null) {
          callback.result(3);
        }
      } else {
        if (callback != null) {
          callback.result(3);
        }
      }
    } catch (Throwable unused) {
      // Parse errors and any failure in a show call end here as code 3 when callback is set.
      if (callback != null) {
        callback.result(3);
      }
    }
  }
}
