/*
 * Runs a first start with no stored consent. StartActivity shows the privacy dialog; its enter
 * button stores consent, starts GameActivity and finishes StartActivity. The game screen is then
 * built from that intent and run for five seconds. The visible view tree of both screens is
 * printed to standard output, while only the dialog and the hand-over are asserted.
 */
package com.android.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.BallBlast.GameActivity;
import com.game.BallBlast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user does (README's start command) and prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartShowsPrivacyThenGameScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is taken to be the privacy dialog; btn_enter is the button that
        // PrivacyManager wires to save consent and report true.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        System.out.println("== Start screen: privacy dialog");
        print(privacy.getWindow().getDecorView(), "  ");

        privacy.findViewById(R.id.btn_enter).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        Activity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        // Five seconds of main-looper time lets the game screen's timed work run before its tree
        // is printed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        System.out.println("== Game screen");
        print(game.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints depth first. A view that is not visible is skipped along with all its children, a
     * TextView adds its text in quotes, and each level is indented two more spaces.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
