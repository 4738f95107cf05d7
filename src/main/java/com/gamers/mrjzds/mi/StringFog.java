package com.gamers.mrjzds.mi;

/**
 * Stand-in for the string hider: the hidden strings of this build are empty,
 * and nothing is decrypted; every hidden string comes back empty.
 */
public final class StringFog {

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
