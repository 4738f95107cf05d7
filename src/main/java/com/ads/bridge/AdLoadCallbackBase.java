package com.ads.bridge;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Pangle full-screen video load listener that knows the slot (code id) it loads.
 */
public abstract class AdLoadCallbackBase implements TTAdNative.FullScreenVideoAdListener {
    public String placementId;
}
