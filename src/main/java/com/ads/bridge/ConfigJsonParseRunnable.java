/*
 * Parses a config JSON string on the executor that ConfigResultCallback hands it to, and saves it
 * into one of two stores on that callback's AdManager. If the config is flagged global, a positive
 * interval updates remoteConfigStore's refresh interval, two keys are removed, and the remaining
 * JSON goes to remoteConfigStore. Otherwise the unchanged string goes to configStore. Both stores
 * use the callback's configKey.
 */
package com.ads.bridge;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigJsonParseRunnable implements Runnable {

    public final ConfigResultCallback resultCallback;
    public final String json;

    public ConfigJsonParseRunnable(ConfigResultCallback resultCallback, String json) {
        this.resultCallback = resultCallback;
        this.json = json;
    }

    @Override
    public void run() {
        // Any parse or store failure is swallowed, so a malformed response is not saved. A null or
        // empty string saves nothing.
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                boolean global = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
                // The second flag defaults to the first. The config is global when the second key
                // is 1, or when that key is absent and the first key is 1. A second key of 0 wins
                // over a first key of 1.
                boolean isGlobal = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), global ? 1 : 0) == 1;

                if (isGlobal) {
                    long interval = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
                    // A missing, zero or negative interval leaves the stored refresh interval
                    // unchanged.
                    if (interval > 0) {
                        resultCallback.adManager.remoteConfigStore.setRefreshInterval(interval);
                    }
                    jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resultCallback.adManager.remoteConfigStore.saveConfig(resultCallback.configKey, jsonObject.toString());
                } else {
                    resultCallback.adManager.configStore.saveConfig(resultCallback.configKey, json);
                }
            }
        } catch (Throwable e) {
        }
    }
}
