/*
 * Builds a dialog from the dialog_prevention layout that stays open on back presses and outside
 * taps until code dismisses it. Each time it is shown it is placed in the centre, and its width
 * becomes six sevenths of whichever screen side is shorter.
 */
package com.game.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.ads.bridge.DisplayUtils;
import com.ads.bridge.Layouts;
import com.ads.bridge.Styles;

public class PreventionDialog extends Dialog {

    public PreventionDialog(final Context context) {
        super(context, Styles.PrivacyThemeDialog);
        setContentView(Layouts.dialog_prevention);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window win = getWindow();
                win.setGravity(Gravity.CENTER);
                // Without the decor padding reset, the inner content would end up narrower than
                // the width set below.
                win.getDecorView().setPadding(0, 0, 0, 0);
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int screenHeight = ScreenUtils.getScreenHeight(getContext());
                // Dividing before multiplying truncates first. A 720-pixel shorter side gives 720
                // / 7 = 102, then 102 * 6 = 612 pixels wide.
                int dialogWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
                PreventionDialog.this.getWindow().setLayout(dialogWidth / 7 * 6, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public static int dp2Px(float dp, Context context) {
        // Converts density-independent pixels through DisplayUtils, and the int cast throws away
        // the fractional part.
        return (int) DisplayUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

}
