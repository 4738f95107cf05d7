package com.game.BallBlast;

/**
 * Reward-video result for the game.
 */
public interface MyAdCallback {
    void onSuccess();

    void onFailed();
}
