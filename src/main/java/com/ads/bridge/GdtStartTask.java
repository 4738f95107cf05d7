package com.ads.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Start listener of GDT: opens SplashGate once the SDK has started.
 */
public class GdtStartTask implements GDTAdSdk.OnStartListener {
    public final String appId;

    public GdtStartTask(String appId) {
        this.appId = appId;
    }

    @Override
    public void onStartSuccess() {
        SplashGate.enabled = true;
    }

    @Override
    public void onStartFailed(Exception e) {
        SplashGate.enabled = false;
    }
}
