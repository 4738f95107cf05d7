/*
 * Records the class names of activities passed to register and keeps the first application context
 * seen; isHostActivity then checks a class name, but only while the given activity is not
 * finishing.
 */
package com.ads.bridge;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The application context and the host (game) activities that carry the banner.
 */
public final class ActivityRegistry {

    public static Context appContext;
    private static final Set<String> hostClasses = new HashSet<>();

    public static void register(Activity activity) {
        hostClasses.add(activity.getClass().getName());
        // Only the first registered activity sets the context; later calls add just their class
        // name.
        if (appContext == null) {
            appContext = activity.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isHostActivity(Activity activity, String className) {
        return !activity.isFinishing() && hostClasses.contains(className);
    }
}
