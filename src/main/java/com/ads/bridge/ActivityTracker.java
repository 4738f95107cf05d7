/*
 * A single lifecycle listener counts started activities to know whether the app is in the
 * foreground, and weakly remembers the latest created, started or resumed activity. The callback
 * fires on the start that moves the state from background to foreground, so it runs once per
 * return to the front rather than once per activity.
 */
package com.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Activity lifecycle tracking: foreground state and the current activity.
 * Calls the ActivityCallback each time the app comes to the front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker instance = new ActivityTracker();

    public volatile boolean inForeground = false;
    public WeakReference<Activity> current;
    public ActivityCallback callback;
    /**
     * Activities started and not yet stopped; zero means background.
     */
    private int startedCount = 0;

    public static ActivityTracker getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        current = new WeakReference<>(activity);
        // A second activity starting while the app is already in front does not fire the callback
        // again.
        if (!inForeground) {
            inForeground = true;
            if (callback != null) {
                callback.callback(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero when a stop arrives without a matching start, such
        // as for an activity started before this listener was registered.
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            inForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is still the one held, so a newer current
        // activity is kept.
        if (current != null && current.get() == activity) {
            current = null;
        }
    }
}
