/*
 * Keeps a non-focusable, wrap-content, transparent popup over one activity and ties its lifetime
 * to that activity. The constructor registers application-wide lifecycle callbacks. When the
 * owning activity is destroyed, those callbacks call release(). release() is the only way the
 * window closes, because dismiss() is overridden to do nothing. release() also unregisters the
 * callbacks, so the application stops holding this window after it closes.
 */
package com.ads.fullscreen;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * The floating ad window over an activity, at offsetX/offsetY (negative: not placed yet), moved
 * by the drag of its DraggableAdView and closed by release() or when its activity goes.
 */
public class AdPopupWindow extends FloatingAdPopup {
    public Activity activity;
    public int offsetX;
    public int offsetY;
    public DraggableAdView adHolder;
    /**
     * Anonymous listener that overrides nothing, so it keeps DragListener's default behaviour.
     */
    public DraggableAdView.DragListener emptyItem = new DraggableAdView.DragListener() {};

    public AdPopupWindow(Activity activity, int x, int y) {
        super(activity);
        this.activity = activity;
        this.offsetX = x;
        this.offsetY = y;
        setFocusable(false);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // lifecycleCallbacks is a field initializer, which runs before this constructor body, so
        // the object registered here is never null.
        this.activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The callbacks fire for every activity in the application, so only the destruction of
            // the activity this window was built with closes it.
            if (activity != null && activity.equals(AdPopupWindow.this.activity)) {
                release();
            }
        }
    };

    @Override
    public void dismiss() {
        // ignored on purpose: the window is only closed through release()
    }

    public void release() {
        // Calls the superclass directly because this class's own dismiss() does nothing.
        super.dismiss();
        // Any failure while unregistering is swallowed, so the window has already closed even when
        // this throws.
        try {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable throwable) {
        }
    }
}
