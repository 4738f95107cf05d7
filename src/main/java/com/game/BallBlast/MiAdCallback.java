package com.game.BallBlast;

import com.android.gs.mi.AdCallback;

/**
 * Turns the ad result codes into one reward result: 6 (reward granted) or 3 (failed).
 */
public abstract class MiAdCallback implements AdCallback {
    private boolean isCalled = false;

    public abstract void onSuccess();

    public abstract void onFailed();

    @Override
    public void result(int code) {
        if (isCalled) return;
        if (code == 6) {
            isCalled = true;
            onSuccess();
        } else if (code == 3) {
            isCalled = true;
            onFailed();
        }
    }
}
