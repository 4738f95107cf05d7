/*
 * Click handler that detaches the target NativeAdView from its parent ViewGroup. A null target
 * throws from requireNonNull before the try. A missing parent or a parent that is not a ViewGroup
 * does nothing, and errors from removeView are swallowed.
 */
package com.ads.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ads.fullscreen.NativeAdView;

import java.util.Objects;

public class ViewRemover implements View.OnClickListener {
    public final NativeAdView target;

    public ViewRemover(NativeAdView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        View self = target;
        Objects.requireNonNull(self);
        try {
            ViewParent parent = self.getParent();
            if (parent == null) {
                return;
            }
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(self);
            }
        } catch (Throwable ignored) {
        }
    }
}
