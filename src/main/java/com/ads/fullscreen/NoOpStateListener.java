/*
 * Implements BooleanCallback by ignoring every value passed to setBoolean.
 */
package com.ads.fullscreen;

public class NoOpStateListener implements Listeners.BooleanCallback {
    @Override
    public void setBoolean(boolean flag) {
        // No-op
    }
}
