/*
 * Finds the name of the running process. From Android P it uses the platform call. On older
 * versions it looks for this process id in the activity manager's list of running processes.
 */
package com.ads.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public final class ProcessNames {

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Below Android P this method gives no name, and getCurrentProcessName has to be used
        // instead.
        return null;
    }

    public static String getCurrentProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // The list can be null. In that case, and also when no entry matches or the lookup
            // throws, the method ends by returning null.
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
