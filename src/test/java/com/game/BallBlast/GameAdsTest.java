/*
 * Exercises the game screen's ad calls with consent already stored: the interstitial and its gate,
 * LimitCount's counting and time gates, the reward video's result sent to the game through
 * UnityPlayer and Helper, the loading overlay, and the exit paths. Ad placeholders are found by
 * their label text and closed by clicking their "Close" text view. UnityPlayer's recorded messages
 * are cleared once start-up has run, so each test counts only its own. After each test the exit
 * switch is set back on.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ads.fullscreen.AdManager;
import com.android.mi.MiAdManager;
import com.math.test.Helper;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The interstitial and its gate, the reward video and the exit on the game screen, consent stored. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.game.BallBlast.LimitCount", "com.qq.e.ads.rewardvideo"}) // their clock, the shadow below
public class GameAdsTest {
    private GameActivity game;

    @Before
    public void startGame() {
        // the ad singletons keep their last call times between tests: start a day later
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("user_agreed", true).commit();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Five seconds lets the start-up work that was posted run before the messages are cleared.
        idle(5);
        UnityPlayer.messages.clear();
    }

    @After
    public void leaveGame() {
        AdManager.setExitEnabled(AdManager.holder.config, true);
        game.finish();
    }

    @Test
    public void interstitialIsHeldBackByItsGateAndShownByTheSdkCall() {
        AdManager.holder.config.maxIdleBeforeInsert = 0; // no interstitial of the banner loop's own
        AdManager.holder.config.refreshFreq = Integer.MAX_VALUE; // nor a config refetch that sets it back
        while (find("Interstitial") != null) {
            close(find("Interstitial")); // the one the config shows after the splash
        }
        // The activity's own showInterstitial stays behind its gate, so nothing appears.
        // GameSdk.showInterstitial does show one, and closing it leaves none.
        game.showInterstitial();
        idle(2);
        assertNull(find("Interstitial"));

        GameSdk.showInterstitial();
        idle(2);
        View ad = find("Interstitial");
        assertNotNull(ad);
        close(ad);
        assertNull(find("Interstitial"));
    }

    @Test
    public void limitCountPassesEveryThirdCallAndAfterThirtySeconds() {
        // With these arguments, count passes on every third call for a key (false, false, true,
        // then again), and a new key starts its own count at zero.
        LimitCount gate = new LimitCount(30 * 1000L, 3, 1);
        assertFalse(gate.count("k"));
        assertFalse(gate.count("k"));
        assertTrue(gate.count("k"));
        assertFalse(gate.count("k"));
        assertFalse(gate.count("k"));
        assertTrue(gate.count("k"));
        assertFalse(gate.count("other"));

        // limit passes for "k" only when enough time has gone by: false at 0 s and at 29 s, true
        // at 31 s, then false again right after it passes. With these arguments, pass reports
        // false.
        assertFalse(gate.limit("k"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        assertFalse(gate.limit("k"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(gate.limit("k"));
        assertFalse(gate.limit("k"));
        assertFalse(gate.pass());
    }

    @Test
    public void rewardVideoSendsTheRewardToTheGame() {
        // The flag is set to the opposite of the expected result so the assertion shows that the
        // reward path changed it.
        Helper.setADCallback(false);
        game.ShowRewardAd();
        idle(1);
        View ad = find("Reward video");
        assertNotNull(ad);
        close(ad);
        assertNull(find("Reward video"));
        // Closing the video sends exactly one message to the game, sets Helper's flag, and leaves
        // no visible spinner.
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(Helper.adCallback);
        assertNull(find(ProgressBar.class, game.getWindow().getDecorView()));
    }

    @Test
    public void withoutRewardFirstTheRewardWaitsForTheWatchedVideo() {
        // With show-reward-first off, no message is sent while the video is still open; the one
        // message comes only on close.
        AdManager.setShowRewardFirst(AdManager.holder.config, false);
        Helper.setADCallback(false);
        game.ShowRewardAd();
        idle(1);
        assertTrue(UnityPlayer.messages.isEmpty());
        close(find("Reward video"));
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(Helper.adCallback);
    }

    @Test
    @Config(shadows = NoRewardVideo.class)
    public void failedRewardLoadReportsFailure() {
        // Here every load fails with error 5004, yet the game still gets one message, the flag
        // turns false, no video appears and no spinner is left behind.
        AdManager.setShowRewardFirst(AdManager.holder.config, false);
        Helper.setADCallback(true);
        game.ShowRewardAd();
        idle(1);
        assertNull(find("Reward video"));
        assertEquals(1, UnityPlayer.messages.size());
        assertFalse(Helper.adCallback);
        assertNull(find(ProgressBar.class, game.getWindow().getDecorView()));
    }

    @Test
    public void twoLoadingCallsFromTheGameThreadLeaveOneOverlay() throws InterruptedException {
        Loading loading = Loading.getInstance();
        // the player that the constructor looks up by its hidden field name
        ReflectionHelpers.setField(loading, "mUnityPlayer", game.mUnityPlayer);
        try {
            // Two show calls from a thread other than the main one must end in a single overlay
            // once the main looper runs, and hide then removes it. The finally block clears the
            // player field so the singleton does not keep this test's player.
            Thread gameThread = new Thread(() -> {
                loading.show();
                loading.show();
            });
            gameThread.start();
            gameThread.join();
            idle(1);
            assertEquals(1, count(ProgressBar.class, game.getWindow().getDecorView()));
            loading.hide();
            idle(1);
            assertEquals(0, count(ProgressBar.class, game.getWindow().getDecorView()));
        } finally {
            ReflectionHelpers.setField(loading, "mUnityPlayer", null);
        }
    }

    @Test
    public void backKeyExitsTheGame() {
        // Only the key-down event is sent; that alone finishes the game screen.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1);
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitSwitchOffSendsTheGameToTheBackInstead() {
        // With exit switched off, AD_QuitGame leaves the activity running and starts an intent
        // flagged NEW_TASK instead.
        AdManager.setExitEnabled(AdManager.holder.config, false);
        shadowOf(game).clearNextStartedActivities();
        game.AD_QuitGame();
        idle(1);
        assertFalse(game.isFinishing());
        Intent home = shadowOf(game).getNextStartedActivity();
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void doubleClickExitOnlyForASecondPressWithinTwoSeconds() {
        // The first press answers false. A second press 1.5 s later answers true. A press 2.5 s
        // after that is past the two-second window and answers false.
        MiAdManager manager = MiAdManager.getInstance();
        assertFalse(manager.doubleClickExit(game));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        assertTrue(manager.doubleClickExit(game));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        assertFalse(manager.doubleClickExit(game));
    }

    /** The GDT reward video network answering "no ad" to every load. */
    @Implements(RewardVideoAD.class)
    public static class NoRewardVideo {
        /**
         * Robolectric runs this class's methods in place of RewardVideoAD's constructor and
         * loadAD, so every load reports an error to the listener given at construction.
         */
        private RewardVideoADListener listener;

        @Implementation
        protected void __constructor__(Context context, String posId, RewardVideoADListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void loadAD() {
            listener.onError(new AdError(5004, "no ad"));
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The ad placeholder with this label on the game screen, or null. */
    private View find(String label) {
        // The label's parent is taken as the placeholder, which is the view that also holds its
        // "Close" text.
        TextView text = find(label, game.getWindow().getDecorView());
        return text == null ? null : (View) text.getParent();
    }

    // Depth-first search that returns the first TextView whose text equals label; contentEquals
    // compares the CharSequence directly, and visibility is ignored.
    private static TextView find(String label, View view) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(label, ((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // Only a visible view of the type matches, but a hidden ViewGroup is still searched, so a
    // visible child inside a hidden group can be returned.
    private static <T extends View> T find(Class<T> type, View view) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(type, ((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // Counts every instance whatever its visibility, unlike find, so a hidden second overlay would
    // still make the count 2.
    private static int count(Class<? extends View> type, View view) {
        int found = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(type, ((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    private static void close(View ad) {
        // After the click, one second of looper time lets the close's posted work finish before
        // the caller checks the screen.
        find("Close", ad).performClick();
        idle(1);
    }
}
