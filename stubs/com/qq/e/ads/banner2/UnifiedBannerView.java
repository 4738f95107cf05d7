// Stand-in for the GDT (Tencent) ad SDK: a banner view; loadAD puts a "Banner" placeholder inside it and answers on the main looper.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMBaseAd;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    public final String posId;
    public int refresh;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    /**
     * Unlike GDT, which fetches banners over the network, may call onNoAD and refreshes every
     * setRefresh seconds, this always succeeds once with a placeholder.
     */
    public void loadAD() {
        removeAllViews();
        MMBaseAd.placeholder(this, "Banner", 0xFF1E88E5, false, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(UnifiedBannerView.this);
                }
                listener.onADClosed();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
                listener.onADExposure();
            }
        });
    }
}
