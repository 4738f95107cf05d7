package com.ads.bridge;

/**
 * Puts a login tip into the login banner, showing the banner again if it was hidden.
 */
public class LoginTipTask implements Runnable {
    public final LoginTip banner;
    public final String tip;

    public LoginTipTask(LoginTip banner, String tip) {
        this.banner = banner;
        this.tip = tip;
    }

    @Override
    public void run() {
        banner.messageView.setText(tip);
        try {
            if (banner.dialog != null && !banner.dialog.isShowing()) {
                banner.dialog.show();
            }
        } catch (Throwable ignored) {
        }
    }
}
