/*
 * Handles a JSON config string delivered through Gs.ConfigCallback and turns it into one ad
 * request on AdManager. It picks a slot string from two keys or the default, may add a suffix,
 * writes it into manager.configSource, then reads the next item from that source. The item goes to
 * changeSplashAd when its type is 10, and to showFullscreenAd for any other type. A disabled flag,
 * a missing item or any exception sends result 3 through AdManager.notifyResult, and
 * manager.reportEvent records the failure.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.AdPermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigFallbackHandler implements Gs.ConfigCallback {

  public final Activity activity;
  public final AdCallback callback;
  public final String defaultConfig;
  public final AdManager manager;

  public AdConfigFallbackHandler(
      AdManager manager, AdCallback callback, String defaultConfig, Activity activity) {
    this.manager = manager;
    this.callback = callback;
    this.defaultConfig = defaultConfig;
    this.activity = activity;
  }

  @Override
  public void onResult(String result) {
    try {
      // On a null or empty result, code 3 goes straight to callback.result, not through
      // AdManager.notifyResult, and no event is reported.
      if (TextUtils.isEmpty(result)) {
        // 返回为空时直接回调错误
        callback.result(3);
        return;
      }
      JSONObject jsonObject = new JSONObject(result);
      // JSONObject.optInt returns 0 when the key is missing or not numeric, so a missing flag
      // counts as disabled.
      int enabled = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String adEvent = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String adSlot = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      String s = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // 后一个字段不为空时优先使用，都为空时使用默认配置
      if (!TextUtils.isEmpty(s)) {
        adSlot = s;
      }
      // If both keys are empty and defaultConfig is empty too, adSlot stays empty, so the next two
      // steps are skipped and nextItem reads whatever the source already holds.
      if (TextUtils.isEmpty(adSlot)) {
        adSlot = defaultConfig;
      }
      // The suffix is added only to a non-empty slot that does not already contain the decoded
      // substring being checked.
      if (!TextUtils.isEmpty(adSlot) && !adSlot.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        adSlot = adSlot + StringDecoder.decode(new byte[]{}, new byte[]{});
      }

      // 将广告位写入配置源
      if (!TextUtils.isEmpty(adSlot) && adSlot.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        // setConfig runs only when the slot contains the decoded marker; otherwise configSource
        // keeps its earlier config.
        manager.configSource.setConfig(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      // 然后再获取广告配置项
      AdConfigSource.AdConfigItem item = manager.configSource.nextItem();

      if ((enabled != 0) && (item != null)) {
        // Type 10 returns early, so adSlot and the -1L argument reach only showFullscreenAd.
        if (item.type == 10) {
          manager.changeSplashAd(activity, item.adId, callback, adEvent, item.params);
          return;
        }
        manager.showFullscreenAd(
            activity,
            item.adId,
            adSlot,
            callback,
            adEvent,
            item.params,
            -1L,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        AdManager.notifyResult(manager, callback, 3);
        // An event is reported only when the flag is on but nextItem returned null; a disabled
        // flag just yields code 3.
        if (enabled != 0) {
          manager.reportEvent(
              activity,
              "",
              StringDecoder.decode(new byte[]{}, new byte[]{}),
              adEvent,
              3,
              StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    } catch (Throwable e) {
      // A malformed result throws JSONException here, so it also ends in code 3. Error details are
      // sent only in debugMode: the stack trace, or for a JSON error the raw result text itself.
      AdManager.notifyResult(manager, callback, 3);
      String adsFallback = "";
      String errFallback = "";
      if (manager.debugMode) {
        errFallback = AdPermissionUtils.stackTraceToString(e);
        if (e instanceof JSONException) {
          errFallback = result;
        }
      }
      manager.reportEvent(
          activity,
          "",
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          adsFallback,
          3,
          errFallback);
    }
  }
}
