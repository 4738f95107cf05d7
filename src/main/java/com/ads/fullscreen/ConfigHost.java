package com.ads.fullscreen;

import android.text.TextUtils;

import com.ads.bridge.AdConfigCallback;
import com.ads.bridge.LocalConfigFile;
import com.ads.bridge.StatusCallback;
import com.ads.bridge.StringDecoder;

import org.json.JSONObject;

/**
 * Host of the base (privacy) config: CacheConfigCallback hands it the fetched config (or "" when
 * there is none, then the asset config is used); it applies the config to AdManager and answers
 * the privacy links and the privacy dialog layout.
 */
public class ConfigHost {
    public static final ConfigHost INSTANCE = new ConfigHost();

    public static final class Holder {
        public static String config;
    }

    public void notifyStatus(String value, StatusCallback sink) {
        String config = TextUtils.isEmpty(value) ? LocalConfigFile.getInstance().getConfig() : value;
        boolean success = false;
        String privacyUrl = "";
        String agreementUrl = "";
        int gravity = 0;
        int enterBtnHeight = 0;
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject object = new JSONObject(config);
                privacyUrl = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                agreementUrl = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                gravity = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                enterBtnHeight = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                new AdConfigCallback(AdManager.holder, null, null).onResult(config);
                success = true;
            } catch (Throwable e) {
                success = false;
            }
        }
        if (sink != null) {
            sink.callback(success, privacyUrl, agreementUrl, gravity, enterBtnHeight);
        }
    }
}
