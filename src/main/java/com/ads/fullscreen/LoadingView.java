package com.ads.fullscreen;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinning loading indicator StartActivity shows while the config loads.
 */
public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
