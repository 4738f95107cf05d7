/*
 * Exposes the game's resource ids for the dialog's enter button and its scroll view.
 */
package com.ads.bridge;

import com.game.BallBlast.R;

public final class Ids {
    public static final int btn_enter = R.id.btn_enter;
    public static final int dialogScrollView = R.id.dialogScrollView;
}
