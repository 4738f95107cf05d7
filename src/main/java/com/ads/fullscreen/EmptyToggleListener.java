/*
 * BooleanCallback that ignores the value it is given.
 */
package com.ads.fullscreen;

public class EmptyToggleListener implements Listeners.BooleanCallback {
    @Override
    public void setBoolean(boolean error) {
    }


}
