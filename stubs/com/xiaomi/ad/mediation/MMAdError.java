// Stand-in for the MiMo ad mediation SDK: an ad error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
    public String externalErrorCode = "";

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError " + errorCode + " " + errorMessage + " " + externalErrorCode;
    }
}
