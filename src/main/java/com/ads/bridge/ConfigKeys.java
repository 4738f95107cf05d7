package com.ads.bridge;

/**
 * Config key of the GDT splash/banner config.
 */
public final class ConfigKeys {

    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
