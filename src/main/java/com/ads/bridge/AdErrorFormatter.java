/*
 * Turns a mediation error into "errorCode:externalErrorCode", or the given default when the error
 * is null.
 */
package com.ads.bridge;

import com.xiaomi.ad.mediation.MMAdError;

public final class AdErrorFormatter {

    public static String format(MMAdError error, String defaultValue) {
        if (error == null) {
            return defaultValue;
        }
        return error.errorCode + ":" + error.externalErrorCode;
    }
}
