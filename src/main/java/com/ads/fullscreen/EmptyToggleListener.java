package com.ads.fullscreen;

public class EmptyToggleListener implements Listeners.BooleanCallback {
    @Override
    public void onToggle(boolean error) {
    }


}
