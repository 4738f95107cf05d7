/*
 * Builds RelativeLayout parameters of the given width and height, with exactly one rule verb
 * added.
 */
package com.ads.bridge;

import android.widget.RelativeLayout;

public final class LayoutParamsFactory {

    public static RelativeLayout.LayoutParams createParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(rule);
        return lp;
    }
}
