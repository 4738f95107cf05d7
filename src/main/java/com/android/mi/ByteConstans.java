package com.android.mi;

import com.ads.bridge.StringDecoder;

/**
 * Built-in Pangle app id and splash position id (used when the config names none).
 */
public class ByteConstans {
    public static final String APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SPLASH_POSITION_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
