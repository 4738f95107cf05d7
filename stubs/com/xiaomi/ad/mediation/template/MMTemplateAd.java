// Stand-in for the MiMo ad mediation SDK: a template (banner) ad (load gives one plain ad; show adds a "Banner" placeholder).
package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMBaseAd;

import java.util.Collections;
import java.util.List;

public class MMTemplateAd extends MMBaseAd {

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }

    public interface TemplateAdInteractionListener {
        void onAdShown(MMTemplateAd ad);

        void onAdClicked(MMTemplateAd ad);

        void onAdClosed(MMTemplateAd ad);
    }

    public static TemplateAdListener lastListener;

    public MMTemplateAd(String positionId) {
        super(positionId);
    }

    public static void load(final String positionId, final TemplateAdListener listener) {
        lastListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(positionId)));
            }
        });
    }

    public void showAd(ViewGroup container, final TemplateAdInteractionListener listener) {
        view = placeholder(container, "Banner", 0xFF1E88E5, false, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked(MMTemplateAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                view = null;
                listener.onAdClosed(MMTemplateAd.this);
            }
        });
        listener.onAdShown(this);
    }
}
