package com.android.mi;

import com.ads.bridge.StringDecoder;

/**
 * Ad position ids and app ids: GameSdk and initApp set them, MiAdManager reads them.
 */
public class Constans {
    public static String AppId = "";
    public static String APP_ID = "";
    public static String AppKey = "";

    public static String SPLASH_POSITION_ID = "";
    public static String DEFAULT_BANNER_POSITION_ID = "";
    public static String SUPPLY_BANNER_POSITION_ID = "";
    public static String DEFAULT_INTERSTIAL_POSITION_ID = "";
    public static String SUPPLY_INTERSTIAL_POSITION_ID = "";
    public static String DEFAULT_RewardVideo_POSITION_ID = "";
    public static String MI_FLOAT_ICON_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
