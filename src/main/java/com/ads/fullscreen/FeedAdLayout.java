/*
 * RelativeLayout that holds a feed ad with slots for its interaction listener and container. The
 * constructor fills only the click listener; the other fields stay null until something assigns
 * them. dpToPx feeds the sizes of a rounded, stroked drawable.
 */
package com.ads.fullscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ads.bridge.DrawableFactory;
import com.ads.bridge.StringDecoder;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdLayout extends RelativeLayout {

    public MMFeedAd feedAd;

    /**
     * Converts through the display metrics and truncates the result. At density 2.75, 1 dp gives
     * 2.75, which becomes 2 px.
     */
    public int dpToPx(float dpValue){
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getContext().getResources().getDisplayMetrics()));
    }




    public MMFeedAd.FeedAdInteractionListener interactionListener;

    public View.OnClickListener clickListener;

    public FeedAdLayout(Context context, View.OnClickListener directListener) {
        super(context);

        clickListener = directListener;
    }

    /**
     * Builds a fill-colour drawable from DrawableFactory, then adds a 5 dp corner radius and a 1
     * dp stroke. Color.parseColor throws IllegalArgumentException if either decoded string is not
     * a colour it can parse.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidth = dpToPx(1);
        int roundRadius = dpToPx(5);  // 圆角半径

        int strokeColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));//线的颜色
        int fillColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));//填充颜色

        GradientDrawable gradientDrawable = DrawableFactory.createDrawable(fillColor);

        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);

        return gradientDrawable;

    }


    public FrameLayout container;

}
