package com.ads.fullscreen;

/**
 * Small listener types of the ad views.
 */
public class Listeners {
    public interface BooleanCallback {
        void setBoolean(boolean value);
    }
}
