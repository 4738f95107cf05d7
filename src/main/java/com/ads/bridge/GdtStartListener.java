package com.ads.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Start listener of GDT: opens GdtState once the SDK has started.
 */
public class GdtStartListener implements GDTAdSdk.OnStartListener {
    public final String appId;

    public GdtStartListener(String appId) {
        this.appId = appId;
    }

    @Override
    public void onStartSuccess() {
        GdtState.enabled = true;
    }

    @Override
    public void onStartFailed(Exception e) {
        GdtState.enabled = false;
    }
}
