/*
 * Builds a View: s.d takes the bytes and key, z4.b takes that result, and k5.a turns it, with the
 * context, into the returned view.
 */
package com.ads.bridge;

import android.content.Context;
import android.view.View;

import com.miui.zeus.mimo.sdk.k5;
import com.miui.zeus.mimo.sdk.z4;

import mimo_1011.s.s.s;

public final class AdViewLoader {

    public static View createView(byte[] data, String key, Context context) {
        return k5.a(context, z4.b(s.d(data, key)));
    }
}
