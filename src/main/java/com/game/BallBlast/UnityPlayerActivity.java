/*
 * Hosts the Unity player as the activity's content and forwards lifecycle, focus, configuration,
 * memory and input events to it, pairing background music pause and resume with the player's.
 * onCreate builds the player, registers the activity as splash listener so music starts when the
 * splash ends, and finds the player's start and stop methods by name for onStart and onStop. The
 * back key goes through AD_QuitGame, where a second press within 2000 ms finishes the activity and
 * otherwise a toast is shown.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamers.mrjzds.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents {
    public UnityPlayer mUnityPlayer;
    private Method startMethod, stopMethod;

    /**
     * Elapsed-realtime stamp of the last press that opened the exit window; 0 until the first
     * press.
     */
    private long exitTime = 0;

    /**
     * Returns true when the previous stamp is at most 2000 ms old, otherwise stores now and
     * returns false; e.g. presses at 10000 and 11500 ms give false then true, while a second press
     * at 12600 ms would give false and restart the window.
     */
    private boolean doubleClickExit(Activity activity) {
        if ((SystemClock.elapsedRealtime() - exitTime) > 2000) {
            exitTime = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posted to the UI thread because both finish and Toast must run there.
     */
    public void AD_QuitGame() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (doubleClickExit(UnityPlayerActivity.this)) {
                        finish();
                    } else {
                        Toast.makeText(UnityPlayerActivity.this,
                                StringFog.decrypt(new byte[]{}, new byte[]{}),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player, before the back-key check.
        if(event.getAction() == KeyEvent.ACTION_MULTIPLE ){
            return mUnityPlayer.injectEvent(event);
        }
        // A back event that is not ACTION_UP counts as a quit press and is not passed to super, so
        // it does not reach onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() != KeyEvent.ACTION_UP) {
            AD_QuitGame();
            return false;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AD_QuitGame();

    }

    // Setup activity layout
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The command line is read from the intent, passed through the overridable hook, and
        // written back before the player is constructed.
        String cmdLine = updateUnityCommandLineArguments(
                getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
        getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);

        // The activity is passed as the lifecycle-events listener, which delivers
        // onUnityPlayerUnloaded and onUnityPlayerQuitted.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        SplashScreen.attach(this).setSplashListener(this);

        // Look up the player's start/stop methods by name so they can be invoked reflectively
        for (Method m : UnityPlayer.class.getDeclaredMethods()) {
            if (m.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                startMethod = m;
            } else if (m.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                stopMethod = m;
            }
            // The scan stops once both are found; either may stay null, and onStart or onStop then
            // skip the call.
            if (startMethod != null && stopMethod != null) {
                break;
            }
        }
    }

    // Quit Unity
    @Override
    public void onDestroy() {
        // Music is ended before the player is destroyed.
        BackgroundMusic.getInstance(this).end();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stored so later getIntent calls see the newest intent.
        setIntent(intent);
    }

    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        // Every other key is passed to the player.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return mUnityPlayer.injectEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }
    // Low Memory Unity
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical level is reported as low memory to the player; other trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When the player unloads, the task moves to the background instead of finishing.
        this.moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    /**
     * Passes the command line through unchanged; a subclass may override it to change the
     * arguments.
     */
    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (startMethod == null) return;
        // Any failure from the reflective call is ignored, so a start failure does not stop the
        // activity's own onStart.
        try {
            startMethod.invoke(mUnityPlayer);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stopMethod == null) return;
        try {
            stopMethod.invoke(mUnityPlayer);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music and player resume together, mirroring onPause.
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        mUnityPlayer.resume();

    }

    @Override
    public void onPause() {
        super.onPause();
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        mUnityPlayer.pause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onSplashHide() {
        // Background music starts only once the splash has ended.
        BackgroundMusic.getInstance(this).play();
    }

    @Override
    public void startActivity(Intent intent) {
        if (intent.getAction() != null) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }

        // The intent is always forwarded unchanged, whatever its action.
        super.startActivity(intent);
    }
}
