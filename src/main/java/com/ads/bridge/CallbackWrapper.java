package com.ads.bridge;

import com.android.gs.mi.AdCallback;

/**
 * Passes an ad's results on to the caller's callback.
 * kind: 0 native, 2 interstitial, 3 an ad shown in the reward-video channel,
 * whose click or finished video (4, 5) also grants the reward (6).
 */
public class CallbackWrapper implements AdCallback {
    public final AdCallback callback;
    public final int kind;

    public CallbackWrapper(AdCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void result(int code) {
        if (callback == null) {
            return;
        }
        callback.result(code);
        if (kind == 3 && (code == 4 || code == 5)) {
            callback.result(6);
        }
    }
}
