package com.ads.bridge;

import android.util.Base64;

/**
 * Storage encoding of cached config text (Base64).
 */
public final class TextCodec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
