// Stand-in for the Xiaomi game-center SDK: records consent; sign-in answers code 0 and exit answers 10001 on the main looper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    private static MiCommplatform instance;

    public boolean userAgreed;
    /** The last sign-in listener (a test may answer it with other codes). */
    public OnLoginProcessListener loginListener;

    public static synchronized MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Context context) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        loginListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.finishLoginProcess(0, new MiAccountInfo());
            }
        });
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onExit(10001);
            }
        });
    }
}
