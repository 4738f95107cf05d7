// Stand-in for the MiMo ad mediation SDK: switches for its per-network adapters (only recorded here).
package com.xiaomi.ad.mediation.internal.loader;

public class TaskCreateInterceptor {
    public static boolean bytedanceInitState = true;
    public static boolean tencentInitState = true;
    public static boolean jingdongInitState = true;

    public static void setBytedanceInitState(boolean state) {
        bytedanceInitState = state;
    }

    public static void setTencentInitState(boolean state) {
        tencentInitState = state;
    }

    public static void setJingdongInitState(boolean state) {
        jingdongInitState = state;
    }
}
