/*
 * Runs StartActivity under Robolectric to check its privacy dialog and the consent it stores.
 * Tapping enter must record consent, after which a second start shows no dialog and launches
 * GameActivity. Tapping either link must start a view intent, and exit must close the dialog and
 * finish the activity with nothing started and no consent recorded.
 */
package com.game.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.mi.StartActivity;
import com.game.BallBlast.GameActivity;
import com.game.BallBlast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The privacy dialog of the first start, and the consent kept for the next one. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Running the queued main-looper work means anything StartActivity posted during setup,
        // such as the dialog or a launch, has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeIsKeptAndSecondStartGoesStraightToTheGame() {
        StartActivity first = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter).performClick();
        assertTrue(PrivacyManager.getInstance().isUserAgreed(first));
        // Forgets the first dialog, so the null check below sees only dialogs from the second
        // start.
        ShadowDialog.reset();

        StartActivity second = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GameActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitLeavesWithoutConsentAndTheLinksOpenTheirPages() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        dialog.findViewById(R.id.tv_agreement).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        dialog.findViewById(R.id.btn_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // getNextStartedActivity removes each intent it returns, so the two link intents are
        // already gone and any intent left here would come from exit.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PrivacyManager.getInstance().isUserAgreed(RuntimeEnvironment.getApplication()));
    }
}
