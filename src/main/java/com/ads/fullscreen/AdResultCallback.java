package com.ads.fullscreen;

import android.app.Activity;
import android.text.TextUtils;

import com.ads.bridge.AdLauncher;
import com.ads.bridge.StringDecoder;
import com.android.support.sdk.Gs;

import org.json.JSONObject;

/**
 * Slot config callback of the reward video preload: when the slot is on, preloads the configured
 * video (or the default reward position id) into the Pangle cache.
 */
public class AdResultCallback implements Gs.ConfigCallback {
    public final AdManager manager;
    public final Activity activity;
    public final String positionId;

    public AdResultCallback(AdManager manager, Activity activity, String positionId) {
        this.manager = manager;
        this.activity = activity;
        this.positionId = positionId;
    }

    @Override
    public void onResult(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject object = new JSONObject(json);
            if (object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                return;
            }
            String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(adId)) {
                adId = positionId;
            }
            if (!TextUtils.isEmpty(adId)) {
                AdLauncher.preload(activity, adId, null);
            }
        } catch (Throwable e) {
            AdManager.reportAdInfo(manager, e);
        }
    }
}
