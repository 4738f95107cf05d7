/*
 * Timer for a floating menu's idle state. Each tick cancels the menu's timer once the menu is
 * closed. On finish, unless the menu is closed or being touched, it sets the menu view to status 1
 * when side is 0 and 2 otherwise, and turns on the dark background.
 */
package com.ads.bridge;

import android.os.CountDownTimer;

import com.yw.game.floatmenu.FloatMenuController;

public class MenuCountdownTimer extends CountDownTimer {
    public final FloatMenuController menu;

    public MenuCountdownTimer(FloatMenuController menu, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.menu = menu;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (menu.closed) {
            menu.timer.cancel();
        }
    }

    @Override
    public void onFinish() {
        if (menu.closed) {
            menu.timer.cancel();
            return;
        }
        // A touch still in progress at finish leaves the view unchanged, and nothing here restarts
        // the countdown.
        if (!menu.touching) {
            if (menu.side == 0) {
                menu.menuView.setStatus(1);
                menu.menuView.setDrawDarkBg(true);
            } else {
                menu.menuView.setStatus(2);
                menu.menuView.setDrawDarkBg(true);
            }
        }
    }
}
