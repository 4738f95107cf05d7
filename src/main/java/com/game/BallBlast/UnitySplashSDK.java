/*
 * Shows a full-screen splash image over the Unity player view, with a spinner below centre, and
 * after 3 seconds on the main thread runs the caller's callback and removes both views. onCreate
 * takes the player from the activity, then calls onShowSplash and SetProgressBar in that order,
 * because the spinner is added only when the splash image exists. bgView, progressBar and
 * mUnityPlayer are the shared state, and onCreate must run before the other methods because they
 * all use mUnityPlayer.
 */
package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamers.mrjzds.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
    /**
     * Shared instance, created lazily by getInstance.
     */
    public static UnitySplashSDK mInstance; //保持实例
    /**
     * Non-null only while a splash image is attached. It stops a second splash from being added
     * and decides whether a spinner is shown.
     */
    public ImageView bgView = null;

    /**
     * Set in onCreate, and every view add and remove goes through it.
     */
    public UnityPlayer mUnityPlayer = null;

    public ProgressBar progressBar;
    public ICreateCallback callback;

    public interface ICreateCallback {
        void created();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static UnitySplashSDK getInstance() {
        if (null == mInstance) {
            synchronized (UnitySplashSDK.class) {
                if (null == mInstance) {
                    mInstance = new UnitySplashSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * Rounds to the nearest pixel, so 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    private int dpToPx(int dp) {
        float density = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void SetProgressBar(Activity activity){
        // With no splash image there is no spinner, so onHideSplash never has a spinner left to
        // clear.
        if (bgView == null) {
            return;
        }
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        activity.getLocalClassName();
        progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(false);
        // A 40 dp square spinner.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));

        layoutParams.gravity = Gravity.CENTER;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int orientation = activity.getResources().getConfiguration().orientation;
        // FrameLayout subtracts the bottom margin from a centred child's top, so the negative
        // margin moves the spinner down by moveY: 200 dp in portrait and 120 dp in landscape,
        // where the screen is shorter.
        int moveY = dpToPx(200);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            moveY = dpToPx(120);
        }
        layoutParams.bottomMargin = -moveY;
        progressBar.setLayoutParams(layoutParams);
        // Added after the splash image, so bringing it to the front puts it above that image.
        mUnityPlayer.addView(progressBar);
        mUnityPlayer.bringChildToFront(progressBar);
    }

    public void onCreate(Activity activity, ICreateCallback callback) {

        // The activity must be a UnityPlayerActivity, or this cast throws.
        mUnityPlayer = ((UnityPlayerActivity) activity).mUnityPlayer;

        onShowSplash();
        final ICreateCallback createCallback = callback;
        SetProgressBar(activity);

        this.callback = callback;
        // The callback is posted on the main looper after 3000 ms. Any exception it throws is
        // swallowed, so the splash is still hidden afterwards.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (createCallback != null) {
                        createCallback.created();
                    }
                } catch (Exception e) {
                }
                onHideSplash();
            }
        }, 3000);

    }

    public void onShowSplash() {
        // Guards against adding a second splash image.
        if (bgView != null) {
            return;
        }
        try {
            // getIdentifier returns 0 when no resource has that name. In that case no splash is
            // shown, and so no spinner is shown either.
            int bgid = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
            if (bgid == 0) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
            bgView.setBackgroundResource(bgid);
            bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT makes the image cover the whole player view.
            mUnityPlayer.addView(bgView, lp);
            mUnityPlayer.bringChildToFront(bgView);
        } catch (Exception e) {
            // Any failure while building the splash is only logged.
            e.printStackTrace();
        }
    }

    public void onHideSplash() {
        try {
            // Without a splash there is no spinner either, so there is nothing to remove.
            if (bgView == null) {
                return;
            }
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
            // The removal runs on the UI thread because view changes must happen there, and this
            // method may be called from any thread.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    // Clearing the field lets onShowSplash show a splash again.
                    bgView = null;

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar = null;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
