package com.ads.bridge;

import android.app.Activity;

/**
 * Called when the app comes to the front with the given activity.
 */
public interface ActivityCallback {
    void callback(Activity activity);
}
