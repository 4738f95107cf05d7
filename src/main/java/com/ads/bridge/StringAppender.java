package com.ads.bridge;

/**
 * Stand-in for the builder helper of the string hider: a plain StringBuilder.
 */
public final class StringAppender {

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
