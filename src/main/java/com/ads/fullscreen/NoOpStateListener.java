package com.ads.fullscreen;

public class NoOpStateListener implements Listeners.BooleanCallback {
    @Override
    public void onStateChanged(boolean flag) {
        // No-op
    }
}
