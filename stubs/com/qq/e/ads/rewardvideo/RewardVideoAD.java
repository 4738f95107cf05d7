// Stand-in for the GDT (Tencent) ad SDK: a reward video ad (load answers on the main looper; show adds a "Reward video" placeholder; Close = watched to the end).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.HashMap;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    public final String posId;
    public View view;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * onError is never called here, whereas GDT reports failed loads through it.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        view = MMBaseAd.placeholder(content, "Reward video", 0xFF43A047, true, new Runnable() {
            @Override
            public void run() {
                listener.onADClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                listener.onADClose();
            }
        });
        listener.onADShow();
        listener.onADExpose();
    }
}
