/*
 * Starts GameSdk when the app process is created, passing a lambda that does nothing.
 */
package com.game.BallBlast;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> {
        });
    }
}
