/*
 * Takes the result of a feed ad load, keeps the highest-weight ad, and shows it in a popup window
 * over the activity, reporting each outcome through the AdManager. onFeedAdLoaded picks the ad,
 * reads its title and code through AdReflectBridge, and clears any earlier popup and ad with
 * release(true). It then binds a FloatingFeedAdView whose listener forwards click (4), error (3),
 * show (1) and close (2) events to the callback and to the manager's reports. The popup, view and
 * ad are kept in the shared AdManager fields floatWindow, floatView and feedAd, which release
 * clears. Load errors and empty or rejected results report 3 instead.
 */
package com.ads.bridge;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.gs.mi.AdCallback;
import com.ads.fullscreen.AdManager;
import com.ads.fullscreen.AdPopupWindow;
import com.ads.fullscreen.FloatingFeedAdView;
import com.ads.fullscreen.WeightComparator;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Each instance serves one load request, and index and slotId tag its reports. positionId starts
 * as the constructor value and is replaced on a successful load.
 */
public class FeedAdController extends FeedAdListenerBase {
    public final AdManager adManager;
    public final AdCallback callback;
    public final Activity activity;
    public final String slotId;
    public final int index;
    public final int width;
    public final int height;
    /**
     * Overwritten in onFeedAdLoaded with the inherited placementId, or with the config's
     * adPositionId when useConfigPositionId is set; the listener's reports use this value.
     */
    public String positionId;
    public String adCode;
    public String adTitle;
    /**
     * Holds AdPermissionUtils.wasShown for the current ad code. It is appended to the show report
     * and stops the post-click check from being scheduled.
     */
    public boolean shownBefore = false;

