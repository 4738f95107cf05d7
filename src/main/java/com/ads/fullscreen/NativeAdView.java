/*
 * Stacks two children in one FrameLayout: a full-width, wrap-height container for the ad, and,
 * only when closable, a close button added second so it draws on top.
 */
package com.ads.fullscreen;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.bridge.DimenUtil;
import com.ads.bridge.ViewRemover;

/**
 * A native ad: the ad goes into {@code container}; the close button (ViewRemover) takes the view away.
 */
public class NativeAdView extends FrameLayout {
    public final FrameLayout container;

    public NativeAdView(Context context, boolean closable) {
        super(context);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (closable) {
            CloseButton close = new CloseButton(context);
            close.setOnClickListener(new ViewRemover(this));
            // 20 dp in pixels gives the button's width and height, and it is pinned to the top end
            // corner.
            int size = DimenUtil.dpToPx(context, 20);
            addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
    }
}
