// Stand-in for the Unity player library: a plain FrameLayout for the game view; UnitySendMessage records and logs each message.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    /** Every message sent to the game: {object, method, argument}. */
    public static final List<String[]> messages = new ArrayList<>();

    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /**
     * Unity calls the named method on the named GameObject; here the call is only recorded and
     * logged.
     */
    public static void UnitySendMessage(String obj, String method, String arg) {
        messages.add(new String[]{obj, method, arg});
        Log.i("UnityPlayer", "UnitySendMessage " + obj + "." + method + "(" + arg + ")");
    }

    /**
     * Empty here, whereas Unity pauses its engine.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        if (lifecycleEvents != null) {
            lifecycleEvents.onUnityPlayerQuitted();
        }
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public boolean injectEvent(KeyEvent event) {
        return false;
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }
}
