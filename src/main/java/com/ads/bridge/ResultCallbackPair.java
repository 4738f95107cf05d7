package com.ads.bridge;

import com.ads.fullscreen.AdController;
import com.android.gs.mi.AdCallback;

/**
 * A controller and the callback its results go to (through AdController.reportResult).
 * index 1: the ad stands in for a reward video, so a click or finished video (4, 5)
 * also grants the reward (6); index 0 passes the results as they are.
 */
public class ResultCallbackPair implements AdCallback {
    public final AdController controller;
    public final AdCallback callback;
    public final int index;

    public ResultCallbackPair(AdController controller, AdCallback callback, int index) {
        this.controller = controller;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void result(int code) {
        AdController.reportResult(controller, callback, code);
        if (index == 1 && (code == 4 || code == 5)) {
            AdController.reportResult(controller, callback, 6);
        }
    }
}
