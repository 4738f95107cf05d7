package com.ads.bridge;

import com.android.gs.mi.AdCallback;

/**
 * Routes the results of one ad of a config-chosen set to the target callback.
 * index: 0 interstitial, 1 full-screen ad, 2 full-screen video standing in for a
 * reward video (a click or finished video, 4 or 5, also grants the reward, 6).
 */
public class ResultRouter implements AdCallback {
    public final AdCallback target;
    public final int index;

    public ResultRouter(AdCallback target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void result(int code) {
        target.result(code);
        if (index == 2 && (code == 4 || code == 5)) {
            target.result(6);
        }
    }
}
