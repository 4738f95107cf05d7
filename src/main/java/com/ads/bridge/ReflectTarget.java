package com.ads.bridge;

/**
 * Hidden class name of the MiMo SDK object that AdReflectBridge calls into.
 */
public final class ReflectTarget {
    public static final String className = StringDecoder.decode(new byte[]{}, new byte[]{});
}
