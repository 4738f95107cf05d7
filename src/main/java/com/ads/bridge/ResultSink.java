package com.ads.bridge;

import com.android.gs.mi.AdCallback;

/**
 * End of a background ad load: nobody waits for its results, they are dropped.
 */
public class ResultSink implements AdCallback {
    @Override
    public void result(int code) {
    }
}
