/*
 * Clickable close control whose size is one static value shared by every instance; reading it
 * through getCloseSize() turns any value in [0, 2) into 6.
 */
package com.ads.fullscreen;

import android.content.Context;
import android.view.View;

import com.ads.bridge.ClickableBase;

public class CloseButton extends ClickableBase {
    public CloseButton(Context context) {
        super(context);
    }

    /**
     * For example, 1.5 becomes 6, while 2 or a negative value is returned unchanged.
     */
    private float getCloseSize() {
        if (closeSize >= 0 && closeSize < 2) {
            closeSize = 6;
        }
        return closeSize;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    public static float closeSize = 6f;

}
