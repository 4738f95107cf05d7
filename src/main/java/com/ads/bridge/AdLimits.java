package com.ads.bridge;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Limit state of one ad network: the status code the network's limit config (configId)
 * gives for the current key. 100 = all ads off, 101 = interstitial/banner limited,
 * 102 = reward limited, 103 = splash limited.
 */
public class AdLimits {
    public String configId = "";
    public final Map<String, Integer> codeMap = new HashMap<>();
    public String currentKey = "";

    public boolean isInterstitialLimitCode(int code) {
        return code == 101;
    }

    public boolean isLimited() {
        int code = currentCode();
        return code == 100 || isInterstitialLimitCode(code);
    }

    public boolean isRewardLimited() {
        int code = currentCode();
        return code == 100 || code == 102;
    }

    public boolean isSplashLimited() {
        int code = currentCode();
        return code == 100 || code == 103;
    }

    private int currentCode() {
        if (TextUtils.isEmpty(configId) || !codeMap.containsKey(currentKey)) {
            return 0;
        }
        return codeMap.get(currentKey).intValue();
    }
}
