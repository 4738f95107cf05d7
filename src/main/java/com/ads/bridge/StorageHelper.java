/*
 * Wraps one SharedPreferences file, named after this class, in a lazily created shared instance,
 * and offers a single-thread executor for background work. Writes are collected in an Editor and
 * applied asynchronously when it is closed.
 */
package com.ads.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Key/value store of cached config text (SharedPreferences); writes go through an Editor and
 * are applied on close.
 */
public final class StorageHelper {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static StorageHelper instance;

    public final SharedPreferences prefs;
    public Editor editor;

    private StorageHelper(Context context, boolean multiProcess) {
        // The application context is used so that the long-lived instance holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences(StorageHelper.class.getName(),
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context and mode take effect; later arguments are ignored.
     */
    public static synchronized StorageHelper getInstance(Context context, boolean multiProcess) {
        if (instance == null) {
            instance = new StorageHelper(context, multiProcess);
        }
        return instance;
    }

    /**
     * Prefixes a key with the class's simple name, so "url" becomes "StorageHelper.url".
     */
    public static String keyOf(String key) {
        return StorageHelper.class.getSimpleName() + "." + key;
    }

    public class Editor {
        private final SharedPreferences.Editor edit = prefs.edit();

        public void put(String key, String value) {
            edit.putString(key, value);
        }

        public void close() {
            edit.apply();
            // Clearing the outer editor field lets the next writer start a fresh Editor.
            editor = null;
        }
    }
}
