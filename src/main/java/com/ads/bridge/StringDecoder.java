package com.ads.bridge;

/**
 * Stand-in for the string hider: the hidden strings of this build are empty,
 * and nothing is decoded; every hidden string comes back empty.
 */
public final class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
