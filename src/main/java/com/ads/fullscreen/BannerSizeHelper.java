package com.ads.fullscreen;

import android.content.Context;

/**
 * Banner height (dp) the game asks for; AdController sizes its banner container with it.
 */
public class BannerSizeHelper {
    public static int bannerHeightDp;

    public static void apply(Context context, int heightDp) {
        bannerHeightDp = heightDp;
    }
}
