// Stand-in for a MiMo SDK internal helper that reads ad view data; here it only wraps the bytes as text.
package com.miui.zeus.mimo.sdk;

public class z4 {
    public static String b(byte[] data) {
        return data == null ? "" : new String(data);
    }
}
