package com.ads.bridge;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Request throttle: check(key, ms) is true when ms have passed since the last true for key.
 */
public final class RequestThrottle {

    private static final Map<String, Long> lastTimes = new HashMap<>();

    public static synchronized boolean check(String key, long ms) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < ms) {
            return false;
        }
        lastTimes.put(key, now);
        return true;
    }
}
