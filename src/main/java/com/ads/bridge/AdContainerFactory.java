/*
 * Lazily created singleton that makes an empty FrameLayout, adds it to the parent at full width
 * and content height, and returns it for an ad view to go into.
 */
package com.ads.bridge;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Makes the frame template ads are put in, placed by gravity inside a parent.
 */
public class AdContainerFactory {
    private static AdContainerFactory instance;

    public static synchronized AdContainerFactory getInstance() {
        if (instance == null) {
            instance = new AdContainerFactory();
        }
        return instance;
    }

    public ViewGroup createContainer(Activity activity, int gravity, ViewGroup parent) {
        FrameLayout container = new FrameLayout(activity);
        // The gravity takes effect only when the parent lays out FrameLayout params, as a
        // FrameLayout does.
        parent.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }
}
