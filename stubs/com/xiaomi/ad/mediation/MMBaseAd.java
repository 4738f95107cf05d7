// Stand-in for the MiMo ad mediation SDK: common part of its ad objects (one plain ad per load, a solid-colour placeholder view on show; the Pangle/GDT stand-ins reuse the placeholder).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class MMBaseAd {
    public final MMAdConfig config = new MMAdConfig();
    public View view;

    protected MMBaseAd(String positionId) {
        config.adPositionId = positionId;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getWeight() {
        return "0";
    }

    public String getDspName() {
        return "";
    }

    public boolean isExpired() {
        return false;
    }

    public void destroy() {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            view = null;
        }
    }

    /** Runs r on the main looper, as the loads answer. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static ViewGroup content(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Adds a solid-colour view with the label and a "Close" control to the container.
     * A click on the body runs onClick; a click on "Close" removes the view and runs onClose.
     */
    public static View placeholder(ViewGroup container, String label, int color, boolean fill,
                                   final Runnable onClick, final Runnable onClose) {
        final FrameLayout box = new FrameLayout(container.getContext());
        box.setBackgroundColor(color);
        int textColor = Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE;
        TextView text = new TextView(container.getContext());
        text.setText(label);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        box.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(container.getContext());
        close.setText("Close");
        close.setTextColor(textColor);
        int pad = dp(box, 6);
        close.setPadding(pad, pad, pad, pad);
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) onClick.run();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewParent parent = box.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(box);
                }
                if (onClose != null) onClose.run();
            }
        });
        if (!fill) {
            box.setMinimumHeight(dp(box, 50));
        }
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private static int dp(View v, int dp) {
        return (int) (dp * v.getResources().getDisplayMetrics().density + 0.5f);
    }
}