    public FeedAdController(AdManager adManager, String positionId, AdCallback callback,
                            Activity activity, String slotId, int index, int width, int height) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.slotId = slotId;
        this.index = index;
        this.width = width;
        this.height = height;
        this.positionId = positionId;
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd feedAd = null;
        // Collections.sort reorders the caller's list in place; a null or empty list leaves feedAd
        // null and falls to the failure branch.
        if (ads != null && ads.size() > 0) {
            // the ad of the highest weight
            Collections.sort(ads, new WeightComparator());
            feedAd = ads.get(0);
        }
        // Expiry only rejects the ad when checkExpired is on. For example, with checkExpired false
        // and isExpired true, the ad is still shown.
        if (feedAd != null
                && (!adManager.checkExpired || !feedAd.isExpired())) {
            positionId = this.placementId;
            if (this.adManager.useConfigPositionId && feedAd.getConfig() != null) {
                positionId = feedAd.getConfig().adPositionId;
            }
            Object info = AdReflectBridge.getFeedAdInfo(feedAd);
            // When info is null, adTitle and adCode keep their earlier values, and the title falls
            // back to getTitle below.
            if (info != null) {
                adTitle = AdReflectBridge.getAdTitle(info);
                adCode = AdReflectBridge.getAdCode(info);
                shownBefore = AdPermissionUtils.wasShown(activity, adCode);
                // The raw ad info is reported only when both the strategy and type 9 are enabled.
                if (adManager.isStrategyEnabled() && adManager.isTypeEnabled(9)) {
                    AdManager.reportAdInfo(adManager, info);
                }
            }
            String name = feedAd.getDspName();
            // Captured as a final local so the show listener can include the DSP name and weight
            // in its report.
            final String dspInfo = name + StringDecoder.decode(new byte[]{}, new byte[]{}) + feedAd.getWeight();
            final int interactionType = feedAd.getInteractionType();
            if (TextUtils.isEmpty(adTitle)) {
                adTitle = feedAd.getTitle();
            }
            // Clears any popup, view and ad from an earlier load before building the new one, so
            // the manager's fields refer only to this load.
            release(true);
            final FloatingFeedAdView adView = new FloatingFeedAdView(activity);
            adView.bind(feedAd, new FeedAdListenerWrapper(new MMFeedAd.FeedAdInteractionListener() {
                // Per-binding flags, so repeated SDK callbacks still produce just one click
                // report, one show report, one timer and one delayed task.
                public boolean clicked = false;
                public boolean shown = false;
                public boolean timerStarted = false;
                public boolean delayedTaskStarted = false;

                @Override
                public void onAdClicked(MMFeedAd ad) {
                    // The callback is told about every click, but the report, delayed task, timer
                    // and tracking below run only for the first click.
                    AdManager.notifyCallback(adManager, callback, 4);
                    if (!clicked) {
                        clicked = true;
                        adManager.reportEvent(activity, positionId,
                                StringBuilderFactory.create("").append(index).toString(), adCode
                                , StringDecoder.decode(new byte[]{}, new byte[]{}), slotId, 4, adCode);
                        if (!delayedTaskStarted && adManager.isStrategyEnabled()) {
                            int duration = adManager.clickReportDelay;
                            // Only a delay over 2000 ms starts the task. For example, 1500 does
                            // nothing, while 3000 starts it once.
                            if (duration > 2000) {
                                delayedTaskStarted = true;
                                adManager.startDelayedTask(activity, duration);
                            }
                        }
                        // The 10000 ms check is scheduled once, and never for an ad code already
                        // recorded as shown.
                        if (!timerStarted && !FeedAdController.this.shownBefore && adManager.isStrategyEnabled()) {
                            timerStarted = true;
                            adManager.scheduleCheck(activity, positionId,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , adCode, adTitle, slotId, 10000);
                        }
                        EventTracker.Holder.instance.track(activity, 9, 4);
                    }
                    // Removes the popup and view on every click, but leaves the MMFeedAd in
                    // manager.feedAd until a later release(true).
                    release(false);
                }

                @Override
                public void onAdError(MMFeedAd ad, MMAdError error) {
                    // A null error is reported with an empty code rather than throwing.
                    String errorStr = error != null ? error.externalErrorCode : "";
                    AdManager.notifyCallbackError(adManager, callback, 3, errorStr);
                    adManager.reportEvent(activity, positionId, adTitle, adCode
                            , StringDecoder.decode(new byte[]{}, new byte[]{}), slotId, 3, AdErrorFormatter.format(error, ""));
                }

                @Override
                public void onAdShown(MMFeedAd ad) {
                    if (!shown) {
                        shown = true;
                        AdManager.notifyCallback(adManager, callback, 1);
                        adManager.reportEvent(activity, positionId, adTitle, adCode
                                , StringDecoder.decode(new byte[]{}, new byte[]{}), slotId, 1
                                , dspInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        interactionType + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + FeedAdController.this.shownBefore);
                    }
                }

                @Override
                public void onAdClosed(MMFeedAd ad) {
                    AdManager.notifyCallback(adManager, callback, 2);
                }
            }), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's own close control destroys the ad and popup before notifying a
                    // close (2).
                    release(true);
                    AdManager.notifyCallback(adManager, callback, 2);
                }
            });
            // Stored on the manager so release can find them later; floatView is set only after
            // the popup is shown.
            adManager.feedAd = feedAd;
            adManager.floatWindow = new AdPopupWindow(activity, width, height);
            AdPopupWindow popup = adManager.floatWindow;
            popup.adHolder = adView;
            adView.setDragListener(popup.dragListener);
            popup.setContentView(popup.adHolder);
            // A negative offset means no position has been chosen yet, so it defaults to a quarter
            // of the way down and near the right edge. For example, with a 1080x2160 frame and
            // dpToPx returning 42 and 195, offsetY is 540 and offsetX is 1080-42-195=843.
            if (popup.offsetX < 0 || popup.offsetY < 0) {
                Rect outRect = new Rect();
                int w = 0;
                int h = 0;
                Activity act = popup.activity;
                Window window = act.getWindow();
                View decorView = window.getDecorView();
                decorView.getWindowVisibleDisplayFrame(outRect);
                w = outRect.width();
                h = outRect.height();
                DisplayMetrics metrics = new DisplayMetrics();
                act = popup.activity;
                WindowManager wm = act.getWindowManager();
                Display display = wm.getDefaultDisplay();
                display.getRealMetrics(metrics);

                // The visible frame can be empty before layout, so each side falls back separately
                // to the real display metrics.
                if (w <= 0) {
                    w = metrics.widthPixels;
                }
                if (h <= 0) {
                    h = metrics.heightPixels;
                }
                popup.offsetY = h / 4;
                int edgeMargin = DimenUtil.dpToPx(popup.activity, 14.0F);
                int margin = DimenUtil.dpToPx(popup.activity, 65.0F);
                popup.offsetX = w - edgeMargin - margin;
            }
            View decorView = popup.activity.getWindow().getDecorView();
            // Top-left gravity makes the offsets count from the top-left corner of the decor
            // view's window.
            popup.showAtLocation(decorView, Gravity.TOP | Gravity.LEFT, popup.offsetX, popup.offsetY);
            adManager.floatView = adView;
        } else {
            // Covers empty, null and expired-rejected results, and reports placementId rather than
            // positionId.
            AdManager.notifyCallback(adManager, callback, 3);
            adManager.reportEvent(activity, this.placementId, adTitle, adCode
                    , StringDecoder.decode(new byte[]{}, new byte[]{}), slotId, 3, "");
        }
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        // Failures before any ad exists go to reportLoad, not reportEvent, using the same
        // error-code handling as onAdError.
        String errorStr = error != null ? error.externalErrorCode : "";
        AdManager.notifyCallbackError(adManager, callback, 3, errorStr);
        adManager.reportLoad(activity, this.placementId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), slotId, 3, AdErrorFormatter.format(error, ""));
    }

    /**
     * Clears the manager's shared popup and view, and with destroyAd also destroys and clears the
     * stored ad. Each stage swallows its own errors, but a null adManager throws before either
     * stage runs.
     */
    public final void release(boolean destroyAd) {
        AdManager manager = adManager;
        Objects.requireNonNull(manager);
        try {
            AdPopupWindow floatWindow = manager.floatWindow;
            if (floatWindow != null) {
                floatWindow.release();
                manager.floatWindow = null;
            }
            View floatView = manager.floatView;
            if (floatView != null) {
                manager.removeFromParent(floatView);
                manager.floatView = null;
            }
        } catch (Throwable ignored) {
        }
        if (destroyAd) {
            AdManager owner = adManager;
            Objects.requireNonNull(owner);
            try {
                MMFeedAd ad = owner.feedAd;
                if (ad != null) {
                    ad.destroy();
                    owner.feedAd = null;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
