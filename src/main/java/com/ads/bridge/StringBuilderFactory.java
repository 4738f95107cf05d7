/*
 * Creates a StringBuilder that starts with the given text.
 */
package com.ads.bridge;

public final class StringBuilderFactory {

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }
}
