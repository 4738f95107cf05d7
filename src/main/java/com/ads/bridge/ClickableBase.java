package com.ads.bridge;

import android.content.Context;
import android.view.View;

/**
 * A small clickable view (base of the ad close button).
 */
public class ClickableBase extends View {
    public ClickableBase(Context context) {
        super(context);
        setClickable(true);
    }
}
