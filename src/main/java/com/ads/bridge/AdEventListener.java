/*
 * Interface for receiving an ad event as a type string, plus its view and pixel size.
 */
package com.ads.bridge;

import android.view.View;

public interface AdEventListener {
    void onAdEvent(String type, View view, int width, int height);
}
