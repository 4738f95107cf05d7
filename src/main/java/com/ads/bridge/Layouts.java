/*
 * Exposes the game's layout resource ids for the privacy dialog, the login dialog and the
 * prevention dialog.
 */
package com.ads.bridge;

import com.game.BallBlast.R;

public final class Layouts {
    public static final int dialog_privacy = R.layout.dialog_privacy;
    public static final int dialog_login = R.layout.dialog_login;
    public static final int dialog_prevention = R.layout.dialog_prevention;
}
