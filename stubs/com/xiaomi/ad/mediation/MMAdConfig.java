// Stand-in for the MiMo ad mediation SDK: the config an ad was loaded with (its position id).
package com.xiaomi.ad.mediation;

public class MMAdConfig {
    public String adPositionId;
}
