package com.ads.fullscreen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * The floating feed (icon) ad view: shows the ad inside itself, can be dragged,
 * and has a close button that calls the close listener.
 */
public class FloatingFeedAdView extends DraggableAdView {

    public FloatingFeedAdView(Activity activity) {
        super(activity);
    }

    public void bind(MMFeedAd feedAd, MMFeedAd.FeedAdInteractionListener listener, View.OnClickListener closeListener) {
        this.feedAd = feedAd;
        this.interactionListener = listener;
        this.clickListener = closeListener;
        feedAd.showIconAd(this, listener);
        CloseButton close = new CloseButton(getContext());
        close.setOnClickListener(closeListener);
        int size = dpToPx(20);
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
