/*
 * Builds GameActivity as StartActivity does after consent and checks what the game screen shows:
 * the splash, the banner loop with its close, click and config refetch, the float menu's two
 * links, the float icon popup, and the native and popup feed ads. Ad placeholders are found by
 * their label text. waitFor advances the main looper one second at a time for ads that arrive on
 * timers.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ads.bridge.AdBridge;
import com.ads.bridge.RequestThrottle;
import com.ads.fullscreen.AdManager;
import com.ads.fullscreen.CloseButton;
import com.ads.fullscreen.NativeAdView;
import com.android.mi.Constans;
import com.android.mi.MiAdManager;
import com.game.privacy.PrivacyManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The ads and the float privacy icon on the game screen, started as StartActivity starts GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenAdsTest {
    private static final String PRIVACY_URL = "https://example.com/privacy";
    private static final String AGREEMENT_URL = "https://example.com/agreement";

    private GameActivity game;

    /**
     * Robolectric keeps the app's static state between tests but restarts the clock: leave a game screen an
     * earlier test kept open (MiAdManager.init keeps the first live one) and forget the request throttle
     * times (RequestThrottle), as a new process would.
     */
    @Before
    public void startFresh() throws Exception {
        // Either reference may be null on the first test, or may still point at an earlier test's
        // screen.
        for (Activity open : new Activity[]{AdBridge.findCurrentActivity(), UnityPlayer.currentActivity}) {
            if (open != null) open.finish();
        }
        // lastTimes is a private static map, so it is read with get(null); clearing it lets each
        // key's first request pass again, as in requestsAreThrottledPerKey.
        Field times = RequestThrottle.class.getDeclaredField("lastTimes");
        times.setAccessible(true);
        ((Map<?, ?>) times.get(null)).clear();
    }

    /** Consent stored as StartActivity's privacy dialog stores it, then the game screen. */
    private void startGame() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("user_agreed", true).commit();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // idle(0) runs only the work that is due now, so what the start posts at once is on screen
        // while the timed ads are still pending.
        idle(0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The first shown view under root that is of the given class or a TextView with the given text. */
    private static View find(View root, Object what) {
        // A hidden view ends the search of its whole branch. A Class argument matches by instance;
        // any other value matches a TextView whose text equals it.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View onScreen(Object what) {
        return find(game.getWindow().getDecorView(), what);
    }

    /** Runs the main looper (the ad loops run on timers) until the text shows, at most two minutes. */
    private View waitFor(String text) {
        // At most 120 one-second steps; the final lookup returns null if the text never showed.
        for (int i = 0; i < 120 && onScreen(text) == null; i++) {
            idle(1);
        }
        return onScreen(text);
    }

    /** Clicks the "Close" of the ad placeholder that shows label. */
    private static void close(View label) {
        // The placeholder is the label's parent, so its Close is searched only there.
        find((View) label.getParent(), "Close").performClick();
        idle(0);
    }

    @Test
    public void job5_splashShowsThenClosesToTheGameView() {
        startGame();
        View splash = onScreen("Splash");
        assertNotNull(splash);

        close(splash);
        assertNull(onScreen("Splash"));
        ViewGroup content = game.findViewById(android.R.id.content);
        // Once the splash is closed, the Unity player sits directly in the content view and is
        // shown, and no Close is left inside content.
        assertEquals(content, game.mUnityPlayer.getParent());
        assertTrue(game.mUnityPlayer.isShown());
        assertNull(find(content, "Close"));
    }

    @Test
    public void job6_bannerShowsClosesAndComesBackOnItsInterval() {
        startGame();
        View banner = waitFor("Banner");
        assertNotNull(banner);

        close(banner);
        assertNull(onScreen("Banner"));
        View next = waitFor("Banner");
        assertNotNull(next);
        // The banner that comes back is a new view, not the closed one shown again.
        assertNotSame(banner, next);
    }

    @Test
    public void bannerClickClosesItWhenTheConfigAutoClosesBanners() {
        startGame();
        View banner = waitFor("Banner");
        assertNotNull(banner);
        ((View) banner.getParent()).performClick();
        idle(0);
        assertNull(onScreen("Banner"));
    }

    @Test
    public void bannerLoopRefetchesTheConfigPastTheRefreshFreqRound() {
        startGame();
        // Round 12 is past refreshFreq 2, and callInitData leaves work queued on the main looper,
        // which the not-idle check detects.
        AdManager.holder.config.refreshFreq = 2;
        MiAdManager.getInstance().callInitData(12);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void job6_floatPrivacyIconOpensPolicyAndAgreement() {
        Context app = RuntimeEnvironment.getApplication();
        // Both addresses are stored before the game screen starts. Each menu item then starts an
        // ACTION_VIEW intent carrying its own address.
        PrivacyManager.getInstance().setGamePrivateUrl(app, PRIVACY_URL);
        PrivacyManager.getInstance().setAgreementUrl(app, AGREEMENT_URL);
        startGame();
        View menu = onScreen("Menu");
        assertNotNull(menu);

        menu.performClick();
        onScreen("Privacy Policy").performClick();
        Intent policy = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(PRIVACY_URL, policy.getDataString());

        menu.performClick();
        onScreen("User Agreement").performClick();
        Intent agreement = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(AGREEMENT_URL, agreement.getDataString());
    }

    @Test
    public void job6_floatIconAdShowsInItsPopupAndItsCloseRemovesIt() {
        startGame();
        // the asset config shuts the float loop's slot gate (AdBridge.isSlotAllowed(9)); this is the loop's call
        List<Integer> codes = new ArrayList<>();
        // The empty array gives no extra slots. The result code after the close is checked to be
        // 2.
        AdBridge.showAdAtRandomSlot(game, codes::add, Constans.MI_FLOAT_ICON_ID, new int[]{});
        idle(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(find(popup.getContentView(), "Float icon"));

        find(popup.getContentView(), CloseButton.class).performClick();
        assertFalse(popup.isShowing());
        assertEquals(2, (int) codes.get(codes.size() - 1));
    }

    @Test
    public void job9_nativeAndPopupFeedAdsShowAndClose() {
        startGame();
        List<Integer> codes = new ArrayList<>();
        // The native ad goes into the content view and the popup ad follows it. Each reports one
        // code, and the popup's code is 1.
        MiAdManager.showNativeAd(game, game.findViewById(android.R.id.content), codes::add);
        feedShowsAndCloses();
        AdBridge.showPopupAd(game, codes::add, "", -1L);
        feedShowsAndCloses();
        assertEquals(2, codes.size());
        assertEquals(1, (int) codes.get(1));
    }

    /**
     * The feed sits inside a NativeAdView together with a CloseButton; clicking the button
     * detaches the whole view and leaves no "Feed" text on screen.
     */
    private void feedShowsAndCloses() {
        idle(0);
        View ad = onScreen(NativeAdView.class);
        assertNotNull(find(ad, "Feed"));
        find(ad, CloseButton.class).performClick();
        assertNull(ad.getParent());
        assertNull(onScreen("Feed"));
    }
}
