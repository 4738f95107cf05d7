/*
 * Converts a value in any TypedValue unit, such as dp or sp, to pixels using the context's display
 * metrics.
 */
package com.ads.bridge;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {

    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
