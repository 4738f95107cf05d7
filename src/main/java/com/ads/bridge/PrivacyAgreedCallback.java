package com.ads.bridge;

import com.android.mi.StartActivity;
import com.game.BallBlast.GameSdk;

/**
 * Runs the game's start callback once the user has agreed to the privacy policy.
 */
public class PrivacyAgreedCallback implements StartActivity.UserAgreedPrivacyCallback {
    public final Runnable callback;

    public PrivacyAgreedCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void userAgreed() {
        GameSdk.runCallback(callback);
    }
}
