/*
 * Reports the start and end of the splash to one registered listener. attach reads the player and
 * its surface view reflectively from the activity's superclass and forwards the surface view's
 * attach and detach to onShow and onHide. When a field is missing or the surface view is null, it
 * calls onShow at once and onHide after 3000 ms. The listener is read at each callback, so one set
 * after attach still receives later events.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamers.mrjzds.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {

    private static SplashScreen instance;
    private static final Object LOCKER = new Object();

    private SplashListener splashListener;

    @SuppressLint("SoonBlockedPrivateApi")
    public static SplashScreen attach(Activity activity) {
        try {
            // Only the immediate superclass is searched, so the activity must directly extend the
            // class that declares this field.
            Field mUnityPlayerField = activity.getClass().getSuperclass().getDeclaredField(
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            mUnityPlayerField.setAccessible(true);
            UnityPlayer mUnityPlayer = (UnityPlayer) mUnityPlayerField.get(activity);
            Field mSurfaceViewField = mUnityPlayer.getClass().getDeclaredField(
                    StringFog.decrypt(new byte[]{}, new byte[]{}));
            mSurfaceViewField.setAccessible(true);
            View mSurfaceView = (View) mSurfaceViewField.get(mUnityPlayer);
            // A null surface view is turned into IllegalAccessException so it takes the same
            // fixed-duration path as a missing field.
            if (mSurfaceView == null)
                throw new IllegalAccessException();
            mSurfaceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    onShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Fall back to a fixed splash duration when the view can't be reached
            onShow();
            // In this path onShow has already run synchronously, before a caller chaining
            // setSplashListener can register, while onHide arrives 3000 ms later on the main
            // thread.
            new Handler(UnityPlayer.currentActivity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) synchronized (LOCKER) {
            if (Objects.isNull(instance))
                instance = new SplashScreen();
        }
        return instance;
    }

    /**
     * Static so the anonymous listener and the fallback Runnable can call it; a null listener
     * makes both callbacks no-ops.
     */
    private static void onHide() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null)
            listener.onSplashHide();
    }

    private static void onShow() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null)
            listener.onSplashShow();
    }

    public void setSplashListener(SplashListener l) {
        splashListener = l;
    }

    /**
     * onSplashShow has an empty default, so implementers need only onSplashHide.
     */
    public interface SplashListener {
        default void onSplashShow() {
        }

        void onSplashHide();
    }
}
