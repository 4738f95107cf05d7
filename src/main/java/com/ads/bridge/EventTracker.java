/*
 * Writes each ad event to the debug log as the activity's simple class name, the slot type and the
 * result code, through the shared instance held in Holder.
 */
package com.ads.bridge;

import android.app.Activity;
import android.util.Log;

/**
 * Logs ad events (slot type, result code).
 */
public final class EventTracker {

    public static final String tag = "EventTracker";

    public static final class Holder {
        public static final EventTracker instance = new EventTracker();
    }

    public void track(Activity activity, int type, int code) {
        Log.d(tag, activity.getClass().getSimpleName() + " " + type + " " + code);
    }
}
