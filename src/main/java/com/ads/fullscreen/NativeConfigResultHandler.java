/*
 * Handles the JSON reply of a Gs config request and decides how AdManager shows an ad for the
 * native slot. onResult reads fields from the reply, stores the remote value and priority on the
 * controller, then takes the current AdConfigItem from the controller's native config source. Type
 * 3 and 6 items go to showReward or showAd. Type 8 items go either to a batch of template loads in
 * new containers on the window's decor view or to showFeed in the given container, and any other
 * type fails. Each failure path, including a thrown exception, passes code 3 to
 * AdManager.notifyFailed for the caller's AdCallback.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.ads.bridge.AdContainerFactory;
import com.ads.bridge.StringDecoder;
import com.ads.bridge.AdPermissionUtils;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeConfigResultHandler implements Gs.ConfigCallback {
    public final AdManager controller;
    public final Activity activity;
    public final AdCallback callback;
    /**
     * Host view used only when a type 8 item is shown through showFeed.
     */
    public final ViewGroup container;

    public NativeConfigResultHandler(AdManager adManager, AdCallback adCallback, Activity activity, long timeoutMs, ViewGroup container) {
        this.controller = adManager;
        this.callback = adCallback;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onResult(String jsonStr) {
        // Failure code passed to notifyFailed and reportError on every failure path below.
        int code = 3;
        try {
            // An empty or null reply fails at once, and the reported message ends with the raw
            // reply.
            if (TextUtils.isEmpty(jsonStr)) {
                AdManager.notifyFailed(controller, callback, code);
                String posKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr;
                controller.reportError(activity, "", posKey, "", code, msg);
                return;
            }
            JSONObject json = new JSONObject(jsonStr);
            int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int priority = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String adName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String remoteValue = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The remote value is stored before any check, so it is kept even when the config is
            // later rejected.
            AdManager.setRemoteValue(controller, remoteValue);
            String remoteAdLoadResult = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Results are not used.
            TextUtils.isEmpty(remoteAdLoadResult);
            TextUtils.isEmpty(TextUtils.isEmpty(remoteAdLoadResult) ? adName : remoteAdLoadResult);
            AdManager.setPriority(controller, priority);
            AdConfigSource configSource = AdManager.getNativeSource(controller);
            AdConfigSource.AdConfigItem configItem = configSource.getItem();
            // A zero status or a missing config item fails the request. The error is reported only
            // when status is nonzero, which means the item was missing.
            if (status == 0 || configItem == null) {
                AdManager.notifyFailed(controller, callback, code);
                if (status != 0) {
                    controller.reportError(activity, "", StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg, code, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            boolean harmonyOs = AdPermissionUtils.isHarmonyOs();
            String positionId = configSource.getKey();
            int configType = configItem.type;
            if (configType == 3) {
                // Type 3 uses showAd only when templates are enabled and the item's index is -1.
                // In every other case it uses showReward.
                if (!controller.isTemplateEnabled() || configItem.index != -1) {
                    controller.showReward(activity, configItem.adId, positionId, callback, errorMsg, configItem.weight, -1L, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    controller.showAd(activity, configItem.adId, positionId, callback, errorMsg, configItem.weight, -1L, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (configType == 6) {
                controller.showAd(activity, configItem.adId, positionId, callback, errorMsg, configItem.weight, -1L, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // The template batch needs templates enabled, a count above 1 and type 8. A type 8
            // item with a count of 1 goes to showFeed below instead.
            if (controller.isTemplateEnabled() && configItem.count > 1 && configItem.type == 8) {
                try {
                    // Destroys the feed, reward and template ads already held before new ones
                    // load. Any error here is swallowed so that loading still goes ahead.
                    AdManager.destroyAds(controller, AdManager.getFeedList(controller));
                    AdManager.destroyAds(controller, AdManager.getRewardList(controller));
                    for (MMTemplateAd templateAd : AdManager.getTemplateAds(controller)) {
                        templateAd.destroy();
                    }
                    AdManager.getTemplateAds(controller).clear();
                } catch (Throwable ignored) {
                }
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                FrameLayout topLayout = new FrameLayout(activity);
                ViewGroup topContainer = topLayout;
                // The top layout is appended above the existing decor content. The bottom layout
                // is inserted at index 0, so it sits beneath every other child.
                rootView.addView(topContainer);
                AdManager.setTopContainer(controller, topLayout);
                FrameLayout bottomLayout = new FrameLayout(activity);
                ViewGroup bottomContainer = bottomLayout;
                rootView.addView(bottomContainer, 0);
                AdManager.setBottomContainer(controller, bottomLayout);

                // The factory container is built from the top container with bottom gravity.
                // Unless the device runs HarmonyOS, it replaces both the top and bottom targets
                // while templates are enabled.
                ViewGroup templateContainer = AdContainerFactory.getInstance()
                        .createContainer(activity, Gravity.BOTTOM, topContainer);

                if (controller.isTemplateEnabled() && !harmonyOs) {
                    topContainer = templateContainer;
                }
                if (controller.isTemplateEnabled() && !harmonyOs) {
                    bottomContainer = templateContainer;
                }

                // Issues one template load per count, each with its index i. For example, a count
                // of 3 issues loads 0, 1 and 2 into the same containers.
                for (int i = 0; i < configItem.count; i++) {
                    controller.loadTemplate(activity, topContainer, bottomContainer, i,
                            configItem.adId, positionId, callback, errorMsg, configItem, false, -1L,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (configItem.type == 8) {
                controller.showFeed(activity, configItem.adId, this.container, positionId, callback, errorMsg, configItem.weight, false, -1L,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Any type other than 3, 6 or 8 fails.
                AdManager.notifyFailed(controller, callback, code);
            }
        } catch (Throwable throwable) {
            // Any exception, including malformed JSON, fails the callback. Only in debug mode does
            // the message carry details: the raw reply for a JSON error and the stack trace for
            // anything else.
            AdManager.notifyFailed(controller, callback, code);
            String posKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = "";
            if (controller.isDebug()) {
                String stackTrace = AdPermissionUtils.getStackTrace(throwable);
                if (throwable instanceof JSONException) {
                    stackTrace = jsonStr;
                }
                msg = stackTrace;
            }
            controller.reportError(activity, "", posKey, "", code, msg);
        }
    }
}
