/*
 * Adds an empty wrap-content FrameLayout over an activity's decor view at the given gravity. The
 * frame removes itself after duration milliseconds because this object posts itself as the removal
 * Runnable. The static current field lets dismissCurrent remove a registered frame early; show
 * does not set current.
 */
package com.ads.bridge;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A banner frame floated over an activity that is not the game's own, removed after a while.
 */
public class FloatContainer implements Runnable {
    public static FloatContainer current;

    public final Activity activity;
    public final int gravity;
    public final long duration;
    public FrameLayout frame;

    public FloatContainer(Activity activity, int gravity, long duration) {
        this.activity = activity;
        this.gravity = gravity;
        this.duration = duration;
    }

    public static void dismissCurrent() {
        if (current != null) {
            current.run();
            current = null;
        }
    }

    /**
     * If creating or adding the frame fails, frame is set back to null so that a later run does
     * nothing.
     */
    public void show() {
        try {
            frame = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(frame, params);
            // A second run, early through dismissCurrent or late through this post, finds the
            // frame without a parent and does nothing.
            frame.postDelayed(this, duration);
        } catch (Throwable e) {
            frame = null;
        }
    }

    /** Removes the frame. */
    @Override
    public void run() {
        if (frame != null) {
            ViewParent parent = frame.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(frame);
            }
        }
    }
}
