/*
 * Handles the result of a config request for one ad load. It reads a status, a load mode,
 * placement IDs and a request ID from the JSON, then picks one of the manager's config sources by
 * comparing adType against decoded type names. It registers the resolved placement on that source
 * and prunes item types. It then dispatches on the type of the source's first item to one of the
 * manager's show or load methods. Every failure path reports code 3 through
 * AdManager.reportFailure, and some also call reportError.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.bridge.AdContainerFactory;
import com.ads.bridge.AdPermissionUtils;
import com.ads.bridge.RequestThrottle;
import com.ads.bridge.StringDecoder;
import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the JSON config response and starts the ad load that matches
 * the configured ad type.
 */
public class InterstitialConfigResultHandler implements Gs.ConfigCallback {

    /**
     * Captured at construction because the result arrives later through the callback. startTime is
     * passed unchanged to each show call so the manager can measure from the original request.
     */
    public final AdManager manager;
    public final AdCallback callback;
    public final Activity activity;
    public final String adType;
    public final String placementId;
    public final long startTime;

    public InterstitialConfigResultHandler(AdManager manager, AdCallback callback, Activity activity,
                         String adType, String placementId, long startTime) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.adType = adType;
        this.placementId = placementId;
        this.startTime = startTime;
    }

    @Override
    public void onResult(String resultJson) {
        try {
            // A null or empty response fails before any parsing. The reported message is a decoded
            // prefix followed by the raw response.
            if (TextUtils.isEmpty(resultJson)) {
                AdManager.reportFailure(manager, callback, 3);
                manager.reportError(activity, "", adType, "",
                        3, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultJson);
                return;
            }
            // Malformed text makes the JSONObject constructor throw JSONException, which the outer
            // catch handles. optInt returns 0 for a missing key, so a response without a status is
            // treated as a failure further down.
            JSONObject json = new JSONObject(resultJson);
            int status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int loadMode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String configPlacementId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request ID is stored on the manager before any branch, so it is recorded even
            // when the load later fails.
            AdManager.setRequestId(manager, json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String fallbackId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Placement resolution. With no fallbackId, the default is the constructor's
            // placementId and the JSON placement is kept. With a fallbackId, the default becomes
            // the JSON placement and the fallback wins. Example: JSON placement "A" with fallback
            // "B" gives configPlacementId "B" and defaultPlacementId "A". When both are empty,
            // both values end up as placementId.
            String defaultPlacementId = TextUtils.isEmpty(fallbackId) ? placementId : configPlacementId;
            if (!TextUtils.isEmpty(fallbackId)) configPlacementId = fallbackId;
            if (TextUtils.isEmpty(configPlacementId)) configPlacementId = placementId;

            AdManager.setLoadMode(manager, loadMode);

            // The default source is used unless adType equals one of six decoded names. The first
            // match wins.
            AdConfigSource config = AdManager.getDefaultConfigSource(manager);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config = AdManager.getInterstitialSource(manager);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config = AdManager.getVideoSource(manager);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config = AdManager.getInsertSource(manager);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config = AdManager.getRewardSource(manager);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config = AdManager.getOtherRewardSource(manager);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config = AdManager.getFeedSource(manager);
            }

            // For two ad types, if the resolved ID equals the default source's placement, the
            // default source is used so the ID is not registered on a separate source.
            if ((StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType))
                    && !TextUtils.isEmpty(configPlacementId)
                    && configPlacementId.equals(AdManager.getDefaultConfigSource(manager).getPlacementId())) {
                config = AdManager.getDefaultConfigSource(manager);
            }

            // A non-empty ID is added to the chosen source under adType. For two types, when the
            // default source has no placement yet, the ID is also stored as a fallback: on the
            // default source for the first type and on the other-reward source for the second.
            if (!TextUtils.isEmpty(configPlacementId)) {
                config.addPlacement(configPlacementId, adType);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                    if (TextUtils.isEmpty(AdManager.getDefaultConfigSource(manager).getPlacementId())) {
                        AdManager.getDefaultConfigSource(manager).setFallbackId(configPlacementId);
                    }
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)
                        && TextUtils.isEmpty(AdManager.getDefaultConfigSource(manager).getPlacementId())) {
                    AdManager.getOtherRewardSource(manager).setFallbackId(configPlacementId);
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                // For this type, with no resolved ID, the default source is tried. If it also has
                // no placement, the method returns without reporting anything to the callback.
                if (TextUtils.isEmpty(config.getPlacementId())) config = AdManager.getDefaultConfigSource(manager);
                if (TextUtils.isEmpty(config.getPlacementId())) {
                    // No placement at all: retry the load, throttled to once a minute
                    if (RequestThrottle.check(StringDecoder.decode(new byte[]{}, new byte[]{}), 60000L))
                        manager.retryLoad(activity, callback, placementId, startTime);
                    return;
                }
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                // For this type, an empty source falls back to the default source but carries on
                // even if that is empty too.
                if (TextUtils.isEmpty(config.getPlacementId())) config = AdManager.getDefaultConfigSource(manager);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)
                    && AdManager.shouldRefresh(manager, AdManager.getPrimarySource(manager))) {
                config = AdManager.getDefaultConfigSource(manager);
            }

            // Outside template mode, items of type 4 are dropped. If that leaves the source empty,
            // defaultPlacementId is added so there is still something to load.
            if (!manager.isTemplateMode()) {
                config.removeItemsOfType(4);
                if (config.getItems().size() <= 0) config.addPlacement(defaultPlacementId, adType);
            }
            // For one ad type, items of types 5 and 4 are removed whatever the mode.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                config.removeItemsOfType(5);
                config.removeItemsOfType(4);
            }

            AdConfigSource.AdConfigItem firstItem = config.getFirstItem();
            // A zero or missing status, or a source with no items, fails. reportError runs only
            // when the status is non-zero, that is when no item exists, and carries the JSON error
            // message.
            if (status == 0 || firstItem == null) {
                AdManager.reportFailure(manager, callback, 3);
                if (status != 0) {
                    manager.reportError(activity, "", adType, errorMsg,
                            3, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // hasPermission later decides which containers template ads use. isRealName can only
            // be true for one ad type, and only when type flag 2 or 5 is enabled.
            boolean hasPermission = AdPermissionUtils.hasPermission();
            boolean isRealName = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)
                    && (manager.isEnabledFor(AdManager.getTypeFlags(manager), 2)
                        || manager.isEnabledFor(AdManager.getTypeFlags(manager), 5));

            String sourcePlacementId = config.getPlacementId();
            // Item types 2, 3 and 6 are handled directly. Type 3 goes to the fallback path only in
            // template mode with flag -1. All other types go to the default branch.
            switch (firstItem.type) {
                case 2:
                    manager.showInterstitial(activity, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem.extra, false, startTime, adType, isRealName);
                    return;
                case 3:
                    if (manager.isTemplateMode() && firstItem.flag == -1) {
                        manager.showFallback(activity, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem.extra, startTime, adType);
                    } else {
                        manager.showAd(activity, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem.extra, startTime, adType);
                    }
                    return;
                case 6:
                    manager.showFallback(activity, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem.extra, startTime, adType);
                    return;
                default:
                    // Within the default branch, type 8 with a count above 1 in template mode
                    // loads several ads. Type 8 otherwise shows a video, and type 5 a native ad.
                    // Types 4 and 10 are handled only in template mode. Anything else reports
                    // failure.
                    if (manager.isTemplateMode() && firstItem.count > 1 && firstItem.type == 8) {
                        // Several template ads: drop the previous ones, then host each in fresh containers
                        try {
                            // Errors while destroying earlier ads are swallowed so that cleanup
                            // cannot stop the new load.
                            AdManager.destroyAds(manager, AdManager.getCachedAds(manager));
                            AdManager.destroyAds(manager, AdManager.getPendingAds(manager));
                            for (MMTemplateAd templateAd : AdManager.getTemplateAds(manager)) {
                                templateAd.destroy();
                            }
                            AdManager.getTemplateAds(manager).clear();
                        } catch (Throwable ignored) {}
                        // The top layout is appended last to the decor view, so it draws above the
                        // content. The bottom layout is inserted at index 0, behind everything.
                        // Both are stored on the manager for later use.
                        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                        FrameLayout topLayout = new FrameLayout(activity);
                        rootView.addView(topLayout);
                        AdManager.setTopContainer(manager, topLayout);
                        FrameLayout bottomLayout = new FrameLayout(activity);
                        rootView.addView(bottomLayout, 0);
                        AdManager.setBottomContainer(manager, bottomLayout);

                        ViewGroup templateContainer = AdContainerFactory.getInstance().createContainer(activity, Gravity.BOTTOM, topLayout);
                        // Template mode already holds in this branch, so the test reduces to the
                        // missing permission. In that case both slots share the single container
                        // built from the factory with bottom gravity.
                        ViewGroup topContainer = manager.isTemplateMode() && !hasPermission ? templateContainer : topLayout;
                        ViewGroup bottomContainer = manager.isTemplateMode() && !hasPermission ? templateContainer : bottomLayout;
                        // One call is made per ad, passing the slot index. Example: a count of 3
                        // makes calls with i equal to 0, 1 and 2.
                        for (int i = 0; i < firstItem.count; i++) {
                            manager.loadAndShowMultiple(activity, topContainer, bottomContainer, i, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem, false, startTime, adType);
                        }
                    } else if (firstItem.type == 8) {
                        manager.showVideo(activity, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem.extra, false, startTime, adType);
                    } else if (firstItem.type == 5) {
                        manager.showNative(activity, firstItem.id, sourcePlacementId, callback, errorMsg, firstItem.extra, false, startTime, adType, isRealName);
                    } else if (manager.isTemplateMode() && firstItem.type == 4) {
                        manager.showRewarded(activity, firstItem.id, sourcePlacementId, callback, errorMsg, false, startTime, adType, firstItem.extra, isRealName);
                    } else if (manager.isTemplateMode() && firstItem.type == 10) {
                        manager.showFeed(activity, firstItem.id, callback, errorMsg, firstItem.extra);
                    } else {
                        AdManager.reportFailure(manager, callback, 3);
                    }
                    break;
            }
        } catch (Throwable t) {
            AdManager.reportFailure(manager, callback, 3);
            String message = "";
            if (manager.isDebugEnabled()) {
                message = AdPermissionUtils.getErrorMessage(t);
                if (t instanceof JSONException) message = resultJson;
            }
            manager.reportError(activity, "", adType, "",
                    3, message);
        }
    }
}
