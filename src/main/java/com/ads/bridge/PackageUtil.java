/*
 * Returns a throwable's stack trace as text by delegating to AdPermissionUtils.
 */
package com.ads.bridge;

public final class PackageUtil {

    public static String getStackTrace(Throwable t) {
        return AdPermissionUtils.getStackTrace(t);
    }
}
