// Stand-in for the GDT (Tencent) ad SDK: global settings (the channel is only recorded).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static int channel;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }
}
