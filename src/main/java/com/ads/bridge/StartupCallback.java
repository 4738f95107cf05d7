package com.ads.bridge;

import com.ads.fullscreen.AdController;
import com.android.support.sdk.Gs;

/**
 * Config answer of the GDT start slot: keeps the slot config in the controller's config source.
 */
public class StartupCallback implements Gs.ConfigCallback {
    public final AdController controller;

    public StartupCallback(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(String json) {
        String config = AdController.resolveConfig(controller, AdController.initChannel, json);
        controller.configSource.setConfig(config, AdController.initChannel);
    }
}
