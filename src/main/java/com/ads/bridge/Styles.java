package com.ads.bridge;

import com.game.BallBlast.R;

public final class Styles {
    public static final int PrivacyThemeDialog = R.style.PrivacyThemeDialog;
}
