package com.ads.bridge;

import com.ads.fullscreen.AdController;
import com.android.support.sdk.Gs;

/**
 * Config answer of the Pangle slots: keeps it in ExtraAdManager's config source.
 */
public class OtherConfigCallback implements Gs.ConfigCallback {
    public final ExtraAdManager adManager;

    public OtherConfigCallback(ExtraAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onResult(String json) {
        String config = AdController.resolveConfig(adManager, ExtraAdManager.otherConfigKey, json);
        adManager.configSource.setConfig(config, ExtraAdManager.otherConfigKey);
    }
}
