/*
 * Creates a new GradientDrawable filled with a single solid color; no shape, corners or stroke are
 * set.
 */
package com.ads.bridge;

import android.graphics.drawable.GradientDrawable;

public final class DrawableFactory {

    public static GradientDrawable createDrawable(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        return bg;
    }
}
