/*
 * Builds the privacy dialog from the dialog_privacy layout, sizing it from PrivacyManager settings
 * and the screen. During construction it sets the enter button's height. After the first layout
 * pass, it limits the scroll view to half the screen height. When the dialog is shown, it applies
 * the gravity from PrivacyManager and makes the width equal to the shorter screen side, with no
 * six-sevenths margin as the other dialogs use. Like them, it cannot be cancelled by the user.
 */
package com.game.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ads.bridge.DisplayUtils;
import com.ads.bridge.Ids;
import com.ads.bridge.Layouts;
import com.ads.bridge.Styles;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(final Context context) {
        super(context, Styles.PrivacyThemeDialog);
        setContentView(Layouts.dialog_privacy);

        int btnEnter = Ids.btn_enter;
        // The layout may lack the button. Its height is changed only when both the view and its
        // layout params exist.
        if (findViewById(btnEnter) != null) {
            ViewGroup.LayoutParams layoutParams = findViewById(btnEnter).getLayoutParams();
            if (layoutParams != null) {
                // The PrivacyManager value is taken as dp and converted to pixels.
                layoutParams.height = dp2Px(PrivacyManager.getInstance().getDialogEnterBtnHeight(), getContext());
            }
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The layout must contain this view, because post is called on it without a null check.
        final View scrollView = findViewById(Ids.dialogScrollView);
        // Posting waits until after layout, since getHeight returns 0 before the view has been
        // measured.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View scrollView = findViewById(Ids.dialogScrollView);
                if (scrollView != null) {
                    int h = scrollView.getHeight();
                    // With a 2340-pixel screen the limit is 1170, so a 1500-pixel scroll view is
                    // cut to 1170 and scrolls, while a shorter one keeps its own height.
                    int hmax = ScreenUtils.getScreenHeight(getContext()) / 2;
                    if (h > hmax) {
                        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                        if (lp == null) {
                            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        lp.height = hmax;
                        scrollView.setLayoutParams(lp);
                    }
                }
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window win = getWindow();
                // Gravity comes from PrivacyManager rather than always being centre.
                win.setGravity(PrivacyManager.getInstance().getDialogGravity());
                win.getDecorView().setPadding(0, 0, 0, 0);
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int screenHeight = ScreenUtils.getScreenHeight(getContext());
                int dialogWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
                // The dialog is exactly as wide as the shorter screen side, so it keeps the same
                // width when the device rotates.
                PrivacyDialog.this.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    public static int dp2Px(float dp, Context context) {
        return (int) DisplayUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

}
