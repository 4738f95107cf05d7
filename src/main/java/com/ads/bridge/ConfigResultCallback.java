/*
 * Receives a config response and passes it at once to a wrapped callback. It then queues a parse
 * of the same response on the AdManager's executor so the response can be stored.
 */
package com.ads.bridge;

import android.text.TextUtils;

import com.ads.fullscreen.AdManager;
import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback {

    public final AdManager adManager;
    public final Gs.ConfigCallback callback;
    public final String configKey;

    public ConfigResultCallback(AdManager adManager, Gs.ConfigCallback callback, String configKey) {
        this.adManager = adManager;
        this.callback = callback;
        this.configKey = configKey;
    }

    @Override
    public void onResult(String json) {
        if (callback != null) {
            // Fall back to the stored config when the response is empty
            String result = TextUtils.isEmpty(json)
                    ? adManager.configStore.getConfig(configKey)
                    : json;
            callback.onResult(result);
        }

        // The raw json is parsed, not the fallback value. An empty response therefore stores
        // nothing and leaves the saved config as it was.
        adManager.executor.execute(new ConfigJsonParseRunnable(this, json));
    }
}
