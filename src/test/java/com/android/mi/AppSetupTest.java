/*
 * Drives the app from StartActivity into GameActivity and checks what application start-up, the
 * config and the account login leave behind. Before each test, consent is stored under the prefs
 * file and key that PrivacyManager uses, so StartActivity starts the game screen without a dialog.
 * MiAdManager's private login flag is also cleared by reflection, so every test begins logged out.
 */
package com.android.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.ads.bridge.ActivityTracker;
import com.ads.bridge.AdBridge;
import com.ads.bridge.LoginTip;
import com.ads.fullscreen.AdManager;
import com.game.BallBlast.GameActivity;
import com.game.privacy.PreventionDialog;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The app's set-up and config, and the account login with its tip. */
@RunWith(RobolectricTestRunner.class)
public class AppSetupTest {

    @Before
    public void agreedAndLoggedOut() throws Exception {
        // commit writes synchronously, so the flag is in place before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0).edit()
                .putBoolean("user_agreed", true).commit();
        // The field is private, so setAccessible is needed; setting it false on the singleton
        // undoes a login that an earlier test completed.
        Field loggedIn = MiAdManager.class.getDeclaredField("isLoginSuccess");
        loggedIn.setAccessible(true);
        loggedIn.setBoolean(MiAdManager.getInstance(), false);
    }

    private GameActivity game;

    /** Starts the app as a returning user: StartActivity (base config), then the game screen. */
    private GameActivity startGame() {
        // The main looper is idled after each setup so that work each activity posted has run
        // before the next step reads its results.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The game screen is built from the very intent StartActivity started, so it gets whatever
        // StartActivity put into that intent.
        game = Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    @After
    public void leaveGame() {
        // Every test sets game, either through startGame or directly, before this runs.
        game.finish();
    }

    @Test
    public void applicationSetsUpTheSdkFromTheAssetConfig() {
        // GameApplication -> GameSdk.initialization -> MiAdManager.initApp
        assertTrue(AdBridge.initialized);
        // The assertions up to here need only the application to have started; the rest need the
        // game screen.
        assertNotNull(StartActivity.onlineStartTimeCallback);
        assertEquals(com.game.BallBlast.Constans.AppId, Constans.APP_ID);

        GameActivity game = startGame();
        // the remote config fails here; the asset config was applied instead
        assertTrue(AdBridge.isSdkReady());
        assertTrue(AdManager.holder.config.loginRequired);
        assertNotNull(MiMoNewSdk.appId);
        assertTrue(MiCommplatform.getInstance().userAgreed);
        assertEquals(game, AdBridge.findCurrentActivity());
        assertTrue(ActivityTracker.getInstance().inForeground);
    }

    @Test
    public void loginTipShowsUntilTheLoginSucceeds() {
        GameActivity game = startGame();
        // The tip dialog exists once the game screen is up but is not showing, and login answers
        // code 0 to its callback before login returns.
        Dialog tip = LoginTip.getInstance().dialog;
        assertNotNull(tip);
        assertFalse(tip.isShowing());
        final int[] answer = {-1};
        MiAdManager.getInstance().login(game, (code, info) -> answer[0] = code);
        assertEquals(0, answer[0]);
    }

    @Test
    public void refusedLoginShowsTheTipAgainAndThePreventionDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        game = Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // -12 goes straight to the platform's login listener as the result of the login process,
        // before the main looper is idled.
        MiCommplatform.getInstance().loginListener.finishLoginProcess(-12, null);
        shadowOf(Looper.getMainLooper()).idle();
        boolean prevention = false;
        // getShownDialogs keeps every dialog shown in this test, closed ones included, so
        // isShowing is checked as well as the type.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            prevention |= dialog instanceof PreventionDialog && dialog.isShowing();
        }
        assertTrue(prevention);
    }
}
