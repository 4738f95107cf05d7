/*
 * A no-op BooleanCallback that ignores every value passed to setBoolean.
 */
package com.ads.fullscreen;

public class BooleanCallbackAdapter implements Listeners.BooleanCallback {
    @Override
    public void setBoolean(boolean value) {
    }
}
