package com.ads.bridge;

/**
 * Config key of the GDT slot config.
 */
public final class AdConfigKey {

    public static final String DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
}
