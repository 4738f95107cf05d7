package com.alipay.sdk.m.z;

// Stand-in for the text check c.java runs on a decrypted message: true when there is text.
public final class a {

    public static boolean c(String s) {
        return s != null && s.length() > 0;
    }
}
