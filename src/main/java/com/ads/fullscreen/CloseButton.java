package com.ads.fullscreen;

import android.view.View;

public class CloseButton extends ClickableBase {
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
