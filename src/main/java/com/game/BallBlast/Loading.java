/*
 * Shows a full-screen overlay with an indeterminate spinner and a localized tip on top of the
 * current Unity activity, pausing the Unity player while it is up and resuming it when it goes.
 * One shared instance from getInstance reads the UnityPlayer reflectively from the activity's
 * class hierarchy, and if that read fails, show does nothing. show builds the overlay on the UI
 * thread and, when no overlay exists yet, arms an automatic hide after 5000 ms. hide cancels that
 * timer and removes the overlay on the UI thread, and observe lets the next view added to the
 * window's root trigger hide.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamers.mrjzds.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class Loading {

    /**
     * Created lazily by getInstance and kept for the process; it holds views built from the
     * current activity, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static Loading instance;
    private static final Object LOCKER = new Object();
    /**
     * Bound to the main looper so the timed hide runs on the UI thread, where the overlay views
     * may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout loadingView;
    /**
     * A single Runnable object is kept so timeout and hide can cancel exactly this pending hide
     * with removeCallbacks; when it fires it also resumes the player.
     */
    private final Runnable delayTask = new Runnable() {
        @Override
        public void run() {
            hideLoadingView(true);
        }
    };
    /**
     * Stays null when the reflective read in the constructor fails; show checks it and then does
     * nothing.
     */
    private UnityPlayer mUnityPlayer;

    public Loading() {
        try {
            // Walk up to the activity class that holds the UnityPlayer field and read it reflectively
            Class clz = UnityPlayer.currentActivity.getClass();
            // If no ancestor matches, the loop ends with clz null and getDeclaredField throws
            // NullPointerException, which the catch swallows, leaving mUnityPlayer null; a null
            // currentActivity ends the same way.
            while (clz != null && !clz.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
                clz = clz.getSuperclass();
            Field prop = clz.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            // The field is read with getDeclaredField, which also returns non-public fields, so
            // access must be opened before get.
            prop.setAccessible(true);
            mUnityPlayer = (UnityPlayer) prop.get(UnityPlayer.currentActivity);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException ignored) {
        }
    }

    /**
     * Runs only on the UI thread through show's runOnUiThread; it pauses the player first, and
     * hideLoadingView(true) is the call that resumes it.
     */
    private void createLoadingView() {
        mUnityPlayer.pause();

        loadingView = new FrameLayout(UnityPlayer.currentActivity);
        loadingView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

        ProgressBar progressBar = new ProgressBar(UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        // getIdentifier returns 0 when no such resource exists, so the platform's default spinner
        // drawable is then kept.
        int progressBarDrawable = UnityPlayer.currentActivity.getResources()
                .getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        UnityPlayer.currentActivity.getPackageName());
        if (progressBarDrawable > 0)
            progressBar.setIndeterminateDrawable(UnityPlayer.currentActivity.getResources().getDrawable(progressBarDrawable));
        FrameLayout.LayoutParams loadingViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingViewParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(loadingViewParams);
        loadingView.addView(progressBar);

        TextView tip = new TextView(UnityPlayer.currentActivity);
        UnityPlayer.currentActivity.getResources().getConfiguration();
        // i18n falls back to the key itself, so the tip always has text even without a matching
        // string resource.
        tip.setText(i18n(StringFog.decrypt(new byte[]{}, new byte[]{})));
        tip.setTextColor(UnityPlayer.currentActivity.getResources().getColor(android.R.color.white));
        tip.setTextSize(18);
        loadingViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingViewParams.gravity = Gravity.CENTER;
        // The 80 px top margin moves the centered text below the centered spinner so the two do
        // not overlap.
        loadingViewParams.setMargins(0, 80, 0, 0);
        tip.setLayoutParams(loadingViewParams);
        loadingView.addView(tip);

        // A clickable overlay consumes touches, so taps do not reach the paused player beneath it.
        loadingView.setClickable(true);
        decorView().addView(loadingView);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Adding to the decor view puts the overlay above the activity's content view, which holds the
     * player.
     */
    private ViewGroup decorView() {
        return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    }

    /**
     * The null check is repeated inside the lock so two threads racing here create only one
     * instance.
     */
    public static Loading getInstance() {
        if (Objects.isNull(instance)) synchronized (LOCKER) {
            if (Objects.isNull(instance))
                instance = new Loading();
        }
        return instance;
    }

    /**
     * Synchronized and idempotent: a second call finds loadingView null and returns. show passes
     * false so the player stays paused while a replacement overlay is built; the view is removed
     * from the decor view only when the player reference exists.
     */
    private synchronized void hideLoadingView(boolean resume) {
        final FrameLayout v = loadingView;
        if (v == null) return;
        v.setVisibility(View.GONE);
        if (mUnityPlayer != null) {
            if (resume)
                mUnityPlayer.resume();
            decorView().removeView(v);
        }
        loadingView = null;
    }

    public void hide() {
        hide(true);
    }

    /**
     * Builds a resource name from a prefix plus the lowercased key with each space replaced, looks
     * it up in the app package, and returns the key unchanged when the lookup gives 0; for example
     * "Please Wait" is first lowered to "please wait".
     */
    public String i18n(String key) {
        Resources r = UnityPlayer.currentActivity.getResources();
        int id = r.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}) + key.toLowerCase()
                        .replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})),
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                UnityPlayer.currentActivity.getPackageName());
        return id > 0 ? r.getString(id) : key;
    }

    /**
     * Returns false only when the decor view is null. The listener clears itself on the first
     * child added, so only one addition triggers hide, and it replaces any hierarchy listener
     * already set on the decor view.
     */
    public boolean observe() {
        final ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        if (rootView == null) return false;
        rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder()
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .append(child.getClass());
                rootView.setOnHierarchyChangeListener(null);
                hide(true);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
                new StringBuilder()
                        .append(StringFog.decrypt(new byte[]{}, new byte[]{}))
                        .append(child.getClass());
            }
        });
        return true;
    }

    /**
     * Returns this for chaining. Both branches rebuild the overlay, but only when none exists does
     * it arm the 5000 ms timer, so a repeated show keeps the earlier deadline.
     */
    public Loading show() {
        if (mUnityPlayer == null) return this;
        if (loadingView != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The old overlay is removed without resuming, since createLoadingView pauses
                    // the player again straight away.
                    hideLoadingView(false);
                    createLoadingView();
                }
            });
            return this;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(false);
                createLoadingView();
            }
        });
        timeout(5000);
        return this;
    }

    /**
     * Removing before posting keeps at most one pending hide; calling it again restarts the
     * countdown, so show().timeout(10000) hides about 10 s after that call.
     */
    public Loading timeout(int mills) {
        handler.removeCallbacks(delayTask);
        handler.postDelayed(delayTask, mills);
        return this;
    }

    /**
     * Cancels the timed hide so it cannot fire later; when no overlay exists it returns before
     * touching the timer.
     */
    public void hide(final boolean resume) {
        if (loadingView == null) return;

        handler.removeCallbacks(delayTask);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView(resume);
            }
        });
    }

}
