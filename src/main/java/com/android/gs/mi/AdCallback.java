package com.android.gs.mi;

/**
 * Result of an ad request or show: 1 shown, 2 closed, 3 failed, 4 clicked,
 * 5 video completed, 6 reward granted; -1 starts a channel sequence.
 */
public interface AdCallback {
    void result(int code);
}
