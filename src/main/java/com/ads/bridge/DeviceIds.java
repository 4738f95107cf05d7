package com.ads.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id kept in the app's preferences under the given key: made once, then the same.
 */
public final class DeviceIds {

    public static final String ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static synchronized String getId(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(DeviceIds.class.getName(), Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
