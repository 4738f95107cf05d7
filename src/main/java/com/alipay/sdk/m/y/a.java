package com.alipay.sdk.m.y;

// Stand-in for the hex-string-to-bytes helper c.java uses; it decodes nothing and returns no bytes.
public final class a {

    public static byte[] a(String s) {
        return new byte[0];
    }
}
