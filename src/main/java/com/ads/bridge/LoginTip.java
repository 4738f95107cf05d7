/*
 * Keeps one login dialog at a time in a lazily created shared instance. Show dismisses any dialog
 * already showing and builds a new one. It then wires the login and close buttons to the given
 * listeners and keeps the message view for later text updates.
 */
package com.ads.bridge;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.game.BallBlast.R;
import com.game.privacy.LoginDialog;

/**
 * The login tip: the login dialog with a login and a close button, shown until the login succeeds.
 */
public class LoginTip {
    private static LoginTip instance;

    public LoginDialog dialog;
    public TextView messageView;

    public static synchronized LoginTip getInstance() {
        if (instance == null) {
            instance = new LoginTip();
        }
        return instance;
    }

    public void show(Activity activity, View.OnClickListener login, View.OnClickListener close) {
        // Dismissing the old dialog first keeps two login dialogs from stacking on the screen.
        hide();
        dialog = new LoginDialog(activity);
        messageView = dialog.findViewById(R.id.tv_message);
        dialog.findViewById(R.id.btn_login).setOnClickListener(login);
        dialog.findViewById(R.id.btn_close).setOnClickListener(close);
        dialog.show();
    }

    /**
     * The dialog reference is kept after it is dismissed, so the same dialog can be shown again
     * later.
     */
    public void hide() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable ignored) {
        }
    }
}
